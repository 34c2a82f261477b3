// Stand-in for Minecraft's BubbleColumnBlock: a water column that a magma or soul sand block below feeds.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BubbleColumnBlock extends Block {
    public BubbleColumnBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** updateColumn: water above the feeding block becomes a bubble column */
    public static void m_152707_(LevelAccessor level, BlockPos pos, BlockState below) {
        if (level.m_8055_(pos).m_60713_(Blocks.f_49990_) || level.m_8055_(pos).m_60713_(Blocks.f_50628_))
            level.m_7731_(pos, Blocks.f_50628_.m_49966_(), 2);
    }
}
