// Stand-in for Minecraft 1.15's IFluidState: the fluid in a block space (FluidState in 1.16).
package net.minecraft.fluid;

public interface IFluidState {
    /** getFluid */
    Fluid func_206886_c();
}
