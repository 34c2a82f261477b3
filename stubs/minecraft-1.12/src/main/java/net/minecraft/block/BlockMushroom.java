// Stand-in for Minecraft's BlockMushroom: a small mushroom, spreading in the dark; bone meal may make it a huge mushroom.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockMushroom extends BlockBush implements IGrowable {
    protected BlockMushroom() {
    }

    @Override
    protected boolean func_185514_i(IBlockState state) {
        return state.func_185917_h();
    }

    @Override
    public boolean func_180671_f(World world, BlockPos pos, IBlockState state) {
        IBlockState soil = world.func_180495_p(pos.func_177977_b());
        return soil.func_177230_c() == Blocks.field_150391_bh || world.func_175671_l(pos) < 13 && func_185514_i(soil);
    }

    /** generateBigMushroom: the stand-in grows no huge mushrooms */
    public boolean func_176485_d(World world, BlockPos pos, IBlockState state, Random rand) {
        // Grows nothing and reports failure; Minecraft swaps the small mushroom for a huge one
        // when there is room.
        return false;
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
        return true;
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        return rand.nextFloat() < 0.4D;
    }

    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
        func_176485_d(world, pos, state, rand);
    }
}
