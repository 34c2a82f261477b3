// Stand-in for Forge's IFluidHandler: tanks that fluid may be filled into and drained from.
package net.minecraftforge.fluids.capability;

import javax.annotation.Nullable;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidHandler {
    IFluidTankProperties[] getTankProperties();

    /** How much of the fluid was (or would be) filled in. */
    int fill(FluidStack resource, boolean doFill);

    @Nullable
    FluidStack drain(FluidStack resource, boolean doDrain);

    @Nullable
    FluidStack drain(int maxDrain, boolean doDrain);
}
