package org.oblevik.mcmods.lib;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

/**
 * The library's fluids, and fluid amounts.
 */
public final class Fluids {
    public static final int BOTTLE_VOLUME = 250;

    private static final Fluid POTABLE_WATER = new Fluid();

    /**
     * Clean drinking water ("carrots:potable_water"), registered by the library.
     */
    public static Fluid potable_water() { return POTABLE_WATER; }

    public static boolean isPotableWater(final FluidStack stack) {
        return !stack.isEmpty() && stack.getFluid() == POTABLE_WATER;
    }

    /**
     * One bottle's worth of the fluid.
     */
    public static FluidStack bottleOf(final Fluid fluid) {
        return new FluidStack(fluid, BOTTLE_VOLUME);
    }

    private Fluids() { }
}
