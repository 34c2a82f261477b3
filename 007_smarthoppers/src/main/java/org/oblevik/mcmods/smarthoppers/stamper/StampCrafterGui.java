/*
 * Draws the stamper workbench screen over a StampCrafterContainer built for the player's world and
 * the given table. Its foreground shows labels for the definition area, the stamper area and the
 * player inventory.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableGui;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Container GUI for the "Workbench/Stamper" Contraptions
 * TileEntity block. Resembles crafting table UI sort of.
 * 
 * @see StampCrafterTileEntity
 */
public class StampCrafterGui extends CraftTableGui {
    
    /**
     * Total height is 76+19+61+72 = 228 pixels, passed to the base GUI.
     */
    static final int   GUI_H = 76+19+61+72;
    /**
     * These x positions match the container's definition, stamper and supply columns (8, 116,
     * 152), so labels line up with those slots.
     */
    static final int   DEFINITION_INVENTORY_GUI_XPOS = 8;
    static final int   STAMP_INVENTORY_GUI_XPOS = 116;
    static final int   SUPPLY_INVENTORY_GUI_XPOS = 152;
	
    
	public StampCrafterGui(InventoryPlayer playerInventory, EntityPlayer player, CraftTableTileEntity table, 
	                       GUIID id) {
	    super(new StampCrafterContainer(playerInventory, player.func_130014_f_(), table), GUI_H, 
	          playerInventory, player, id);
	}
	
	@Override
	protected void func_146979_b(int mouseX, int mouseY) {
        // Casts the container built in the constructor back to StampCrafterContainer to read its
        // area names; all three labels use the same colour.
        this.field_146289_q.func_78276_b(
        	((StampCrafterContainer)this._crafterContainer).getItemListAreaDisplayName().func_150260_c(), 
        	DEFINITION_INVENTORY_GUI_XPOS, 6, 4210752);
        this.field_146289_q.func_78276_b(
        	((StampCrafterContainer)this._crafterContainer).getStamperAreaDisplayName().func_150260_c(), 
        	STAMP_INVENTORY_GUI_XPOS, 6, 4210752);
        // The player inventory label sits 95-2 = 93 pixels above the bottom of the GUI height.
        this.field_146289_q.func_78276_b(
        	this._playerInventory.func_145748_c_().func_150260_c(), 
            8, this.field_147000_g - 95 + 2, 4210752);
	}

}
