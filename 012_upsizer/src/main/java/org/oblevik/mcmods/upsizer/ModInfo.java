package org.oblevik.mcmods.upsizer;

import net.minecraft.resources.ResourceLocation;

/**
 * Static constants used by all of upsizer mod source classes.
 */
public final class ModInfo {

    /**
     * The (short) official name of the Upsizer mod, specifically used on title
     * lines, messages and main menu screens and such.
     */
    public static final String MOD_NAME = "Upsizer";

    /**
     * The special (not-secret) identifier for the upsizer mod and its assets.
     */
    public static final String MOD_ID = "upsizer";

    /**
     * The 'root' of all mod-specific ResourceLocators without any paths tacked
     * on. Equivalent to <code>MOD_ID+":"</code>.
     */
    public static final String MOD_RESOURCES_LOC_ROOT = "upsizer:";

    /**
     * The current version of upsizer.
     */
    public static final String MOD_VERSION = "8.0b1";

    /**
     * The URL for querying if a newer release is available. Returns a JSON.
     */
    public static final String MOD_VERSION_CHECK_URL = "http://upsizer.example/files/mcmods/versions/upsizer.json";

    /**
     * The legacy mod config identifier. This property is used to identify the
     * legacy config file.
     */
    public static final String MOD_CONFIG_MARKER_LEGACY = "wabbity_";

    public static final String MOD_CONFIG_MARKER = "";

    /**
     * The version of the config file upsizer expects.
     */
    public static final String MOD_CONFIG_VERSION = "2";

    /**
     * Means to generate a resourcelocator under the upsizer base namespace.
     *
     * @param path sub-path under the <code>MOD_ID</code> root
     * @return new full-qualified resource locator
     */
    public static final ResourceLocation r(String path) {
        // The namespace is always MOD_ID, so r("gui/x") names upsizer:gui/x. The path must be a
        // legal resource path or ResourceLocation rejects it.
        return new ResourceLocation(MOD_ID, path);
    }

    /**
     * Same as <code>r()</code> but returns the composed value as a string.
     *
     * @param path sub-path under the <code>MOD_ID</code> root
     * @return new full-qualified resource locator
     */
    public static final String rstring(String path) {
        // Plain concatenation with no checks, so rstring("gui/x") gives "upsizer:gui/x". This
        // matches r() only when the path is a legal resource path.
        return MOD_RESOURCES_LOC_ROOT+path;
    }
    
    /**
     * Constants and helpers only; never instantiated.
     */
    private ModInfo() {
    }
}
