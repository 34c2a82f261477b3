package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.pinklysheep.PinklyConfig;

/**
 * The protection package's start-up and Forge bus hooks: the mob zapper's and the warding
 * enchantment's finishing set-up, and the anvil work of the x-enchanting books, tomes and
 * special items.
 */
public final class ProtectionEvents {

    /** Post-init: everything the zapper and warding look up once the registries are full. */
    public static void initFinalize(PinklyConfig config) {
        MobZapHelper.init(config);
        WardingEnchantment.initFinalize(config);
    }

    @SubscribeEvent
    public void onAnvilUpdate(AnvilUpdateEvent event) {
        XEnchantConcerns.checkIfSpecialEnchantment(event);
    }

    @SubscribeEvent
    public void onAnvilRepair(AnvilRepairEvent event) {
        XEnchantConcerns.checkIfAnvilDamageNullified(event);
    }
}
