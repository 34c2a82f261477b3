/*
 * Client-side screen for the furnace feeder. It builds a FurnaceFeederContainer over the player's
 * inventory and the feeder's inventory. It then passes that container, the feeder's GUI id and the
 * value 133 to the shared contraption screen base.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

@SideOnly(Side.CLIENT)
public class FurnaceFeederGui extends ContraptionGui {

    public FurnaceFeederGui(InventoryPlayer playerInventory, FurnaceFeederTileEntity conduitInventory, EntityPlayer player) {
        // The container is created here, so every screen gets its own container bound to this
        // player and feeder.
        super(new FurnaceFeederContainer(playerInventory, conduitInventory, player), 133, playerInventory, conduitInventory, player, GUIID.FURNACE_FEEDER);
    }

}
