// Stand-in for Minecraft's WorldGenTrees: a small oak, a trunk of logs under a crown of leaves.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class WorldGenTrees extends WorldGenAbstractTree {
    public WorldGenTrees(boolean notify) {
        super(notify);
    }

    @Override
    public boolean func_180709_b(World world, Random rand, BlockPos pos) {
        // This needs no soil and grows a boxy crown; Minecraft's oak needs soil and gets a rounded
        // crown.
        int height = 4 + rand.nextInt(3);
        for (int y = 1; y <= height + 1; y++)
            if (!world.func_175623_d(pos.func_177981_b(y)))
                return false;
        for (BlockPos at : BlockPos.func_177980_a(pos.func_177982_a(-2, height - 2, -2), pos.func_177982_a(2, height, 2)))
            if (world.func_175623_d(at))
                func_175903_a(world, at, Blocks.field_150362_t.func_176223_P());
        for (int y = 0; y < height; y++)
            func_175903_a(world, pos.func_177981_b(y), Blocks.field_150364_r.func_176223_P());
        return true;
    }
}
