/*
 * Builds the chest-style container for an item-backed wallet, with wallet slots added first at
 * indices 0 to size-1, then 27 player-inventory slots, then 9 hotbar slots. Shift-click transfers
 * depend on that order, because the wallet's size is the boundary between the two ranges. The
 * constructor opens the inventory for the player, lays out the slots, runs the change hook once
 * and only then registers itself as the wallet's observer. The matching close call happens when
 * the container closes. Wallet changes are handed to the backing item's Item when it is an
 * observer, and are pushed to clients only on a server world.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import invtweaks.api.container.ChestContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.core.PlainSlot;

/**
 * Container shown for item-backed wallet inventories.
 */
@ChestContainer(rowSize=8)
public class WalletContainer extends Container implements IWalletInventoryObserver
{
    protected final IWalletInventory _sourceInventory;
    /**
     * True only when the player's world is a server world, so change broadcasts never run on the
     * client copy of the container.
     */
    private boolean _broadcastFlag;
    
    public WalletContainer(final InventoryPlayer playerInventory, final IWalletInventory sourceInventory, final EntityPlayer player) {
        this._sourceInventory = sourceInventory;
        this._broadcastFlag = MinecraftGlue.isaServerWorld(player.func_130014_f_());
        sourceInventory.func_174889_b(player);
        this.addWalletSlots(sourceInventory);
        this.addPlayerSlots(playerInventory);
        // Runs the change hook once by hand before this container registers as observer, so the
        // backing item sees the wallet's initial state.
        this.onWalletChanged(sourceInventory);
        sourceInventory.setChangeObserver(this);
    }       
    
    protected final boolean isLarge()
        { return (_sourceInventory.isLarge()); }
    protected final boolean isHuege()
        { return (_sourceInventory.isJumbo()); }
    
    /**
     * Each slot is 18 pixels from the last. A main slot takes index 9 + r*9 + c, so r=1, c=2 is
     * index 20 at (xPlayer+36, yPlayer+18). Hotbar slots 0 to 8 are added after the main rows.
     */
    protected final void addPlayerSlots(final InventoryPlayer playerInventory, 
                        final int xHotbar, final int yHotbar, final int xPlayer, final int yPlayer) {
        int slot_index = 0;
        // Player inventory slots
        for (int r = 0; r < 3; ++r) {
            for (int c = 0; c < 9; ++c) {
                slot_index = 9 + r * 9 + c;
                final Slot slot = new Slot(playerInventory, slot_index, xPlayer + c * 18, yPlayer + r * 18);
                this.func_75146_a(slot);
            }
        }
        //
        // Hotbar row
        //        
        slot_index = 0;
        for (int c = 0; c < 9; ++c, ++slot_index) {
            final Slot slot = new Slot(playerInventory, slot_index, xHotbar + c * 18, yHotbar); 
            this.func_75146_a(slot);
        }
    }
    
    protected void addPlayerSlots(final InventoryPlayer playerInventory) {
        final boolean large = this.isLarge();
        // A large wallet's extra two rows push the player rows down by 36: the main rows start at
        // y=102 instead of 66, and the hotbar sits at y=160 instead of 124.
        this.addPlayerSlots(playerInventory, 8, large? 160 : 124, 8, large? 102 : 66);
    }
    
    protected void addWalletSlots(final IInventory walletInventory) {
        // Lays out 2 or 4 rows of 8 slots, so 16 or 32 slots. Row 1, column 3 becomes index 11 at
        // (71, 35).
        final int _WALLET_ROW_COUNT = isLarge()? 4 : 2;
        int slot_index = 0;
        for (int r = 0; r < _WALLET_ROW_COUNT; r++)
            for (int c = 0; c < 8; c++) {
                slot_index = (r*8 + c);
                final Slot slot = new PlainSlot(walletInventory, slot_index, 17 + c * 18, 17 + r * 18);
                this.func_75146_a(slot);
            }
    }
    
