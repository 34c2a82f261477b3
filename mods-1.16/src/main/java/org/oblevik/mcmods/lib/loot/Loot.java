package org.oblevik.mcmods.lib.loot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.logging.log4j.Logger;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootPool;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.ItemLootEntry;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootFunction;
import net.minecraft.world.storage.loot.LootParameters;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.ILootCondition;
import net.minecraft.world.storage.loot.functions.LootingEnchantBonus;
import net.minecraft.world.storage.loot.functions.SetCount;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.ModList;

/**
 * Loot table additions of the library's users: a mod names the entries it adds to each table,
 * and merges them into the tables as they load.
 */
public final class Loot {
    /** The fishing table uncommon catches go into. */
    static final ResourceLocation FISHING_TREASURE = new ResourceLocation("gameplay/fishing/treasure");

    private static final class Addition {
        @Nullable
        final String pool;
        final ItemLootEntry.Builder entry;

        Addition(@Nullable String pool, ItemLootEntry.Builder entry) {
            this.pool = pool;
            this.entry = entry;
        }
    }

    /** The additions of each mod, by table. */
    private static final Map<String, Map<ResourceLocation, List<Addition>>> _ADDITIONS = new HashMap<>();

    /**
     * True when the mod's loot additions apply: the mod is loaded.
     */
    public static boolean isEnabled(String modid) {
        return ModList.get() != null && ModList.get().isLoaded(modid);
    }

    /** The name of the pool a mod's additions to a table go into when they name one. */
    public static String asExtensionPool(String name) {
        return name + "_extension";
    }

    /**
     * Adds the entry to the table's named pool (null: the mod's own main pool) when the table
     * loads.
     */
    public static void addLootEntry(String modid, ResourceLocation table, @Nullable String pool, ItemLootEntry.Builder entry) {
        _ADDITIONS.computeIfAbsent(modid, k -> new HashMap<>()).computeIfAbsent(table, k -> new ArrayList<>()).add(new Addition(pool, entry));
    }

    /**
     * Adds the entry as addLootEntry does, when the table's own mod is loaded.
     */
    public static void addLootEntryIfPresent(String modid, ResourceLocation table, @Nullable String pool, ItemLootEntry.Builder entry) {
        if ("minecraft".equals(table.func_110624_b()) || isEnabled(table.func_110624_b()))
            addLootEntry(modid, table, pool, entry);
    }

    /**
     * Adds the item as an uncommon fishing catch.
     */
    public static void addFishedUpUncommon(String modid, String name, Item item) {
        addLootEntry(modid, FISHING_TREASURE, null, createEntryItem(name, item, 1, 0, new ILootCondition.IBuilder[0], new LootFunction.Builder[0]));
    }

    /**
     * Adds the item as a fishing catch caught at the chance given (raised by luck times the
     * second figure).
     */
    public static void addFishedUpUncommon(String modid, String name, Item item, float chance, float chancePerLuck) {
        final ILootCondition.IBuilder atChance = () -> context -> context.func_216032_b().nextFloat() < chance + context.func_186491_f() * chancePerLuck;
        addLootEntry(modid, FISHING_TREASURE, null, createEntryItem(name, item, 1, 0, new ILootCondition.IBuilder[] { atChance }, new LootFunction.Builder[0]));
    }

    /** An entry of the item with its weight, quality, conditions and functions. */
    public static ItemLootEntry.Builder createEntryItem(String name, Item item, int weight, int quality, ILootCondition.IBuilder[] conditions,
            LootFunction.Builder<?>[] functions) {
        final ItemLootEntry.Builder entry = ItemLootEntry.func_216168_a(item).func_216086_a(weight).func_216085_b(quality);
        for (ILootCondition.IBuilder c : conditions)
            entry.func_212840_b_(c);
        for (LootFunction.Builder<?> f : functions)
            entry.func_212841_b_(f);
        return entry;
    }

    /** An entry of the item changed by the function. */
    public static ItemLootEntry.Builder createEntryItem(String name, Item item, LootFunction.Builder<?> function) {
        return createEntryItem(name, item, 1, 0, new ILootCondition.IBuilder[0], new LootFunction.Builder[] { function });
    }

    /** An entry of the stack (its item and count) with the weight. */
    public static ItemLootEntry.Builder createEntryItem(String name, ItemStack stack, int weight) {
        return createEntryItem(name, stack.func_77973_b(), weight, 0, new ILootCondition.IBuilder[0],
                new LootFunction.Builder[] { SetCount.func_215932_a(new RandomValueRange(stack.func_190916_E())) });
    }

    /**
     * An entry of min to max of the stack's item, with weight and quality; a positive looting
     * bonus adds that many more per looting level.
     */
    public static ItemLootEntry.Builder createEntryItem(String name, ItemStack stack, int min, int max, int weight, int quality, float lootingBonus) {
        final List<LootFunction.Builder<?>> functions = new ArrayList<>();
        functions.add(SetCount.func_215932_a(new RandomValueRange(min, max)));
        if (lootingBonus > 0)
            functions.add(LootingEnchantBonus.func_215915_a(new RandomValueRange(0, lootingBonus)));
        return createEntryItem(name, stack.func_77973_b(), weight, quality, new ILootCondition.IBuilder[0], functions.toArray(new LootFunction.Builder[0]));
    }

    /**
     * Adds the mod's entries for the table that loaded, a pool per pool name.
     */
    public static void merge(String modid, Logger log, LootTableLoadEvent event) {
        final List<Addition> additions = _ADDITIONS.getOrDefault(modid, Map.of()).get(event.getName());
        if (additions == null || !isEnabled(modid))
            return;
        final Map<String, LootPool.Builder> pools = new LinkedHashMap<>();
        for (Addition a : additions) {
            final String name = a.pool != null ? a.pool : modid + "_main";
            pools.computeIfAbsent(name, n -> LootPool.func_216096_a().name(n)).func_216045_a(a.entry);
        }
        pools.values().forEach(p -> event.getTable().addPool(p.func_216044_b()));
        log.debug("Added {} loot entries to {}", additions.size(), event.getName());
    }

    /**
     * Loses some of the stack as an explosion would: each item is kept at the chance of one in
     * the explosion's radius.
     */
    public static void applyExplosion(ItemStack stack, LootContext context) {
        final Float radius = context.func_216031_c(LootParameters.field_216290_j);
        if (radius == null || radius <= 1.0f)
            return;
        int kept = 0;
        for (int i = 0; i < stack.func_190916_E(); i++)
            if (context.func_216032_b().nextFloat() <= 1.0f / radius)
                kept++;
        stack.func_190920_e(kept);
    }

    /** The level of the enchantment on the tool that broke the block; 0 without one. */
    public static int getBonus(LootContext context, Enchantment enchantment, @Nullable Object unused) {
        final ItemStack tool = context.func_216031_c(LootParameters.field_216289_i);
        return tool == null ? 0 : EnchantmentHelper.func_77506_a(enchantment, tool);
    }

    /** True when an explosion broke the block. */
    public static boolean hasExplosion(LootContext context) {
        return context.func_216031_c(LootParameters.field_216290_j) != null;
    }

    /** True when the tool that broke the block has silk touch. */
    public static boolean isSilkTouched(@Nullable LootContext context) {
        return context != null && getBonus(context, Enchantments.field_185306_r, null) > 0;
    }

    private Loot() {
    }
}
