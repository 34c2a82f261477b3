package org.oblevik.mcmods.lib.capability;

import net.minecraft.world.item.ItemStack;

/**
 * An item that warms or cools whoever carries it, such as a heat or cool pak.
 */
public interface ITemperatureChangeable {
    /**
     * How strongly the stack changes temperature now (0 when it does not).
     */
    int getTemperatureModifier(ItemStack stack);

    /**
     * True when the stack cools rather than warms.
     */
    boolean isCooled(ItemStack stack);
}
