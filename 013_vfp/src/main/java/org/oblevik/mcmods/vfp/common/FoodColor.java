package org.oblevik.mcmods.vfp.common;

import net.minecraft.item.ItemStack;

/**
 * If the food or food device represented by the input stack has a known value of a
 * color, return it as a value in the number of bits the color value uses normally.
 */
public interface FoodColor {

    /**
     * Value for when no color is known. It is not the 0xffffff white that
     * DictionaryNameItemAdaptor uses by default.
     */
    public final static int NO_COLOR = 0xf1f1f1;
    public int color(ItemStack devec);

}
