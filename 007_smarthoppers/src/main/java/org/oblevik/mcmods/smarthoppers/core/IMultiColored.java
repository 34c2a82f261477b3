/*
 * Contract for items giving a color per stack and pass number.
 */
package org.oblevik.mcmods.smarthoppers.core;

import net.minecraft.item.ItemStack;

public interface IMultiColored {
    public int getColorFrom(ItemStack is, int pass);
}
