/*
 * Callback handed the IWalletInventory that changed; returns a boolean.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

public interface IWalletInventoryObserver {

    boolean onWalletChanged(IWalletInventory inventory);

}
