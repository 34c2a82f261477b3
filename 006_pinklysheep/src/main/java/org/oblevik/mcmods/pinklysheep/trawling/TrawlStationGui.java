/*
 * Client-only screen for the trawl station: it hands the container, player inventory and station
 * to PinklyGuiContainer under the name trawl_station and turns on the inherited _centerTitle flag.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.PinklyGuiContainer;

/**
 * The trawl station's screen.
 */
@SideOnly(Side.CLIENT)
public class TrawlStationGui extends PinklyGuiContainer {

    public TrawlStationGui(Container container, InventoryPlayer playerInventory, TrawlStationTileEntity station) {
        super(container, 256, -1, playerInventory, station, "trawl_station");
        _centerTitle = true;
    }
}
