/*
 * Lays out the slots of the fatty hopper's transfer screen. Both inventories go to the
 * ContraptionContainer constructor, and the two overrides supply the player-slot layout and a 3 by
 * 9 grid over hopper slots 0 to 26.
 */
package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;

/*
 * The container for player/hopper transaction GUI that is usually
 * displayed when a FattyHopper is right-clicked. See also Gui.
 * 
 * @see org.oblevik.mcmods.smarthoppers.fattyhopper.FattyHopperGui
 */
public final class FattyHopperContainer extends ContraptionContainer {

    public FattyHopperContainer(InventoryPlayer playerInventory, IInventory hopperInventory, EntityPlayer player) {
        super(playerInventory, hopperInventory, player);
    }
    
    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory hopperInventory) {
        // 142 and 84 pass straight to the base class's four-argument overload, which decides what
        // they mean.
        addPlayerSlots(playerInventory,hopperInventory,142,84);
    }
    
    @Override
    protected void addContraptionSlots(IInventory hopperInventory) {
        int slot_index = 0;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                // Row-major index with cells 18 units apart: row 1, column 4 gives index 1*9+4 =
                // 13, placed at x 8+4*18 = 80 and y 17+1*18 = 35.
                slot_index = r*9+c;
                Slot slot = new Slot(hopperInventory, slot_index, 8+c*18, 17+r*18);
                func_75146_a(slot);
            }
        }
    }
}
