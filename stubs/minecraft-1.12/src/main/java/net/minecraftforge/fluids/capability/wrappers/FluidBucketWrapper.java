// Stand-in for Forge's FluidBucketWrapper: a vanilla bucket as a fluid handler of one bucket of water or lava, a universal bucket of its fluid.
package net.minecraftforge.fluids.capability.wrappers;

import javax.annotation.Nullable;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class FluidBucketWrapper implements IFluidHandlerItem, ICapabilityProvider {
    protected ItemStack container;

    public FluidBucketWrapper(ItemStack container) {
        this.container = container;
    }

    @Override
    public ItemStack getContainer() {
        return container;
    }

    public boolean canFillFluidType(FluidStack fluid) {
        return fluid.getFluid() == FluidRegistry.WATER || fluid.getFluid() == FluidRegistry.LAVA
                || FluidRegistry.isUniversalBucketEnabled() && FluidRegistry.getBucketFluids().contains(fluid.getFluid());
    }

    /**
     * A milk bucket gives null here; Forge returns its milk fluid when that fluid is registered,
     * and its canFillFluidType also accepts milk.
     */
    @Nullable
    public FluidStack getFluid() {
        Item item = container.func_77973_b();
        if (item == Items.field_151131_as)
            return new FluidStack(FluidRegistry.WATER, Fluid.BUCKET_VOLUME);
        if (item == Items.field_151129_at)
            return new FluidStack(FluidRegistry.LAVA, Fluid.BUCKET_VOLUME);
        // Any UniversalBucket counts here, while Forge checks only for its one registered
        // universal bucket item.
        if (item instanceof net.minecraftforge.fluids.UniversalBucket bucket)
            return bucket.getFluid(container);
        return null;
    }

    protected void setFluid(@Nullable FluidStack fluid) {
        container = fluid == null ? new ItemStack(Items.field_151133_ar) : FluidUtil.getFilledBucket(fluid);
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        return new IFluidTankProperties[] { new FluidTankProperties(getFluid(), Fluid.BUCKET_VOLUME) };
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        if (container.func_190916_E() != 1 || resource == null || resource.amount < Fluid.BUCKET_VOLUME || getFluid() != null || !canFillFluidType(resource))
            return 0;
        if (doFill)
            setFluid(resource);
        return Fluid.BUCKET_VOLUME;
    }

    @Override
    @Nullable
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        if (container.func_190916_E() != 1 || resource == null || resource.amount < Fluid.BUCKET_VOLUME)
            return null;
        FluidStack contained = getFluid();
        if (contained != null && contained.isFluidEqual(resource)) {
            if (doDrain)
                setFluid(null);
            return contained;
        }
        return null;
    }

    @Override
    @Nullable
    public FluidStack drain(int maxDrain, boolean doDrain) {
        if (container.func_190916_E() != 1 || maxDrain < Fluid.BUCKET_VOLUME)
            return null;
        FluidStack contained = getFluid();
        if (contained != null && doDrain)
            setFluid(null);
        return contained;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        return capability == CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY;
    }

    @Override
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        return capability == CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY ? (T) this : null;
    }
}
