/*
 * Item block that ModBlock.autoregisterBlock creates for IMultiTextured blocks; func_77647_b
 * returns its argument unchanged, and the stack name comes from ModBlock.getUnlocalizedName when
 * the wrapped block is a ModBlock.
 */
package org.oblevik.mcmods.styledblocks;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

/**
 * Generic item for mod blocks.
 * 
 */
public class ModItemBlock extends ItemBlock {

    public ModItemBlock(Block block) {
        super(block);
        func_77627_a(true).func_77656_e(0);
    }

    @Override
    public int func_77647_b(int blockmeta) {
        return blockmeta;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public String func_77667_c(ItemStack itemstack) {
        // Blocks other than ModBlock fall back to the inherited ItemBlock naming.
        if (func_179223_d() instanceof ModBlock) 
            return ((ModBlock)func_179223_d()).getUnlocalizedName(itemstack);
        else
            return super.func_77667_c(itemstack);
    }
}
