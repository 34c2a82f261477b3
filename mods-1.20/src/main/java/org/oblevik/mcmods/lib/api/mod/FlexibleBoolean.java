package org.oblevik.mcmods.lib.api.mod;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * A yes, no or "as the mod prefers" setting, kept as text in a config.
 */
public enum FlexibleBoolean {
    TRUE, FALSE, DEFAULT;

    /** The text the config keeps. */
    public String setting() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Defines the setting at the path, "default" unless set, taking only the three values.
     */
    public static ForgeConfigSpec.ConfigValue<String> define(final String path, final ForgeConfigSpec.Builder builder) {
        return builder.define(path, DEFAULT.setting(), o -> o instanceof String s && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false") || s.equalsIgnoreCase("default")));
    }
}
