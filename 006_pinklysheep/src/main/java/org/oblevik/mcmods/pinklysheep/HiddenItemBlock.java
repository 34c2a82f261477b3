/*
 * An ItemBlock that yields no creative-tab entries at all.
 */
package org.oblevik.mcmods.pinklysheep;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * ItemBlock that never shows in any creative tab.
 */
public final
class HiddenItemBlock extends ItemBlock
{
    public HiddenItemBlock(final Block block) {
        super(block);
    }

    @Nullable
    @Override
    public CreativeTabs func_77640_w() {
        // Reporting no tab, together with the two overrides below, keeps this item out of every
        // tab list.
        return null;
    }

    @Override
    protected boolean func_194125_a(final CreativeTabs tab) {
        // Answers false for every tab, including the search tab.
        return false;
    }

    @Override
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> subItems) {
    }
}
