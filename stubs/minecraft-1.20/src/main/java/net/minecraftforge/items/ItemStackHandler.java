// Stand-in for Forge's ItemStackHandler: an item handler over a list of stacks, saved to NBT as an Items list.
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

public class ItemStackHandler implements IItemHandler, IItemHandlerModifiable, INBTSerializable<CompoundTag> {
    /**
     * In this stub a bad slot index throws the list's IndexOutOfBoundsException from any slot
     * method, where Forge's range check throws a RuntimeException.
     */
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    /** Called after a slot's stack changed. */
    protected void onContentsChanged(int slot) {
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack))
            return stack;
        ItemStack existing = stacks.get(slot);
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_());
        if (!existing.m_41619_()) {
            if (!existing.m_150930_(stack.m_41720_()) || !ItemStack.m_41658_(existing, stack))
                return stack;
            limit -= existing.m_41613_();
        }
        if (limit <= 0)
            return stack;
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (existing.m_41619_())
                stacks.set(slot, stack.m_255036_(moved));
            else
                existing.m_41769_(moved);
            onContentsChanged(slot);
        }
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (amount <= 0 || existing.m_41619_())
            return ItemStack.f_41583_;
        int taken = Math.min(amount, existing.m_41613_());
        if (simulate)
            return existing.m_255036_(taken);
        ItemStack out = existing.m_41620_(taken);
        onContentsChanged(slot);
        return out;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.size(); i++)
            if (!stacks.get(i).m_41619_()) {
                CompoundTag item = stacks.get(i).save(new CompoundTag());
                item.m_128405_("Slot", i);
                items.add(item);
            }
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("Items", items);
        nbt.m_128405_("Size", stacks.size());
        return nbt;
    }

    /**
     * Forge calls an overridable onLoad hook after reading; this stub has no such hook.
     */
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        if (nbt.m_128441_("Size"))
            stacks = NonNullList.m_122780_(nbt.m_128451_("Size"), ItemStack.f_41583_);
        else
            stacks.clear();
        ListTag items = nbt.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i);
            int slot = item.m_128451_("Slot");
            if (slot >= 0 && slot < stacks.size())
                stacks.set(slot, ItemStack.m_41712_(item));
        }
    }
}
