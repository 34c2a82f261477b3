package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Specialized slot that only allows furnace fuels to be inserted,
 * as judged by FurnaceFeederTileEntity.is_fuel().
 */
public class FuelSlot extends Slot
{
	
	public FuelSlot(IInventory inventory, int slotIndex, int xpos, int ypos) {
		super(inventory,slotIndex,xpos,ypos);
	}
	
	/**
	 * Can only insert burnable fuels
	 */
	@Override 
	public boolean func_75214_a(ItemStack stack) {
		// The fuel test lives in FurnaceFeederTileEntity, so this slot agrees with the container's
		// shift-click routing.
		return FurnaceFeederTileEntity.is_fuel(stack);
	}
	
}
