package org.oblevik.mcmods.pinklysheep;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;

/**
 * Items right-click use gives visual feedback to user.
 */
public
interface IUseFeedbackGiver
{
    /**
     * Does nothing by default. Override it to show visuals after a right-click use.
     */
    default void onUseVisualSideEffects(final EntityPlayer user, final ItemStack used, final RayTraceResult mop) {

    }
}
