// Stand-in for Minecraft's LootPool: a named set of entries, each rolled once.
package net.minecraft.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class LootPool {
    private final List<LootEntry> entries;

    private LootPool(List<LootEntry> entries) {
        this.entries = entries;
    }

    /** builder */
    public static Builder func_216096_a() {
        return new Builder();
    }

    void generate(LootContext context, List<ItemStack> loot) {
        entries.forEach(e -> e.generate(context, loot));
    }

    public static class Builder {
        private final List<LootEntry> entries = new ArrayList<>();

        /** Forge */
        public Builder name(String name) {
            return this;
        }

        /** addEntry */
        public Builder func_216045_a(LootEntry.Builder<?> entry) {
            entries.add(entry.func_216081_b());
            return this;
        }

        /** build */
        public LootPool func_216044_b() {
            return new LootPool(new ArrayList<>(entries));
        }
    }
}
