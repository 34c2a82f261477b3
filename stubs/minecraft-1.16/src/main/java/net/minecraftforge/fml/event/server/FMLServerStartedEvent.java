// Stand-in for Forge's FMLServerStartedEvent.
package net.minecraftforge.fml.event.server;

import net.minecraft.server.MinecraftServer;

public class FMLServerStartedEvent extends ServerLifecycleEvent {
    public FMLServerStartedEvent(MinecraftServer server) {
        super(server);
    }
}
