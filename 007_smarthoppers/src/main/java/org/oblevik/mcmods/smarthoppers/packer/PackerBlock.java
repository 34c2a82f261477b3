/*
 * Block for the packer: it passes GUIID.PACKER to ContraptionBlock, calls the inherited
 * autoregister, creates a new PackerTileEntity for each factory call and installs PackerGuiHandler
 * on request.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class PackerBlock extends ContraptionBlock {
  
  public PackerBlock() {
    super(GUIID.PACKER);
    autoregister();
  }
  
  @Override
  public TileEntity func_149915_a(final World world, final int meta) {
    // World and meta are ignored, so each call returns a fresh packer tile entity.
    return new PackerTileEntity();
  }
  
  @SuppressWarnings("unchecked")
  @Override
  protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
    // The unchecked cast adapts the concrete class to the generic return type.
    return (Class<T>) PackerTileEntity.class;
  }
  
  @Override
  protected void installGuiHandler() {
    PackerGuiHandler.autoregister();
  }

}
