// Stand-in for Forge's FluidUtil: moving fluid between an item container and a fluid handler.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class FluidUtil {
    /** The fluid handler of a single item of the stack (the stack itself when it holds one). */
    public static LazyOptional<IFluidHandlerItem> getFluidHandler(ItemStack container) {
        ItemStack one = container.func_190916_E() == 1 ? container : ItemHandlerHelper.copyStackWithSize(container, 1);
        return one.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY);
    }

    /** Fills one of the container from the source; the result holds the filled container. */
    public static FluidActionResult tryFillContainer(ItemStack container, IFluidHandler fluidSource, int maxAmount, @Nullable PlayerEntity player, boolean doFill) {
        IFluidHandlerItem handler = getFluidHandler(ItemHandlerHelper.copyStackWithSize(container, 1)).orElse(null);
        if (handler == null)
            return FluidActionResult.FAILURE;
        FluidStack offered = fluidSource.drain(maxAmount, FluidAction.SIMULATE);
        int filled = handler.fill(offered, FluidAction.SIMULATE);
        if (filled <= 0)
            return FluidActionResult.FAILURE;
        if (doFill) {
            FluidStack drained = fluidSource.drain(filled, FluidAction.EXECUTE);
            handler.fill(drained, FluidAction.EXECUTE);
        } else {
            FluidStack simulated = offered.copy();
            simulated.setAmount(filled);
            handler.fill(simulated, FluidAction.EXECUTE);
        }
        return new FluidActionResult(handler.getContainer());
    }

    /** Empties one of the container into the destination; the result holds the emptied container. */
    public static FluidActionResult tryEmptyContainer(ItemStack container, IFluidHandler fluidDestination, int maxAmount, @Nullable PlayerEntity player, boolean doDrain) {
        IFluidHandlerItem handler = getFluidHandler(ItemHandlerHelper.copyStackWithSize(container, 1)).orElse(null);
        if (handler == null)
            return FluidActionResult.FAILURE;
        FluidStack offered = handler.drain(maxAmount, FluidAction.SIMULATE);
        int filled = fluidDestination.fill(offered, FluidAction.SIMULATE);
        if (filled <= 0)
            return FluidActionResult.FAILURE;
        FluidStack drained = handler.drain(filled, FluidAction.EXECUTE);
        if (doDrain)
            fluidDestination.fill(drained, FluidAction.EXECUTE);
        return new FluidActionResult(handler.getContainer());
    }

    /**
     * Fills one of the container; when the stack held more than one, the filled one goes into the
     * inventory (or the player) and the result is the rest of the stack.
     */
    public static FluidActionResult tryFillContainerAndStow(ItemStack container, IFluidHandler fluidSource, IItemHandler inventory, int maxAmount, @Nullable PlayerEntity player, boolean doFill) {
        FluidActionResult filled = tryFillContainer(container, fluidSource, maxAmount, player, doFill);
        if (!filled.isSuccess() || container.func_190916_E() == 1)
            return filled;
        if (doFill) {
            ItemStack left = ItemHandlerHelper.insertItemStacked(inventory, filled.getResult(), false);
            if (!left.func_190926_b() && player != null)
                ItemHandlerHelper.giveItemToPlayer(player, left);
        }
        ItemStack rest = container.func_77946_l();
        rest.func_190918_g(1);
        return new FluidActionResult(rest);
    }

    /** Fills one of the container from the liquid source at the position, which the liquid then leaves. */
    public static FluidActionResult tryPickUpFluid(ItemStack emptyContainer, @Nullable PlayerEntity player, World world, BlockPos pos, Direction side) {
        FluidState liquid = world.func_204610_c(pos);
        if (!liquid.func_206889_d())
            return FluidActionResult.FAILURE;
        FluidTank block = new FluidTank(1000);
        block.fill(new FluidStack(liquid.func_206886_c(), 1000), FluidAction.EXECUTE);
        FluidActionResult result = tryFillContainer(emptyContainer, block, 1000, player, true);
        if (result.isSuccess())
            world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 11);
        return result;
    }

    /** Places the resource from one of the container as a source block at the position, where there is air or something replaceable. */
    public static FluidActionResult tryPlaceFluid(@Nullable PlayerEntity player, World world, Hand hand, BlockPos pos, ItemStack container, FluidStack resource) {
        IFluidHandlerItem handler = getFluidHandler(ItemHandlerHelper.copyStackWithSize(container, 1)).orElse(null);
        BlockState placed = resource.getFluid().func_207188_f().func_206883_i();
        BlockState there = world.func_180495_p(pos);
        if (handler == null || placed.isAir() || !(there.isAir() || there.func_185904_a().func_76222_j())
                || handler.drain(resource, FluidAction.SIMULATE).getAmount() < resource.getAmount())
            return FluidActionResult.FAILURE;
        handler.drain(resource, FluidAction.EXECUTE);
        world.func_180501_a(pos, placed, 11);
        return new FluidActionResult(handler.getContainer());
    }

    /** Fills the held container from the handler, or else empties it into the handler. */
    public static boolean interactWithFluidHandler(PlayerEntity player, Hand hand, IFluidHandler handler) {
        ItemStack held = player.func_184586_b(hand);
        if (held.func_190926_b())
            return false;
        FluidActionResult result = tryFillContainer(held, handler, Integer.MAX_VALUE, player, true);
        if (!result.isSuccess())
            result = tryEmptyContainer(held, handler, Integer.MAX_VALUE, player, true);
        if (!result.isSuccess())
            return false;
        if (held.func_190916_E() == 1) {
            player.func_184611_a(hand, result.getResult());
        } else {
            held.func_190918_g(1);
            ItemHandlerHelper.giveItemToPlayer(player, result.getResult());
        }
        return true;
    }
}
