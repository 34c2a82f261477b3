// Stand-in for Forge's FMLClientSetupEvent: the client's setup stage; the host runs as a dedicated server and never posts it.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.fml.ModContainer;

public class FMLClientSetupEvent extends ModLifecycleEvent {
    public FMLClientSetupEvent(ModContainer container) {
        super(container);
    }
}
