package org.oblevik.mcmods.lib.impl.block;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.lib.ItemStacks;

/**
 * The block item of a crafting block that is never used up in crafting: the grid hands back a
 * copy of it.
 */
public class ForeverItemBlock extends ItemBlockBase {
    public ForeverItemBlock(Block block, @Nullable Item.Properties ip) {
        super(block, ip);
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        return ItemStacks.copy1(stack);
    }
}
