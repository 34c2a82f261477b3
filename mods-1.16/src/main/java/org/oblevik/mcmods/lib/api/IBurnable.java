package org.oblevik.mcmods.lib.api;

import net.minecraft.item.ItemStack;

/**
 * A block or item that burns as furnace fuel.
 */
public interface IBurnable {
    /**
     * Burn time in ticks of the given stack; 0 or less means it does not burn.
     */
    int burnTime(ItemStack stack);

    /**
     * Burn time of the thing itself, without a stack.
     */
    default int burnTime() {
        return burnTime(ItemStack.field_190927_a);
    }
}
