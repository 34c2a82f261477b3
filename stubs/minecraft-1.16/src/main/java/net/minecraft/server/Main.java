// Stand-in for Minecraft's dedicated server main: loads the mods, starts the server, prints what each mod registered, and stops.
package net.minecraft.server;

import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) {
        ModLoader loader = ModLoader.get();
        MinecraftServer server = new MinecraftServer("world", true);
        server.start();
        loader.report(System.out);
        server.stop();
    }
}
