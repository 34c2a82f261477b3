/*
 * Client-only screen for the basic filter: it builds a FilterContainer over the player's inventory
 * and the given tile entity, then passes it to the shared contraption screen with GUIID.FILTER.
 */
package org.oblevik.mcmods.smarthoppers.filter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * "Inventory and hotbar slots filter" GUI panel drawer definition for SmartHoppers.
 *
 * @see FilterGuiHandler
 */
@SideOnly(Side.CLIENT)
public final class FilterGui extends ContraptionGui {

    public FilterGui(InventoryPlayer basePlayerInventory, FilterTileEntity enclosedContraptionInventory /* extends IInventory*/, EntityPlayer owningPlayer) {
        // The container is built here from the same tile entity and player, so the screen always
        // draws the slots of that one inventory; 133 is the panel height handed to the base
        // screen.
        super(new FilterContainer(basePlayerInventory,enclosedContraptionInventory,owningPlayer),133,basePlayerInventory,enclosedContraptionInventory,owningPlayer,GUIID.FILTER);
    }

}
