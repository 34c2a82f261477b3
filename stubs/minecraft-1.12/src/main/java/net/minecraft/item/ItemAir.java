// Stand-in for Minecraft's ItemAir: the item of air, which an empty stack holds.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemAir extends Item {
    private final Block block;

    public ItemAir(Block block) {
        this.block = block;
    }
}
