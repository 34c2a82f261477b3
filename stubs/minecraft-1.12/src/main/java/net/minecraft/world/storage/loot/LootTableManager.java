// Stand-in for Minecraft's LootTableManager: the loot tables by name; a table no mod or data file gives is empty. Each table is loaded once, through Forge's load event.
package net.minecraft.world.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;

public class LootTableManager {
    /** Host: the game's one manager (the server's, which every world hands out). */
    public static final LootTableManager INSTANCE = new LootTableManager();
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();
    private final Map<ResourceLocation, LootTable> given = new HashMap<>();

    /** getLootTableFromLocation: the loaded table, after the load event; frozen */
    public LootTable func_186521_a(ResourceLocation name) {
        return tables.computeIfAbsent(name, n -> {
            LootTable table = given.getOrDefault(n, new LootTable(new LootPool[0]));
            LootTableLoadEvent event = new LootTableLoadEvent(n, table);
            MinecraftForge.EVENT_BUS.post(event);
            LootTable loaded = event.getTable() == null ? LootTable.field_186464_a : event.getTable();
            loaded.freeze();
            return loaded;
        });
    }

    /** Host: gives the table of the name, as a data file would; it loads the next time it is asked for. */
    public void putTable(ResourceLocation name, LootTable table) {
        given.put(name, table);
        tables.remove(name);
    }

    /** reloadLootTables */
    public void func_186522_a() {
        tables.clear();
    }
}
