package org.oblevik.mcmods.lib.impl.contraptions;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.impl.InventoryItemsHandler;

/**
 * A contraption's block entity that holds an inventory and provides its menu. The inventory is
 * saved with the block entity; the portable data (kept on the dropped block item) is the
 * inventory too unless a subclass says otherwise.
 */
public abstract class InventoryHoldingContraptionTile extends BlockEntity implements MenuProvider {

    private final InventoryItemsHandler _inventory;

    protected InventoryHoldingContraptionTile(BlockEntityType<?> type, BlockPos pos, BlockState state,
                                              Function<InventoryHoldingContraptionTile, InventoryItemsHandler> inventoryFactory) {
        super(type, pos, state);
        _inventory = inventoryFactory.apply(this);
    }

    public InventoryItemsHandler inventory() { return _inventory; }

    /** May the stack go into the inventory slot? (any by default) */
    public boolean isItemValidForSlot(int slot, ItemStack stack) { return true; }

    /** The contraption's name: its block's name. */
    public Component getNameImpl() {
        return Strings.translatable(m_58900_().m_60734_().m_7705_());
    }

    /** getName (Nameable) */
    public Component m_7755_() { return getNameImpl(); }

    @Override // MenuProvider
    public Component m_5446_() { return m_7755_(); }

    /** Marks the block entity as changed (to be saved). */
    public void markDirtyFlag() { m_6596_(); }

    /** The inventory changed at the slot. */
    public void noteInventoryChanged(InventoryItemsHandler items, int slot) { }

    /** Writes the data that travels with the dropped block item. */
    public void writePortableData(CompoundTag into, ItemStack dropping, @Nullable BlockXyz context) { writePortableDataBaseline(into, dropping); }

    /** Reads the data that travelled with the placed block item. */
    public void readPortableData(CompoundTag from, @Nullable BlockState state) { readPortableDataBaseline(from); }

    protected void writePortableDataBaseline(CompoundTag into, ItemStack dropping) {
        if (!_inventory.isEmpty()) _inventory.writeInternal(into, false);
    }

    protected void readPortableDataBaseline(CompoundTag from) {
        if (from.m_128441_(_inventory.storageId())) _inventory.readInternal(from);
    }
}
