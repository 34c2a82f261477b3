package org.oblevik.mcmods.lib;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;

/**
 * Potion effect helpers.
 */
public final class Potions {
    /**
     * Cures what a bucket of milk cures.
     */
    public static void cureBadPotionEffectsWithMilkBucket(PlayerEntity player) {
        player.curePotionEffects(new ItemStack(Items.field_151117_aB));
    }

    private Potions() {
    }
}
