/*
 * Links GUIID.PACKER to the container and screen factories. autoregister registers one instance
 * with ContraptionGuiHandlerDispatcher, and each factory builds its object only for a
 * PackerTileEntity.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class PackerGuiHandler implements IContraptionGuiHandler {

  @Override
  public GUIID getGuiID() {
    return GUIID.PACKER;
  }
  
  /*package*/ final static void autoregister() {
    // Each call registers a new instance.
    ContraptionGuiHandlerDispatcher.registerGuiHandler(new PackerGuiHandler());
  }
  
  @Override
  public Object getContainer(final EntityPlayer player, final int unused, final TileEntity te) {
    // The exact class test returns null for a null tile entity and for any other type, including
    // subclasses.
    return (te != null && te.getClass() == PackerTileEntity.class ? new PackerContainer(player.field_71071_by, (PackerTileEntity) te, player) : null);
  }
  
  @Override
  public Object getGui(final EntityPlayer player, final int unused, final TileEntity te) {
    // Uses the same check as getContainer, so the screen and the container agree on which tiles
    // they accept.
    return (te != null && te.getClass() == PackerTileEntity.class ? new PackerGui(player.field_71071_by, (PackerTileEntity) te, player) : null);
  }

}
