package org.oblevik.mcmods.lib;

import org.oblevik.mcmods.lib.impl.SecureRandomSource;
import java.util.random.RandomGenerator;

import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.lib.api.mod.IModInfo;

/**
 * The library's own mod facts; its resources live in the "carrots" namespace.
 */
public final class LibInfo implements IModInfo {

    public static final String MOD_ID = "carrots";
    public static final String MOD_NAME = "Carrots Lib";
    public static final Logger LOG = LogManager.getLogger("CRT");
    public static final SecureRandomSource RNG = new SecureRandomSource();

    @Override public String mod_id() { return MOD_ID; }
    @Override public String itemid_prefix() { return "carrots_"; }
    @Override public int config_version() { return 1; }
    @Override public RandomGenerator getPRNG() { return RNG; }

    public static LibInfo getInstance() { return INSTANCE; }

    /**
     * A resource location in the library's namespace.
     */
    public static ResourceLocation r(final String name) {
        return new ResourceLocation(MOD_ID, name);
    }

    /**
     * A resource id in the library's namespace, as text.
     */
    public static String rstring(final String name) {
        return MOD_ID + ":" + name;
    }

    private static final LibInfo INSTANCE = new LibInfo();

    private LibInfo() { }
}
