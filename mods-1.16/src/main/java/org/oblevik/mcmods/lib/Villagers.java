package org.oblevik.mcmods.lib;

import net.minecraft.entity.Entity;
import net.minecraft.entity.merchant.villager.AbstractVillagerEntity;
import net.minecraft.entity.merchant.villager.WanderingTraderEntity;

/**
 * Villager checks.
 */
public final class Villagers {

    /**
     * A villager, or with traders also any wandering trader.
     */
    public static boolean isa(Entity e, boolean traders) {
        return e instanceof AbstractVillagerEntity && (traders || !(e instanceof WanderingTraderEntity));
    }

    private Villagers() {
    }
}
