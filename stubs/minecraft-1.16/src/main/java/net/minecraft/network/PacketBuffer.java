// Stand-in for Minecraft's PacketBuffer: the bytes of a network packet; the host sends none.
package net.minecraft.network;

public class PacketBuffer {
}
