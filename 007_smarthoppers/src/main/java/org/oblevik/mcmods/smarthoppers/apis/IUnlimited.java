package org.oblevik.mcmods.smarthoppers.apis;

import net.minecraft.item.ItemStack;

/**
 * Like {@linkplain IMultiuse}, tests for stack/group/concept equivalence to a 
 * given game item.
 */
public interface IUnlimited {

    /**
     * Returns {@code true} if the first argument {@code stack} is, or is in, 
     * the same group as the second argument {@code matches}. Usually the second 
     * argument is used to constrain the testing filter to a reduced set of game
     * item members.
     */
    boolean represents(ItemStack stack, ItemStack matches, IContraption context);

}
