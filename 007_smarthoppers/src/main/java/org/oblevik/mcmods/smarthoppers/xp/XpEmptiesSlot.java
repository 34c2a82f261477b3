/*
 * GUI glue slot that accepts slot plugs or any empty storage item: bottle, jar or melon.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionInventory;

public class XpEmptiesSlot extends Slot {

	XpEmptiesSlot(IInventory contraption, int index, int xpos, int ypos) { 
		super(contraption,index,xpos,ypos);
	}

	public boolean func_75214_a(ItemStack stack) {
		// The owning inventory must implement IContraptionInventory for the plug check.
		boolean yup = ((IContraptionInventory)field_75224_c).isSlotPlug(stack);
		if (!yup)
			yup = XpBottlerTileEntity.is_empty_storage_item(stack);
		return yup;
	}
	
}
