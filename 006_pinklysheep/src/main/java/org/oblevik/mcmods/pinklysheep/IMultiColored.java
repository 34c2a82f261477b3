package org.oblevik.mcmods.pinklysheep;

import net.minecraft.item.ItemStack;

/**
 * Multicolored or colorable item (particular colour
 * is item dependant).
 *
 * The returned colour is an RGB value.
 */
public
interface IMultiColored
{
    /**
     * @param stack item to get a color for
     * @param renderpass tint index being rendered
     * @return color as RRGGBB value; white by default
     */
    default int getColorFrom(final ItemStack stack, final int renderpass) {
        // A white tint leaves the texture colors unchanged.
        return 0xFFFFFF;
    }
}
