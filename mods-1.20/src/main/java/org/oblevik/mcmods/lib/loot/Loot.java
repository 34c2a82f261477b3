package org.oblevik.mcmods.lib.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.oblevik.mcmods.lib.LibInfo;

/**
 * Loot the mods add to loot tables: item entries (with weight, quality, conditions and
 * functions) placed into a table's own pool or into an extra pool of the mod's. The entries are
 * kept here per table; {@link org.oblevik.mcmods.lib.impl.mod.ModLootLoadedListener} hands them
 * to a table when it loads.
 */
public final class Loot {

    private static final String EXTENSION_PREFIX = "ext:";
    private static final String MINECRAFT_PREFIX = "pool";

    /** One item entry. A quality below 0 means none. */
    public record Entry(String name, Item item, int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {

        /** True if every condition passes. */
        public boolean test(LootContext context) {
            for (LootItemCondition c : conditions) if (!c.test(context)) return false;
            return true;
        }

        /** The stack the entry gives (after its functions). */
        public ItemStack create(LootContext context) {
            ItemStack out = new ItemStack(item);
            for (LootItemFunction f : functions) out = f.apply(out, context);
            return out;
        }

        /** The weight with luck: weight + quality x luck (never below 0). */
        public int weight(float luck) {
            return Math.max(0, (int) Math.floor(weight + (quality > 0 ? quality : 0) * luck));
        }
    }

    /** Where an entry goes: the mod, the table, and the pool (null for the table's first pool). */
    public record Placement(String modid, ResourceLocation table, @Nullable String pool, Entry entry) {
        /** True if the entry goes into an extra pool of the mod's rather than a pool of the table. */
        public boolean isExtension() { return pool != null && pool.startsWith(EXTENSION_PREFIX); }
    }

    private static final Map<ResourceLocation, List<Placement>> PLACED = new LinkedHashMap<>();

    /** The name of an extra pool of the mod's (added to a table next to its own pools). */
    public static String asExtensionPool(String name) {
        return EXTENSION_PREFIX + Objects.requireNonNull(name, "pool name");
    }

    /** The name of a table's own pool, by its place (0 for the first). */
    public static String asMinecraftPool(int index) {
        return index <= 0 ? "main" : MINECRAFT_PREFIX + index;
    }

    public static Entry createEntryItem(String name, Item item, int weight, int quality) {
        return createEntryItem(name, item, weight, quality, new LootItemCondition.Builder[0], new LootItemConditionalFunction.Builder[0]);
    }

    public static Entry createEntryItem(String name, Item item, int weight, int quality, LootItemFunction.Builder[] functions) {
        return createEntryItem(name, item, weight, quality, new LootItemCondition.Builder[0], functions);
    }

    public static Entry createEntryItem(String name, Item item, int weight, int quality, LootItemCondition.Builder[] conditions, LootItemFunction.Builder[] functions) {
        Objects.requireNonNull(item, () -> "loot item of " + name);
        final List<LootItemCondition> cs = new ArrayList<>();
        for (LootItemCondition.Builder b : conditions) cs.add(b.m_6409_());
        final List<LootItemFunction> fs = new ArrayList<>();
        for (LootItemFunction.Builder b : functions) fs.add(b.m_7453_());
        return new Entry(name, item, weight, quality, List.copyOf(cs), List.copyOf(fs));
    }

    /** Places the entry into the table's pool (null for the first pool). */
    public static void addLootEntry(String modid, ResourceLocation table, @Nullable String pool, Entry entry) {
        PLACED.computeIfAbsent(table, t -> new ArrayList<>()).add(new Placement(modid, table, pool, entry));
        LibInfo.LOG.debug("Loot {} of {} placed in {} ({})", entry.name(), modid, table, pool == null ? "first pool" : pool);
    }

    /** The entries placed into the table, in order. */
    public static List<Placement> placedIn(ResourceLocation table) {
        return Collections.unmodifiableList(PLACED.getOrDefault(table, List.of()));
    }

    /** The entries the mod placed, in all tables. */
    public static List<Placement> placedBy(String modid) {
        final List<Placement> out = new ArrayList<>();
        for (List<Placement> all : PLACED.values()) for (Placement p : all) if (p.modid().equals(modid)) out.add(p);
        return out;
    }

    /** Drops the entries the mod placed. */
    public static void clear(String modid) {
        PLACED.values().forEach(all -> all.removeIf(p -> p.modid().equals(modid)));
    }

    private Loot() { }
}
