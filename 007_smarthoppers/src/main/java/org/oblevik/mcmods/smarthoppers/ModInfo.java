package org.oblevik.mcmods.smarthoppers;

import net.minecraft.util.ResourceLocation;

/**
 * Descriptor for constant mod-related properties, identifiers and endpoints. Used primarily by the
 * @Mod and several things it references.
 * <p>NOTE: <em>Adding a reference here does not autoregister it with Forge!</em>
 */
public final class ModInfo {
    public static final String MOD_NAME = "Smart Hoppers";
    public static final String MOD_ID = "smarthoppers";
    public static final String API_NAME = "SmartHoppersAPI";
    /**
     * Prefix for namespaced resource strings, e.g. "smarthoppers:" + "mesh" gives
     * "smarthoppers:mesh".
     */
    public static final String MOD_RESOURCES_LOC_ROOT = MOD_ID+":";
    public static final String MOD_VERSION = "4.1.4";
    public static final String MOD_CONFIG_MARKER = "wabbity_";
    public static final String MOD_VERSION_CHECK_URL = "http://updates.example/files/mcmods/versions/smarthoppers.json";
    public static final String MOD_CONFIG_VERSION = "3";

    public static final String MOD_SP_RUNTIME_CLASSID = "org.oblevik.mcmods.smarthoppers.runtime.SmartHoppersRuntimeSP";
    public static final String MOD_DS_RUNTIME_CLASSID = "org.oblevik.mcmods.smarthoppers.runtime.SmartHoppersRuntimeDS";

    /**
     * Builds a location in this mod's namespace; r("mesh") names smarthoppers:mesh.
     */
    public static final ResourceLocation r(String resourceName) { return new ResourceLocation(MOD_ID,resourceName); }

    private ModInfo() { }
}
