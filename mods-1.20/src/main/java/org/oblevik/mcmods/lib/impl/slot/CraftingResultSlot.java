/*
 * Acts as the output slot of a ContraptionCraftingArea. Nothing can be placed in it, and taking
 * its result uses up one craft's worth of the area's inputs. consumeInputs reads the recipe stored
 * in the ResultContainer and sets the crafting player in ExtendedCrafting.AssemblyContext. It
 * silences the area while it rewrites each slot, then restores both and sends one change notice.
 * Extended recipes decide the remaining items themselves; any other recipe loses one item from
 * each filled slot, and its leftovers go back into the slot or to the player.
 */
package org.oblevik.mcmods.lib.impl.slot;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

import org.oblevik.mcmods.lib.api.contraption.ExtendedCrafting;
import org.oblevik.mcmods.lib.api.contraption.IExtendedCraftingRecipe;
import org.oblevik.mcmods.lib.api.contraption.OutputDrop;

/**
 * The result slot of a crafting area. Taking the result uses up the inputs as the recipe says;
 * containers go back to the player and by-products go where {@link #extraOutputsTo} says (the
 * player by default).
 */
public class CraftingResultSlot extends Slot {

    private final AbstractContainerMenu _menu;
    private final ContraptionCraftingArea _area;
    private final ResultContainer _result;
    @Nullable private final Player _player;
    /**
     * Defaults to giving by-products back. extraOutputsTo replaces this, and only the
     * extended-recipe path reads it.
     */
    private OutputDrop _byproducts = OutputDrop.giveback();

    public CraftingResultSlot(AbstractContainerMenu menu, ContraptionCraftingArea area, ResultContainer result, int index, int x, int y, @Nullable Player player) {
        super(result, index, x, y);
        _menu = menu;
        _area = area;
        _result = result;
        _player = player;
    }

    /** Where by-products of a craft go. */
    public CraftingResultSlot extraOutputsTo(OutputDrop drop) {
        _byproducts = drop;
        return this;
    }

    public ContraptionCraftingArea area() { return _area; }

    @Override
    public boolean m_5857_(ItemStack stack) { return false; }

    @Override
    public void m_142406_(Player player, ItemStack taken) {
        // When the taking player is null, this falls back to the player given at construction,
        // which may itself be null.
        consumeInputs(player != null ? player : _player);
    }

    /** Uses up the inputs for one craft of the recipe that made the result. */
    void consumeInputs(@Nullable Player player) {
        final Recipe<?> recipe = _result.m_7928_();
        final Player was = ExtendedCrafting.AssemblyContext.setCraftingPlayer(player);
        // Quiet mode keeps each slot write below from notifying the menu. The earlier mode is
        // saved so that finally can restore it.
        final boolean quiet = _area.setQuiet(true);
        try {
            if (recipe instanceof IExtendedCraftingRecipe xr) {
                final NonNullList<ItemStack> left = xr.getRemainingItems(_area, player, OutputDrop.giveback(), _byproducts);
                // Slots past the end of the returned list are cleared, so a shorter list empties
                // the rest of the area.
                for (int i = 0; i < _area.m_6643_(); i++) _area.m_6836_(i, i < left.size() ? left.get(i) : ItemStack.f_41583_);
            } else {
                // Without a recipe, a list of empty stacks as long as the area stands in for the
                // leftovers, so only the one-per-slot use-up happens.
                NonNullList<ItemStack> left = recipe != null ? ((Recipe<net.minecraft.world.Container>) recipe).m_7457_(_area) : NonNullList.m_122780_(_area.m_6643_(), ItemStack.f_41583_);
                for (int i = 0; i < _area.m_6643_(); i++) {
                    ItemStack here = _area.m_8020_(i);
                    if (!here.m_41619_()) {
                        here = here.m_41777_();
                        here.m_41774_(1);
                        _area.m_6836_(i, here.m_41619_() ? ItemStack.f_41583_ : here);
                    }
                    final ItemStack rest = i < left.size() ? left.get(i) : ItemStack.f_41583_;
                    if (!rest.m_41619_()) {
                        // A leftover goes into its own slot only when the use-up emptied that
                        // slot. A slot that still holds something sends its leftover back to the
                        // player instead.
                        if (_area.m_8020_(i).m_41619_()) _area.m_6836_(i, rest);
                        else OutputDrop.giveback().accept(i, rest, player);
                    }
                }
            }
            // Clearing the stored result is part of the guarded work. finally then restores the
            // earlier quiet mode and the previous crafting player even if a recipe throws.
            _result.m_6836_(0, ItemStack.f_41583_);
        } finally {
            _area.setQuiet(quiet);
            ExtendedCrafting.AssemblyContext.setCraftingPlayer(was);
        }
        // This runs after finally, so the menu gets a single notice for the whole batch of writes.
        // It gets none if the area was already quiet before this call.
        _area.craftAreaChanged();
    }
}
