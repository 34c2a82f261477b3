// Stand-in for Minecraft's BlockGrass: the grass block; bone meal sprouts plants on it.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockGrass extends Block implements IGrowable {
    public BlockGrass() {
        super(Material.field_151577_b);
        func_149675_a(true);
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
        return true;
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        return true;
    }

    /** grow: tall grass on the free blocks above and around */
    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
        // Only the 3 by 3 layer just above gets tall grass, each free spot over this block with a
        // one-in-two chance. Minecraft's grass makes 128 random walks over a wider area and also
        // places flowers.
        for (BlockPos at : BlockPos.func_177980_a(pos.func_177982_a(-1, 1, -1), pos.func_177982_a(1, 1, 1)))
            if (world.func_175623_d(at) && world.func_180495_p(at.func_177977_b()).func_177230_c() == this && rand.nextInt(2) == 0)
                world.func_175656_a(at, Blocks.field_150329_H.func_176223_P());
    }
}
