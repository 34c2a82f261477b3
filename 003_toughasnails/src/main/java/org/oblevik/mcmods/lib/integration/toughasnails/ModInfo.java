/*
 * Holds the plugin's fixed identity: its id, name, prefixes and config version, plus a shared
 * logger and random source. A single instance serves the IModInfo interface, and static helpers
 * build names under the mod's namespace. Loading the class checks that the ModIntegration constant
 * and MOD_ID agree.
 */
package org.oblevik.mcmods.lib.integration.toughasnails;

import java.util.random.RandomGenerator;

import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.api.mod.IModInfo;
import org.oblevik.mcmods.lib.impl.SecureRandomSource;

/**
 * Common info about the Carrots Lib TAN plugin mod.
 */
public final class ModInfo implements IModInfo {

    public static final ModIntegration ID = ModIntegration.CARROTS_LIB_TOUGHASNAILS_PLUGIN;
    public static final Logger LOG;
    public static final SecureRandomSource RNG;
    public static final String MOD_NAME = "Carrots Lib (TAN Plugin)";
    public static final String MOD_ID = "carrots_toughasnails_plugin";
    public static final String MOD_MNEMONIC = "carrots_plug2";
    public static final String MOD_ITEMID_PREFIX = "carrots_plug2_";
    public static final String MOD_RESOURCES_LOC_ROOT = MOD_ID+":";
    public static final String MOD_VERSION = "5.0b2";
    public static final String MOD_VERSION_CHECK_URL = "carrots_toughasnails_plugin.json";
    public static final int MOD_CONFIG_VERSION = 1;

    public String mod_id() {
        return MOD_ID;
    }
    
    public String itemid_prefix() {
        return MOD_ITEMID_PREFIX;
    }

    public int config_version() {
        return MOD_CONFIG_VERSION;
    }

    public RandomGenerator getPRNG() {
        return RNG;
    }

    //+SINGLETON+
    //

    public static final ModInfo getInstance() {
        return _sharedINSTANCE;
    }

    /**
     * Builds a ResourceLocation with MOD_ID as its namespace.
     */
    public static final ResourceLocation r(String name_in_mod) {
        return new ResourceLocation(MOD_ID,name_in_mod);
    }

    /**
     * Builds the same id as a plain string. For example, rstring("water") gives
     * "carrots_toughasnails_plugin:water".
     */
    public static final String rstring(String name_in_mod) {
        return MOD_RESOURCES_LOC_ROOT+name_in_mod;
    }

    private static final ModInfo _sharedINSTANCE = new ModInfo();

    private ModInfo() { }

    static {
        LOG = LogManager.getLogger("CRT.toughasnails"); 
        RNG = new SecureRandomSource();
        Validate.validState(ID.modid().equals(MOD_ID),"ModIntegration const and MOD_ID string are mis-matched!");
    }
}
