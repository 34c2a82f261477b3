// Stand-in for Minecraft's NetHandlerPlayServer: the server's side of a player's connection.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    /** netManager */
    public final NetworkManager field_147371_a;
    /** player */
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(NetworkManager manager, EntityPlayerMP player) {
        this.field_147371_a = manager;
        this.field_147369_b = player;
    }

    /** sendPacket */
    public void func_147359_a(Packet<?> packet) {
        field_147371_a.func_179290_a(packet);
    }

    /** getNetworkManager */
    public NetworkManager func_147362_b() {
        return field_147371_a;
    }
}
