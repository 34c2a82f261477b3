/*
 * Lays out the larger recycler's inventory view as a 3 by 9 grid of 27 slots plus the player's
 * slots. The first cell of the grid is the card-only control slot, and shift-click transfers from
 * the player are limited to the input slots.
 */
package org.oblevik.mcmods.smarthoppers.recycler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Container for the Smart Fatty Recycler block.
 * 
 * @see FattyRecyclerBlock
 */
public class FattyRecyclerContainer extends ContraptionContainer {

    public FattyRecyclerContainer(InventoryPlayer playerInventory, FattyRecyclerTileEntity recyclerInventory, EntityPlayer player) {
        super(playerInventory, recyclerInventory, player);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory recyclerInventory) {
        addPlayerSlots(playerInventory, recyclerInventory, 142, 84);
    }

    @Override
    protected void addContraptionSlots(IInventory recyclerInventory) {
        Slot slot;
        int slot_index=0;
        // Slot index runs row by row as r*9+c at x=8+c*18, y=17+r*18; for example index 10 is row
        // 1, column 1 at (26,35), and index 0 at (8,17) is the card.
        for (int r=0; r<3; r++) {
            for (int c=0; c<9; c++) {
                if (slot_index==0) // slot [0] => card slot
                    slot = new ContraptionControlSlot(recyclerInventory, slot_index, 8+c*18, 17+r*18, GUIID.FATTY_RECYCLER.cardtype(), false);
                else
                    slot = new Slot(recyclerInventory, slot_index, 8+c*18, 17+r*18);
                func_75146_a(slot);
                ++slot_index;
            }
        }
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The end index is exclusive, so output slots 9 to 26 never receive shift-clicked items,
        // matching the 8 inputs the tile entity defines.
        return func_75135_a(slot_stack, 1, 9, false); // only slots 1-8; slot 0 is the card
    }
}
