/*
 * Gives each mod bucket stack a fluid-container view. A static map from bucket item to fluid,
 * filled by register, is the only record of what a bucket holds, and contents() builds a fresh
 * one-bucket FluidStack from it on each call, so no fluid data is stored on the stack. Draining
 * swaps the wrapped stack for a plain bucket, and filling is always refused. The handler is also
 * its own capability provider and answers only for the item fluid-handler capability.
 */
package org.oblevik.mcmods.pinklysheep;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * The fluid-container view of a mod bucket: full, it holds one bucket of its fluid, which can
 * be drained whole (leaving a plain bucket); it takes no other fluid.
 */
public final class PinklyBucketFluidHandler implements IFluidHandlerItem, ICapabilityProvider {
    /**
     * Keyed by item, so every stack of a registered bucket reads as full and an unregistered item
     * reads as empty. ConcurrentHashMap rejects null keys and values, so registering a null fluid
     * throws.
     */
    private static final Map<Item, Fluid> BUCKETS = new ConcurrentHashMap<>();

    /**
     * Not final because a real drain replaces it, and getContainer then returns the plain bucket.
     */
    private ItemStack _container;

    private PinklyBucketFluidHandler(ItemStack container) {
        _container = container;
    }

    /** Makes the bucket a container of the fluid. */
    public static void register(PinklyBucket bucket, Fluid fluid) {
        BUCKETS.put(bucket, fluid);
    }

    /**
     * Each call wraps the given stack in a new handler.
     */
    static @Nullable PinklyBucketFluidHandler of(ItemStack stack) {
        return new PinklyBucketFluidHandler(stack);
    }

    private @Nullable FluidStack contents() {
        final Fluid fluid = BUCKETS.get(_container.func_77973_b());
        // A new FluidStack on each call, so callers may change the result without touching the
        // map.
        return fluid == null ? null : new FluidStack(fluid, Fluid.BUCKET_VOLUME);
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        // A single tank holding one bucket's worth; its contents are null for an unregistered
        // item.
        return new IFluidTankProperties[] { new FluidTankProperties(contents(), Fluid.BUCKET_VOLUME) };
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        // Refuses every fluid and amount, so the view can never be filled back up.
        return 0;
    }

    @Override
    public @Nullable FluidStack drain(FluidStack resource, boolean doDrain) {
        final FluidStack held = contents();
        // The fluid must match first. The request is then passed on with resource.amount, so
        // asking for less than a bucket still returns null.
        return held != null && held.isFluidEqual(resource) ? drain(resource.amount, doDrain) : null;
    }

    @Override
    public @Nullable FluidStack drain(int maxDrain, boolean doDrain) {
        final FluidStack held = contents();
        // Only a whole bucket from a single-item stack can be drained. A maxDrain of 500 against a
        // BUCKET_VOLUME of 1000 returns null, and so does a stack of 3 buckets.
        if (held == null || maxDrain < Fluid.BUCKET_VOLUME || _container.func_190916_E() != 1)
            return null;
        // A simulated drain returns the same fluid but leaves the container unchanged.
        if (doDrain)
            _container = new ItemStack(MinecraftGlue.Items_bucket);
        return held;
    }

    @Override
    public ItemStack getContainer() {
        return _container;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        return capability == CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY;
    }

    @Override
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        // The facing is ignored, and any other capability gets null.
        return capability == CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY ? CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY.cast(this) : null;
    }
}
