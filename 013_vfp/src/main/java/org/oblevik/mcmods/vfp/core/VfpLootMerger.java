/*
 * Registered as an event handler, it answers each loot table load by looking up extra entries
 * keyed by the table's name in MinecraftGlue.Fishing.additionalLootPools and appending them to
 * that table's pool named "main". The runtime is kept only for its logger, and a table with a null
 * or empty entry list passes through untouched.
 */
package org.oblevik.mcmods.vfp.core;

import java.util.List;

import net.minecraft.world.storage.loot.LootEntryItem;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;

/**
 * Merges the VFP fishing entries ({@link MinecraftGlue.Fishing}) into the vanilla fishing loot
 * tables as they load.
 */
public final class VfpLootMerger {

    public VfpLootMerger(VfpRuntime runtime) {
        _runtime = runtime;
    }

    @SubscribeEvent
    public void onLootTableLoaded(LootTableLoadEvent event) {
        final List<LootEntryItem> entries = MinecraftGlue.Fishing.additionalLootPools.get(event.getName());
        if (entries == null || entries.isEmpty())
            return;
        // A table without a "main" pool gets none of its entries: they are dropped with a warning
        // naming the table and the count, not placed in another pool.
        final LootPool pool = event.getTable().getPool("main");
        if (pool == null) {
            _runtime.getLog().warn("No main pool in loot table {}; {} entries left out", event.getName(), entries.size());
            return;
        }
        for (LootEntryItem entry : entries)
            pool.addEntry(entry);
    }

    private final VfpRuntime _runtime;
}
