/*
 * Animal-waste item that isUsable turns down at every position, and that serves as fuel with a
 * fixed burn time of 6400 for any stack.
 */
package org.oblevik.mcmods.pinklysheep.ore;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.IBurnable;
import org.oblevik.mcmods.pinklysheep.animaldrops.AnimalWaste;

public class PigmanosaurusPoo extends AnimalWaste implements IBurnable {
	
	public PigmanosaurusPoo() {
		super("pigmanosaurus_poo",true,false);
	}

	@Override
	public boolean isUsable(World world, BlockPos pos) {
		// ...nothing to do, really
		return false;
	}

	@Override
	public int burnTime(ItemStack stack) {
		return 6400;
	}
	
}
