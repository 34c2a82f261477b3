/*
 * Client-only screen for the tiered filter: it wraps a new LFilterContainer around the player's
 * inventory and the tile entity, passing GUIID.TFILTER to the shared contraption screen.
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
 * @see LFilterGuiHandler
 */
@SideOnly(Side.CLIENT)
public final class LFilterGui extends ContraptionGui {

    public LFilterGui(InventoryPlayer basePlayerInventory, LFilterTileEntity enclosedContraptionInventory /* extends IInventory*/, EntityPlayer owningPlayer) {
        // 133 matches FilterGui, since LFilterContainer inherits FilterContainer's player-slot
        // layout and only moves the filter row's left edge.
        super(new LFilterContainer(basePlayerInventory,enclosedContraptionInventory,owningPlayer),133,basePlayerInventory,enclosedContraptionInventory,owningPlayer,GUIID.TFILTER);
    }

}
