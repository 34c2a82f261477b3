package org.oblevik.mcmods.smarthoppers.apis;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Declares a generalized candidate for some kind of kept backing game 
 * resource. This interface supports such &quot;storage or keeping&quot;
 * operations and/or capabilities.
 */
public interface ICraftedStorage {

    /**
     * Returns the name of the special storage type.
     */
    String storedTypeName();

    /**
     * Given the item {@code stack} and game player {@code owner}, tries to 
     * determine how much of the storage type this represents.
     */
    int quantityStored(ItemStack stack, EntityPlayer owner);

    /**
     * Given the block state {@code state} and game player {@code owner}, tries 
     * to determine how much storage this represents.
     */
    int quantityStored(IBlockState state, EntityPlayer owner);

    /** (Closed set) List of supported storage types for a related {@linkplain ICraftedStorage}. */
    public enum Type {
        /**
         * Closed set: callers may switch over it exhaustively. Extending it changes the API.
         */
        GENERAL, ITEM, BLOCK, XP, PORTIONS
    };

}
