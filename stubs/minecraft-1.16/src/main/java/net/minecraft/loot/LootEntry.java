// Stand-in for Minecraft's LootEntry: one entry of a pool.
package net.minecraft.loot;

import java.util.List;

import net.minecraft.item.ItemStack;

public abstract class LootEntry {
    abstract void generate(LootContext context, List<ItemStack> loot);

    public abstract static class Builder<T> {
        /** build */
        public abstract LootEntry func_216081_b();
    }
}
