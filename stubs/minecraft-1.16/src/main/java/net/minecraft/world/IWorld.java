// Stand-in for Minecraft's IWorld: a world that can be changed.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.fluid.Fluid;
import net.minecraft.util.math.BlockPos;

public interface IWorld extends IWorldReader {
    /** setBlockState with flags: 1 tells neighbours, 2 updates neighbour shapes. */
    boolean func_180501_a(BlockPos pos, BlockState state, int flags);

    /** getPendingBlockTicks */
    ITickList<Block> func_205220_G_();

    /** getPendingFluidTicks */
    ITickList<Fluid> func_205219_F_();

    /** getRandom */
    java.util.Random func_201674_k();

    /** playEvent: sounds and particles of a world event. */
    void func_217379_c(int type, BlockPos pos, int data);
}
