// Stand-in for Minecraft's LootEntry: one weighted choice of a loot pool, known by name.
package net.minecraft.world.storage.loot;

import net.minecraft.world.storage.loot.conditions.LootCondition;

public abstract class LootEntry {
    protected final String entryName;
    private final int weight;
    private final int quality;

    protected LootEntry(int weight, int quality, LootCondition[] conditions, String entryName) {
        this.weight = weight;
        this.quality = quality;
        this.entryName = entryName;
    }

    public String getEntryName() {
        return entryName;
    }
}
