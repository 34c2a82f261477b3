// Stand-in for Minecraft's Biomes: the vanilla biomes that the mods name, with their biome dictionary types.
package net.minecraft.init;

import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeSwamp;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Vanilla fills these fields by looking up biomes that are already registered, most of them
 * subclasses such as BiomePlains, BiomeOcean and BiomeTaiga. Here, loading this class builds plain
 * Biome objects, with a BiomeSwamp for swampland, then tags and registers each one itself.
 */
public class Biomes {
    /** PLAINS */
    public static final Biome field_76772_c = typed(new Biome("Plains"), BiomeDictionary.Type.PLAINS);
    /** SWAMPLAND */
    public static final Biome field_76780_h = typed(new BiomeSwamp("Swampland"), BiomeDictionary.Type.SWAMP, BiomeDictionary.Type.WET);

    /** OCEAN */
    public static final Biome field_76771_b = typed("ocean", new Biome("Ocean", 0.5F, 0.5F, false), BiomeDictionary.Type.OCEAN, BiomeDictionary.Type.WATER);
    /** RIVER */
    public static final Biome field_76781_i = typed("river", new Biome("River", 0.5F, 0.5F, false), BiomeDictionary.Type.RIVER, BiomeDictionary.Type.WATER);
    /** FROZEN_OCEAN */
    public static final Biome field_76776_l = typed("frozen_ocean", new Biome("FrozenOcean", 0.0F, 0.5F, true), BiomeDictionary.Type.COLD, BiomeDictionary.Type.OCEAN, BiomeDictionary.Type.SNOWY, BiomeDictionary.Type.WATER);
    /** FROZEN_RIVER */
    public static final Biome field_76777_m = typed("frozen_river", new Biome("FrozenRiver", 0.0F, 0.5F, true), BiomeDictionary.Type.COLD, BiomeDictionary.Type.RIVER, BiomeDictionary.Type.SNOWY, BiomeDictionary.Type.WATER);
    /** ICE_MOUNTAINS */
    public static final Biome field_76775_o = typed("ice_mountains", new Biome("Ice Mountains", 0.0F, 0.5F, true), BiomeDictionary.Type.COLD, BiomeDictionary.Type.SNOWY, BiomeDictionary.Type.MOUNTAIN, BiomeDictionary.Type.WASTELAND);
    /** MUSHROOM_ISLAND */
    public static final Biome field_76789_p = typed("mushroom_island", new Biome("MushroomIsland", 0.9F, 1.0F, false), BiomeDictionary.Type.MUSHROOM);
    /** MUSHROOM_ISLAND_SHORE */
    public static final Biome field_76788_q = typed("mushroom_island_shore", new Biome("MushroomIslandShore", 0.9F, 1.0F, false), BiomeDictionary.Type.MUSHROOM, BiomeDictionary.Type.BEACH);
    /** DEEP_OCEAN */
    public static final Biome field_150575_M = typed("deep_ocean", new Biome("Deep Ocean", 0.5F, 0.5F, false), BiomeDictionary.Type.OCEAN, BiomeDictionary.Type.WATER);
    /** ROOFED_FOREST */
    public static final Biome field_150585_R = typed("roofed_forest", new Biome("Roofed Forest", 0.7F, 0.8F, false), BiomeDictionary.Type.SPOOKY, BiomeDictionary.Type.DENSE, BiomeDictionary.Type.FOREST);
    /** MUTATED_ROOFED_FOREST */
    public static final Biome field_185430_ab = typed("mutated_roofed_forest", new Biome("Roofed Forest M", 0.7F, 0.8F, false), BiomeDictionary.Type.SPOOKY, BiomeDictionary.Type.DENSE, BiomeDictionary.Type.FOREST);
    /** COLD_TAIGA */
    public static final Biome field_150584_S = typed("taiga_cold", new Biome("Cold Taiga", -0.5F, 0.4F, true), BiomeDictionary.Type.COLD, BiomeDictionary.Type.CONIFEROUS, BiomeDictionary.Type.FOREST, BiomeDictionary.Type.SNOWY);
    /** COLD_TAIGA_HILLS */
    public static final Biome field_150579_T = typed("taiga_cold_hills", new Biome("Cold Taiga Hills", -0.5F, 0.4F, true), BiomeDictionary.Type.COLD, BiomeDictionary.Type.CONIFEROUS, BiomeDictionary.Type.FOREST, BiomeDictionary.Type.SNOWY, BiomeDictionary.Type.HILLS);
    /** REDWOOD_TAIGA_HILLS */
    public static final Biome field_150581_V = typed("redwood_taiga_hills", new Biome("Mega Taiga Hills", 0.3F, 0.8F, false), BiomeDictionary.Type.COLD, BiomeDictionary.Type.CONIFEROUS, BiomeDictionary.Type.FOREST, BiomeDictionary.Type.DENSE, BiomeDictionary.Type.HILLS);

    private static Biome typed(String id, Biome biome, BiomeDictionary.Type... types) {
        BiomeDictionary.addTypes(biome, types);
        biome.setRegistryName("minecraft:" + id);
        ForgeRegistries.BIOMES.register(biome);
        return biome;
    }

    private static Biome typed(Biome biome, BiomeDictionary.Type... types) {
        BiomeDictionary.addTypes(biome, types);
        biome.setRegistryName("minecraft:" + biome.func_185359_l().toLowerCase(java.util.Locale.ROOT));
        ForgeRegistries.BIOMES.register(biome);
        return biome;
    }
}
