/*
 * Client-side screen for the packer, built on its own new PackerContainer over the given
 * inventory.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Because of SideOnly(CLIENT), this class is absent on a dedicated server.
 */
@SideOnly(Side.CLIENT)
public final class PackerGui extends ContraptionGui {
  
  public PackerGui(final InventoryPlayer playerInventory, final IInventory packerInventory, final EntityPlayer player) {
    super(new PackerContainer(playerInventory, packerInventory, player), 133, playerInventory, packerInventory, player, GUIID.PACKER);
  }

}
