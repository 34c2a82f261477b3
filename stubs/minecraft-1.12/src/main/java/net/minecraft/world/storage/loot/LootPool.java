// Stand-in for Minecraft's LootPool: a named pool of weighted entries, each entry named once.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootPool {
    private final List<LootEntry> lootEntries;
    private final String name;

    public LootPool(LootEntry[] entries, String name) {
        this.lootEntries = new ArrayList<>(List.of(entries));
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public LootEntry getEntry(String entryName) {
        for (LootEntry entry : lootEntries)
            if (entry.getEntryName().equals(entryName))
                return entry;
        return null;
    }

    public void addEntry(LootEntry entry) {
        if (getEntry(entry.getEntryName()) != null)
            throw new RuntimeException("Attempted to add a duplicate entry to pool: " + entry.getEntryName());
        lootEntries.add(entry);
    }
}
