// Stand-in for Minecraft's BiomeSwamp: a swamp.
package net.minecraft.world.biome;

/**
 * Built from a name, unlike Minecraft's, which takes BiomeProperties.
 */
public class BiomeSwamp extends Biome {
    public BiomeSwamp(String name) {
        super(name);
    }

    public BiomeSwamp(String name, float temperature, float rainfall, boolean snow) {
        super(name, temperature, rainfall, snow);
    }
}
