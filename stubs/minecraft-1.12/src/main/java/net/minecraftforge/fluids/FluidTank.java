// Stand-in for Forge's FluidTank: a tank of one fluid up to a capacity, saved to NBT, telling its tile of changes.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class FluidTank implements IFluidHandler {
    @Nullable
    protected FluidStack fluid;
    protected int capacity;
    protected TileEntity tile;
    /**
     * Forge has setCanFill and setCanDrain; here the flags have no setter.
     */
    protected boolean canFill = true;
    protected boolean canDrain = true;

    public FluidTank(int capacity) {
        this(null, capacity);
    }

    public FluidTank(@Nullable FluidStack fluidStack, int capacity) {
        this.fluid = fluidStack;
        this.capacity = capacity;
    }

    public FluidTank(Fluid fluid, int amount, int capacity) {
        this(new FluidStack(fluid, amount), capacity);
    }

    public FluidTank readFromNBT(NBTTagCompound nbt) {
        setFluid(nbt.func_74764_b("Empty") ? null : FluidStack.loadFluidStackFromNBT(nbt));
        return this;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        if (fluid != null)
            fluid.writeToNBT(nbt);
        else
            nbt.func_74778_a("Empty", "");
        return nbt;
    }

    @Nullable
    public FluidStack getFluid() {
        return fluid;
    }

    public void setFluid(@Nullable FluidStack fluid) {
        this.fluid = fluid;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setTileEntity(TileEntity tile) {
        this.tile = tile;
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        // Forge caches one wrapper that reads the live tank; this builds a new FluidTankProperties
        // from the current values on each call.
        return new IFluidTankProperties[] { new FluidTankProperties(fluid, capacity, canFill, canDrain) };
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        return canFill && resource != null && canFillFluidType(resource) ? fillInternal(resource, doFill) : 0;
    }

    public int fillInternal(FluidStack resource, boolean doFill) {
        if (resource == null || resource.amount <= 0)
            return 0;
        if (!doFill) {
            if (fluid == null)
                return Math.min(capacity, resource.amount);
            return fluid.isFluidEqual(resource) ? Math.min(capacity - fluid.amount, resource.amount) : 0;
        }
        if (fluid == null) {
            fluid = new FluidStack(resource, Math.min(capacity, resource.amount));
            // Forge also posts a FluidFillingEvent with the tile's world and position when a tile
            // is set; this stub never reads tile.
            onContentsChanged();
            return fluid.amount;
        }
        if (!fluid.isFluidEqual(resource))
            return 0;
        int filled = Math.min(capacity - fluid.amount, resource.amount);
        fluid.amount += filled;
        if (filled > 0)
            onContentsChanged();
        return filled;
    }

    @Override
    @Nullable
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        return canDrain && resource != null && resource.isFluidEqual(fluid) ? drainInternal(resource.amount, doDrain) : null;
    }

    @Override
    @Nullable
    public FluidStack drain(int maxDrain, boolean doDrain) {
        return canDrain ? drainInternal(maxDrain, doDrain) : null;
    }

    @Nullable
    public FluidStack drainInternal(int maxDrain, boolean doDrain) {
        if (fluid == null || maxDrain <= 0)
            return null;
        int drained = Math.min(fluid.amount, maxDrain);
        FluidStack stack = new FluidStack(fluid, drained);
        if (doDrain) {
            fluid.amount -= drained;
            if (fluid.amount <= 0)
                fluid = null;
            // Likewise no FluidDrainingEvent is posted here, unlike Forge.
            onContentsChanged();
        }
        return stack;
    }

    public boolean canFillFluidType(FluidStack fluid) {
        return canFill;
    }

    public boolean canDrainFluidType(@Nullable FluidStack fluid) {
        return fluid != null && canDrain;
    }

    protected void onContentsChanged() {
    }
}
