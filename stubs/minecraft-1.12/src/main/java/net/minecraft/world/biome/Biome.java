// Stand-in for Minecraft's Biome: a biome with its types and spawnable mobs (the stand-in world is all plains).
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Biome extends IForgeRegistryEntry.Impl<Biome> {
    /** The plains biome of the stand-in world. */
    public static final Biome PLAINS = reg("plains", new Biome(BiomeDictionary.Type.PLAINS));
    /** REGISTRY */
    public static final RegistryNamespaced<ResourceLocation, Biome> field_185377_q = new RegistryNamespaced<>(ForgeRegistries.BIOMES);

    private final Set<BiomeDictionary.Type> types;
    private final List<SpawnListEntry> monsters = new ArrayList<>();

    protected Biome(BiomeDictionary.Type type) {
        this.types = EnumSet.of(type);
    }

    private static Biome reg(String id, Biome biome) {
        biome.setRegistryName("minecraft:" + id);
        ForgeRegistries.BIOMES.register(biome);
        return biome;
    }

    /** Its dictionary types. */
    public Set<BiomeDictionary.Type> types() {
        return types;
    }

    /** getSpawnableList */
    public List<SpawnListEntry> func_76747_a(EnumCreatureType type) {
        return type == EnumCreatureType.MONSTER ? monsters : new ArrayList<>();
    }

    public static class SpawnListEntry {
        /** entityClass */
        public final Class<? extends EntityLiving> field_76300_b;

        public SpawnListEntry(Class<? extends EntityLiving> entityClass) {
            this.field_76300_b = entityClass;
        }
    }
}
