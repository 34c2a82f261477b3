package org.oblevik.mcmods.lib.api;

import net.minecraft.item.ItemStack;

/**
 * An item whose model layers are tinted by the stack.
 */
public interface IMultiColored {
    /** The RGB tint of the layer. */
    int getColorFrom(ItemStack stack, int tintIndex);
}
