/*
 * Client-only screen for the jump-to station, built on the shared container screen with the
 * station as its inventory and a centred title; it adds no drawing of its own.
 */
package org.oblevik.mcmods.pinklysheep.flight;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.PinklyGuiContainer;

/**
 * The jump-to station's screen.
 */
@SideOnly(Side.CLIENT)
public class JumpToStationGui extends PinklyGuiContainer {

    public JumpToStationGui(Container container, InventoryPlayer playerInventory, JumpToStationTileEntity station) {
        super(container, 166, -1, playerInventory, station, "jumpto_station");
        _centerTitle = true;
    }
}
