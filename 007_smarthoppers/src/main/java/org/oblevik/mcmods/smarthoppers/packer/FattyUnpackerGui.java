/*
 * Client-side screen for the 27-slot unpacker, built on its own new FattyUnpackerContainer over
 * the given tile entity.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Forge strips SideOnly(CLIENT) classes from a dedicated server, so only client code may refer to
 * this class.
 */
@SideOnly(Side.CLIENT)
public final class FattyUnpackerGui extends ContraptionGui {
  
  public FattyUnpackerGui(final InventoryPlayer playerInventory, final FattyUnpackerTileEntity unpackerInventory, final EntityPlayer player) {
    super(new FattyUnpackerContainer(playerInventory, unpackerInventory, player), 166, playerInventory, unpackerInventory, player, GUIID.FATTY_UNPACKER);
  }

}
