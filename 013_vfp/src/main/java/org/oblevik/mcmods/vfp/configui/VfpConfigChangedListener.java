package org.oblevik.mcmods.vfp.configui;

import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.vfp.ModInfo;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

/**
 * Takes in the VFP options when they are edited in game.
 */
public final class VfpConfigChangedListener {

    public VfpConfigChangedListener(VfpRuntime runtime) {
        _runtime = runtime;
    }

    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        // Change events arrive for every mod; only VFP's own are taken in.
        if (ModInfo.MOD_ID.equals(event.getModID())) {
            _runtime.getLog().info("Config change detected");
            _runtime.getConfig().changed();
        }
    }

    private final VfpRuntime _runtime;
}
