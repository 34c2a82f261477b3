// Stand-in for Minecraft's BiomeHills: the biome type, for type checks.
package net.minecraft.world.biome;

public class BiomeHills extends Biome {
    public BiomeHills(String name, float temperature, float rainfall, boolean snow) {
        super(name, temperature, rainfall, snow);
    }
}
