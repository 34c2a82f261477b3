package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.Block;

/**
 * Item for a block with meta variants. Each stack's damage value is passed through unchanged as
 * the block meta.
 */
public class PinklyItemBlock extends BaseItemBlock {

    public PinklyItemBlock(Block block) {
        super(block);
        func_77627_a(true).func_77656_e(0);
    }

    @Override //item damage maps straight to the block meta
    public int func_77647_b(int blockmeta) {
        return blockmeta;
    }

}
