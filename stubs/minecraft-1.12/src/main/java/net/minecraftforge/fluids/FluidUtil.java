// Stand-in for Forge's FluidUtil: fluid moves between item containers, block handlers and players.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public class FluidUtil {
    /** A player's held container and a block's handler: fill the container from it, else empty the container into it. */
    public static boolean interactWithFluidHandler(EntityPlayer player, EnumHand hand, World world, BlockPos pos, @Nullable EnumFacing side) {
        IFluidHandler handler = getFluidHandler(world, pos, side);
        ItemStack held = player.func_184586_b(hand);
        if (handler == null || held.func_190926_b())
            return false;
        // Forge runs this through its fill-and-stow and empty-and-stow helpers on the player's
        // item-handler capability; here the held stack is swapped or shrunk directly.
        FluidActionResult result = tryFillContainer(held, handler, Integer.MAX_VALUE, player, true);
        if (!result.isSuccess())
            result = tryEmptyContainer(held, handler, Integer.MAX_VALUE, player, true);
        if (!result.isSuccess())
            return false;
        if (held.func_190916_E() == 1) {
            player.func_184611_a(hand, result.getResult());
        } else {
            held.func_190918_g(1);
            if (!player.field_71071_by.func_70441_a(result.getResult()))
                player.func_71019_a(result.getResult(), false);
        }
        return true;
    }

    /** Fills one of the container from the source. */
    public static FluidActionResult tryFillContainer(ItemStack container, IFluidHandler fluidSource, int maxAmount, @Nullable EntityPlayer player, boolean doFill) {
        ItemStack copy = container.func_77946_l();
        copy.func_190920_e(1);
        IFluidHandlerItem handler = getFluidHandler(copy);
        if (handler == null)
            return FluidActionResult.FAILURE;
        FluidStack simulated = tryFluidTransfer(handler, fluidSource, maxAmount, false);
        if (simulated == null)
            return FluidActionResult.FAILURE;
        // Forge also plays the fluid's fill sound at a given player when filling for real; this
        // stub never uses player.
        if (doFill)
            tryFluidTransfer(handler, fluidSource, maxAmount, true);
        else
            handler.fill(simulated, true);
        return new FluidActionResult(handler.getContainer());
    }

    /** Empties one of the container into the destination. */
    public static FluidActionResult tryEmptyContainer(ItemStack container, IFluidHandler fluidDestination, int maxAmount, @Nullable EntityPlayer player, boolean doDrain) {
        ItemStack copy = container.func_77946_l();
        copy.func_190920_e(1);
        IFluidHandlerItem handler = getFluidHandler(copy);
        if (handler == null)
            return FluidActionResult.FAILURE;
        if (doDrain) {
            // Forge plays the fluid's empty sound here for a given player; no sound is played in
            // this stub.
            FluidStack transfer = tryFluidTransfer(fluidDestination, handler, maxAmount, true);
            return transfer == null ? FluidActionResult.FAILURE : new FluidActionResult(handler.getContainer());
        }
        FluidStack simulated = tryFluidTransfer(fluidDestination, handler, maxAmount, false);
        if (simulated == null)
            return FluidActionResult.FAILURE;
        handler.drain(simulated, true);
        return new FluidActionResult(handler.getContainer());
    }

    /** Moves as much as both sides allow, up to the amount; what moved, or null. */
    @Nullable
    public static FluidStack tryFluidTransfer(IFluidHandler destination, IFluidHandler source, int maxAmount, boolean doTransfer) {
        FluidStack drainable = source.drain(maxAmount, false);
        if (drainable != null && drainable.amount > 0) {
            int fillable = destination.fill(drainable, false);
            if (fillable > 0) {
                if (!doTransfer) {
                    drainable.amount = fillable;
                    return drainable;
                }
                FluidStack drained = source.drain(fillable, true);
                if (drained != null) {
                    drained.amount = destination.fill(drained, true);
                    return drained;
                }
            }
        }
        return null;
    }

    /** The fluid handler of a single stack, or null. */
    @Nullable
    public static IFluidHandlerItem getFluidHandler(ItemStack stack) {
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(1);
        return copy.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY, null) ? copy.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY, null) : null;
    }

    /** The fluid handler of the tile at the place, or null. */
    @Nullable
    public static IFluidHandler getFluidHandler(World world, BlockPos pos, @Nullable EnumFacing side) {
        // Forge also wraps a fluid block or vanilla liquid that has no tile in a handler; here
        // such blocks give null.
        TileEntity te = world.func_175625_s(pos);
        return te != null && te.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side) ? te.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side) : null;
    }

    /** What fluid the stack holds, or null. */
    @Nullable
    public static FluidStack getFluidContained(ItemStack container) {
        if (container.func_190926_b())
            return null;
        IFluidHandlerItem handler = getFluidHandler(container);
        return handler == null ? null : handler.drain(Integer.MAX_VALUE, false);
    }

    /** A bucket of the fluid: vanilla's for water and lava, else a universal bucket; empty when there is none. */
    public static ItemStack getFilledBucket(FluidStack fluidStack) {
        Fluid fluid = fluidStack.getFluid();
        if (fluidStack.tag == null || fluidStack.tag.func_82582_d()) {
            if (fluid == FluidRegistry.WATER)
                return new ItemStack(Items.field_151131_as);
            if (fluid == FluidRegistry.LAVA)
                return new ItemStack(Items.field_151129_at);
        }
        if (FluidRegistry.isUniversalBucketEnabled() && FluidRegistry.getBucketFluids().contains(fluid)) {
            ItemStack filled = new ItemStack(net.minecraftforge.fml.common.registry.ForgeRegistries.ITEMS.getValue(new net.minecraft.util.ResourceLocation("forge", "bucketfilled")));
            filled.func_77982_d(new FluidStack(fluidStack, Fluid.BUCKET_VOLUME).writeToNBT(new net.minecraft.nbt.NBTTagCompound()));
            return filled;
        }
        return ItemStack.field_190927_a;
    }
}
