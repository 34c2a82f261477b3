package org.oblevik.mcmods.pinklysheep.apis;

import net.minecraft.world.World;
import net.minecraftforge.event.world.BlockEvent;

/**
 * A held tool that harvests extra drops when it breaks a crop or plant.
 */
public interface ICropFlail {
    /** Adds the tool's extra drops to the harvest event's drops. */
    void doExtraHarvest(World world, BlockEvent.HarvestDropsEvent event);
}
