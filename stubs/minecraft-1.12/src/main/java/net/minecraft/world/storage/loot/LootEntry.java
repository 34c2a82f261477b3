// Stand-in for Minecraft's LootEntry: an entry of a loot pool, with its weight, quality and conditions.
package net.minecraft.world.storage.loot;

import java.util.Collection;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public abstract class LootEntry {
    protected final String entryName;
    protected final int weight;
    protected final int quality;
    protected final LootCondition[] conditions;

    protected LootEntry(int weight, int quality, LootCondition[] conditions, String entryName) {
        this.weight = weight;
        this.quality = quality;
        this.conditions = conditions;
        this.entryName = entryName;
    }

    /** getEffectiveWeight: the weight, raised or lowered by quality times luck */
    public int func_186361_a(float luck) {
        return Math.max(MathHelper.func_76141_d(weight + quality * luck), 0);
    }

    /** addLoot */
    public abstract void func_186363_a(Collection<ItemStack> stacks, Random rand, LootContext context);

    public String getEntryName() {
        return entryName;
    }
}
