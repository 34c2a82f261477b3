// Stand-in for Minecraft's Stats: the statistic types that callers name.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
    /** ITEM_USED */
    public static final StatType<Item> f_12982_ = new StatType<>("used");

    /** ITEM_CRAFTED */
    public static final StatType<Item> f_12981_ = new StatType<>("crafted");
}
