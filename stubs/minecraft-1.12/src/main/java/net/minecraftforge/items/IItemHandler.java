// Stand-in for Forge's IItemHandler: slots of stacks that items may be put into and taken from, with a dry-run mode.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** What is left of the stack after putting it into the slot (simulate: only tells). */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Up to the amount taken out of the slot (simulate: only tells). */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);
}
