// Stand-in for Minecraft's Biome: a named biome, with the monsters that spawn in it; registered in the biomes registry.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Biome extends IForgeRegistryEntry.Impl<Biome> {
    /** REGISTRY */
    public static final RegistryNamespaced<ResourceLocation, Biome> field_185377_q = new RegistryNamespaced<>(ForgeRegistries.BIOMES);

    private final String biomeName;
    private final List<SpawnListEntry> monsters = new ArrayList<>();

    public Biome(String name) {
        this.biomeName = name;
    }

    /** getBiomeName */
    public String func_185359_l() {
        return biomeName;
    }

    /** getSpawnableList */
    public List<SpawnListEntry> func_76747_a(EnumCreatureType type) {
        return type == EnumCreatureType.MONSTER ? monsters : new ArrayList<>();
    }

    @Override
    public String toString() {
        return "Biome{" + biomeName + "}";
    }

    public static class SpawnListEntry {
        /** entityClass */
        public final Class<? extends EntityLiving> field_76300_b;

        public SpawnListEntry(Class<? extends EntityLiving> entityClass) {
            this.field_76300_b = entityClass;
        }
    }
}
