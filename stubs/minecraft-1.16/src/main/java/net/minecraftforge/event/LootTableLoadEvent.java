// Stand-in for Forge's LootTableLoadEvent: a loot table as it loads, open to additions.
package net.minecraftforge.event;

import net.minecraft.loot.LootTable;
import net.minecraft.loot.LootTableManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class LootTableLoadEvent extends Event {
    private final ResourceLocation name;
    /**
     * Final, with no setter; Forge's event offers setTable and can be cancelled.
     */
    private final LootTable table;
    private final LootTableManager manager;

    public LootTableLoadEvent(ResourceLocation name, LootTable table, LootTableManager manager) {
        this.name = name;
        this.table = table;
        this.manager = manager;
    }

    public ResourceLocation getName() {
        return name;
    }

    public LootTable getTable() {
        return table;
    }

    public LootTableManager getLootTableManager() {
        return manager;
    }
}
