// Stand-in for FML's FMLServerStoppedEvent: a server lifecycle stage, handed to each mod in turn.
package net.minecraftforge.fml.common.event;

import net.minecraft.server.MinecraftServer;

public class FMLServerStoppedEvent extends FMLStateEvent {
    private final MinecraftServer server;

    public FMLServerStoppedEvent(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
