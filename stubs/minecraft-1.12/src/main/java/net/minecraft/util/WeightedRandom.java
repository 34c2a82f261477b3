// Stand-in for Minecraft's WeightedRandom: picks an entry by weight.
package net.minecraft.util;

import java.util.List;
import java.util.Random;

public class WeightedRandom {
    /** getTotalWeight */
    public static int func_76272_a(List<? extends Item> items) {
        int total = 0;
        for (Item item : items)
            total += item.field_76292_a;
        return total;
    }

    /** getRandomItem */
    public static <T extends Item> T func_76271_a(Random random, List<T> items) {
        return func_76273_a(random, items, func_76272_a(items));
    }

    /** getRandomItem of a known total weight */
    public static <T extends Item> T func_76273_a(Random random, List<T> items, int total) {
        if (total <= 0)
            throw new IllegalArgumentException();
        int pick = random.nextInt(total);
        for (T item : items) {
            pick -= item.field_76292_a;
            if (pick < 0)
                return item;
        }
        return null;
    }

    public static class Item {
        /** itemWeight */
        public int field_76292_a;

        public Item(int weight) {
            this.field_76292_a = weight;
        }
    }
}
