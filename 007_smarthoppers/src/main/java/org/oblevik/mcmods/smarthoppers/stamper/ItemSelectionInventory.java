/*
 * A three-by-three crafting grid for the stamp table's supplies that accepts any item in every
 * slot. The no-argument form attaches an anonymous container whose overrides have empty bodies or
 * return false.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;

public class ItemSelectionInventory extends InventoryCrafting {

	/**
	 * The given container receives this grid's events.
	 */
	public ItemSelectionInventory(Container filler) {
		super(filler,3,3);
	}
	
	public ItemSelectionInventory() {
		super(new Container() {
			
        	@Override
        	public boolean func_75145_c(EntityPlayer playerIn) { return false; }
        	@Override
        	public void func_75130_a(IInventory inventoryIn) {  }
        	@Override
        	public void func_75142_b() { }

		},3,3);
	}

	@Override
	public String func_70005_c_() {
    	return "contraption.stamp_table.main.inventory";
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		return true; //any item in any recipe slot!
	}
	
}
