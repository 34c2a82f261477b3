/*
 * Lays out a wallet screen as a 13-by-9 grid of 117 wallet slots, with the player's slots placed
 * through the inherited helper at fixed offsets. It also tags the container for the
 * inventory-tweaks API as a large chest with 13-slot rows.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import invtweaks.api.container.ChestContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

import org.oblevik.mcmods.smarthoppers.core.PlainSlot;

@ChestContainer(rowSize=13, isLargeChest=true)
public class JumboWalletContainer extends WalletContainer {

    public JumboWalletContainer(InventoryPlayer playerInventory, IWalletInventory sourceInventory, EntityPlayer player) {
        super(playerInventory, sourceInventory, player);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory) {
        addPlayerSlots(playerInventory, 41, 231, 41, 173);
    }

    @Override
    protected void addWalletSlots(IInventory walletInventory) {
        int slot_index = 0;
        for (int row=0; row<9; ++row) {
            for (int col=0; col<13; ++col) {
                // Indexes slots row by row with 18-pixel spacing; e.g. row 2, column 3 gives slot
                // 29 at x=59, y=42.
                slot_index = (row*13)+col;
                Slot slot = new PlainSlot(walletInventory, slot_index, 5+(col*18), 6+(row*18));
                func_75146_a(slot);
            }
        }
    }
}
