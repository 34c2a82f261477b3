/*
 * Item used as a hopper slot plug that never stacks: the constructor caps the stack size at 1.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.apis.ISlotPlug;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * Non-stackable plug item used to block a hopper slot.
 */
public final class SlotPlug extends PlainItem implements ISlotPlug {

	public SlotPlug() {
		super(SmartItemOid.SlotPlug);
		func_77625_d(1);			//setMaxStackSize
	}

	/**
	 * Also returns 1 for every stack, matching the cap set in the constructor.
	 */
	@Override
	public int getItemStackLimit(ItemStack stack) {
		return 1;
	}
}
