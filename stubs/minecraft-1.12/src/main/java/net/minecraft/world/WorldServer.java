// Stand-in for Minecraft's WorldServer: a server world of one dimension.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

public class WorldServer extends World {
    public WorldServer(MinecraftServer server, int dimension) {
        super(new WorldProvider(dimension), false);
    }
}
