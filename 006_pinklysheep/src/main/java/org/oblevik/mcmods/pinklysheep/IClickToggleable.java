package org.oblevik.mcmods.pinklysheep;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Items that are toggled by clicking.
 */
public
interface IClickToggleable
{
    boolean isToggled(final ItemStack is);

    /**
     * Changes what isToggled reports for this stack.
     */
    void toggle(final EntityPlayer user, final ItemStack is);
}
