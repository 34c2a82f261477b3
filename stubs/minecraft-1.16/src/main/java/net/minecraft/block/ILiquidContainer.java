// Stand-in for Minecraft's ILiquidContainer: a block that can take a fluid in.
package net.minecraft.block;

import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.IFluidState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

public interface ILiquidContainer {
    /** canContainFluid */
    boolean func_204510_a(IBlockReader world, BlockPos pos, BlockState state, Fluid fluid);

    /** receiveFluid: true when the fluid was taken in. */
    boolean func_204509_a(IWorld world, BlockPos pos, BlockState state, IFluidState fluid);
}
