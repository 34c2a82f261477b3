// Stand-in for FML's MessageContext: the side a message arrived on and, on the server, the sender's connection.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler, Side side) {
        this.serverHandler = serverHandler;
        this.side = side;
    }

    /** The sending player's connection; only on the server side. */
    public NetHandlerPlayServer getServerHandler() {
        if (side != Side.SERVER)
            throw new IllegalStateException("No server handler on the client side");
        return serverHandler;
    }
}
