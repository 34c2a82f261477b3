// Stand-in for Minecraft's BlockState: one state of a block; asks its block for its behaviour.
package net.minecraft.block;

import java.util.List;

import net.minecraft.state.StateContainer;

public class BlockState extends AbstractBlock.AbstractBlockState {
    public BlockState(Block block, StateContainer<Block, BlockState> container, List<Comparable<?>> values) {
        super(block, container, values);
    }
}
