// Stand-in for Minecraft's NetworkManager: a player's connection; the stand-in's is always open and keeps the packets sent on it.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

public class NetworkManager {
    private final List<Packet<?>> sent = new ArrayList<>();

    /** sendPacket */
    public void func_179290_a(Packet<?> packet) {
        sent.add(packet);
    }

    /** isChannelOpen */
    public boolean func_150724_d() {
        return true;
    }

    /** Host: the packets sent on this connection, oldest first. */
    public List<Packet<?>> getSentPackets() {
        return sent;
    }
}
