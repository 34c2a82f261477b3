package org.oblevik.mcmods.styledblocks;

import net.minecraft.util.ResourceLocation;

/**
 * Central source for (hopefully) all unique mod constants in this mod
 * (save some of the Strings class literals).
 * 
 */
public final class ModInfo {

    public static final String MOD_NAME = "Styled Blocks";

    public static final String MOD_ID = "styledblocks";
    
    /**
     * Prefix form for resource strings, e.g. MOD_RESOURCES_LOC_ROOT + "card" gives
     * "styledblocks:card".
     */
    public static final String MOD_RESOURCES_LOC_ROOT = MOD_ID+":";
    
    public static final String MOD_VERSION = "4.0.2";

    /**
     * Prefixed to the suggested config file name, so changing it moves where settings are read and
     * saved.
     */
    public static final String MOD_CONFIG_MARKER = "wabbity_";
    
    public static final String MOD_VERSION_CHECK_URL = "http://mods.example/files/mcmods/versions/styledblocks.json";
    
	/**
	 * ModConfig.validateVersion compares the loaded file's version against "1".
	 */
	public static final String MOD_CONFIG_VERSION = "1";

    /**
     * Forge loads these runtime classes by name for the SidedProxy in StyledBlocks, so renaming a
     * class breaks startup.
     */
    public static final String MOD_SP_RUNTIME_CLASSID = "org.oblevik.mcmods.styledblocks.runtime.ModRuntimeSP";
    
    public static final String MOD_DS_RUNTIME_CLASSID = "org.oblevik.mcmods.styledblocks.runtime.ModRuntimeDS";

    /**
     * Create a {@link ResourceLocation resource location} relative to this mod's id.
     */
    public static final ResourceLocation r(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    
	private ModInfo() { }
}
