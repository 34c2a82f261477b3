// Stand-in for Minecraft's BlockColors: the tint handlers by block.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

public class BlockColors {
    private final Map<Block, IBlockColor> colors = new HashMap<>();

    /** registerBlockColorHandler */
    public void func_186722_a(IBlockColor color, Block... blocks) {
        for (Block block : blocks)
            colors.put(block, color);
    }
}
