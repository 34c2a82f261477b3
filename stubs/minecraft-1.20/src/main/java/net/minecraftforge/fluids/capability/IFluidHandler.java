// Stand-in for Forge's IFluidHandler: tanks of fluid that can be drained.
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

    FluidStack drain(int maxDrain, FluidAction action);

    /** A tank's capacity; here what it holds unless the handler says more. */
    default int getTankCapacity(int tank) {
        return getFluidInTank(tank).getAmount();
    }

    default boolean isFluidValid(int tank, FluidStack stack) {
        return true;
    }

    /** Fills from the resource; a handler that takes no fluid accepts none. */
    default int fill(FluidStack resource, FluidAction action) {
        return 0;
    }

    /** Drains the resource's fluid, up to its amount. */
    default FluidStack drain(FluidStack resource, FluidAction action) {
        return resource.isFluidEqual(getFluidInTank(0)) ? drain(resource.getAmount(), action) : FluidStack.EMPTY;
    }
}
