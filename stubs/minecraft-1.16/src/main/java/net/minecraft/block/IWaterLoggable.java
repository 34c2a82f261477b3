// Stand-in for Minecraft's IWaterLoggable: a block that can hold still water in its space.
package net.minecraft.block;

import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

/**
 * Minecraft's version also lets a bucket drain the water back out; this stub has no pickup method.
 */
public interface IWaterLoggable {
    /** canContainFluid */
    default boolean func_204510_a(IBlockReader world, BlockPos pos, BlockState state, Fluid fluid) {
        return !state.func_177229_b(BlockStateProperties.field_208198_y) && fluid == Fluids.field_204546_a;
    }

    /** receiveFluid */
    default boolean func_204509_a(IWorld world, BlockPos pos, BlockState state, FluidState fluid) {
        if (!state.func_177229_b(BlockStateProperties.field_208198_y) && fluid.func_206886_c() == Fluids.field_204546_a) {
            if (!world.func_201670_d()) {
                world.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, true), 3);
                world.func_205219_F_().func_205360_a(pos, fluid.func_206886_c(), fluid.func_206886_c().func_205569_a(world));
            }
            return true;
        }
        return false;
    }
}
