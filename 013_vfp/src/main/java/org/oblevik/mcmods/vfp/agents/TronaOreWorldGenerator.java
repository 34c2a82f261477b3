/*
 * Places trona ore veins in the stone of surface-dimension chunks whenever the world generator
 * calls it for a chunk. Each call builds one minable-vein generator from the ore block's state and
 * a stone matcher. It then places a fixed number of veins at random spots inside that chunk,
 * drawing every coordinate from the random the caller passes in.
 */
package org.oblevik.mcmods.vfp.agents;

import java.util.Random;

import net.minecraft.block.state.pattern.BlockMatcher;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.gen.feature.WorldGenMinable;
import net.minecraftforge.fml.common.IWorldGenerator;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;

/**
 * Generates veins of trona ore in the stone of overworld chunks, as vanilla does its ores.
 */
public final class TronaOreWorldGenerator implements IWorldGenerator {

    private static final int VEINS_PER_CHUNK = 4, VEIN_SIZE = 8, MIN_Y = 16, MAX_Y = 64;

    public static TronaOreWorldGenerator create(VfpConfig config) {
        return new TronaOreWorldGenerator();
    }

    /** The generator's weight: generators with lower weights run first. */
    public int importance() {
        return 10;
    }

    @Override
    public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        // Other dimensions get nothing, and so do chunks generated before the ore block has been
        // built.
        if (world.field_73011_w.getDimension() != MinecraftGlue.DIMENSION_SURFACE || VfpObj.Trona_OreBlock_obj == null)
            return;
        final WorldGenMinable vein = new WorldGenMinable(VfpObj.Trona_OreBlock_obj.func_176223_P(), VEIN_SIZE, BlockMatcher.func_177642_a(MinecraftGlue.Blocks_stone));
        for (int i = 0; i < VEINS_PER_CHUNK; i++) {
            // x and z fall within the chunk's own CHUNK_DIM-wide span. y is MIN_Y plus
            // nextInt(48), so 16 to 63, never reaching MAX_Y.
            final BlockPos pos = new BlockPos(chunkX * MinecraftGlue.CHUNK_DIM() + random.nextInt(MinecraftGlue.CHUNK_DIM()),
                    MIN_Y + random.nextInt(MAX_Y - MIN_Y), chunkZ * MinecraftGlue.CHUNK_DIM() + random.nextInt(MinecraftGlue.CHUNK_DIM()));
            vein.func_180709_b(world, random, pos);
        }
    }
}
