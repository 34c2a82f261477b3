package org.oblevik.mcmods.smarthoppers.wallets;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.ILockableContainer;

/**
 * Extending ILockableContainer means every wallet inventory also carries lock state.
 */
public interface IWalletInventory extends ILockableContainer {

    /**
     * Underlying item as it is on player's inventory.
     * @return the backing instance
     */
    ItemStack getBackingItem();

    /**
     * Compare backing item to an arbitrary item.
     * @param candidate the item to compare
     * @param player player where the stack could be
     * @return {@code true} if this one
     */
    boolean isBackingItem(@Nullable ItemStack candidate, EntityPlayer player);

    /**
     * Can the given player unlock this wallet?
     * @param player the player trying to unlock the wallet
     * @return {@code true} if unlocked, {@code false} if not
     */
    boolean canUnlockWallet(EntityPlayer player);

    /**
     * Synchronize changes to wallet.
     */
    void saveToBackingItem();

    void setChangeObserver(IWalletInventoryObserver l);

    /**
     * Only isLarge must be implemented; isJumbo and isSmall default to false, so implementers
     * override them as needed.
     */
    boolean isLarge();

    default boolean isJumbo() { return false; }

    default boolean isSmall() { return false; }
}
