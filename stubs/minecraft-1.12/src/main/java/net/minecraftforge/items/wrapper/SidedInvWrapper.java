// Stand-in for Forge's SidedInvWrapper: the slots a sided inventory opens to one side, seen as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.IItemHandlerModifiable;

public class SidedInvWrapper implements IItemHandlerModifiable {
    protected final ISidedInventory inv;
    protected final EnumFacing side;
    private final InvWrapper whole;

    public SidedInvWrapper(ISidedInventory inv, EnumFacing side) {
        this.inv = inv;
        this.side = side;
        this.whole = new InvWrapper(inv);
    }

    private int slot(int i) {
        // An index past the side's slot list throws here; Forge maps it to no slot, so
        // getStackInSlot gives an empty stack and setStackInSlot does nothing.
        return inv.func_180463_a(side)[i];
    }

    @Override
    public int getSlots() {
        return inv.func_180463_a(side).length;
    }

    @Override
    public ItemStack getStackInSlot(int i) {
        return inv.func_70301_a(slot(i));
    }

    @Override
    public ItemStack insertItem(int i, ItemStack stack, boolean simulate) {
        return inv.func_180462_a(slot(i), stack, side) ? whole.insertItem(slot(i), stack, simulate) : stack;
    }

    @Override
    public ItemStack extractItem(int i, int amount, boolean simulate) {
        ItemStack there = inv.func_70301_a(slot(i));
        return inv.func_180461_b(slot(i), there, side) ? whole.extractItem(slot(i), amount, simulate) : ItemStack.field_190927_a;
    }

    @Override
    public void setStackInSlot(int i, ItemStack stack) {
        inv.func_70299_a(slot(i), stack);
    }

    @Override
    public int getSlotLimit(int i) {
        return inv.func_70297_j_();
    }
}
