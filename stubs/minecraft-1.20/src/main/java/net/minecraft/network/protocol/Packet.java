// Stand-in for Minecraft's Packet: a network message; none is sent here.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
