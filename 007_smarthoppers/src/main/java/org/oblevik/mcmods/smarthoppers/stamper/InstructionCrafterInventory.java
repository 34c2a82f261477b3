/*
 * A one-by-two crafting grid that decides what the stamp table's instruction slots accept: slot 0
 * takes a card-maker stamp and slot 1 takes paper, though a wildcard stamp also allows non-paper.
 * Each check looks at the other slot, so the pair stays valid whichever is filled first.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.stamper.Stamps.Type;

public class InstructionCrafterInventory extends InventoryCrafting {

	/**
	 * The wrapper container gets this grid's events; the grid is one column wide and two rows
	 * tall.
	 */
	public InstructionCrafterInventory(StampCrafterContainer wrapper) {
		super(wrapper,1,2);
	}

	@Override
	public String func_70005_c_() {
    	return "contraption.stamp_table.instr.inventory";
	}

    private static boolean isPaper(ItemStack stack) {
    	return Contraptions.is_paper(stack,false);
    }
	
	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
    	// With a non-wildcard stamp, a stamp can only join a non-empty slot 1 that holds paper.
    	// For example, a non-wildcard stamp is rejected while a non-paper card sits in slot 1.
    	if (slot==0) {
    		boolean ok = Stamps.is_card_maker(stack);
    		if (ok && !MinecraftGlue.ItemStacks_isEmpty(func_70301_a(1))) { //stamp plus template odds
				Stamps.Type st = Stamps.getType(stack);
    			if (Type.WILDCARD!=st) ok = isPaper(func_70301_a(1));
    		}
    		return ok;
    	}
    	if (slot==1) {
    		boolean ok = isPaper(stack);
    		if (!ok && !MinecraftGlue.ItemStacks_isEmpty(func_70301_a(0))) { //non-paper is fine only with a wildcard stamp
    			Stamps.Type st = Stamps.getType(func_70301_a(0));
    			ok = Type.WILDCARD==st;
    		}
    		return ok;
    	}
    	// Any slot index other than 0 or 1 accepts nothing.
    	return false;
	}

}
