package org.oblevik.mcmods.superblocks.runtime;

import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.lib.loot.Loot;
import org.oblevik.mcmods.superblocks.SuperBlocks;

/**
 * Hook Loader into MCF for the {@link LootTableLoadEvent} and install our loot patches.
 */
public class HcbLootLoadedListener {

    /**
     * Runs for every loot table load. Each one is passed to Loot.merge together with the mod log.
     */
    @SubscribeEvent
    public void onLootTableLoaded(LootTableLoadEvent event) {
        Loot.merge("superblocks", SuperBlocks.runtime.getLog(), event);
    }
}
