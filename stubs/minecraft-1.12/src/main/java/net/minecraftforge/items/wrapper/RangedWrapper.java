// Stand-in for Forge's RangedWrapper: a range of another handler's slots as a handler of its own.
package net.minecraftforge.items.wrapper;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class RangedWrapper implements IItemHandlerModifiable {
    private final IItemHandlerModifiable compose;
    private final int minSlot;
    private final int maxSlot;

    public RangedWrapper(IItemHandlerModifiable compose, int minSlot, int maxSlotExclusive) {
        // Forge's RangedWrapper rejects a max slot that is not above the min slot; this stub
        // accepts it, and getSlots then gives zero or a negative count.
        this.compose = compose;
        this.minSlot = minSlot;
        this.maxSlot = maxSlotExclusive;
    }

    @Override
    public int getSlots() {
        return maxSlot - minSlot;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return slot >= 0 && slot < getSlots() ? compose.getStackInSlot(slot + minSlot) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        return slot >= 0 && slot < getSlots() ? compose.insertItem(slot + minSlot, stack, simulate) : stack;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return slot >= 0 && slot < getSlots() ? compose.extractItem(slot + minSlot, amount, simulate) : ItemStack.field_190927_a;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        if (slot >= 0 && slot < getSlots())
            compose.setStackInSlot(slot + minSlot, stack);
    }

    @Override
    public int getSlotLimit(int slot) {
        return slot >= 0 && slot < getSlots() ? compose.getSlotLimit(slot + minSlot) : 0;
    }
}
