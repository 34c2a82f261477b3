// Stand-in for Minecraft's WorldServer: a server world of one dimension.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.WorldInfo;

public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server, int dimension) {
        super(new WorldInfo(server.getWorldDir().getName()), new WorldProvider(dimension), false);
        this.server = server;
    }

    /** getMinecraftServer */
    @Override
    public MinecraftServer func_73046_m() {
        return server;
    }
}
