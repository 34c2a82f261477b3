package org.oblevik.mcmods.lib;

import net.minecraft.item.ItemStack;

/**
 * What a drunk liquid is, for thirst: how much thirst a bucketful quenches, the hydration it
 * adds and the chance it makes the drinker ill.
 */
public enum LiquidType {
    MILK(6, 1.2f, 0f),
    PLANTMILK(4, 0.8f, 0f);

    private final int _thirst;
    private final float _hydration, _damageChance;

    LiquidType(int thirst, float hydration, float damageChance) {
        _thirst = thirst;
        _hydration = hydration;
        _damageChance = damageChance;
    }

    public int getThirstQuenched(ItemStack drunk) {
        return _thirst;
    }

    public float getHydrationAdded(ItemStack drunk) {
        return _hydration;
    }

    public float getDamageChance(ItemStack drunk) {
        return _damageChance;
    }
}
