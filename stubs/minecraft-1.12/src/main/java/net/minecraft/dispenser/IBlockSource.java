// Stand-in for Minecraft's IBlockSource: the dispenser block that is dispensing.
package net.minecraft.dispenser;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockSource extends IPosition {
    /** getWorld */
    World func_82618_k();

    /** getBlockPos */
    BlockPos func_180699_d();

    /** getBlockState */
    IBlockState func_189992_e();

    /** getX: the middle of the block */
    @Override
    default double func_82615_a() {
        return func_180699_d().func_177958_n() + 0.5D;
    }

    /** getY */
    @Override
    default double func_82617_b() {
        return func_180699_d().func_177956_o() + 0.5D;
    }

    /** getZ */
    @Override
    default double func_82616_c() {
        return func_180699_d().func_177952_p() + 0.5D;
    }
}
