// Stand-in for Minecraft's LootPool: a named pool that picks one weighted entry per roll.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.conditions.LootConditionManager;

public class LootPool {
    private final List<LootEntry> lootEntries;
    private final String name;
    private final List<LootCondition> poolConditions;
    private RandomValueRange rolls;
    private RandomValueRange bonusRolls;
    private boolean isFrozen;

    public LootPool(LootEntry[] entries, String name) {
        this(entries, new LootCondition[0], new RandomValueRange(1.0F), new RandomValueRange(0.0F), name);
    }

    public LootPool(LootEntry[] entries, LootCondition[] conditions, RandomValueRange rolls, RandomValueRange bonusRolls, String name) {
        this.lootEntries = new ArrayList<>(List.of(entries));
        this.poolConditions = new ArrayList<>(List.of(conditions));
        this.rolls = rolls;
        this.bonusRolls = bonusRolls;
        this.name = name;
    }

    public void freeze() {
        isFrozen = true;
    }

    public boolean isFrozen() {
        return isFrozen;
    }

    private void checkFrozen() {
        if (isFrozen)
            throw new RuntimeException("Attempted to modify LootPool after being frozen!");
    }

    public RandomValueRange getRolls() {
        return rolls;
    }

    public void setRolls(RandomValueRange rolls) {
        checkFrozen();
        this.rolls = rolls;
    }

    public LootEntry removeEntry(String entryName) {
        checkFrozen();
        LootEntry entry = getEntry(entryName);
        if (entry != null)
            lootEntries.remove(entry);
        return entry;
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
        checkFrozen();
        if (getEntry(entry.getEntryName()) != null)
            throw new RuntimeException("Attempted to add a duplicate entry to pool: " + entry.getEntryName());
        lootEntries.add(entry);
    }

    /** generateLoot: one entry, picked by weight */
    public void func_186449_b(Collection<ItemStack> stacks, Random rand) {
        createLootRoll(stacks, rand, null);
    }

    /** createLootRoll: one entry whose conditions hold, picked by weight (luck favours quality) */
    protected void createLootRoll(Collection<ItemStack> stacks, Random rand, LootContext context) {
        float luck = context == null ? 0 : context.func_186491_f();
        List<LootEntry> usable = new ArrayList<>();
        int total = 0;
        for (LootEntry entry : lootEntries)
            if (LootConditionManager.func_186638_a(entry.field_186366_e, rand, context) && entry.func_186361_a(luck) > 0) {
                usable.add(entry);
                total += entry.func_186361_a(luck);
            }
        if (total <= 0)
            return;
        int pick = rand.nextInt(total);
        for (LootEntry entry : usable) {
            pick -= entry.func_186361_a(luck);
            if (pick < 0) {
                entry.func_186363_a(stacks, rand, context);
                return;
            }
        }
    }

    /** generateLoot: the pool's rolls (and luck's bonus rolls), if its conditions hold */
    public void func_186449_b(Collection<ItemStack> stacks, Random rand, LootContext context) {
        if (!LootConditionManager.func_186638_a(poolConditions.toArray(new LootCondition[0]), rand, context))
            return;
        int n = rolls.func_186511_a(rand) + (int) Math.floor(bonusRolls.func_186507_b(rand) * (context == null ? 0 : context.func_186491_f()));
        for (int i = 0; i < n; i++)
            createLootRoll(stacks, rand, context);
    }
}
