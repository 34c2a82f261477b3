/*
 * Builds the wallet's server container and client screen from the item in the player's active
 * hand, after the handler registers itself with the dispatcher under its GUI id. Both sides return
 * null unless the requested slot equals the player's selected hotbar index and the held stack has
 * smart instructions. Each call makes a fresh wallet inventory over that stack. Only the container
 * side fills it with loot before building. The screen is given the separate screen id, which
 * defaults to the handler's own id.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;
import org.oblevik.mcmods.smarthoppers.items.SmartItem;

public class WalletGuiHandler implements IContraptionGuiHandler
{
    private final GUIID _guiid, _guiscreen;
    private final int _slotcount;
    private final WalletInventory.SlotFilter _slotfilter;

    public WalletGuiHandler() {
        this(GUIID.WALLET, (WalletInventory.SlotFilter)null);
    }
    
    public WalletGuiHandler(final GUIID guiid, final WalletInventory.SlotFilter slotfilter) {
        this(guiid, null, -1, slotfilter);
    }
    
    public WalletGuiHandler(final GUIID guiid, final GUIID screen, final int slotcount, final WalletInventory.SlotFilter slotfilter) {
        this._guiid = guiid;
        this._guiscreen = (screen==null? guiid : screen);
        this._slotfilter = slotfilter;
        // A non-positive count, such as the -1 passed by the two shorter constructors, falls back
        // to 16 slots.
        this._slotcount = (slotcount > 0? slotcount : 16);
    }

    @Override public GUIID getGuiID()
        { return this._guiid; }

    public void autoregister()
        { ContraptionGuiHandlerDispatcher.registerGuiHandler(this); }
    
    @Nonnull protected ItemStack getBackingItem(final EntityPlayer player, final int slot) {
        // The slot argument plays no part here; the stack always comes from the active hand, or
        // the main hand otherwise.
        return (player.func_184586_b(MinecraftGlue.getActiveHandOrMain(player)));
    }

    @Override public Object getContainer(final EntityPlayer player, final int slot, final TileEntity unused) {
        final ItemStack held = getBackingItem(player, slot);
        Object out = null;
        // The slot must match the selected hotbar index, which ties the wallet to the stack
        // actually in hand.
        if (player.field_71071_by.field_70461_c == slot && SmartItem.hasSmartInstructions(held)) {
            final MinecraftGlue.IWorldSource iworld = new MinecraftGlue.IWorldSource.FromPlayer(player);
            final IWalletInventory walletInventory = new WalletInventory(getGuiID(), _slotcount, held, _slotfilter, iworld)
                    .fillWithLootFinal(player);
            out = walletInventory.func_174876_a(player.field_71071_by, player);
        }
        return out;
    }

    @Override public Object getGui(final EntityPlayer player, final int slot, final TileEntity unused) {
        final ItemStack held = getBackingItem(player, slot);
        final MinecraftGlue.IWorldSource iworld = new MinecraftGlue.IWorldSource.FromPlayer(player);
        return (player.field_71071_by.field_70461_c == slot && SmartItem.hasSmartInstructions(held)) ? new WalletGui(player.field_71071_by,
                    new WalletInventory(getGuiID(), _slotcount, held, _slotfilter, iworld), player, _guiscreen) : null;
    }
    
}
