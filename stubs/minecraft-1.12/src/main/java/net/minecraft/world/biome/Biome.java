// Stand-in for Minecraft's Biome: a named biome.
package net.minecraft.world.biome;

public class Biome {
    private final String biomeName;

    public Biome(String name) {
        this.biomeName = name;
    }

    @Override
    public String toString() {
        return "Biome{" + biomeName + "}";
    }
}
