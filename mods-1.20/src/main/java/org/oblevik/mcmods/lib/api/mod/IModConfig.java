package org.oblevik.mcmods.lib.api.mod;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * A mod's config: its spec, and what to do when its values change.
 */
public interface IModConfig {
    /**
     * The values changed; {@code how} names what changed ("_all_" for everything).
     */
    void onChanged(String how);

    ForgeConfigSpec getSPEC();

    /**
     * The answer to a recipe condition about the option; the default when the config does not know it.
     */
    default boolean isAllowed(final String option, final boolean defaultValue) {
        return defaultValue;
    }

    /** True if the mod runs in its super-compatibility mode (its own changes to others held back). */
    default boolean isSuperCompatibilityMode() {
        return false;
    }
}
