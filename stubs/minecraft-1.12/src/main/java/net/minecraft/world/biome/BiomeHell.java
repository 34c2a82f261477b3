// Stand-in for Minecraft's BiomeHell: the nether.
package net.minecraft.world.biome;

import net.minecraftforge.common.BiomeDictionary;

public class BiomeHell extends Biome {
    public BiomeHell() {
        super(BiomeDictionary.Type.NETHER);
    }
}
