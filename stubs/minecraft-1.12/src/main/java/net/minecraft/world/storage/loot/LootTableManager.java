// Stand-in for Minecraft's LootTableManager: loot tables loaded by name from the classpath's assets/<domain>/loot_tables (item, table and empty entries, registered functions and conditions), passed through Forge's load event and kept.
package net.minecraft.world.storage.loot;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.item.Item;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.conditions.LootConditionManager;
import net.minecraft.world.storage.loot.conditions.RandomChance;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraft.world.storage.loot.functions.LootFunctionManager;
import net.minecraftforge.event.ForgeEventFactory;

public class LootTableManager {
    private static final LootCondition[] NO_CONDITIONS = new LootCondition[0];
    private final Map<ResourceLocation, LootTable> registeredLootTables = new HashMap<>();
    private final Gson gson = new GsonBuilder().registerTypeAdapter(RandomValueRange.class, new RandomValueRange.Serializer())
            .registerTypeAdapter(LootTable.class, (JsonDeserializer<LootTable>) (json, type, context) -> table(json.getAsJsonObject(), context)).create();

    /** getLootTableFromLocation: loaded once; an unknown name gives the empty table */
    public LootTable func_186521_a(ResourceLocation name) {
        return registeredLootTables.computeIfAbsent(name, this::load);
    }

    private LootTable load(ResourceLocation name) {
        String path = "assets/" + name.func_110624_b() + "/loot_tables/" + name.func_110623_a() + ".json";
        // Minecraft checks the world's data/loot_tables folder before the classpath; this stub
        // reads only the classpath, so a table saved with a world is never found.
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null)
                return LootTable.field_186464_a;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                LootTable table = gson.fromJson(reader, LootTable.class);
                table = ForgeEventFactory.loadLootTable(name, table, this);
                if (table == null)
                    return LootTable.field_186464_a;
                table.freeze();
                return table;
            }
        } catch (java.io.IOException | JsonParseException e) {
            // Minecraft logs a table that fails to read or parse and falls back to the empty
            // table; this stub throws instead, and computeIfAbsent then caches nothing for that
            // name.
            throw new IllegalStateException("Couldn't load loot table " + name + " from " + path, e);
        }
    }

    private static LootTable table(JsonObject json, JsonDeserializationContext context) {
        List<LootPool> pools = new ArrayList<>();
        if (json.has("pools")) {
            int n = 0;
            for (JsonElement p : JsonUtils.func_151214_t(json, "pools")) {
                JsonObject pool = p.getAsJsonObject();
                List<LootEntry> entries = new ArrayList<>();
                for (JsonElement e : JsonUtils.func_151214_t(pool, "entries"))
                    entries.add(entry(e.getAsJsonObject(), context));
                RandomValueRange rolls = JsonUtils.func_188174_a(pool, "rolls", context, RandomValueRange.class);
                RandomValueRange bonus = pool.has("bonus_rolls") ? JsonUtils.func_188174_a(pool, "bonus_rolls", context, RandomValueRange.class) : new RandomValueRange(0, 0);
                pools.add(new LootPool(entries.toArray(new LootEntry[0]), conditions(pool, context), rolls, bonus, JsonUtils.func_151219_a(pool, "name", n == 0 ? "main" : "pool" + n)));
                ++n;
            }
        }
        return new LootTable(pools.toArray(new LootPool[0]));
    }

    private static LootEntry entry(JsonObject json, JsonDeserializationContext context) {
        String type = JsonUtils.func_151200_h(json, "type");
        String name = JsonUtils.func_151219_a(json, "entryName", type.equals("empty") ? "empty" : JsonUtils.func_151219_a(json, "name", type));
        int weight = JsonUtils.func_151208_a(json, "weight", 1);
        int quality = JsonUtils.func_151208_a(json, "quality", 0);
        if (type.equals("empty"))
            return new LootEntryEmpty(weight, quality, conditions(json, context), name);
        if (type.equals("loot_table"))
            return new LootEntryTable(new ResourceLocation(JsonUtils.func_151200_h(json, "name")), weight, quality, conditions(json, context), name);
        if (!type.equals("item"))
            throw new JsonParseException("Unknown loot entry type '" + type + "'");
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(JsonUtils.func_151200_h(json, "name")));
        if (item == null)
            throw new JsonParseException("Unknown item " + JsonUtils.func_151200_h(json, "name"));
        List<LootFunction> functions = new ArrayList<>();
        if (json.has("functions"))
            for (JsonElement f : JsonUtils.func_151214_t(json, "functions")) {
                JsonObject fo = f.getAsJsonObject();
                LootFunction.Serializer<?> serializer = LootFunctionManager.func_186583_a(new ResourceLocation(JsonUtils.func_151200_h(fo, "function")));
                functions.add(serializer.func_186530_b(fo, context, conditions(fo, context)));
            }
        return new LootEntryItem(item, weight, quality, functions.toArray(new LootFunction[0]), conditions(json, context), name);
    }

    private static LootCondition[] conditions(JsonObject json, JsonDeserializationContext context) {
        if (!json.has("conditions"))
            return NO_CONDITIONS;
        JsonArray array = JsonUtils.func_151214_t(json, "conditions");
        List<LootCondition> list = new ArrayList<>();
        for (JsonElement c : array) {
            JsonObject co = c.getAsJsonObject();
            String name = JsonUtils.func_151200_h(co, "condition");
            // A random_chance without a chance field fails here with a NullPointerException, where
            // Minecraft's serializer raises a JsonSyntaxException.
            if (name.equals("random_chance") || name.equals("minecraft:random_chance"))
                list.add(new RandomChance(co.get("chance").getAsFloat()));
            else
                try {
                    list.add(LootConditionManager.func_186641_a(new ResourceLocation(name)).func_186603_b(co, context));
                } catch (IllegalArgumentException e) {
                    throw new JsonParseException(e.getMessage(), e);
                }
        }
        return list.toArray(new LootCondition[0]);
    }
}
