/*
 * Declares what the TAN integration handles: thirst, water and temperature, but not energy. The
 * single INFO instance is handed to CarrotsLib in the plugin constructor.
 */
package org.oblevik.mcmods.lib.integration.toughasnails;

import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

/**
 * Link features configuration specific to TAN.
 */
public final class TANLinkFeatures implements WellnessHelper.SPIFeatures {

    private TANLinkFeatures() {
    }
    
    //+Features Provider Method Impl+
    //
    public final ModIntegration modid() {
        return ModIntegration.CARROTS_LIB_TOUGHASNAILS_PLUGIN;
    }

    public final boolean manageThirst() {
        return true;
    }

    public final boolean manageWater() {
        return true;
    }

    public final boolean manageTemperature() {
        return true;
    }

    /**
     * Energy is the one feature left unmanaged here.
     */
    public final boolean manageEnergy() {
        return false;
    }

    static final TANLinkFeatures INFO = new TANLinkFeatures();
}
