package org.oblevik.mcmods.pinklysheep.squirmyfarm;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Model class for the Squirmy Farm's only active storage slot.
 * 
 * @see SquirmyFarm
 * @see SquirmyFarmContainer
 * @see SquirmyFarmTet
 * @see SquirmyMass
 */
public final class SquirmyMassSlot extends Slot {

	SquirmyMassSlot(SquirmyFarmContainer farmContainer, IInventory tileInventory, int slotIndex, int x, int y) {
		super(tileInventory, slotIndex, x, y);
		_myfarm = farmContainer;
	}

	/**
	 * Empty stacks are accepted. A mass is accepted only if the farm accepts its type. Any other
	 * item is refused.
	 */
	@Override
	public boolean func_75214_a(ItemStack stack) {
		boolean is = false;
		if (MinecraftGlue.ItemStacks_isEmpty(stack)) is = true;
	    else if (SquirmyMass.isa(stack))   is = _myfarm.isValidSquirmyType(SquirmyMass.type(stack));
	    return is;
	}
	
	private final SquirmyFarmContainer _myfarm;
}
