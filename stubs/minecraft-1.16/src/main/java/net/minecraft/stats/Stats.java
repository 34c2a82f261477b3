// Stand-in for Minecraft's Stats: the statistics callers name.
package net.minecraft.stats;

import net.minecraft.item.Item;

public class Stats {
    /** ITEM_USED */
    public static final StatType<Item> field_188065_ae = new StatType<>();
}
