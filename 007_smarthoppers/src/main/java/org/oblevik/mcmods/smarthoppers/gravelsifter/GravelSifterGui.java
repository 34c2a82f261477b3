/*
 * Client-only screen for the gravel sifter. It builds its own GravelSifterContainer from the same
 * player inventory, tile entity and player, and passes it to ContraptionGui with 133 and
 * GUIID.GRAVEL_SIFTER.
 */
package org.oblevik.mcmods.smarthoppers.gravelsifter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

@SideOnly(Side.CLIENT)
public final class GravelSifterGui extends ContraptionGui {

    public GravelSifterGui(InventoryPlayer playerInventory, GravelSifterTileEntity sifterInventory, EntityPlayer player) {
        super(new GravelSifterContainer(playerInventory, sifterInventory, player), 133, playerInventory, sifterInventory, player, GUIID.GRAVEL_SIFTER);
    }

}
