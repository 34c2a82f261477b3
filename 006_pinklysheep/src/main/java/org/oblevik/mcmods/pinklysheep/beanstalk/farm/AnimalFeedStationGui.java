/*
 * The client-side screen for the feed station; it renders the container under the title
 * "animal_feed_station".
 */
package org.oblevik.mcmods.pinklysheep.beanstalk.farm;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.PinklyGuiContainer;

/**
 * The feed station's screen.
 */
@SideOnly(Side.CLIENT)
public class AnimalFeedStationGui extends PinklyGuiContainer {

    public AnimalFeedStationGui(Container container, InventoryPlayer playerInventory, AnimalFeedStationTileEntity station) {
        super(container, 166, -1, playerInventory, station, "animal_feed_station");
        // The title is drawn centred over the panel.
        _centerTitle = true;
    }
}
