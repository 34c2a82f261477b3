// Stand-in for Minecraft's StatList: the statistics the project counts.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class StatList {
    private static final Map<Item, StatBase> USED = new HashMap<>();

    /** HOPPER_INSPECTED */
    public static final StatBase field_188084_R = new StatBase("stat.hopperInspected");
    /** ENDERCHEST_OPENED */
    public static final StatBase field_188090_X = new StatBase("stat.enderchestOpened");
    /** CRAFTING_TABLE_INTERACTION */
    public static final StatBase field_188062_ab = new StatBase("stat.craftingTableInteraction");

    /** getObjectUseStats */
    public static StatBase func_188057_b(Item item) {
        return USED.computeIfAbsent(item, i -> new StatBase("stat.useItem." + i.getRegistryName()));
    }
}
