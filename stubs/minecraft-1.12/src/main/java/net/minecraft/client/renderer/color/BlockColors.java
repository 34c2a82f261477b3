// Stand-in for Minecraft's BlockColors: the tint handlers by block.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockColors {
    private final Map<Block, IBlockColor> colors = new HashMap<>();

    /** Host and tests: the block's tint there, white when no handler is registered. */
    public int colorMultiplier(IBlockState state, IBlockAccess world, BlockPos pos, int tintIndex) {
        IBlockColor color = colors.get(state.func_177230_c());
        return color == null ? -1 : color.func_186720_a(state, world, pos, tintIndex);
    }

    /** registerBlockColorHandler */
    public void func_186722_a(IBlockColor color, Block... blocks) {
        for (Block block : blocks)
            colors.put(block, color);
    }
}
