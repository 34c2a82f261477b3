// Stand-in for Forge's IFluidHandler: tanks that fluid can be filled into and drained from.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidHandler {
    enum FluidAction {
        EXECUTE, SIMULATE;

        public boolean execute() {
            return this == EXECUTE;
        }

    }

    int getTanks();

    FluidStack getFluidInTank(int tank);

    int getTankCapacity(int tank);

    boolean isFluidValid(int tank, FluidStack stack);

    /** How much of the resource was (or would be) filled in. */
    int fill(FluidStack resource, FluidAction action);

    /** Drains the given fluid, up to its amount. */
    FluidStack drain(FluidStack resource, FluidAction action);

    /** Drains any fluid, up to maxDrain. */
    FluidStack drain(int maxDrain, FluidAction action);
}
