package org.oblevik.mcmods.pinklysheep.squirmyfarm;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Model class for the Squirmy Farm's 2nd inventory slot (the 'wrapper' 
 * or 'package').
 * 
 * @see SquirmyFarm
 * @see SquirmyFarmContainer
 * @see SquirmyFarmTet
 * @see SquirmyMass
 */
public class ToGoPickupSlot extends Slot {

	ToGoPickupSlot(SquirmyFarmContainer farmContainer, IInventory noopContainer, int slotIndex, int x, int y) {
		super(noopContainer,slotIndex,x,y);
		_myfarm = farmContainer;
	}
	
	/**
	 * Players can never place anything here; the slot only gives items out.
	 */
	@Override
	public boolean func_75214_a(ItemStack stack) {
		//NO-OP: core logic is reachable re-using take/put logic
		return false; 
	}

	@Override
    public ItemStack func_190901_a(EntityPlayer player, ItemStack pickedUp) {
		// Standard pickup handling runs before the farm is told. The same picked-up stack is
		// returned unchanged.
		super.func_190901_a(player,pickedUp);
		_myfarm.onSquirmyToGoPickup(pickedUp);
		return pickedUp;
	}
	
	private final SquirmyFarmContainer _myfarm;
}
