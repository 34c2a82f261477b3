// Stand-in for Minecraft's LootEntry: one weighted entry of a pool.
package net.minecraft.loot;

import java.util.List;

import net.minecraft.item.ItemStack;

public abstract class LootEntry {
    private final int weight, quality;

    protected LootEntry() {
        this(1, 0);
    }

    protected LootEntry(int weight, int quality) {
        this.weight = weight;
        this.quality = quality;
    }

    /** getEffectiveWeight: the weight, raised by quality times the luck. */
    public int func_186361_a(float luck) {
        return Math.max((int) Math.floor(weight + quality * luck), 0);
    }

    /** Whether the entry can be chosen in this context. */
    protected boolean test(LootContext context) {
        return true;
    }

    protected abstract void generate(LootContext context, List<ItemStack> loot);

    public abstract static class Builder<T> {
        /** build */
        public abstract LootEntry func_216081_b();
    }
}
