/*
 * When a stamped result is taken, fires the player crafting event, runs the superclass stats hook,
 * then removes one item from each non-empty supply slot. A byproducts array sized to the supplies
 * is walked in step with them; a byproduct refills a slot the removal emptied, otherwise it goes
 * to the player's inventory or is dropped if that refuses it.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.SlotCrafting;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public class InstructionsResultSlot extends SlotCrafting {

	public InstructionsResultSlot(EntityPlayer player, InventoryCrafting supplies, IInventory results, int index, int xpos, int ypos) {
		super(player,supplies,results,index,xpos,ypos);
		// Kept so the take handler can reach the supplies grid.
		_suppliesInventory = supplies;
	}

	/**
	 * Sized to the supplies so index i refers to the same slot in both.
	 */
	private ItemStack[] getByproducts() {
		return MinecraftGlue.Inventory_newStackArray(_suppliesInventory.func_70302_i_());
	}
	
	@Override
	public ItemStack func_190901_a(EntityPlayer player, ItemStack result) {
		FMLCommonHandler.instance().firePlayerCraftingEvent(player,result,_suppliesInventory);
		func_75208_c(result); //crafting stats and triggers
		ItemStack[] byproducts = getByproducts(); //should be same size as supplies
		for (int i=0, w0=byproducts.length; i<w0; i++) {
			ItemStack originals = _suppliesInventory.func_70301_a(i);
			ItemStack byproduct = byproducts[i];
			// One item per slot whatever its size, so a slot holding 5 is left with 4.
			if (!MinecraftGlue.ItemStacks_isEmpty(originals)) _suppliesInventory.func_70298_a(i,1); //this is what shaped recipe does
			if (!MinecraftGlue.ItemStacks_isEmpty(byproduct)) {
				if (MinecraftGlue.ItemStacks_isEmpty(_suppliesInventory.func_70301_a(i))) _suppliesInventory.func_70299_a(i,byproduct);
				else { 
					if (!player.field_71071_by.func_70441_a(byproduct)) {
						player.func_71019_a(byproduct,false);
					}
				}			
			}
		}
		// The taken stack is returned unchanged.
		return result;
	}
	
	protected final InventoryCrafting _suppliesInventory;

}
