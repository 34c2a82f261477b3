// Stand-in for Minecraft's BiomeEnd: the end.
package net.minecraft.world.biome;

public class BiomeEnd extends Biome {
    public BiomeEnd(String name) {
        super(name);
    }
}
