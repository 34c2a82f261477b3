/*
 * Contract for types producing a UI tip string for a stack.
 */
package org.oblevik.mcmods.smarthoppers.core;

import net.minecraft.item.ItemStack;

public interface IUiTipper {
    String getUiTip(ItemStack it);
}
