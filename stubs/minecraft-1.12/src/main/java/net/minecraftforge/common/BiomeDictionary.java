// Stand-in for Forge's BiomeDictionary: biome types.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.world.biome.Biome;

public class BiomeDictionary {
    public enum Type {
        PLAINS,
        NETHER,
        END;
    }

    public static Set<Type> getTypes(Biome biome) {
        return Collections.unmodifiableSet(EnumSet.copyOf(biome.types()));
    }

    public static boolean hasType(Biome biome, Type type) {
        return biome.types().contains(type);
    }
}
