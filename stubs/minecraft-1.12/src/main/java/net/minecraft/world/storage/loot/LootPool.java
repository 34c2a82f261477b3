// Stand-in for Minecraft's LootPool: weighted entries rolled a number of times (plus bonus rolls by luck).
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.conditions.RandomChance;

public class LootPool {
    private final List<LootEntry> lootEntries;
    private final LootCondition[] poolConditions;
    private RandomValueRange rolls;
    private RandomValueRange bonusRolls;
    private final String name;

    public LootPool(LootEntry[] entries, LootCondition[] conditions, RandomValueRange rolls, RandomValueRange bonusRolls, String name) {
        this.lootEntries = new ArrayList<>(Arrays.asList(entries));
        this.poolConditions = conditions;
        this.rolls = rolls;
        this.bonusRolls = bonusRolls;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Forge: the entry of that name, or null */
    public LootEntry getEntry(String name) {
        return lootEntries.stream().filter(e -> e.getEntryName().equals(name)).findFirst().orElse(null);
    }

    /** Forge: adds an entry, whose name must be new to the pool */
    public void addEntry(LootEntry entry) {
        // Forge's pool can be frozen and then refuses new entries; this stub has no frozen state,
        // so an entry with a new name is always accepted.
        for (LootEntry e : lootEntries)
            if (e.getEntryName().equals(entry.getEntryName()))
                throw new RuntimeException("Attempted to add a duplicate entry to pool: " + entry.getEntryName());
        lootEntries.add(entry);
    }

    /** createItemStack: one weighted pick among the entries whose conditions pass */
    protected void func_186452_a(Collection<ItemStack> stacks, Random rand, LootContext context) {
        List<LootEntry> passing = new ArrayList<>();
        int total = 0;
        for (LootEntry entry : lootEntries)
            if (RandomChance.testAll(entry.conditions, rand, context)) {
                int w = entry.func_186361_a(context.func_186491_f());
                if (w > 0) {
                    passing.add(entry);
                    total += w;
                }
            }
        if (total == 0 || passing.isEmpty())
            return;
        int pick = rand.nextInt(total);
        for (LootEntry entry : passing) {
            pick -= entry.func_186361_a(context.func_186491_f());
            if (pick < 0) {
                entry.func_186363_a(stacks, rand, context);
                return;
            }
        }
    }

    /** generateLoot */
    public void func_186449_b(Collection<ItemStack> stacks, Random rand, LootContext context) {
        if (RandomChance.testAll(poolConditions, rand, context)) {
            int n = rolls.func_186511_a(rand) + MathHelper.func_76141_d(bonusRolls.func_186507_b(rand) * context.func_186491_f());
            for (int j = 0; j < n; ++j)
                func_186452_a(stacks, rand, context);
        }
    }
}
