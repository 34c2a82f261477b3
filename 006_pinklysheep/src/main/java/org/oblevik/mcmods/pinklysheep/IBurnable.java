package org.oblevik.mcmods.pinklysheep;

import net.minecraft.item.ItemStack;

/**
 * Blocks and items that can be burnt.
 * <p/>
 * Return the time a fuel item lasts in terms of
 * vanilla ticks (20ths of a second).
 */
public
interface IBurnable
{
    /**
     * Result is in ticks; for example, 200 ticks lasts ten seconds.
     */
    public int burnTime(ItemStack fuel);
}
