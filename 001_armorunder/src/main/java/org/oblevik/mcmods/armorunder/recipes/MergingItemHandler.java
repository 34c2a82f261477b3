package org.oblevik.mcmods.armorunder.recipes;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

import org.oblevik.mcmods.lib.SharedGlue;

/**
 * A read-only item handler over a fixed snapshot of item stacks. Inserts and
 * extracts do nothing and always return an empty stack.
 */
public final class MergingItemHandler implements IItemHandler {
	
	private final ItemStack[] _items;

	/**
	 * The varargs array is stored as given, so writes to it by the caller show through this
	 * handler.
	 */
	public MergingItemHandler(ItemStack... items) { _items = items; }
	
	@Override
	public int getSlotLimit(int slot) { return SharedGlue.MAX_STACK_SIZE(); }

	@Override
	public boolean isItemValid(int slot, ItemStack stack) { return true; }

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		return ItemStack.f_41583_;
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		return ItemStack.f_41583_;
	}

	@Override
	public int getSlots() { return _items.length; }

	@Override
	public ItemStack getStackInSlot(int slot) {
		// Out-of-range slots return an empty stack instead of throwing.
		return (slot<0 || slot>=_items.length) ? ItemStack.f_41583_ : _items[slot];
	}
}
