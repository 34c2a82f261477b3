// Stand-in for Minecraft's ItemShulkerBox: a shulker box item.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemShulkerBox extends ItemBlock {
    public ItemShulkerBox(Block block) {
        super(block);
        func_77625_d(1);
    }
}
