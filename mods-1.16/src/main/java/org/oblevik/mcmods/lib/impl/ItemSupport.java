package org.oblevik.mcmods.lib.impl;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Stats;
import net.minecraft.util.Util;

/**
 * Item helpers: statistics, translation keys and advancement triggers.
 */
public final class ItemSupport {

    /**
     * Counts one use of the stack's item in the player's statistics.
     */
    public static void addUsedStat(PlayerEntity player, ItemStack stack) {
        player.func_71029_a(Stats.field_188065_ae.func_199076_b(stack.func_77973_b()));
    }

    /**
     * The game's own key for the block, e.g. block.styledblocks.rawstone_flat.
     */
    public static String defaultTranslationKey(Block block) {
        return Util.func_200697_a("block", block.getRegistryName());
    }

    /**
     * Tells the player's advancements that the stack's damage changed to newDamage.
     */
    public static void noteItemNewDurability(PlayerEntity player, ItemStack stack, int newDamage) {
        if (player instanceof ServerPlayerEntity)
            CriteriaTriggers.field_193132_s.func_193158_a((ServerPlayerEntity) player, stack, newDamage);
    }

    private ItemSupport() {
    }
}
