package org.oblevik.mcmods.smarthoppers.linetable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableGui;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public class LineCrafterGui extends CraftTableGui {

    /**
     * These x positions must stay equal to the container's _SUPP_XPOS, _DEFN_XPOS and _DROP_XPOS
     * so each label sits above its slot block.
     */
    private static final int SUPPLIES_INVENTORY_GUI_XPOS = 8;
    private static final int CRAFTING_INVENTORY_GUI_XPOS = 68;
    private static final int DROPOFF_INVENTORY_GUI_XPOS = 170;

    private static final int _GUI_W = 212;

    /**
     * @param playerInventory The player's inventory (passed through Container).
     * @param player The player using the table.
     * @param table The table whose saved inventory backs the container.
     * @param id The <tt>GUIID</tt> of this gui.
     */
    public LineCrafterGui(final InventoryPlayer playerInventory, final EntityPlayer player, final CraftTableTileEntity table, final GUIID id) {
        super(new LineCrafterContainer(playerInventory, player.func_130014_f_(), table), 166, _GUI_W, playerInventory, player, id);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        // Draw labels over the top the base image
        field_146289_q.func_78276_b(((LineCrafterContainer)_crafterContainer).getSuppliesDisplayName().func_150260_c(),
                                    SUPPLIES_INVENTORY_GUI_XPOS, 6, 0x404040);
        field_146289_q.func_78276_b(((LineCrafterContainer)_crafterContainer).getCraftingDisplayName().func_150260_c(),
                                    CRAFTING_INVENTORY_GUI_XPOS, 6, 0x404040);
        field_146289_q.func_78276_b(((LineCrafterContainer)_crafterContainer).getDropOffDisplayName().func_150260_c(),
                                    DROPOFF_INVENTORY_GUI_XPOS, 6, 0x404040);

        // Placed from the gui height, so the label follows any change to that height.
        field_146289_q.func_78276_b(_playerInventory.func_145748_c_().func_150260_c(),
                                 26, field_147000_g-95+2, 0x404040);
    }

}
