/*
 * Client-side screen for the 9-slot unpacker, built on its own new UnpackerContainer.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Because of SideOnly(CLIENT), this class is absent on a dedicated server.
 */
@SideOnly(Side.CLIENT)
public final class UnpackerGui extends ContraptionGui {
  
  public UnpackerGui(final InventoryPlayer playerInventory, final UnpackerTileEntity unpackerInventory, final EntityPlayer player) {
    super(new UnpackerContainer(playerInventory, unpackerInventory, player), 133, playerInventory, unpackerInventory, player, GUIID.UNPACKER);
  }

}
