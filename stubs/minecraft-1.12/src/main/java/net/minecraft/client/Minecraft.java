// Stand-in for Minecraft's client: there is no client on the stand-in, so nothing makes one.
package net.minecraft.client;

public class Minecraft {
    private Minecraft() {
    }
}
