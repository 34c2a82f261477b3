package org.oblevik.mcmods.styledblocks;

import net.minecraft.util.ResourceLocation;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.api.mod.IModInfo;

/**
 * <code>IModInfo</code> implementation for main jar.
 */
public final class ModInfo implements IModInfo {

    /**
     * The maincode mod archive as a ModIntegration.
     */
    public static final ModIntegration ID = ModIntegration.STYLED_BLOCKS;
    /**
     * Subsystem logger.
     */
    public static final Logger LOG = LogManager.getLogger("StB");
    /**
     * The user-facing mod name/official title.
     */
    public static final String MOD_NAME = "Styled Blocks";
    /**
     * The unique mod id.
     */
    public static final String MOD_ID = "styledblocks";
    /**
     * The short name for the mod.
     */
    public static final String MOD_MNEMONIC = "stb";
    /**
     * The item id prefix for this mod's items.
     */
    public static final String MOD_ITEMID_PREFIX = "stb_";
    /**
     * All mod resources are under this root.
     */
    public static final String MOD_RESOURCES_LOC_ROOT = MOD_ID+":";
    /**
     * The mod version string.
     */
    public static final String MOD_VERSION = "6.0b3";
    /**
     * Url of a json file containing mod version updates.
     */
    public static final String MOD_VERSION_CHECK_URL = "http://versions.example/files/mcmods/versions/styledblocks.json";
    /**
     * The mod config file version number.
     */
    public static final int MOD_CONFIG_VERSION = 1;

    /**
     * These accessors return the static constants so library code can read them through the shared
     * instance.
     */
    @Override public final String mod_id() { return MOD_ID; }
    @Override public final int config_version() { return MOD_CONFIG_VERSION; }
    @Override public final String itemid_prefix() { return MOD_ITEMID_PREFIX; }

    /**
     * Builds an id in this mod's namespace, e.g. r("beams") gives styledblocks:beams.
     */
    public static final ResourceLocation r(final String local) {
        return new ResourceLocation(MOD_ID, local);
    }

    /**
     * String form of r(), e.g. rstring("beams") gives "styledblocks:beams".
     */
    public static final String rstring(final String path) {
        return MOD_RESOURCES_LOC_ROOT+path;
    }

    /**
     * Dot-joined key, e.g. lstring("tip") gives "styledblocks.tip".
     */
    public static final String lstring(final String key) {
        return MOD_ID+'.'+key;
    }

    /**
     * Underscore-joined key, e.g. cc("tip") gives "styledblocks_tip".
     */
    public static final String cc(final String key) {
        return MOD_ID+'_'+key;
    }

    /**
     * Uses the mnemonic, not MOD_ID, e.g. uilang("tip") gives "gui.stb.tip".
     */
    public static final String uilang(final String id) {
        return "gui."+MOD_MNEMONIC+"."+id;
    }

    /**
     * e.g. blockset("oak") gives "blockset.stb.oak".
     */
    public static final String blockset(final String setid) {
        return "blockset."+MOD_MNEMONIC+"."+setid;
    }

    public static final ModInfo getInstance() {
        return _sharedINSTANCE;
    }

    /**
     * Only the shared instance ever exists.
     */
    private ModInfo() {}
    private static final ModInfo _sharedINSTANCE = new ModInfo();

    static {
        // Class loading fails if the integration's mod id and MOD_ID ever disagree.
        Validate.isTrue(ID.modid().equals(MOD_ID));
    }
}
