/*
 * Tile entity for the large unpacker. It reuses all of UnpackerTileEntity's logic and changes only
 * its GUI id, its container and its inventory size of 27.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public class FattyUnpackerTileEntity extends UnpackerTileEntity {
  
  public FattyUnpackerTileEntity() {
    // Uses the protected UnpackerTileEntity constructor so that the GUI id passed up is
    // FATTY_UNPACKER.
    super(GUIID.FATTY_UNPACKER);
  }
  
  @Override
  public Container func_174876_a(final InventoryPlayer playerInventory, final EntityPlayer player) {
    return new FattyUnpackerContainer(playerInventory, this, player);
  }
  
  @Override
  protected void defineSlotConfiguration(final GUIID oid) {
    // A size of 27 gives control slots 0 and 1, input slot 2 and output slots 3 to 26, which is 24
    // outputs.
    defineSlotConfiguration(oid, 27);
  }

}
