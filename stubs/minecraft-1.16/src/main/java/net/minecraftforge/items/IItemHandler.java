// Stand-in for Forge's IItemHandler: an inventory seen as numbered slots.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** Puts the stack into the slot as far as it fits; returns what did not fit. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);
}
