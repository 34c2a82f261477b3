package org.oblevik.mcmods.smarthoppers.apis;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Contract for dynamically unlocking functions by evaluating a unique value. Use
 * this with the {@linkplain IAccessControllable} type to receive your intended 
 * locking code.
 */
public interface IContraptionKey {

    /**
     * Returns the unique value for use in the unlocking action for player entity
     * holding the key stack {@code key}.
     */
    String getUnlockValue(EntityPlayer player, ItemStack key, IAccessControllable.Intent purpose);

}
