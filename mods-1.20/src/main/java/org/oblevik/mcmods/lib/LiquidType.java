package org.oblevik.mcmods.lib;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

/**
 * Kinds of drinkable liquid, and how much thirst a portion of each quenches.
 */
public enum LiquidType {
    POTABLE_WATER(4),
    /** A sip of water, as from a marble-sized pouch. */
    WATER_MARBLE(1),
    /** A sip of a potion. */
    POTION_MARBLE(1);

    private final int thirstQuenched;

    LiquidType(final int thirstQuenched) {
        this.thirstQuenched = thirstQuenched;
    }

    /**
     * The thirst points one portion (a bottle) quenches, before the linked plugin's adjustment; a
     * sip sampled as a whole bottle of water quenches as that bottle.
     */
    public int getThirstQuenched(final ItemStack portion) {
        return PotionUtils.m_43579_(portion) == Potions.f_43599_ ? POTABLE_WATER.thirstQuenched : thirstQuenched;
    }
}
