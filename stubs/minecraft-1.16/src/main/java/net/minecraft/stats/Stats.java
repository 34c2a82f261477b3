// Stand-in for Minecraft's Stats: the statistics callers name.
package net.minecraft.stats;

import net.minecraft.item.Item;

public class Stats {
    /** ITEM_USED */
    public static final StatType<Item> field_188065_ae = new StatType<>();
    /** ITEM_USED, under the name 010 calls it by: the same statistic. */
    public static final StatType<Item> field_75929_E = field_188065_ae;
}
