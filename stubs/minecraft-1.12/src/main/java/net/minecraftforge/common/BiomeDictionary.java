// Stand-in for Forge's BiomeDictionary: the types (swamp, wet, jungle ...) each biome has.
package net.minecraftforge.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.biome.Biome;

public class BiomeDictionary {
    private static final Map<Biome, Set<Type>> TYPES = new IdentityHashMap<>();

    public static final class Type {
        public static final Type HOT = new Type("HOT"), WET = new Type("WET"), PLAINS = new Type("PLAINS"), SWAMP = new Type("SWAMP"), JUNGLE = new Type("JUNGLE"), NETHER = new Type("NETHER"),
                END = new Type("END"), COLD = new Type("COLD"), DRY = new Type("DRY"), SPARSE = new Type("SPARSE"), DENSE = new Type("DENSE"),
                FOREST = new Type("FOREST"), MOUNTAIN = new Type("MOUNTAIN"), SANDY = new Type("SANDY"), WASTELAND = new Type("WASTELAND"), BEACH = new Type("BEACH"),
                WATER = new Type("WATER"), OCEAN = new Type("OCEAN"), RIVER = new Type("RIVER"), SNOWY = new Type("SNOWY"), MUSHROOM = new Type("MUSHROOM"),
                HILLS = new Type("HILLS"), CONIFEROUS = new Type("CONIFEROUS"), SPOOKY = new Type("SPOOKY");

        private final String name;

        private Type(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static void addTypes(Biome biome, Type... types) {
        TYPES.computeIfAbsent(biome, b -> new HashSet<>()).addAll(Arrays.asList(types));
    }

    /**
     * A biome with no types gives an empty set here; Forge first guesses types for it.
     */
    public static Set<Type> getTypes(Biome biome) {
        return Collections.unmodifiableSet(TYPES.getOrDefault(biome, Collections.emptySet()));
    }

    public static boolean hasType(Biome biome, Type type) {
        return getTypes(biome).contains(type);
    }

    /** True when the biomes share a type. */
    public static boolean areSimilar(Biome biomeA, Biome biomeB) {
        for (Type type : getTypes(biomeA))
            if (getTypes(biomeB).contains(type))
                return true;
        return false;
    }
}
