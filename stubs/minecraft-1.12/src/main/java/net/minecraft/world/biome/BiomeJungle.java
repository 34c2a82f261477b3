// Stand-in for Minecraft's BiomeJungle: a jungle.
package net.minecraft.world.biome;

/**
 * Built from a name, unlike Minecraft's, which takes an edge flag and BiomeProperties.
 */
public class BiomeJungle extends Biome {
    public BiomeJungle(String name) {
        super(name);
    }

    public BiomeJungle(String name, float temperature, float rainfall, boolean snow) {
        super(name, temperature, rainfall, snow);
    }
}
