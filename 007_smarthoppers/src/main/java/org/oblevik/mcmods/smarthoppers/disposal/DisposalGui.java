/*
 * Client-only screen for a disposal: it builds a fresh DisposalContainer for the same player and
 * tile and hands it to the shared contraption screen with the disposal GUI id and a fixed pixel
 * height.
 */
package org.oblevik.mcmods.smarthoppers.disposal;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

@SideOnly(Side.CLIENT)
public class DisposalGui extends ContraptionGui {

    public DisposalGui(InventoryPlayer playerInventory, DisposalTileEntity disposalInventory, EntityPlayer player) {
        super(new DisposalContainer(playerInventory,disposalInventory,player),DISPOSAL_GUI_HEIGHT,playerInventory,disposalInventory,player,GUIID.DISPOSAL);
    }

    private final static int DISPOSAL_GUI_HEIGHT = 133;
}
