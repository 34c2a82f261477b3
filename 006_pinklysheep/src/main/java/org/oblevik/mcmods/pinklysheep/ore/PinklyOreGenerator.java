package org.oblevik.mcmods.pinklysheep.ore;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.block.state.pattern.BlockMatcher;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenMinable;
import net.minecraftforge.fml.common.IWorldGenerator;

import org.oblevik.mcmods.pinklysheep.PinklyConfig;

/**
 * Base of the mod's ore generators: veins of an ore scattered through a chunk in place of one
 * kind of block.
 */
public abstract class PinklyOreGenerator implements IWorldGenerator {

    protected static final int CHUNK_DIM = 16;

    protected final PinklyConfig _config;

    protected PinklyOreGenerator(PinklyConfig config) {
        _config = config;
    }

    /** The generator's weight among all world generators (lower runs first). */
    public abstract int importance();

    /**
     * Tries chances times to put a vein of up to vein ores in place of the replaced block, at a
     * random spot of the area (x..x+maxX, z..z+maxZ) between minY and maxY.
     */
    protected void oreSpawn(IBlockState ore, Block replaced, World world, Random rand, int x, int z, int maxX, int maxZ, int vein, int chances, int minY, int maxY) {
        final WorldGenMinable minable = new WorldGenMinable(ore, vein, BlockMatcher.func_177642_a(replaced));
        final int height = Math.max(1, maxY - minY);
        for (int i = 0; i < chances; i++) {
            final BlockPos at = new BlockPos(x + rand.nextInt(maxX), minY + rand.nextInt(height), z + rand.nextInt(maxZ));
            minable.func_180709_b(world, rand, at);
        }
    }
}
