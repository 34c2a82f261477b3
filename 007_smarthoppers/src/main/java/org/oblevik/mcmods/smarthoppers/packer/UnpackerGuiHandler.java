/*
 * Links GUIID.UNPACKER to the container and screen factories. The handler is registered through
 * ContraptionGuiHandlerDispatcher, and each factory builds its object only for an exact
 * UnpackerTileEntity.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class UnpackerGuiHandler implements IContraptionGuiHandler {

  @Override
  public GUIID getGuiID() {
    return GUIID.UNPACKER;
  }
  
  /*package*/ final static void autoregister() {
    // Each call registers a new instance.
    ContraptionGuiHandlerDispatcher.registerGuiHandler(new UnpackerGuiHandler());
  }
  
  @Override
  public Object getContainer(final EntityPlayer player, final int unused, final TileEntity te) {
    // FattyUnpackerTileEntity extends UnpackerTileEntity. The exact class test keeps this handler
    // from opening a 9-slot container on a 27-slot tile; any such tile yields null here.
    return (te != null && te.getClass() == UnpackerTileEntity.class ? new UnpackerContainer(player.field_71071_by, (UnpackerTileEntity) te, player) : null);
  }
  
  @Override
  public Object getGui(final EntityPlayer player, final int unused, final TileEntity te) {
    // Same test as getContainer, so the container and the screen accept the same tiles.
    return (te != null && te.getClass() == UnpackerTileEntity.class ? new UnpackerGui(player.field_71071_by, (UnpackerTileEntity) te, player) : null);
  }

}
