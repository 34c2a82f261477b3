package org.oblevik.mcmods.upsizer;

import net.minecraft.util.ResourceLocation;

/**
 * Basic facts captured in code.
 * <p>
 * Basicly, a place to record basic information about the mod.
 */
public final class ModInfo {

    private ModInfo() {
    }

    public static final String MOD_NAME = "Upsizer";

    public static final String MOD_ID = "upsizer";

    /**
     * Namespace plus separator, "upsizer:", which rstring prepends.
     */
    public static final String MOD_RESOURCES_LOC_ROOT = MOD_ID + ':';

    public static final String MOD_VERSION = "5.0.0b1";

    public static final String MOD_VERSION_CHECK_URL = "http://modmaker.example/files/mcmods/versions/upsizer.json";

    /**
     * Prefix of the config file name; UpsConfig.getFile builds "wabbity_upsizer.toml" from it.
     */
    public static final String MOD_CONFIG_MARKER = "wabbity_";

    public static final String MOD_CONFIG_VERSION = "2";

    /**
     * Creates a resource location scoped to the mod in question.
     *
     * @param loc relative path to resource (scope prepended)
     * @return full namespaced resource location
     */
    public static final ResourceLocation r(String loc) {
        return new ResourceLocation(MOD_ID, loc);
    }

    /**
     * Creates the string-ified variant of a mod-scoped resource location.
     *
     * @see #r
     */
    public static final String rstring(String loc) {
        // Plain concatenation with no validation: rstring("foo") gives "upsizer:foo", the string
        // form of r("foo").
        return MOD_RESOURCES_LOC_ROOT + loc;
    }

}
