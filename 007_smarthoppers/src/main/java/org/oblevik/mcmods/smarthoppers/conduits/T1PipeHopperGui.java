/*
 * Client-only screen for the pipe hopper; it builds a new T1PipeHopperContainer from the same
 * player and hopper inventories and passes it to ContraptionGui together with 133 and the GUI id.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Forge strips this class from the dedicated server, so only client code may reference it.
 */
@SideOnly(Side.CLIENT)
public class T1PipeHopperGui extends ContraptionGui {


    public T1PipeHopperGui(InventoryPlayer playerInventory, IInventory hopperInventory, EntityPlayer player, GUIID id) {
        super(new T1PipeHopperContainer(playerInventory, hopperInventory, player), 133, playerInventory, hopperInventory, player, id);
    }


} /* end-class T1PipeHopperGui */
