/*
 * Slot for the bottler's reserve: it accepts slot plugs or XP concentrate and holds one item.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionInventory;

public class XpConcentrateSlot extends Slot {

	XpConcentrateSlot(IInventory contraption, int index, int xpos, int ypos) { 
		super(contraption,index,xpos,ypos);
	}
	
	public boolean func_75214_a(ItemStack stack) {
		// The owning inventory must implement IContraptionInventory, or this cast fails.
		boolean yup = ((IContraptionInventory)field_75224_c).isSlotPlug(stack);
		if (!yup)
			yup = (stack!=null && stack.func_77973_b()==Contraptions.xp_concentrate);
		return yup;
	}
	
	
	@Override
	public int func_75219_a() {
		return 1;
	}
	
}
