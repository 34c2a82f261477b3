// Stand-in for Minecraft's NetworkManager: a connection; it stays open, and nothing is sent.
package net.minecraft.network;

public class NetworkManager {
    /** isChannelOpen */
    public boolean func_150724_d() {
        return true;
    }
}
