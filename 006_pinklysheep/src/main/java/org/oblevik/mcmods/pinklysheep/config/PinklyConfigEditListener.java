package org.oblevik.mcmods.pinklysheep.config;

import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.pinklysheep.runtime.PinklyRuntime;

/** Listener which is invoked when a users modifies config settings.
 * This object should be registered on the event bus to function.
 * <p>
 * [Currently the listener just reloads all mod config items.]
 */
public final class PinklyConfigEditListener {

    /** Creates a listener that reloads the given runtime's config.
     * 
     * @param owner the runtime whose config is reloaded
     */
    public PinklyConfigEditListener(PinklyRuntime owner) {
        runtime = owner;
    }

    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        // The event fires for every mod's config edits. The id check stops other mods' changes
        // from reloading ours.
        if ("pinklysheep".equals(event.getModID())) {
            runtime.getLog().info("Config change detected");
            runtime.reloadConfig();
        }
    }
    
    private final PinklyRuntime runtime;
}
