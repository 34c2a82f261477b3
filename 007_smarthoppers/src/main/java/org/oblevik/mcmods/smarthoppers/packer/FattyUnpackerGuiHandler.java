/*
 * Links GUIID.FATTY_UNPACKER to the container and screen factories. autoregister puts one instance
 * into ContraptionGuiHandlerDispatcher, and each factory builds its object only for a
 * FattyUnpackerTileEntity.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class FattyUnpackerGuiHandler implements IContraptionGuiHandler {

  @Override
  public GUIID getGuiID() {
    return GUIID.FATTY_UNPACKER;
  }
  
  /*package*/ final static void autoregister() {
    // A new handler instance is registered on each call.
    ContraptionGuiHandlerDispatcher.registerGuiHandler(new FattyUnpackerGuiHandler());
  }

  @Override
  public Object getContainer(final EntityPlayer player, final int unused, final TileEntity te) {
    // The exact class test rejects null and any other tile entity, returning null. The player's
    // inventory field supplies the player slots.
    return ((te != null && te.getClass() == FattyUnpackerTileEntity.class) ? new FattyUnpackerContainer(player.field_71071_by, (FattyUnpackerTileEntity) te, player) : null);
  }

  @Override
  public Object getGui(final EntityPlayer player, final int unused, final TileEntity te) {
    // Same check as getContainer, so the container and the screen accept the same tile entities.
    return ((te != null && te.getClass() == FattyUnpackerTileEntity.class) ? new FattyUnpackerGui(player.field_71071_by, (FattyUnpackerTileEntity) te, player) : null);
  }

}
