/*
 * Control slot used for the allotter's definition and row-control positions. It accepts whatever
 * ContraptionControlSlot accepts, minus stacks that Contraptions.is_smart_paper reports, and
 * passes 10 as the base constructor's last argument.
 */
package org.oblevik.mcmods.smarthoppers.splitter;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;

public class AllotControlSlot extends ContraptionControlSlot {

	public AllotControlSlot(final AllotterContainer container, final IInventory contraption, final int index, final int xpos, final int ypos) {
		super(container,contraption,index,xpos,ypos,10);
	}

	public @Override boolean func_75214_a(ItemStack stack) {
		return super.func_75214_a(stack) && !Contraptions.is_smart_paper(stack);
	}

}
