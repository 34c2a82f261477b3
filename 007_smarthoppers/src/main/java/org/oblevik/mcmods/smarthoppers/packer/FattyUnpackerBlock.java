/*
 * Block for the 27-slot unpacker: it passes GUIID.FATTY_UNPACKER to ContraptionBlock, calls the
 * inherited autoregister, creates a FattyUnpackerTileEntity per factory call and installs
 * FattyUnpackerGuiHandler on request.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class FattyUnpackerBlock extends ContraptionBlock {
  
  public FattyUnpackerBlock() {
    super(GUIID.FATTY_UNPACKER);
    // Runs after super(), so the GUI id is already passed to ContraptionBlock when registration
    // starts.
    autoregister();
  }
  
  @Override
  public TileEntity func_149915_a(final World world, final int meta) {
    // World and meta are ignored, so every placement of this block gets the same fresh 27-slot
    // tile entity.
    return new FattyUnpackerTileEntity();
  }
  
  @SuppressWarnings("unchecked")
  @Override
  protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
    // The unchecked cast is needed because the generic return type cannot name this concrete class
    // directly.
    return (Class<T>) FattyUnpackerTileEntity.class;
  }
  
  @Override
  protected void installGuiHandler() {
    FattyUnpackerGuiHandler.autoregister();
  }

}
