// Stand-in for Forge's DispenseFluidContainer: a dispenser fills a fluid container from the liquid in front of it, or empties it there.
package net.minecraftforge.fluids;

import net.minecraft.block.DispenserBlock;
import net.minecraft.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.items.ItemHandlerHelper;

public class DispenseFluidContainer extends DefaultDispenseItemBehavior {
    private static final DispenseFluidContainer INSTANCE = new DispenseFluidContainer();

    public static DispenseFluidContainer getInstance() {
        return INSTANCE;
    }

    private DispenseFluidContainer() {
    }

    /**
     * dispenseStack: a container holding fluid places a bucketful in front, an empty one picks up
     * the source there; else the item is dropped. From a stack, the container that came of it is
     * dropped in front (this dispenser keeps no other slots).
     */
    @Override
    protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
        Direction facing = source.func_189992_e().func_177229_b(DispenserBlock.field_176441_a);
        BlockPos front = source.func_180699_d().func_177972_a(facing);
        IFluidHandlerItem held = FluidUtil.getFluidHandler(ItemHandlerHelper.copyStackWithSize(stack, 1)).orElse(null);
        FluidStack contents = held == null ? FluidStack.EMPTY : held.drain(1000, FluidAction.SIMULATE);
        FluidActionResult result = contents.isEmpty() ? FluidUtil.tryPickUpFluid(stack, null, source.func_197524_h(), front, facing.func_176734_d())
                : FluidUtil.tryPlaceFluid(null, source.func_197524_h(), Hand.MAIN_HAND, front, stack, contents);
        if (!result.isSuccess())
            return super.func_82487_b(source, stack);
        if (stack.func_190916_E() == 1)
            return result.getResult();
        super.func_82487_b(source, result.getResult());
        stack.func_190918_g(1);
        return stack;
    }
}
