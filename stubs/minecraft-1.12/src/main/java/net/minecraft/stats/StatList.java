// Stand-in for Minecraft's StatList: the registered statistics, with one use statistic per item.
package net.minecraft.stats;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.Loader;

public class StatList {
    private static final List<StatBase> ALL_STATS = new ArrayList<>();
    private static final Map<Item, StatBase> USE_STATS = new IdentityHashMap<>();
    private static final Map<Item, StatBase> BREAK_STATS = new IdentityHashMap<>();
    private static final Map<net.minecraft.block.Block, StatBase> BLOCK_STATS = new IdentityHashMap<>();
    /** HOPPER_INSPECTED */
    public static final StatBase field_188084_R = new StatBase("stat.hopperInspected").func_75971_g();
    /** ENDERCHEST_OPENED */
    public static final StatBase field_188090_X = new StatBase("stat.enderchestOpened").func_75971_g();
    /** CRAFTING_TABLE_INTERACTION */
    public static final StatBase field_188062_ab = new StatBase("stat.craftingTableInteraction").func_75971_g();

    static synchronized void register(StatBase stat) {
        ALL_STATS.add(stat);
        if (stat instanceof Achievement)
            Loader.instance().note("achievements", stat.field_75975_e);
    }

    /** The registered statistic of that id; null when there is none. */
    public static synchronized StatBase getOneShotStat(String statId) {
        for (StatBase stat : ALL_STATS)
            if (stat.field_75975_e.equals(statId))
                return stat;
        return null;
    }

    /** getObjectUseStats */
    public static synchronized StatBase func_188057_b(Item item) {
        // Created on first request for any item and never registered, so getOneShotStat cannot
        // find it. Minecraft makes and registers these at start-up, and its break stats exist only
        // for damageable items.
        return USE_STATS.computeIfAbsent(item, i -> new StatBase("stat.useItem." + i.getRegistryName()));
    }

    /** getObjectBreakStats */
    public static synchronized StatBase func_188059_c(Item item) {
        return BREAK_STATS.computeIfAbsent(item, i -> new StatBase("stat.breakItem." + i.getRegistryName()));
    }

    /** getBlockStats: blocks mined */
    public static synchronized StatBase func_188055_a(net.minecraft.block.Block block) {
        return BLOCK_STATS.computeIfAbsent(block, b -> new StatBase("stat.mineBlock." + b.getRegistryName()));
    }
}
