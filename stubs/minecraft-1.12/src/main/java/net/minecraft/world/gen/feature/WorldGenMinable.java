// Stand-in for Minecraft's WorldGenMinable: a vein of ore, replacing the matching blocks in a blob around a position.
package net.minecraft.world.gen.feature;

import java.util.Random;

import com.google.common.base.Predicate;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class WorldGenMinable extends WorldGenerator {
    private final IBlockState oreBlock;
    private final int numberOfBlocks;
    private final Predicate<IBlockState> predicate;

    public WorldGenMinable(IBlockState state, int blockCount, Predicate<IBlockState> predicate) {
        this.oreBlock = state;
        this.numberOfBlocks = blockCount;
        this.predicate = predicate;
    }

    /** Places up to the vein's count of ore, walking randomly from the position through matching blocks. */
    @Override
    public boolean func_180709_b(World world, Random rand, BlockPos position) {
        boolean placed = false;
        BlockPos pos = position;
        for (int i = 0; i < numberOfBlocks; i++) {
            if (predicate.apply(world.func_180495_p(pos))) {
                world.func_180501_a(pos, oreBlock, 2);
                placed = true;
            }
            pos = pos.func_177982_a(rand.nextInt(3) - 1, rand.nextInt(3) - 1, rand.nextInt(3) - 1);
        }
        return placed;
    }
}
