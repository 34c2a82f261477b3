package org.oblevik.mcmods.styledblocks;

import net.minecraft.item.ItemStack;

/**
 * Optional interface for mod items indicating fuel burn preference if item over default.
 */
public interface Burnable {

    /**
     * Custom burn time to apply for the given stack.
     */
    public int burnTime(ItemStack itemstack);
}
