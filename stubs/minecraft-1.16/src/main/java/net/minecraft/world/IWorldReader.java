// Stand-in for Minecraft's IWorldReader.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;

public interface IWorldReader extends IBlockReader {
    /** isAirBlock */
    default boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).isAir();
    }

    /** getLight */
    int func_201696_r(BlockPos pos);

    /** isRemote */
    boolean func_201670_d();
}
