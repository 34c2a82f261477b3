// Stand-in for Minecraft's LootPool: a named set of weighted entries; each roll picks one entry that can be chosen.
package net.minecraft.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class LootPool {
    private final String name;
    private final List<LootEntry> entries;
    private final int rolls;

    private LootPool(String name, List<LootEntry> entries, int rolls) {
        this.name = name;
        this.entries = entries;
        this.rolls = rolls;
    }

    /** builder */
    public static Builder func_216096_a() {
        return new Builder();
    }

    /** Forge */
    public String getName() {
        return name;
    }

    void generate(LootContext context, List<ItemStack> loot) {
        for (int roll = 0; roll < rolls; roll++) {
            List<LootEntry> open = new ArrayList<>();
            int total = 0;
            for (LootEntry e : entries)
                if (e.test(context) && e.func_186361_a(0) > 0) {
                    open.add(e);
                    total += e.func_186361_a(0);
                }
            if (open.isEmpty())
                continue;
            int pick = context.func_216032_b().nextInt(total);
            for (LootEntry e : open) {
                pick -= e.func_186361_a(0);
                if (pick < 0) {
                    e.generate(context, loot);
                    break;
                }
            }
        }
    }

    public static class Builder {
        private final List<LootEntry> entries = new ArrayList<>();
        private String name;
        private int rolls = 1;

        /** Forge */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** addEntry */
        public Builder func_216045_a(LootEntry.Builder<?> entry) {
            entries.add(entry.func_216081_b());
            return this;
        }

        /** build */
        public LootPool func_216044_b() {
            return new LootPool(name, new ArrayList<>(entries), rolls);
        }
    }
}
