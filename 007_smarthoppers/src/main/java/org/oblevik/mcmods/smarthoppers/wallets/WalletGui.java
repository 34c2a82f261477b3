/*
 * Draws the client screen for a wallet, choosing the panel height by size class: 254 for jumbo,
 * 184 for large, 133 for small and 148 otherwise. Jumbo wallets also pass 248 in place of -1 as
 * the second panel size. Jumbo wallets draw a light title above the panel. The title is centered
 * for jumbo wallets, or whenever the inventory-tweaks integration isn't loaded.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Client-side GUI for wallet inventories.
 */
@SideOnly(value=Side.CLIENT)
public final class WalletGui extends ContraptionGui
{
    private boolean _offscreenTitles;

    public WalletGui(final InventoryPlayer playerInventory, final IWalletInventory walletInventory, 
                            final EntityPlayer player, final GUIID guiid) {
        super(walletInventory.func_174876_a(playerInventory, player), 
                    walletInventory.isJumbo() ? 254 : (walletInventory.isLarge() ? 184 : (walletInventory.isSmall()? 133 : 148)), 
                    walletInventory.isJumbo() ? 248: -1,
                    playerInventory, walletInventory, player, guiid);
                    
        _offscreenTitles = (walletInventory.isJumbo());
        
        _centerTitle = _offscreenTitles || !MinecraftGlue.ModIntegration.INVENTORY_TWEAKS.isLoaded();
    }
    
    @Override protected int getContraptionTitleColor() {
        return (_offscreenTitles ? 0xf5f5f5 : super.getContraptionTitleColor());
    }
    
    @Override protected void func_146979_b(final int mouseX, final int mouseY) {
        if (_offscreenTitles) {
            // Draw only the centered title, above the panel, instead of super's layout.
            final String mainTitle = this._contraptionInventory.func_145748_c_().func_150260_c();
            // Centers the title on the panel. For a 176-pixel panel and a 60-pixel title, xpos =
            // 88 - 30 = 58. A y of -10 puts the title above the panel's top edge.
            final int xpos = this.field_146999_f/2 - this.field_146289_q.func_78256_a(mainTitle)/2;
            this.field_146289_q.func_78276_b(mainTitle, xpos, -10,  this.getContraptionTitleColor());
        }
        else super.func_146979_b(mouseX, mouseY);
    }
}
