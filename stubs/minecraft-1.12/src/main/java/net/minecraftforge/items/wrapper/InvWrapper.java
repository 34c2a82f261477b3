// Stand-in for Forge's InvWrapper: an inventory as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class InvWrapper implements IItemHandlerModifiable {
    /**
     * Forge's InvWrapper also exposes this inventory through getInv and makes equals and hashCode
     * depend on it; this stub compares wrappers by identity.
     */
    private final IInventory inv;

    public InvWrapper(IInventory inv) {
        this.inv = inv;
    }

    @Override
    public int getSlots() {
        return inv.func_70302_i_();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inv.func_70301_a(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b())
            return ItemStack.field_190927_a;
        ItemStack there = inv.func_70301_a(slot);
        if (!there.func_190926_b()) {
            if (!ItemHandlerHelper.canItemStacksStack(stack, there) || !inv.func_94041_b(slot, stack))
                return stack;
            int room = Math.min(stack.func_77976_d(), getSlotLimit(slot)) - there.func_190916_E();
            if (room <= 0)
                return stack;
            int moved = Math.min(room, stack.func_190916_E());
            if (!simulate) {
                ItemStack copy = stack.func_77946_l();
                copy.func_190917_f(there.func_190916_E() - copy.func_190916_E() + moved);
                inv.func_70299_a(slot, copy);
                inv.func_70296_d();
            }
            return moved >= stack.func_190916_E() ? ItemStack.field_190927_a : ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
        }
        if (!inv.func_94041_b(slot, stack))
            return stack;
        int moved = Math.min(Math.min(stack.func_77976_d(), getSlotLimit(slot)), stack.func_190916_E());
        if (!simulate) {
            inv.func_70299_a(slot, ItemHandlerHelper.copyStackWithSize(stack, moved));
            inv.func_70296_d();
        }
        return moved >= stack.func_190916_E() ? ItemStack.field_190927_a : ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0)
            return ItemStack.field_190927_a;
        ItemStack there = inv.func_70301_a(slot);
        if (there.func_190926_b())
            return ItemStack.field_190927_a;
        if (simulate)
            return ItemHandlerHelper.copyStackWithSize(there, Math.min(there.func_190916_E(), amount));
        ItemStack taken = inv.func_70298_a(slot, Math.min(there.func_190916_E(), amount));
        inv.func_70296_d();
        return taken;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inv.func_70299_a(slot, stack);
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.func_70297_j_();
    }
}
