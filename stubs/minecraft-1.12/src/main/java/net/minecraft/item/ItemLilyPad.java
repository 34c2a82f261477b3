// Stand-in for Minecraft's ItemLilyPad: the item of a lily pad, placed on the water it is aimed at.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemLilyPad extends ItemBlock {
    public ItemLilyPad(Block block) {
        super(block);
    }
}
