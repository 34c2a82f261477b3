/*
 * Holds mod-wide identity strings, the config marker, the runtime class names and a helper for
 * building ids in this mod's namespace.
 */
package org.oblevik.mcmods.pinklysheep;

import net.minecraft.util.ResourceLocation;

/**
 * Modwide information constants.
 */
public final
class ModInfo
{
    private ModInfo() {}

    public static final String
            MOD_NAME = "Pinkly Sheep";

    public static final String
            MOD_ID = "pinklysheep";

    /**
     * Derived from MOD_ID, giving "pinklysheep:".
     */
    public static final String
            MOD_RESOURCES_LOC_ROOT = MOD_ID + ':';

    public static final ResourceLocation
    r(final String s) {
        // Builds an id in the MOD_ID namespace; for example, r("x") gives pinklysheep:x.
        return new ResourceLocation(MOD_ID, s);
    }

    public static final String
            MOD_VERSION = "4.0.2";

    /**
     * Built from MOD_ID, so renaming the mod changes the path used for version checks.
     */
    public static final String MOD_VERSION_CHECK_URL =
            "http://modmaker.example/files/mcmods"+ "/versions"
            +'/'+MOD_ID+".json";

    public static final String
            MOD_CONFIG_VERSION = "3";
    public static final String
            MOD_CONFIG_MARKER = "wabbity_";

    // runtime implementation class names for single-player and dedicated-server
    public static final String MOD_SP_RUNTIME_CLASSID = "org.oblevik.mcmods.pinklysheep.runtime.PinklyRuntimeSP";
    /**
     * Kept as plain strings so that the class is loaded by name.
     */
    public static final String MOD_DS_RUNTIME_CLASSID = "org.oblevik.mcmods.pinklysheep.runtime.PinklyRuntimeDS";

}
