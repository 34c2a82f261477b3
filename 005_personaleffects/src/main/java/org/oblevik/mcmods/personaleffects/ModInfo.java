package org.oblevik.mcmods.personaleffects;

import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static constants used by all of the personal effects mod source classes.
 */
public final class ModInfo {

    /**
     * The special (not-secret) identifier for the personal effects mod and its assets.
     */
    public static final String MOD_ID = "personaleffects";

    public static final String MOD_NAME = "Personal Effects";

    /**
     * The namespace of the author's shared library (Carrots Lib) and its common tags.
     */
    public static final String LIB_ID = "carrots";

    public static final Logger LOG = LogManager.getLogger(MOD_NAME);

    /** @return a location under the mod's own namespace, for example personaleffects:expensive_items */
    public static final ResourceLocation r(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    /** @return a location under the forge namespace, for example forge:rods/wooden */
    public static final ResourceLocation f(String path) {
        return new ResourceLocation("forge", path);
    }

    /** @return a location under the minecraft namespace */
    public static final ResourceLocation mc(String path) {
        return new ResourceLocation("minecraft", path);
    }

    /** @return a location under the library's namespace, for example carrots:shulker_boxes */
    public static final ResourceLocation lib(String path) {
        return new ResourceLocation(LIB_ID, path);
    }

    /** @return the item lang key, for example ilang("box.free") gives "item.personaleffects.box.free" */
    public static final String ilang(String key_suffix) {
        return "item." + MOD_ID + '.' + key_suffix;
    }

    /** @return the tooltip lang key, for example ttlang("all_boxes") gives "tooltip.personaleffects.all_boxes" */
    public static final String ttlang(String key_suffix) {
        return "tooltip." + MOD_ID + '.' + key_suffix;
    }

    /**
     * Constants and helpers only; never instantiated.
     */
    private ModInfo() {
    }
}
