// Stand-in for Minecraft's IBlockSource: the dispenser block that is dispensing, where it stands.
package net.minecraft.dispenser;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public interface IBlockSource {
    /** getWorld */
    ServerWorld func_197524_h();

    /** getBlockPos */
    BlockPos func_180699_d();

    /** getBlockState */
    default BlockState func_189992_e() {
        return ((World) func_197524_h()).func_180495_p(func_180699_d());
    }
}
