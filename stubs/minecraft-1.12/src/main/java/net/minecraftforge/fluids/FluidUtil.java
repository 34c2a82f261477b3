// Stand-in for Forge's FluidUtil: reads the fluid an item holds and fills buckets.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public class FluidUtil {
    /** The item's fluid handler, if it has one. */
    @Nullable
    public static IFluidHandlerItem getFluidHandler(ItemStack stack) {
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(1);
        return copy.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY, null) ? copy.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY, null) : null;
    }

    /** The fluid the item holds: its handler's drainable contents; the vanilla water, lava and milk buckets hold theirs. */
    @Nullable
    public static FluidStack getFluidContained(ItemStack container) {
        if (container.func_190926_b())
            return null;
        if (container.func_77973_b() == Items.field_151131_as)
            return new FluidStack(FluidRegistry.WATER, Fluid.BUCKET_VOLUME);
        if (container.func_77973_b() == Items.field_151129_at)
            return new FluidStack(FluidRegistry.LAVA, Fluid.BUCKET_VOLUME);
        if (container.func_77973_b() == Items.field_151117_aB && FluidRegistry.isFluidRegistered("milk"))
            return new FluidStack(FluidRegistry.getFluid("milk"), Fluid.BUCKET_VOLUME);
        IFluidHandlerItem handler = getFluidHandler(container);
        return handler == null ? null : handler.drain(Integer.MAX_VALUE, false);
    }

    /** A bucket holding the fluid: the vanilla ones for water and lava, else a universal bucket if there is one. */
    public static ItemStack getFilledBucket(FluidStack fluidStack) {
        Fluid fluid = fluidStack.getFluid();
        if (fluid == FluidRegistry.WATER)
            return new ItemStack(Items.field_151131_as);
        if (fluid == FluidRegistry.LAVA)
            return new ItemStack(Items.field_151129_at);
        if (fluid.getName().equals("milk"))
            return new ItemStack(Items.field_151117_aB);
        return ItemStack.field_190927_a;
    }
}
