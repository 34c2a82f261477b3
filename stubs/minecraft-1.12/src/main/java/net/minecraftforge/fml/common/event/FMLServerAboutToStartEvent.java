// Stand-in for FML's FMLServerAboutToStartEvent: a server lifecycle stage, handed to each mod in turn.
package net.minecraftforge.fml.common.event;

import net.minecraft.server.MinecraftServer;

public class FMLServerAboutToStartEvent extends FMLStateEvent {
    private final MinecraftServer server;

    public FMLServerAboutToStartEvent(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
