/*
 * Declares the lookup by which a contraption's GUI ID yields its client screen and its server
 * container for a player.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public interface IContraptionGuiHandler {

    GUIID getGuiID();

    Object getGui(EntityPlayer player, int id, TileEntity tile);

    Object getContainer(EntityPlayer player, int id, TileEntity tile);
}
