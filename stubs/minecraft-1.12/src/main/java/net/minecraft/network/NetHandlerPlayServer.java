// Stand-in for Minecraft's NetHandlerPlayServer: a player's connection; a disconnect is recorded, nothing is sent.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

public class NetHandlerPlayServer {
    /** player */
    public final EntityPlayerMP field_147369_b;
    private final NetworkManager networkManager = new NetworkManager();
    /** Why the player was disconnected, or null. */
    public ITextComponent disconnectReason;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }

    /** disconnect */
    public void func_194028_b(ITextComponent reason) {
        this.disconnectReason = reason;
    }

    /** sendPacket: nothing is sent */
    public void func_147359_a(Packet<?> packet) {
    }

    /** getNetworkManager */
    public NetworkManager func_147362_b() {
        return networkManager;
    }
}
