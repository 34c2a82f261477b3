/*
 * Defines a slot for a contraption's portable tank that admits only slot plugs or xp concentrate.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionInventory;

public class XpPortableTankSlot extends Slot {

	XpPortableTankSlot(IInventory contraption, int slot, int x, int y) {
		super(contraption, slot, x, y);
	}
	
	// Accepts either a slot plug or xp concentrate
	@Override
	public boolean func_75214_a(ItemStack it) {
		// The cast requires the slot's inventory to be an IContraptionInventory; any other
		// inventory throws ClassCastException here.
		boolean yup = ((IContraptionInventory)field_75224_c).isSlotPlug(it);
		if (!yup) 
			yup = (it != null && it.func_77973_b() == Contraptions.xp_concentrate);
		return yup;
	}
	
	// Slot holds at most one item
	@Override
	public int func_75219_a() {
		return 1;
	}
	
}
