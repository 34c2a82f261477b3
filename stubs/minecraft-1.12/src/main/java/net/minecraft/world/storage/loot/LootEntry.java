// Stand-in for Minecraft's LootEntry: one weighted choice of a loot pool, known by name.
package net.minecraft.world.storage.loot;

import java.util.Collection;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public abstract class LootEntry {
    protected final String entryName;
    /** weight */
    protected final int field_186364_c;
    /** quality */
    protected final int field_186365_d;
    /** conditions */
    protected final LootCondition[] field_186366_e;

    protected LootEntry(int weight, int quality, LootCondition[] conditions, String entryName) {
        this.field_186364_c = weight;
        this.field_186365_d = quality;
        this.field_186366_e = conditions;
        this.entryName = entryName;
    }

    public String getEntryName() {
        return entryName;
    }

    /** getEffectiveWeight: the weight, raised by the quality for each point of luck */
    public int func_186361_a(float luck) {
        return Math.max((int) Math.floor(field_186364_c + field_186365_d * luck), 0);
    }

    /** addLoot */
    public abstract void func_186363_a(Collection<ItemStack> stacks, Random rand, LootContext context);

    /** addLoot without a context */
    public void func_186363_a(Collection<ItemStack> stacks, Random rand) {
        func_186363_a(stacks, rand, null);
    }
}
