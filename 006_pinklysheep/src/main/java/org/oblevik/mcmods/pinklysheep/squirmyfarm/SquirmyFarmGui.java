/*
 * Client-only screen for the squirmy farm: it hands its container, the player's inventory and the
 * farm to the shared machine screen under the squirmy_farmbox name, and turns on title centring.
 */
package org.oblevik.mcmods.pinklysheep.squirmyfarm;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.PinklyGuiContainer;

/**
 * The squirmy farm's screen.
 */
@SideOnly(Side.CLIENT)
public class SquirmyFarmGui extends PinklyGuiContainer {

    public SquirmyFarmGui(Container container, InventoryPlayer playerInventory, SquirmyFarmTileEntity farm) {
        super(container, 166, -1, playerInventory, farm, "squirmy_farmbox");
        _centerTitle = true;
    }
}
