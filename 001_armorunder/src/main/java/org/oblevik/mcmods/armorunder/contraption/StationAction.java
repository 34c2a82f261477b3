package org.oblevik.mcmods.armorunder.contraption;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

/**
 * Common base for actions performed by station contraptions.
 */
abstract class StationAction {

    /**
     * True if the config allows PvE survival items for the
     * temperature feature.
     */
    static final boolean allowTLinings() {
        // Read from the config on every call. Nothing is cached here.
        return ModConfig.allowPvESurvivalItems(WellnessHelper.Feature.TEMPERATURE);
    }
}
