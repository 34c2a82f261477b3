package org.oblevik.mcmods.lib.api.mod;

import java.util.Arrays;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * A three-way config setting: "true", "false", or a default marker that leaves the answer to
 * the code reading it.
 */
public enum FlexibleBoolean {
    TRUE("true"), FALSE("false"), DEFAULT("*DEFAULT*");

    private final String _setting;

    FlexibleBoolean(String setting) {
        _setting = setting;
    }

    /**
     * The value as written in the config file.
     */
    public String setting() {
        return _setting;
    }

    /**
     * Defines a three-way string entry at path, defaulting to the marker; any other text is
     * corrected back to it.
     */
    public static ForgeConfigSpec.ConfigValue<String> define(String path, ForgeConfigSpec.Builder builder) {
        return builder.define(path, DEFAULT.setting(),
                o -> o instanceof String && Arrays.stream(values()).anyMatch(v -> v.setting().equalsIgnoreCase((String) o)));
    }
}
