// Stand-in for Minecraft's BiomeHell: the nether.
package net.minecraft.world.biome;

public class BiomeHell extends Biome {
    public BiomeHell(String name) {
        super(name);
    }
}
