/*
 * Client-only screen for the block finisher. It builds its own BlockFinisherContainer from the
 * same player inventory, tile entity and player, and hands it to ContraptionGui together with 133
 * and GUIID.BLOCK_FINISHER.
 */
package org.oblevik.mcmods.smarthoppers.finisher;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

@SideOnly(Side.CLIENT)
public class BlockFinisherGui extends ContraptionGui {
	
	public BlockFinisherGui(InventoryPlayer playerInventory, BlockFinisherTileEntity finisherInventory, EntityPlayer player) {
        super(new BlockFinisherContainer(playerInventory, finisherInventory, player), 133, playerInventory, finisherInventory, player, GUIID.BLOCK_FINISHER);
    }

}
