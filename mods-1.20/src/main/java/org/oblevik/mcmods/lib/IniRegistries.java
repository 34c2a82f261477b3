package org.oblevik.mcmods.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects a mod has made for registration, kept per mod id until the mod is done loading.
 */
public final class IniRegistries {
    private static final Map<String, List<Object>> PENDING = new HashMap<>();

    /**
     * Drops everything kept for the mod; called once its loading is over.
     */
    public static void clearAll(final String modid) {
        final List<Object> left = PENDING.remove(modid);
        LibInfo.LOG.debug("Cleared {} registration leftovers of {}", left == null ? 0 : left.size(), modid);
    }

    private IniRegistries() { }
}
