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
        public static final Type WET = new Type("WET"), PLAINS = new Type("PLAINS"), SWAMP = new Type("SWAMP");

        private Type(String name) {
        }
    }

    public static void addTypes(Biome biome, Type... types) {
        TYPES.computeIfAbsent(biome, b -> new HashSet<>()).addAll(Arrays.asList(types));
    }

    private static Set<Type> getTypes(Biome biome) {
        return Collections.unmodifiableSet(TYPES.getOrDefault(biome, Collections.emptySet()));
    }

    /** True when the biomes share a type. */
    public static boolean areSimilar(Biome biomeA, Biome biomeB) {
        for (Type type : getTypes(biomeA))
            if (getTypes(biomeB).contains(type))
                return true;
        return false;
    }
}
