package org.oblevik.mcmods.pinklysheep.apis;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Answers what kind of natural block a block is (stone, log, dirt, sand, ore, growth medium), and
 * which farmland or grass block a dirt-like block turns into.
 */
public interface IBlockClassifier {
    boolean isRawstoneLikeBlock(World world, BlockPos pos, IBlockState state);

    boolean isLogLikeBlock(World world, BlockPos pos, IBlockState state);

    boolean isDirtLikeBlock(World world, BlockPos pos, IBlockState state);

    boolean isGrowthMedium(World world, BlockPos pos, IBlockState state);

    IBlockState getFarmableBlockFor(World world, BlockPos pos, IBlockState state);

    IBlockState getGrassBlockFor(World world, BlockPos pos, IBlockState state);

    boolean isSandLikeBlock(World world, BlockPos pos, IBlockState state);

    boolean isOreBlock(World world, BlockPos pos, IBlockState state);
}
