package org.oblevik.mcmods.lib;

import net.minecraft.util.ResourceLocation;

/**
 * The library's own identity: the namespace of its ids.
 */
public final class LibInfo {
    public static final String LIB_ID = "carrots";

    /**
     * An id in the library's namespace, e.g. r("is_gas") gives carrots:is_gas.
     */
    public static ResourceLocation r(String path) {
        return new ResourceLocation(LIB_ID, path);
    }

    private LibInfo() {
    }
}
