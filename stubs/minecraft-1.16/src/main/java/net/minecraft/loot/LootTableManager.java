// Stand-in for Minecraft's LootTableManager: the server's loot tables by id. No table files are read: the game's own
// tables (the minecraft namespace) load empty on first use, each passing through LootTableLoadEvent so mods can add
// pools; any other id gives the empty table.
package net.minecraft.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;

public class LootTableManager {
    /** The id of the empty table. */
    private static final ResourceLocation EMPTY = new ResourceLocation("empty");
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** getLootTableFromLocation */
    public synchronized LootTable func_186521_a(ResourceLocation id) {
        if (id.equals(EMPTY))
            return LootTable.field_186464_a;
        LootTable table = tables.get(id);
        if (table == null) {
            if (!"minecraft".equals(id.func_110624_b()))
                return LootTable.field_186464_a;
            table = new LootTable();
            tables.put(id, table);
            MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(id, table, this));
        }
        return table;
    }

    /** Forgets the loaded tables, as a data pack reload does. */
    public synchronized void reload() {
        tables.clear();
    }
}
