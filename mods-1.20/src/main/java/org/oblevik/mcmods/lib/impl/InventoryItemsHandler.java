package org.oblevik.mcmods.lib.impl;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * An item handler for a contraption's inventory: fixed size, saved under one storage key, and
 * able to hand out live views over a range of its slots.
 */
public class InventoryItemsHandler extends ItemStackHandler {

    /** The key the inventory is saved under. */
    public static final String STORAGE_ID = "Storage";

    /** True if the size is fixed (a saved size never resizes it). */
    protected final boolean _pinned;

    public InventoryItemsHandler(int size, boolean pin) {
        super(size);
        _pinned = pin;
    }

    public String storageId() { return STORAGE_ID; }

    /** The slots' stacks as a live list: setting an element sets the slot (without a change call). */
    public List<ItemStack> contents() {
        return stacks;
    }

    /** Empties the slot and returns what was in it. */
    public ItemStack wipeStackInSlot(int slot) {
        final ItemStack was = getStackInSlot(slot);
        setStackInSlot(slot, ItemStack.f_41583_);
        return was;
    }

    /** True if every slot is empty. */
    public boolean isEmpty() {
        for (ItemStack s : stacks) if (!s.m_41619_()) return false;
        return true;
    }

    /**
     * A live view of the slots from (inclusive) to (exclusive); slot 0 of the view is slot
     * {@code from} here. The view's changes are this handler's changes.
     */
    public InventoryItemsHandler range(int from, int to, @Nullable String name) {
        return new Range(this, from, to);
    }

    /** Writes the slots under the storage key into the tag (with the size if asked). */
    public void writeInternal(@Nonnull CompoundTag into, boolean withSize) {
        final CompoundTag data = serializeNBT();
        if (!withSize) data.m_128473_("Size");
        into.m_128365_(storageId(), data);
    }

    /** Reads the slots from the storage key of the tag; a missing key empties the inventory. */
    public void readInternal(@Nonnull CompoundTag from) {
        final int size = getSlots();
        final CompoundTag data = from.m_128469_(storageId());
        if (_pinned) data.m_128473_("Size");
        for (int i = 0; i < stacks.size(); i++) stacks.set(i, ItemStack.f_41583_);
        deserializeNBT(data);
        if (_pinned && stacks.size() != size) {
            final List<ItemStack> read = List.copyOf(stacks);
            stacks = net.minecraft.core.NonNullList.m_122780_(size, ItemStack.f_41583_);
            for (int i = 0; i < Math.min(size, read.size()); i++) stacks.set(i, read.get(i));
        }
    }

    /** A live window onto a range of another handler's slots. */
    static final class Range extends InventoryItemsHandler {
        private final InventoryItemsHandler _of;
        private final int _from, _to;

        Range(InventoryItemsHandler of, int from, int to) {
            super(0, true);
            _of = of;
            _from = from;
            _to = to;
        }

        @Override public int getSlots() { return _to - _from; }
        @Override public ItemStack getStackInSlot(int slot) { return _of.getStackInSlot(_from + check(slot)); }
        @Override public void setStackInSlot(int slot, ItemStack stack) { _of.setStackInSlot(_from + check(slot), stack); }
        @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return _of.insertItem(_from + check(slot), stack, simulate); }
        @Override public ItemStack extractItem(int slot, int amount, boolean simulate) { return _of.extractItem(_from + check(slot), amount, simulate); }
        @Override public int getSlotLimit(int slot) { return _of.getSlotLimit(_from + check(slot)); }
        @Override public boolean isItemValid(int slot, ItemStack stack) { return _of.isItemValid(_from + check(slot), stack); }
        @Override public List<ItemStack> contents() { return _of.contents().subList(_from, _to); }
        @Override public boolean isEmpty() { return contents().stream().allMatch(ItemStack::m_41619_); }
        @Override public InventoryItemsHandler range(int from, int to, @Nullable String name) { return new Range(_of, _from + from, _from + to); }

        private int check(int slot) {
            if (slot < 0 || slot >= getSlots()) throw new IndexOutOfBoundsException("slot " + slot + " of " + getSlots());
            return slot;
        }
    }
}
