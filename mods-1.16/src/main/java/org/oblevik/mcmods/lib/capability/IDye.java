package org.oblevik.mcmods.lib.capability;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * A dye: its color as RGB and as components, and the forge dye tag recipes know it by.
 */
public interface IDye {
    /**
     * True for the sixteen vanilla dye colors.
     */
    boolean isMinecraftDyeColor();

    /**
     * The forge:dyes/* tag recipes accept the dye under; null when none.
     */
    @Nullable
    default ResourceLocation getRecipeDyeColor(ItemStack dye) {
        return null;
    }

    /**
     * Red, green and blue, each 0 to 1.
     */
    float[] getDyeColorComponentValues(ItemStack dye);

    /**
     * Packed 0xRRGGBB.
     */
    int getDyeColorRGB(ItemStack dye);

    int getDyeColor(ItemStack dye);
}
