// Stand-in for Minecraft's IGrowable: a block that bone meal grows.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IGrowable {
    /** canGrow */
    boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient);

    /** canUseBonemeal */
    boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state);

    /** grow */
    void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state);
}
