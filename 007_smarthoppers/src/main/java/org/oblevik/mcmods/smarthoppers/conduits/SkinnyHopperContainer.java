/*
 * Slot layout shared by both skinny hopper screens. The player's slots are placed through the base
 * helper, and the hopper's slots are laid out as one row.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;

public final class SkinnyHopperContainer extends ContraptionContainer 
{
    public SkinnyHopperContainer(InventoryPlayer playerInventory, SkinnyHopperTileEntity hopperInventory, EntityPlayer player) {
        super(playerInventory, hopperInventory, player);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory hopperInventory) {
        addPlayerSlots(playerInventory, hopperInventory, 109, 51);
    }

    @Override
    protected void addContraptionSlots(IInventory hopperInventory) {
        // Adds one slot per hopper slot in a single row at y 20, starting at x 71, 18 pixels
        // apart. With 5 slots they sit at x 71, 89, 107, 125 and 143. c and slot_index advance
        // together, so slot i is drawn at column i.
        final int N=hopperInventory.func_70302_i_();
        int c=0;
        int slot_index=0;
        while (c<N) {
            Slot slot=new Slot(hopperInventory, slot_index, 71+(c*18), 20);
            func_75146_a(slot);
            ++c; ++slot_index;
        }
    }

}
