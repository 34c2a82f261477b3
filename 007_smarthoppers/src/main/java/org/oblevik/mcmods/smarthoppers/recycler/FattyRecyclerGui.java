/*
 * Client-only screen for the larger recycler: it builds its own FattyRecyclerContainer over the
 * given tile entity and passes it, with the value 166 and the FATTY_RECYCLER id, to the shared
 * contraption GUI base.
 */
package org.oblevik.mcmods.smarthoppers.recycler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * GUI form and interaction details for Smart Fatty Recycler.
 * 
 * @see FattyRecyclerContainer
 * @see FattyRecyclerGuiHandler
 */
@SideOnly(Side.CLIENT)
public final class FattyRecyclerGui extends ContraptionGui {
    
    public FattyRecyclerGui(InventoryPlayer playerInventory, FattyRecyclerTileEntity recyclerInventory, EntityPlayer player) {
        super(new FattyRecyclerContainer(playerInventory, recyclerInventory, player), 166, 
                playerInventory, recyclerInventory, player, GUIID.FATTY_RECYCLER);
    }
}
