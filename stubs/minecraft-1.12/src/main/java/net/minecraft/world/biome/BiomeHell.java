// Stand-in for Minecraft's BiomeHell: the biome type, for type checks.
package net.minecraft.world.biome;

public class BiomeHell extends Biome {
    public BiomeHell(String name, float temperature, float rainfall, boolean snow) {
        super(name, temperature, rainfall, snow);
    }
}
