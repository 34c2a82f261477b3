/*
 * Builders fill three static registries during setup: craft experience and craft achievements,
 * keyed by item then metadata, and brew achievements keyed by potion type. At play time the Forge
 * handler sends crafting through onCrafted, which looks the crafted stack up and pays out, and
 * brewing through a direct potion-type lookup. init must run before any payout counts, since
 * _enabled starts false and gates every reward.
 */
package org.oblevik.mcmods.vfp.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraftforge.event.entity.player.PlayerBrewedPotionEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpConfig;

/**
 * Crafting experience and achievement triggers for VFP items. The builders name the crafted
 * items (or the outputs of the recipes they add) that reward the player; the Forge handler pays
 * out when a player crafts or brews one of them.
 */
public final class VfpRewards {

    /**
     * Stored as the metadata key of an achievement registered by Item alone, and tried by find as
     * the fallback key when the stack's own metadata has no entry.
     */
    private static final int ANY_META = 32767;
    private static final Map<Item,Map<Integer,Float>> CRAFT_XP = new IdentityHashMap<>();
    private static final Map<Item,Map<Integer,VfpAchievements.Id>> CRAFT_ACHIEVEMENTS = new IdentityHashMap<>();
    private static final Map<PotionType,VfpAchievements.Id> BREW_ACHIEVEMENTS = new IdentityHashMap<>();
    private static boolean _enabled;

    public static void init(VfpConfig config) {
        _enabled = config.includeCraftXpAndAchievements();
    }

    /**
     * Crafting the recipe's output pays {@code xp} experience; the recipe itself is returned
     * unchanged for registration.
     */
    public static IRecipe addRewardingCraftItem(IRecipe recipe, float xp) {
        addRewardingCraftItem(recipe.func_77571_b(), xp);
        return recipe;
    }

    public static void addRewardingCraftItem(ItemStack crafted, float xp) {
        // Empty stacks and xp of zero or less are ignored, so such a call leaves any earlier value
        // for that item and metadata in place.
        if (!MinecraftGlue.ItemStacks_isEmpty(crafted) && xp > 0f)
            put(CRAFT_XP, crafted, xp);
    }

    public static void addRewardingCraftItem(Item crafted, VfpAchievements.Id id) {
        if (crafted != null)
            put(CRAFT_ACHIEVEMENTS, new ItemStack(crafted, 1, ANY_META), id);
    }

    public static void addRewardingCraftItem(ItemStack crafted, VfpAchievements.Id id) {
        if (!MinecraftGlue.ItemStacks_isEmpty(crafted))
            put(CRAFT_ACHIEVEMENTS, crafted, id);
    }

    public static void addRewardingBrewItem(PotionType brewed, VfpAchievements.Id id) {
        if (brewed != null)
            BREW_ACHIEVEMENTS.put(brewed, id);
    }

    private static <V> void put(Map<Item,Map<Integer,V>> map, ItemStack stack, V value) {
        // A later registration for the same item and metadata replaces the earlier value.
        map.computeIfAbsent(stack.func_77973_b(), i -> new HashMap<>()).put(stack.func_77960_j(), value);
    }

    private static <V> V find(Map<Item,Map<Integer,V>> map, ItemStack stack) {
        final Map<Integer,V> metas = MinecraftGlue.ItemStacks_isEmpty(stack) ? null : map.get(stack.func_77973_b());
        if (metas == null)
            return null;
        final V value = metas.get(stack.func_77960_j());
        // Exact metadata wins, and the ANY_META entry is tried only when it is missing: a stack
        // with metadata 3 finds the value stored for 3, else the one stored for ANY_META, else
        // null.
        return value != null ? value : metas.get(ANY_META);
    }

    /**
     * Pays the experience, whole points plus a chance at the fraction as the furnace does, and
     * triggers the achievement of a crafted item.
     */
    static void onCrafted(EntityPlayer player, ItemStack crafted, Random rand) {
        if (!_enabled || player == null)
            return;
        final Float xp = find(CRAFT_XP, crafted);
        if (xp != null) {
            // Worked example: xp 2.3 gives 2 points, plus one more when the random float falls
            // below about 0.3; xp 0.4 gives 0 or 1 point, and nothing is paid when it comes out as
            // 0.
            int points = (int) Math.floor(xp);
            if (rand.nextFloat() < xp - points)
                ++points;
            if (points > 0)
                player.func_71023_q(points);
        }
        final VfpAchievements.Id id = find(CRAFT_ACHIEVEMENTS, crafted);
        if (id != null)
            VfpAchievements.triggerAchievement(player, id);
    }

    public static final class ForgeEventHandler {

        public static ForgeEventHandler init(VfpConfig config) {
            return new ForgeEventHandler();
        }

        @SubscribeEvent
        public void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
            onCrafted(event.player, event.crafting, event.player.func_70681_au());
        }

        @SubscribeEvent
        public void onPotionBrewed(PlayerBrewedPotionEvent event) {
            // The lookup runs before the enabled check, but nothing fires unless init enabled
            // rewards; a potion type never registered yields null and no achievement.
            final VfpAchievements.Id id = BREW_ACHIEVEMENTS.get(PotionUtils.func_185191_c(event.getStack()));
            if (_enabled && id != null)
                VfpAchievements.triggerAchievement(event.getEntityPlayer(), id);
        }
    }

    private VfpRewards() { }
}
