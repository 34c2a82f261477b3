package org.oblevik.mcmods.vfp.common;

import net.minecraft.item.ItemStack;

/**
 * Some items show different colors based on the variant.
 *
 */
public interface IMultiColored {

    /**
     * The color may differ by the variant in the stack and by the pass index.
     */
    public int getColorFrom(ItemStack devec,int pass);

}
