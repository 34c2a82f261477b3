/*
 * Wraps each FluidTank constructor so the new tank is attached to the given tile entity through
 * setTileEntity when it is created. CisternTileEntity builds its tank this way with MAX_CAPACITY.
 */
package org.oblevik.mcmods.smarthoppers.cistern;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;

public final class TileLinkedFluidTank extends FluidTank {

	public TileLinkedFluidTank(TileEntity te, int capacity) {
		super(capacity);
		super.setTileEntity(te);
	}

	public TileLinkedFluidTank(TileEntity te, FluidStack stack, int capacity) {
		super(stack, capacity);
		super.setTileEntity(te);
	}

	public TileLinkedFluidTank(TileEntity te, Fluid fluid, int amount, int capacity) {
		super(fluid, amount, capacity);
		super.setTileEntity(te);
	}

}
