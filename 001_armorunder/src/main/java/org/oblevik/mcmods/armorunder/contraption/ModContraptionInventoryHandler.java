/*
 * Keeps an inventory whose slots belong to a contraption tile: each content change is reported to
 * the tile and marks it dirty, and slot validity is decided by the tile.
 */
package org.oblevik.mcmods.armorunder.contraption;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.lib.impl.InventoryItemsHandler;

public class ModContraptionInventoryHandler extends InventoryItemsHandler {

    @Nonnull private final ModContraptionTile _tile;

    public ModContraptionInventoryHandler(int size, boolean pin, final ModContraptionTile t) {
        super(size, pin);
        // Both overrides dereference the tile, so a missing tile fails here at construction with a
        // NullPointerException.
        _tile = Objects.requireNonNull(t, "inventory holding block entity");
    }

    @Override
    protected void onContentsChanged(int slot) {
        super.onContentsChanged(slot);
        // Runs after the base handler's own change handling.
        _tile.noteInventoryChanged(this, slot);
        _tile.markDirtyFlag();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return _tile.isItemValidForSlot(slot, stack);
    }
}
