// Stand-in for Forge's DimensionManager: the registered dimensions (the vanilla three) and their types.
package net.minecraftforge.common;

import net.minecraft.world.DimensionType;

public class DimensionManager {
    /**
     * Only vanilla dimension types count here; Forge also counts mod-registered dimensions.
     */
    public static boolean isDimensionRegistered(int dim) {
        for (DimensionType type : DimensionType.values())
            if (type.func_186068_a() == dim)
                return true;
        return false;
    }

    public static DimensionType getProviderType(int dim) {
        for (DimensionType type : DimensionType.values())
            if (type.func_186068_a() == dim)
                return type;
        throw new IllegalArgumentException(String.format("Could not get provider type for dimension %d, does not exist", dim));
    }
}
