/*
 * Client-only screen for the allotter: it builds its own AllotterContainer from the player
 * inventory, tile entity and player, then hands it to ContraptionGui with _GUI_H (220) and the
 * ALLOTTER id.
 */
package org.oblevik.mcmods.smarthoppers.splitter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

@SideOnly(Side.CLIENT)
public final class AllotterGui extends ContraptionGui {

	public AllotterGui(final InventoryPlayer playerInventory, final AllotterTileEntity allotterInventory, final EntityPlayer player) {
		super (new AllotterContainer(playerInventory,allotterInventory,player),_GUI_H, playerInventory,allotterInventory,player,GUIID.ALLOTTER);
	}

//_____

	private static final int _GUI_H = 220;

}
