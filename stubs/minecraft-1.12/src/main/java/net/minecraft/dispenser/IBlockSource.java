// Stand-in for Minecraft's IBlockSource: the dispenser block that is dispensing.
package net.minecraft.dispenser;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockSource {
    /** getWorld */
    World func_82618_k();

    /** getBlockPos */
    BlockPos func_180699_d();

    /** getBlockState */
    IBlockState func_189992_e();
}
