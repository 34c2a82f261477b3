// Stand-in for Forge's FluidTank: a tank of one fluid with a capacity.
package net.minecraftforge.fluids.capability.templates;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
    protected FluidStack fluid = FluidStack.EMPTY;
    protected int capacity;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    public FluidStack getFluid() {
        return fluid;
    }

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return fluid;
    }

    @Override
    public int getTankCapacity(int tank) {
        return capacity;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return true;
    }

    /**
     * Forge's FluidTank calls onContentsChanged after an executed fill or drain that moves fluid;
     * this stub has no such hook.
     */
    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || (!fluid.isEmpty() && !fluid.isFluidEqual(resource)))
            return 0;
        int filled = Math.min(capacity - fluid.getAmount(), resource.getAmount());
        if (filled > 0 && action.execute()) {
            FluidStack after = resource.copy();
            after.setAmount(fluid.getAmount() + filled);
            fluid = after;
        }
        return Math.max(filled, 0);
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        return resource.isEmpty() || !resource.isFluidEqual(fluid) ? FluidStack.EMPTY : drain(resource.getAmount(), action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (fluid.isEmpty() || maxDrain <= 0)
            return FluidStack.EMPTY;
        FluidStack drained = fluid.copy();
        drained.setAmount(Math.min(fluid.getAmount(), maxDrain));
        if (action.execute()) {
            fluid.shrink(drained.getAmount());
            if (fluid.isEmpty())
                fluid = FluidStack.EMPTY;
        }
        return drained;
    }
}
