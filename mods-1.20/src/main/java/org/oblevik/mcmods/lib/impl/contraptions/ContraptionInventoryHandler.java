package org.oblevik.mcmods.lib.impl.contraptions;

import java.util.Objects;
import java.util.function.BiPredicate;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.lib.impl.InventoryItemsHandler;

/**
 * The inventory of a contraption's block entity: slot checks come from the given test, and each
 * change marks the block entity changed and tells it which slot changed.
 */
public class ContraptionInventoryHandler extends InventoryItemsHandler {

    private final InventoryHoldingContraptionTile _tile;
    private final BiPredicate<Integer, ItemStack> _valid;

    public ContraptionInventoryHandler(int size, boolean pin, InventoryHoldingContraptionTile tile, @Nonnull BiPredicate<Integer, ItemStack> valid) {
        super(size, pin);
        _tile = Objects.requireNonNull(tile, "inventory holding block entity");
        _valid = Objects.requireNonNull(valid, "slot check");
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return _valid.test(slot, stack);
    }

    @Override
    protected void onContentsChanged(int slot) {
        super.onContentsChanged(slot);
        _tile.noteInventoryChanged(this, slot);
        _tile.markDirtyFlag();
    }
}
