// Stand-in for Minecraft's BlockCocoa: the cocoa pod, a growable plant.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockCocoa extends Block implements IGrowable {
    public BlockCocoa() {
        super(Material.field_151585_k);
        func_149675_a(true);
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
        // This is always false, so bone meal never applies and the empty grow below is never
        // reached. Minecraft's cocoa allows bone meal until its age reaches 2.
        return false;
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        return true;
    }

    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
    }
}
