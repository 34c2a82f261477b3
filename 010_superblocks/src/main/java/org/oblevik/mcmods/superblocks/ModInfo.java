package org.oblevik.mcmods.superblocks;

import net.minecraft.util.ResourceLocation;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.api.mod.IModInfo;

/**
 * <code>Super Blocks</code>-specific implementation of the {@link IModInfo}
 * interface.
 */
public final class ModInfo implements IModInfo {

    /**
     * The static check in this class requires ID.modid() to equal MOD_ID. If they differ, loading
     * ModInfo throws and the class cannot be used.
     */
    public static final ModIntegration ID = ModIntegration.SUPERBLOCKS;

    public static final Logger LOG = LogManager.getLogger("HCB");

    @Override
    public String mod_id() {
        return MOD_ID;
    }

    @Override
    public int config_version() {
        return Integer.parseInt(MOD_CONFIG_VERSION);
    }

    @Override
    public final String itemid_prefix() {
        return MOD_ITEMID_PREFIX;
    }

    /**
     * Builds an id in this mod's namespace, e.g. r("foo") gives superblocks:foo.
     */
    public static final ResourceLocation r(String rid) {
        return new ResourceLocation(MOD_ID, rid);
    }

    /**
     * Plain string form of r(), e.g. rstring("foo") gives "superblocks:foo".
     */
    public static final String rstring(String rid) {
        return MOD_RESOURCES_LOC_ROOT+rid;
    }

    /**
     * Dotted key, e.g. lstring("foo") gives "superblocks.foo".
     */
    public static final String lstring(String lid) {
        return MOD_ID+'.'+lid;
    }

    /**
     * @return the given ID prefixed with the mod ID and an underscore.
     * 
     * @see #uilang(String)
     */
    public static final String cc(String baseID) {
        // For example, cc("foo") gives "superblocks_foo".
        return MOD_ID+'_'+baseID;
    }

    /**
     * @return user interface lang lookup ID for named string.
     * 
     * @see #cc(String)
     */
    public static final String uilang(String guiid) {
        // The "hcb" here is a literal, so changing MOD_MNEMONIC does not change these keys.
        return "gui.hcb."+guiid;
    }

    static { Validate.isTrue(ID.modid().equals(ModInfo.MOD_ID)); }  // integration ID must agree with mod ID

    public static final ModInfo getInstance() { return _sharedINSTANCE; }

    private ModInfo() {}

    /**
     * Built during class initialization after the ID check, so getInstance() never returns null
     * once ModInfo has loaded.
     */
    private static final ModInfo _sharedINSTANCE = new ModInfo();

    //
    ///////
    ////////////
    ///////////////////   CONSTANTS
    ////////////
    ///////
    //

    public static final String MOD_NAME = "Super Blocks";  // mod display name

    public static final String MOD_ID = "superblocks";

    public static final String MOD_MNEMONIC = "hcb";  // mod name abbreviation

    /**
     * Gives "hcb_".
     */
    public static final String MOD_ITEMID_PREFIX = MOD_MNEMONIC+'_';

    public static final String MOD_RESOURCES_LOC_ROOT = MOD_ID+":";  // rstring+resource-path

    public static final String MOD_VERSION = "5.5.0";  // mod dotted-version-nums


    //
    ///////
    ////////////
    ///////////////////   EXTERNAL RESOURCES
    ////////////
    ///////
    //

    public static final String MOD_VERSION_CHECK_URL = "http://mods.example/files/mcmods/versions/superblocks.json";

    public static final String MOD_CONFIG_VERSION = "3";
}
