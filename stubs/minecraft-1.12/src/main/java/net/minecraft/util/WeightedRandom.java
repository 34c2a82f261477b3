// Stand-in for Minecraft's WeightedRandom: picks an item with a chance proportional to its weight.
package net.minecraft.util;

import java.util.List;
import java.util.Random;

public class WeightedRandom {
    public static class Item {
        /** itemWeight */
        public int field_76292_a;

        public Item(int weight) {
            this.field_76292_a = weight;
        }
    }

    /** getTotalWeight */
    public static int func_76272_a(List<? extends Item> items) {
        int total = 0;
        for (Item item : items)
            total += item.field_76292_a;
        return total;
    }

    /** getRandomItem */
    public static <T extends Item> T func_76273_a(Random rand, List<T> items, int totalWeight) {
        if (totalWeight <= 0)
            throw new IllegalArgumentException();
        return func_180166_a(items, rand.nextInt(totalWeight));
    }

    /** getItem: the item the weight lands on */
    public static <T extends Item> T func_180166_a(List<T> items, int weight) {
        for (T item : items) {
            weight -= item.field_76292_a;
            if (weight < 0)
                return item;
        }
        return null;
    }

    /** getRandomItem */
    public static <T extends Item> T func_76271_a(Random rand, List<T> items) {
        return func_76273_a(rand, items, func_76272_a(items));
    }
}
