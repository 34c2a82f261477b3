package org.oblevik.mcmods.superblocks.core;

import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * Worker bee to perform Forge loot table 'merges' of Superblocks loottable
 * resources into the loaded Minecraft ones.
 */
public class HcbLootLoadedListener {

    @SubscribeEvent
    public void onLootTableLoaded(LootTableLoadEvent theEvent) {
        // Runs for every loot table load, not only this mod's; the merge is keyed by the mod id.
        MinecraftGlue.Loot.merge("superblocks", theEvent);
    }
}
