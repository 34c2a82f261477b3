/*
 * Listens for Forge config-change events and, for the "smarthoppers" mod id only, logs the change
 * and reloads the runtime configuration; events from other mods are ignored.
 */
package org.oblevik.mcmods.smarthoppers.configui;

import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.smarthoppers.SmartHoppers;

public final class ModConfigEditListener {


    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        if ("smarthoppers".equals(event.getModID())) {
            SmartHoppers.runtime.getLog().info("Config change detected");
            SmartHoppers.runtime.reloadConfig();
        }
    }


} /* end-class ModConfigEditListener */
