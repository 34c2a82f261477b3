package org.oblevik.mcmods.lib.integration;

import net.minecraft.entity.player.PlayerEntity;

import org.oblevik.mcmods.lib.ModIntegration;

/**
 * Thirst and the environment, when a mod that keeps them is present.
 */
public final class ENVHelper {
    /** True when a mod that keeps thirst is loaded. */
    public static boolean isEnabled() {
        return ModIntegration.SURVIVE.isLoaded() || ModIntegration.TOUGH_AS_NAILS.isLoaded();
    }

    /**
     * Quenches the player's thirst, through the thirst mod's plugin; no thirst mod runs on this
     * era's host, so there is none to reach.
     */
    public static void quenchThirst(PlayerEntity player, int thirst, float hydration, float damageChance) {
    }

    private ENVHelper() {
    }
}
