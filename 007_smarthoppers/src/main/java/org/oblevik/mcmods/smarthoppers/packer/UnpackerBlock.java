/*
 * Block for the 9-slot unpacker: it passes GUIID.UNPACKER to ContraptionBlock, calls the inherited
 * autoregister, creates a new UnpackerTileEntity for each factory call and installs
 * UnpackerGuiHandler on request.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class UnpackerBlock extends ContraptionBlock {
  
  public UnpackerBlock() {
    super(GUIID.UNPACKER);
    autoregister();
  }
  
  @Override
  public TileEntity func_149915_a(final World world, final int meta) {
    // World and meta are ignored, so each placement gets a fresh unpacker tile entity.
    return new UnpackerTileEntity();
  }
  
  @SuppressWarnings("unchecked")
  @Override
  protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
    // The unchecked cast adapts the concrete class to the generic return type.
    return (Class<T>) UnpackerTileEntity.class;
  }
  
  @Override
  protected void installGuiHandler() {
    UnpackerGuiHandler.autoregister();
  }

}
