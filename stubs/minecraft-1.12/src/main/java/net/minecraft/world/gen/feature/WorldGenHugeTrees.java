// Stand-in for Minecraft's WorldGenHugeTrees: a tree two blocks wide, with its height and materials.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class WorldGenHugeTrees extends WorldGenAbstractTree {
    /** baseHeight, extraRandomHeight */
    protected final int field_76522_a;
    protected int field_150538_a;
    /** woodMetadata, leavesMetadata */
    protected final IBlockState field_76520_b, field_76521_c;

    public WorldGenHugeTrees(boolean notify, int baseHeight, int extraRandomHeight, IBlockState wood, IBlockState leaves) {
        super(notify);
        this.field_76522_a = baseHeight;
        this.field_150538_a = extraRandomHeight;
        this.field_76520_b = wood;
        this.field_76521_c = leaves;
    }

    /** getHeight */
    protected int func_150533_a(Random rand) {
        int height = rand.nextInt(3) + field_76522_a;
        return field_150538_a > 1 ? height + rand.nextInt(field_150538_a) : height;
    }

    /** ensureGrowable: room above and soil below */
    protected boolean func_175929_a(World world, Random rand, BlockPos pos, int height) {
        // Only the single column above must be air here, and the block below need only not be air;
        // Minecraft checks a wider space around the two-wide trunk and requires soil a sapling can
        // grow on.
        for (int y = 1; y <= height; y++)
            if (!world.func_175623_d(pos.func_177981_b(y)))
                return false;
        return !world.func_175623_d(pos.func_177977_b());
    }

    /** growLeavesLayerStrict */
    protected void func_175928_b(World world, BlockPos center, int radius) {
        // This fills the whole square, corners included, and only where there is air; Minecraft's
        // leaf layers keep to a rounded shape and also overwrite existing leaves.
        for (BlockPos at : BlockPos.func_177980_a(center.func_177982_a(-radius, 0, -radius), center.func_177982_a(radius, 0, radius)))
            if (world.func_175623_d(at))
                func_175903_a(world, at, field_76521_c);
    }

    /** growLeavesLayer around a two-wide trunk: leaves within the radius of any of its four columns, in air or leaves */
    protected void func_175925_a(World world, BlockPos center, int radius) {
        for (int dx = -radius; dx <= radius + 1; dx++)
            for (int dz = -radius; dz <= radius + 1; dz++) {
                int nx = Math.min(Math.abs(dx), Math.abs(dx - 1)), nz = Math.min(Math.abs(dz), Math.abs(dz - 1));
                BlockPos at = center.func_177982_a(dx, 0, dz);
                IBlockState there = world.func_180495_p(at);
                if (nx * nx + nz * nz <= radius * radius && (there.func_177230_c().isAir(there, world, at) || there.func_177230_c().isLeaves(there, world, at)))
                    func_175903_a(world, at, field_76521_c);
            }
    }
}
