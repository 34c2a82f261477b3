// Stand-in for Minecraft's AbstractGlassBlock: see-through full blocks.
package net.minecraft.block;

import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public abstract class AbstractGlassBlock extends Block {
    protected AbstractGlassBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
        return true;
    }

    @Override
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        return 1.0F;
    }

    @Override
    public boolean func_200122_a(BlockState state, BlockState adjacent, Direction side) {
        return adjacent.func_203425_a(this);
    }
}
