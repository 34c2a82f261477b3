package org.oblevik.mcmods.lib.impl;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.lib.ItemStacks;

/**
 * A mod item that is never used up in crafting: the grid hands back a copy of it.
 */
public class ForeverItemBase extends ItemBase {
    public ForeverItemBase(String oid, boolean hidden, Item.Properties ip) {
        super(oid, hidden, ip);
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        return ItemStacks.copy1(stack);
    }

    /**
     * Counts one use of this item in the player's statistics.
     */
    public void addUsedStat(PlayerEntity player) {
        ItemSupport.addUsedStat(player, new ItemStack(this));
    }

    /**
     * Whether the stack's tooltip shows the mod's usage tips.
     */
    public boolean isShowingUiTips(ItemStack stack) {
        return true;
    }
}
