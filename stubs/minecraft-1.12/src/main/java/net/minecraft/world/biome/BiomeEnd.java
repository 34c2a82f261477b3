// Stand-in for Minecraft's BiomeEnd: the end.
package net.minecraft.world.biome;

import net.minecraftforge.common.BiomeDictionary;

public class BiomeEnd extends Biome {
    public BiomeEnd() {
        super(BiomeDictionary.Type.END);
    }
}
