// Stand-in for Minecraft's LootPool: a named pool that picks one weighted entry per roll.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;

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

    /** generateLoot: one entry, picked by weight */
    public void func_186449_b(Collection<ItemStack> stacks, Random rand) {
        int total = 0;
        for (LootEntry entry : lootEntries)
            total += entry.func_186361_a(0);
        if (total <= 0)
            return;
        int pick = rand.nextInt(total);
        for (LootEntry entry : lootEntries) {
            pick -= entry.func_186361_a(0);
            if (pick < 0) {
                entry.func_186363_a(stacks, rand);
                return;
            }
        }
    }
}
