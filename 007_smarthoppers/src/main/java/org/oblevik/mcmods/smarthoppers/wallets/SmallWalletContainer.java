package org.oblevik.mcmods.smarthoppers.wallets;

import invtweaks.api.container.ChestContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

import org.oblevik.mcmods.smarthoppers.core.PlainSlot;

/**
 * Class for small wallets (pouches).
 * <pre>
 *   inventory docs: see Pouch class
 *   minecraft docs: see WalletContainer parent
 * </pre>
 * <br>
 * The compact UI layout uses a simple one row of nine layout.
 * <pre>
 *  +-----+-----+-----+-----+-----+-----+-----+-----+-----+
 *  | _00 | _01 | _02 | _03 | _04 | _05 | _06 | _07 | _08 | (8,20)
 *  +-----+-----+-----+-----+-----+-----+-----+-----+-----+
 *
 *  see InventoryPlayer standard layout for details of player grid
 * </pre>
 */
@ChestContainer(rowSize=9)   //marks this as a chest-like container for the Inventory Tweaks mod
public class SmallWalletContainer extends WalletContainer {

    public SmallWalletContainer(InventoryPlayer playerInventory, IWalletInventory sourceInventory, EntityPlayer player) {
        super(playerInventory, sourceInventory, player);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory) { addPlayerSlots(playerInventory, 8, 109, 8, 51); }

    /**
     * For 9x1 UI.
     */
    @Override
    protected void addWalletSlots(IInventory walletInventory) {
        // Only slots 0–8 get a Slot. The index is r*9+c and the position is (8+18c, 20+18r), so
        // slot 8 sits at (152, 20).
        int slot_index = 0;
        for (int r=0; r<1; r++) {
            for (int c=0; c<9; c++) {
                slot_index = (r*9)+c;
                Slot slot = new PlainSlot(walletInventory, slot_index, 8+ (c*18),20+ (r*18));
                func_75146_a(slot);
            }
        }
    }
}
