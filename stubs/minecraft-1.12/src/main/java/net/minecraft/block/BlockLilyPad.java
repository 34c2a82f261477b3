// Stand-in for Minecraft's BlockLilyPad: a lily pad, which sits on still water.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockLilyPad extends BlockBush {
    /** LILY_PAD_AABB */
    protected static final AxisAlignedBB field_185523_a = new AxisAlignedBB(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.09375D, 0.9375D);

    protected BlockLilyPad() {
    }

    @Override
    protected boolean func_185514_i(IBlockState state) {
        // Any water-material state passes here, flowing water included, and ice does not;
        // Minecraft accepts still water or ice.
        return state.func_185904_a() == Material.field_151586_h;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return field_185523_a;
    }
}
