package org.oblevik.mcmods.smarthoppers.apis;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

/**
 * Tests if a game item is of the same group of game items as another 
 * game item. Use this for matching a defined subset of game items where 
 * matching by {@code id} and {@code meta} alone is insufficient.
 */
public interface IMultiuse {

    /** 
     * Returns {@code true} if the first argument is of the same type as
     * the second argument where typically the second argument is used to
     * constrain the potential candidates. The {@code provider} is optional
     * and can be {@code null}.
     */
    boolean represents(ItemStack stack1, ItemStack stack2, @Nullable IContraption provider);

}
