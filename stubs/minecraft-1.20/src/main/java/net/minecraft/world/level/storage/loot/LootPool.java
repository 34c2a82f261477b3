// Stand-in for Minecraft's LootPool: a named pool of weighted item entries, one of which is rolled per roll.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootPool {
    /** One weighted entry: the item, its weight and quality, when it may be rolled, and what is done to the stack. */
    public record Entry(String name, Item item, int weight, int quality, Predicate<LootContext> when, BiFunction<ItemStack, LootContext, ItemStack> apply) {
    }

    private final String name;
    private final int rolls;
    public final List<Entry> entries = new ArrayList<>();

    public LootPool(String name, int rolls) {
        this.name = name;
        this.rolls = rolls;
    }

    public String getName() {
        return name;
    }

    /** Rolls the pool: each roll picks one passing entry by weight (with luck). */
    public void roll(LootContext context, List<ItemStack> out) {
        for (int r = 0; r < rolls; r++) {
            List<Entry> ok = new ArrayList<>();
            int total = 0;
            for (Entry e : entries)
                if (e.when().test(context)) {
                    ok.add(e);
                    total += weight(e, context);
                }
            if (total <= 0)
                continue;
            int pick = context.m_230907_().m_188503_(total);
            for (Entry e : ok) {
                pick -= weight(e, context);
                if (pick < 0) {
                    out.add(e.apply().apply(new ItemStack(e.item()), context));
                    break;
                }
            }
        }
    }

    private static int weight(Entry e, LootContext context) {
        return Math.max(0, (int) Math.floor(e.weight() + Math.max(0, e.quality()) * context.m_78945_()));
    }
}
