/*
 * Client-only screen for the standard recycler: it builds a RecyclerContainer over the given tile
 * entity and passes it, with the value 133 and the RECYCLER id, to the shared contraption GUI
 * base.
 */
package org.oblevik.mcmods.smarthoppers.recycler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * GUI form and interaction details for Smart Recyclers.
 * 
 * @see RecyclerContainer
 * @see RecyclerGuiHandler
 */
@SideOnly(Side.CLIENT)
public final class RecyclerGui extends ContraptionGui {
    
    public RecyclerGui(InventoryPlayer playerInventory, RecyclerTileEntity recyclerInventory, EntityPlayer player) {
        super(new RecyclerContainer(playerInventory, recyclerInventory, player), 133, 
                playerInventory, recyclerInventory, player, GUIID.RECYCLER);
    }
}
