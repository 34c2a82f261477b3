/*
 * Receives config reload events; for the "superblocks" mod id only, it logs the change and asks
 * the owning runtime to reload its config. Reloads for other mods are ignored.
 */
package org.oblevik.mcmods.superblocks.configui;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.config.ModConfig;

import org.oblevik.mcmods.lib.api.mod.IModRuntime;

/**
 * Reloads the runtime configuration when this mod's config changes.
 */
public final class HcbConfigChangedListener {

    public HcbConfigChangedListener(IModRuntime owner) {
        runtime = owner;
    }

    @SubscribeEvent
    public void onConfigChanged(ModConfig.Reloading event) {
        if ("superblocks".equals(event.getConfig().getModId())) {
            runtime.getLog().info("Config change detected");
            runtime.reloadConfig();
        }
    }

    private final IModRuntime runtime;
}
