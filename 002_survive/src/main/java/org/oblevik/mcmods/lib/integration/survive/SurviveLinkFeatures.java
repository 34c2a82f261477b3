/*
 * Tells the WellnessHelper.SPIFeatures contract that this plugin manages thirst, water,
 * temperature and energy, each flag always true. The plugin constructor hands the single INFO
 * instance to CarrotsLib.youFirst.
 */
package org.oblevik.mcmods.lib.integration.survive;

import org.oblevik.mcmods.lib.integration.WellnessHelper;

/**
 * Features descriptor for <i>Survive</i> compatibility plugin.
 * 
 * @see SurviveLink
 * @see SurviveLinkImpl
 */
public final class SurviveLinkFeatures implements WellnessHelper.SPIFeatures {

    public final boolean manageThirst() { return true; }
    public final boolean manageWater() { return true; }
    public final boolean manageTemperature() { return true; }
    public final boolean manageEnergy() { return true; }

    private SurviveLinkFeatures() { }

    static final SurviveLinkFeatures INFO = new SurviveLinkFeatures();
}