    @Override public boolean onWalletChanged(final IWalletInventory wallet) {
        boolean changed = false;
        final IWalletInventoryObserver handler;
        // Acts only for this container's own wallet and only when the backing stack's Item
        // implements the observer interface; in every other case it returns false.
        if (wallet == _sourceInventory && wallet.getBackingItem().func_77973_b() instanceof IWalletInventoryObserver) {
            handler = (IWalletInventoryObserver)(wallet.getBackingItem().func_77973_b());
            changed = handler.onWalletChanged(wallet);
            if (changed && _broadcastFlag) this.func_75142_b();           
        }
        return changed;
    }
    
    @Override public boolean func_75145_c(final EntityPlayer player) {
        return (this._sourceInventory.func_70300_a(player));
    }
    
    protected boolean transferFromPlayerToSelf(final EntityPlayer player, final int slot_number, final ItemStack slot_stack) {
        // Merges forward into the wallet range [0, size) and reports whether anything moved.
        final boolean ok = this.func_75135_a(slot_stack, 0, this._sourceInventory.func_70302_i_(), false);
        return (ok);
    }
    
    protected boolean transferToPlayerFromSelf(final EntityPlayer player, final int slot_number, final ItemStack slot_stack) {
        // Merges into the player range [size, total) in reverse, so the hotbar slots, which were
        // added last, fill first.
        final boolean ok = this.func_75135_a(slot_stack, this._sourceInventory.func_70302_i_(), this.field_75151_b.size(), true);
        return (ok);
    }
    
    /**
     * Shift-click handler. The stack is copied before merging so the copy can be returned on
     * success. If nothing merged, an empty stack is returned. Indices below the wallet size count
     * as wallet slots; all others count as player slots.
     */
    @Override public ItemStack func_82846_b(final EntityPlayer player, final int slot_number) {
        ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        final Slot slot = this.func_75139_a(slot_number);
        if (slot != null && slot.func_75216_d()) {
            final ItemStack slot_itemstack = slot.func_75211_c();
            itemstack_out = slot_itemstack.func_77946_l();
            if (slot_number < this._sourceInventory.func_70302_i_()) {
                if (!this.transferToPlayerFromSelf(player, slot_number, slot_itemstack))
                    return (MinecraftGlue.ItemStacks_NULLSTACK());
            }
            else if (!this.transferFromPlayerToSelf(player, slot_number, slot_itemstack)) {
                return (MinecraftGlue.ItemStacks_NULLSTACK());
            }
            // After merging, a fully moved stack leaves its slot emptied; a partly moved one only
            // marks the slot changed.
            if (MinecraftGlue.ItemStacks_getSize(slot_itemstack) == 0)
                slot.func_75215_d(MinecraftGlue.ItemStacks_NULLSTACK());
            else
                slot.func_75218_e();
        }
        return itemstack_out;
    }

    @Override public ItemStack func_184996_a(final int slot_number, final int dragType, final ClickType clickType, final EntityPlayer player) {
        ItemStack itemstack_out;
        // Clicks on the slot holding the wallet's own backing item, and hotbar-key swaps with the
        // hotbar slot holding it, do nothing, so the open wallet can't be moved. The non-negative
        // test skips clicks outside any slot.
        if ((slot_number >= 0 && this.func_75139_a(slot_number)!=null && 
      this._sourceInventory.isBackingItem(this.func_75139_a(slot_number).func_75211_c(), player)) ||
      (clickType == ClickType.SWAP && dragType >= 0 && dragType < 9 &&
      this._sourceInventory.isBackingItem(player.field_71071_by.func_70301_a(dragType), player))) {
            itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        }
        else {
            itemstack_out = super.func_184996_a(slot_number, dragType, clickType, player);
        }
        return (itemstack_out);
    }
    
    /**
     * Runs the base close handling first, then pairs the constructor's open call by closing the
     * wallet inventory for this player.
     */
    @Override public void func_75134_a(final EntityPlayer player) {
        super.func_75134_a(player);
        _sourceInventory.func_174886_c(player);
    }
}
