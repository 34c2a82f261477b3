package org.oblevik.mcmods.lib.impl;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.Block;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.registries.ForgeRegistries;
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

    /**
     * The stained glass block of each dye color, looked up when first asked for.
     */
    public static final Map<DyeColor, Supplier<Block>> GLASS_BY_COLOR = new EnumMap<>(DyeColor.class);

    static {
        for (DyeColor color : DyeColor.values())
            GLASS_BY_COLOR.put(color, () -> ForgeRegistries.BLOCKS.getValue(new ResourceLocation(color.func_176610_l() + "_stained_glass")));
    }

    /**
     * The game's own key for the item, e.g. item.superblocks.infinite_watah_bucket.
     */
    public static String defaultTranslationKey(Item item) {
        return Util.func_200697_a("item", item.getRegistryName());
    }

    /**
     * Tells the player's advancements that they filled a bucket.
     */
    public static void noteBucketFilled(PlayerEntity player, ItemStack filled) {
        if (player instanceof ServerPlayerEntity)
            CriteriaTriggers.field_204813_j.func_204817_a((ServerPlayerEntity) player, filled);
    }

    /**
     * Tells the player's advancements that they placed fluid (a block) at the position.
     */
    public static void noteFluidPlacedAt(PlayerEntity player, BlockPos pos, ItemStack used) {
        if (player instanceof ServerPlayerEntity)
            CriteriaTriggers.field_193137_x.func_193173_a((ServerPlayerEntity) player, pos, used);
    }

    /**
     * Tells the player's advancements that they consumed the item.
     */
    public static void noteItemConsumed(PlayerEntity player, ItemStack consumed) {
        if (player instanceof ServerPlayerEntity)
            CriteriaTriggers.field_193138_y.func_193148_a((ServerPlayerEntity) player, consumed);
    }

    private ItemSupport() {
    }
}
