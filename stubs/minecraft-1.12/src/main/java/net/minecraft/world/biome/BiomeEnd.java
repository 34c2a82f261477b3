// Stand-in for Minecraft's BiomeEnd: the biome type, for type checks.
package net.minecraft.world.biome;

public class BiomeEnd extends Biome {
    public BiomeEnd(String name, float temperature, float rainfall, boolean snow) {
        super(name, temperature, rainfall, snow);
    }
}
