// Stand-in for Minecraft's ItemAir: the item of the empty block, which empty stacks hold.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemAir extends Item {
    private final Block block;

    public ItemAir(Block block) {
        this.block = block;
    }
}
