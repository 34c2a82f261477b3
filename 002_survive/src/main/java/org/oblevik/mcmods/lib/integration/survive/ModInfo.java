package org.oblevik.mcmods.lib.integration.survive;

import java.security.SecureRandom;
import java.util.random.RandomGenerator;

import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.api.mod.IModInfo;

/**
 * Shared mod basic/core static facts. 
 * <p>
 * This class is for getting <i>basic</i> information about the mod; more
 * advanced functionality is given by the {@linkplain ModConfig} class.
 * 
 * @see ModInfo#ID
 * @see ModInfo#MOD_ID
 * @see IModInfo
 */
public final class ModInfo implements IModInfo {

    @Override public String mod_id() { return MOD_ID; }
    @Override public String itemid_prefix() { return MOD_ITEMID_PREFIX; }
    @Override public int config_version() { return MOD_CONFIG_VERSION; }

    /**
     * Static PRNG shared by this mod.
     */
    public static final RandomGenerator RNG = new SecureRandom();
    public @Override RandomGenerator getPRNG() { return RNG; }


    /**
     * Shared mod info entry point... both static and instance methods.
     * <p>
     * This can be delegated to.
     * 
     * @return the shared mod info
     * @see IModInfo#getInstance
     */
    public static final ModInfo getInstance() { return _sharedINSTANCE; }

    //
    // [MODCONSTS]
    //

    /**
     * Mod enum and definitive name.
     */
    public static final ModIntegration ID = ModIntegration.CARROTS_LIB_SURVIVE_PLUGIN;

    /**
     * Mod identity and version constants.
     */
    public static final String MOD_NAME = "Carrots Lib (Survive Plugin)";
    /**
     * Must match ID.modid(); the static block below checks this at class load.
     */
    public static final String MOD_ID = "carrots_survive_plugin";
    public static final String MOD_MNEMONIC = "carrots_plug1";
    /**
     * The prefix is "carrots_plug1_".
     */
    public static final String MOD_ITEMID_PREFIX = MOD_MNEMONIC+"_";
    /**
     * The root is "carrots_survive_plugin:".
     */
    public static final String MOD_RESOURCES_LOC_ROOT = MOD_ID+":";

    public static final String MOD_VERSION = "4.0a4";
    /**
     * Expands to "carrots_survive_plugin.json".
     */
    public static final String MOD_VERSION_CHECK_URL = MOD_ID+".json";
 
    public static final int MOD_CONFIG_VERSION = 1;

    //
    //[/MODCONSTS]
    //

    /**
     * Generate a resource identier string reference from the name string. The
     * supplied name will have the mod-id prefix added to it.
     * 
     * @param name the resource to make a string-qualified reference to
     * @return qualified resource name
     * @see ModInfo#MOD_ID
     * @see ModInfo#r
     */
    @SuppressWarnings("unused")
    public static final String rstring(final String name) { return MOD_ID+':'+name; }

    /**
     * Generate a resource identifier object, internally suitable for
     * MC frameworks usage, from the simple/unqualified identifer name.
     * 
     * @param named the object's name
     * @return resource location within this mod's namespace
     * @see ModInfo#MOD_ID
     * @see ModInfo#rstring
     */
    public static final ResourceLocation r(final String named) {
        // For example, r("x") gives the location carrots_survive_plugin:x.
        return new ResourceLocation(MOD_ID, named);
    }

    static {
        // Runs at class initialization. A mismatch throws IllegalStateException, so ModInfo fails
        // to load and every later use of the class fails too.
        Validate.validState(ID.modid().equals(MOD_ID), "ModIntegration const and MOD_ID string are mis-matched!");
    }

    public static final Logger LOG = LogManager.getLogger("CRT.survive");
    /**
     * Static fields are initialized in text order, so this instance exists only after the
     * validation block above has passed.
     */
    private static final ModInfo _sharedINSTANCE = new ModInfo();
    

    private ModInfo() {}
}
