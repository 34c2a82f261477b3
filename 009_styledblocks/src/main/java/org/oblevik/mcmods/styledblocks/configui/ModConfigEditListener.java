package org.oblevik.mcmods.styledblocks.configui;

import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.styledblocks.StyledBlocks;

/**
 * Notifies the mod of live configuration changes and triggers
 * a reload of the mod's configuration.
 */
public final class ModConfigEditListener {

    public ModConfigEditListener() { }
    
    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent changeEvent) {
        // The event fires for every mod's config screen, so only changes tagged with this mod's id
        // trigger a reload.
        if ("styledblocks".equals(changeEvent.getModID())) {
            StyledBlocks.runtime.getLog().info("Config change detected");
            StyledBlocks.runtime.reloadConfig();
        }
    }
}
