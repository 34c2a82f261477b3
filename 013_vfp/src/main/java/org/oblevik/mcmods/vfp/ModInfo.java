package org.oblevik.mcmods.vfp;

/**
 * Aggregator of commonly used mod info. 
 * Use caution in changing ANYTHING in this class!!!!
 */
public final class ModInfo {

    // for Forge-modloader etc
    public static final String MOD_NAME="Vanilla Food Pantry"; // Full proper name of the mod for UIs etc
    /**
     * Also forms the resource prefix and the version check URL below, so changing it moves both.
     */
    public static final String MOD_ID="vanillafoodpantry"; // lower case short name used as key elsewhere (GUIs, etc)
    /**
     * Example: "vanillafoodpantry:" is prepended to resource names.
     */
    public static final String MOD_RESOURCES_LOC_ROOT=MOD_ID+":";
    
    // for vcheck, config, etc both a UI display value and config key lookup
    public static final String MOD_VERSION="3.0r01";
    public static final String MOD_CONFIG_MARKER="wabbity_";
   
    // for vcheck
    public static final String MOD_VERSION_CHECK_URL="http://downloads.example/files/mcmods/versionchecker/"+MOD_ID+".json";
    /**
     * These two names are loaded by class name when the mod starts, so they must match the real
     * runtime classes exactly.
     */
    public static final String MOD_CONFIG_VERSION="1"; // for config flexible versioning
    
    // for proxying at runtime
    public static final String MOD_SP_RUNTIME_CLASSID="org.oblevik.mcmods.vfp.core.VfpRuntimeSP";
    public static final String MOD_DS_RUNTIME_CLASSID="org.oblevik.mcmods.vfp.core.VfpRuntimeDS";

    /**
     * Holds constants only; never instantiated.
     */
    private ModInfo() { }
}
