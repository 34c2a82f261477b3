// Stand-in for Minecraft's Packet: a network packet; nothing is sent.
package net.minecraft.network;

public interface Packet<T> {
}
