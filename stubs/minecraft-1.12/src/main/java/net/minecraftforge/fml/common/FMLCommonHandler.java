// Stand-in for FML's FMLCommonHandler: the side the stand-in runs as (a dedicated server) and the running server.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return Side.SERVER;
    }

    public Side getEffectiveSide() {
        return Side.SERVER;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    /** The server sets itself here while it runs. */
    public void setMinecraftServerInstance(MinecraftServer server) {
        this.server = server;
    }
}
