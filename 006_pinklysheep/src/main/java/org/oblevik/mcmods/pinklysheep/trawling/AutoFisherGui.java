/*
 * Client-only screen for the auto-fisher, passing its height, title key and tile to the shared GUI
 * base and centring the title.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.PinklyGuiContainer;

/**
 * Gui to render custom container.
 */
@SideOnly(Side.CLIENT)
public class AutoFisherGui extends PinklyGuiContainer {

    public AutoFisherGui(Container container, InventoryPlayer playerInventory, AutoFisherTileEntity fisherTile) {
        super(container, 166, -1, playerInventory, fisherTile, "auto_fisher");
        _centerTitle = true;
    }
}
