// Stand-in for Minecraft's Packet: a message between server and client (the stand-in keeps what is sent, it has no network).
package net.minecraft.network;

public interface Packet<T> {
}
