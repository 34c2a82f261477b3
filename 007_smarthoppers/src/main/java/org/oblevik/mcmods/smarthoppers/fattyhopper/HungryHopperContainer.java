/*
 * Lays out the hungry hopper's transfer screen. The player slots and a 3 by 9 grid over hopper
 * slots 0 to 26 are placed the same way as in the fatty hopper container. The constructor accepts
 * only a HungryHopperTileEntity.
 */
package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;

/*
 * The container for player/hopper transaction GUI that is
 * usually displayed when a HungryHopper is right-clicked. 
 * See also Gui.
 *
 * @see org.oblevik.mcmods.smarthoppers.fattyhopper.HungryHopperGui
 */
public class HungryHopperContainer extends ContraptionContainer {

    /**
     * The narrower parameter type stops this container being built over any other inventory. The
     * slot code below still uses the hopper only as an IInventory.
     */
    public HungryHopperContainer(InventoryPlayer playerInventory, HungryHopperTileEntity hopperInventory, EntityPlayer player) {
        super(playerInventory, hopperInventory, player);
    }
    
    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory hopperInventory) {
        // Uses the same layout values, 142 and 84, as the fatty hopper container, so the player
        // rows sit in the same place.
        addPlayerSlots(playerInventory,hopperInventory,142,84);
    }

    @Override
    protected void addContraptionSlots(IInventory hopperInventory) {
        int slot_index = 0;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                // Last cell check: row 2, column 8 gives 2*9+8 = 26, the final slot of a 27-slot
                // inventory, at x 152 and y 53.
                slot_index = r*9+c;
                Slot slot = new Slot(hopperInventory, slot_index, 8+c*18, 17+r*18);
                func_75146_a(slot);
            }
        }
    }
}
