// Stand-in for Minecraft's NetworkManager: a connection; nothing is sent.
package net.minecraft.network;

public class NetworkManager {
}
