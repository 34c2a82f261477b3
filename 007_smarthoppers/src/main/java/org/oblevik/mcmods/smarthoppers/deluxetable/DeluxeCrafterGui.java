/*
 * Screen for the deluxe table. It builds a DeluxeCrafterContainer for the player's world and table
 * and hands it, with a height of 228, to the shared table screen. It then draws three labels:
 * supplies, crafting and the player inventory.
 */
package org.oblevik.mcmods.smarthoppers.deluxetable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public class DeluxeCrafterGui extends CraftTableGui {

    static final int _GUI_H = 228; //overrides
    /**
     * These x positions equal the container's _TOP_SUPP_XPOS and _DEFN_XPOS, so each label sits
     * over the left edge of its grid.
     */
    private static final int SUPPLIES_INVENTORY_GUI_XPOS= 8;
    private static final int CRAFTING_INVENTORY_GUI_XPOS= 70;

    public DeluxeCrafterGui(InventoryPlayer playerInventory, EntityPlayer player, DeluxeCrafterTileEntity table, GUIID id) {
        super(new DeluxeCrafterContainer(playerInventory, player.func_130014_f_(), table), _GUI_H, playerInventory, player, id);
    }

    protected void func_146979_b(int mouseX, int mouseY) {
        // The cast relies on the constructor having passed a DeluxeCrafterContainer to the parent.
        field_146289_q.func_78276_b(((DeluxeCrafterContainer)_crafterContainer).getSuppliesDisplayName().func_150260_c(), SUPPLIES_INVENTORY_GUI_XPOS, 6, 4210752);
        field_146289_q.func_78276_b(((DeluxeCrafterContainer)_crafterContainer).getCraftingDisplayName().func_150260_c(), CRAFTING_INVENTORY_GUI_XPOS, 6, 4210752);
        //player inventory label sits just above the player's slots
        field_146289_q.func_78276_b(_playerInventory.func_145748_c_().func_150260_c(), 8, (field_147000_g-95)+2, 4210752);
    }
}
