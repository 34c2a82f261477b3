package org.oblevik.mcmods.styledblocks;

import net.minecraft.item.ItemStack;

/**
 * Optional interface for multicolor blocks and items that isn't tied
 * specifically to dyes or the dye id. Really just an item color lookup
 * source.
 */
public interface IMultiColored {

    /**
     * Get RGB/ARGB color tint for item stack's tint index.
     */
    public int getColorFrom(ItemStack itemstack, int tintIndex);
}
