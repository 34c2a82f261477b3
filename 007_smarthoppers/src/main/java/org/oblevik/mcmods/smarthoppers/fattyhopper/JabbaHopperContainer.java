/*
 * Lays out the Jabba hopper's transfer screen. It places a 7 by 13 grid of PlainSlot cells over
 * slots 0 to 90, then player slots at their own offsets. The ChestContainer annotation tells
 * Inventory Tweaks the hopper rows are 13 wide, which must match the column count below.
 */
package org.oblevik.mcmods.smarthoppers.fattyhopper;

import invtweaks.api.container.ChestContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;
import org.oblevik.mcmods.smarthoppers.core.PlainSlot;

/*
 * The container for player/hopper transaction GUI that is typically
 * invoked when a Jabba Hopper is right-clicked. See also Gui.
 * Includes Inventory Tweaks support.
 * 
 * @see org.oblevik.mcmods.smarthoppers.fattyhopper.JabbaHopperGui
 */
@ChestContainer(rowSize=13)
public final class JabbaHopperContainer extends ContraptionContainer {

    public JabbaHopperContainer(InventoryPlayer playerInventory, IInventory jabbaInventory, EntityPlayer player) {
        super(playerInventory, jabbaInventory, player);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory jabbaInventory) {
        // Uses the six-argument base overload with 44, 216, 44 and 158, which places the player
        // slots to suit this wider, taller panel.
        addPlayerSlots(playerInventory,jabbaInventory,44,216,44,158);
    }

    @Override
    protected void addContraptionSlots(IInventory jabbaInventory) {
        int slot_index = 0;
        for (int r = 0; r < 7; r++) {
            for (int c = 0; c < 13; c++) {
                // The last cell is row 6, column 12: index 6*13+12 = 90, at x 8+12*18 = 224 and y
                // 18+6*18 = 126. This fills exactly the 91 slots the tile entity defines.
                slot_index = r*13+c;
                Slot slot = new PlainSlot(jabbaInventory, slot_index, 8+c*18, 18+r*18);
                func_75146_a(slot);
            }
        }
    }
}
