package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * A block that can have multiple colours.
 */

public
interface IMultiColoredBlock
{
    /**
     * Return color for the given tint index.
     */
    public int getColorFrom(final IBlockState data, final IBlockAccess world, final BlockPos pos, final int renderpass);
}
