package org.oblevik.mcmods.lib.api;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * An item that wants to know when one of its stacks was generated as loot.
 */
public interface ILootedListener {
    /**
     * @param context the loot table id the stack came from
     */
    void notifyLooted(ItemStack stack, World world, PlayerEntity player, float luck, String context);
}
