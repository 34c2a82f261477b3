// Stand-in for Minecraft's Biomes: the vanilla biomes that the mods name, with their biome dictionary types.
package net.minecraft.init;

import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeSwamp;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Biomes {
    /** PLAINS */
    public static final Biome field_76772_c = typed(new Biome("Plains"), BiomeDictionary.Type.PLAINS);
    /** SWAMPLAND */
    public static final Biome field_76780_h = typed(new BiomeSwamp("Swampland"), BiomeDictionary.Type.SWAMP, BiomeDictionary.Type.WET);

    private static Biome typed(Biome biome, BiomeDictionary.Type... types) {
        BiomeDictionary.addTypes(biome, types);
        biome.setRegistryName("minecraft:" + biome.func_185359_l().toLowerCase(java.util.Locale.ROOT));
        ForgeRegistries.BIOMES.register(biome);
        return biome;
    }
}
