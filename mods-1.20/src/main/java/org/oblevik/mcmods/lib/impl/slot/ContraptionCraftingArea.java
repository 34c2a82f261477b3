/*
 * Presents every slot of an InventoryItemsHandler as a crafting container of a fixed width and
 * height, so recipe matching reads and writes the contraption's own slots. Each write through
 * m_6836_, and so through m_7407_, and each m_6596_ call goes to craftAreaChanged. That method
 * tells the owning menu unless quiet mode is on. Quiet mode lets a caller batch many writes and
 * send one notice afterwards, as the result slot does when it uses up inputs.
 */
package org.oblevik.mcmods.lib.impl.slot;

import javax.annotation.Nonnull;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

import org.oblevik.mcmods.lib.api.contraption.ICraftingArea;
import org.oblevik.mcmods.lib.impl.InventoryItemsHandler;

/**
 * A crafting grid over slots of a contraption's inventory. Changes through the grid tell the
 * menu (unless the area is quiet); the items stay in the contraption.
 */
public abstract class ContraptionCraftingArea implements CraftingContainer, ICraftingArea {

    private final AbstractContainerMenu _menu;
    private final short _id;
    private final InventoryItemsHandler _items;
    private final int _width, _height;
    /**
     * Starts false, so changes notify the menu until a caller turns quiet mode on.
     */
    private boolean _quiet;

    protected ContraptionCraftingArea(AbstractContainerMenu menu, short id, InventoryItemsHandler items, int width, int height) {
        _menu = menu;
        _id = id;
        _items = items;
        _width = width;
        _height = height;
    }

    public InventoryItemsHandler handler() { return _items; }

    @Override public short areaId() { return _id; }
    @Override public AbstractContainerMenu super_menu() { return _menu; }
    @Override public boolean isQuiet() { return _quiet; }

    /** Sets quiet mode; returns the mode before. */
    public boolean setQuiet(boolean quiet) {
        // Returning the earlier mode lets callers restore it afterwards instead of forcing it back
        // to false.
        final boolean was = _quiet;
        _quiet = quiet;
        return was;
    }

    @Override @Nonnull
    public abstract <CA extends Container, RE extends Recipe<CA>> RecipeType<RE> getPrimaryRecipeType();

    @Override
    public void craftAreaChanged() {
        if (!_quiet) _menu.m_6199_(this);
    }

    // CraftingContainer
    @Override public int m_39347_() { return _width; }
    @Override public int m_39346_() { return _height; }

    // Container
    @Override public int m_6643_() { return _items.getSlots(); }
    /**
     * Slot numbers out of range give f_41583_ without reaching the handler. The range is the
     * handler's full slot count, not width times height.
     */
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < m_6643_() ? _items.getStackInSlot(slot) : ItemStack.f_41583_; }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        _items.setStackInSlot(slot, stack);
        craftAreaChanged();
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        // The handler's stack is never changed in place: the taken part is made from it and a
        // reduced copy is written back.
        final ItemStack here = m_8020_(slot);
        if (here.m_41619_() || count <= 0) return ItemStack.f_41583_;
        // The count asked for is capped by the slot's m_41613_; for example, asking 10 where it is
        // 4 takes 4.
        final ItemStack taken = here.m_255036_(Math.min(count, here.m_41613_()));
        final ItemStack left = here.m_41777_();
        left.m_41774_(taken.m_41613_());
        // Writing back through m_6836_ sends the change notice. A remainder that ends up empty is
        // stored as f_41583_.
        m_6836_(slot, left.m_41619_() ? ItemStack.f_41583_ : left);
        return taken;
    }

    @Override
    public void m_6596_() {
        craftAreaChanged();
    }
}
