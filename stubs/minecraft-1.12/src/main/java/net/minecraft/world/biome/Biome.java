// Stand-in for Minecraft's Biome: a biome's temperature, rainfall, snow, trees and the mobs that spawn in it.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.WeightedRandom;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.gen.feature.WorldGenAbstractTree;
import net.minecraft.world.gen.feature.WorldGenTrees;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Biome extends IForgeRegistryEntry.Impl<Biome> {
    /** REGISTRY */
    public static final RegistryNamespaced<ResourceLocation, Biome> field_185377_q = new RegistryNamespaced<>(ForgeRegistries.BIOMES);

    public enum TempCategory { OCEAN, COLD, MEDIUM, WARM }

    /** A mob that spawns in the biome, with its weight and group size. */
    public static class SpawnListEntry extends WeightedRandom.Item {
        /** entityClass */
        public Class<? extends EntityLiving> field_76300_b;
        /** minGroupCount, maxGroupCount */
        public int field_76301_c, field_76299_d;

        public SpawnListEntry(Class<? extends EntityLiving> entityClass, int weight, int min, int max) {
            super(weight);
            this.field_76300_b = entityClass;
            this.field_76301_c = min;
            this.field_76299_d = max;
        }

        public SpawnListEntry(Class<? extends EntityLiving> entityClass) {
            this(entityClass, 10, 1, 1);
        }
    }

    /** decorator */
    public final BiomeDecorator field_76760_I = new BiomeDecorator();
    private final String name;
    private final float temperature, rainfall;
    private final boolean snow;
    private final Map<EnumCreatureType, List<SpawnListEntry>> spawns = new EnumMap<>(EnumCreatureType.class);

    /** Host: a biome of the given name with plains weather. */
    public Biome(String name) {
        this(name, 0.8F, 0.4F, false);
    }

    public Biome(String name, float temperature, float rainfall, boolean snow) {
        this.name = name;
        this.temperature = temperature;
        this.rainfall = rainfall;
        this.snow = snow;
        // Every spawn list starts empty here, while real Minecraft's Biome constructor fills them
        // with default animals, monsters and cave creatures.
        for (EnumCreatureType type : EnumCreatureType.values())
            spawns.put(type, new ArrayList<>());
    }

    /** getBiomeName */
    public String func_185359_l() {
        return name;
    }

    /** getDefaultTemperature */
    public float func_185353_n() {
        return temperature;
    }

    /** getRainfall */
    public float func_76727_i() {
        return rainfall;
    }

    /** isHighHumidity */
    public boolean func_76736_e() {
        return rainfall > 0.85F;
    }

    /** isSnowyBiome */
    public boolean func_76746_c() {
        return snow;
    }

    /** getTempCategory */
    public TempCategory func_150561_m() {
        return temperature < 0.2F ? TempCategory.COLD : temperature < 1.0F ? TempCategory.MEDIUM : TempCategory.WARM;
    }

    /** getSpawnableList */
    public List<SpawnListEntry> func_76747_a(EnumCreatureType type) {
        return spawns.get(type);
    }

    /** getRandomTreeFeature */
    public WorldGenAbstractTree func_150567_a(Random rand) {
        // The random source is ignored and a small tree is always returned. Real Minecraft returns
        // the big tree in about one call of ten.
        return new WorldGenTrees(false);
    }

    @Override
    public String toString() {
        return "Biome{" + getRegistryName() + "}";
    }

    private final List<SpawnListEntry> monsters = new ArrayList<>();
}
