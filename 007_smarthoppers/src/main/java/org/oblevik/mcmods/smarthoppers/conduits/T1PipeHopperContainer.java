/*
 * Container for the pipe hopper screen: the player inventory is placed at 109, 51 through the base
 * helper, and every hopper slot is put in one row above it.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;

public class T1PipeHopperContainer extends ContraptionContainer {


    public T1PipeHopperContainer(final InventoryPlayer playerInventory, final IInventory hopperInventory, EntityPlayer player) { 
        super(playerInventory, hopperInventory, player);
    }

    @Override
    protected void addPlayerSlots(final InventoryPlayer playerInventory, final IInventory hopperInventory) {
        addPlayerSlots(playerInventory, hopperInventory, 109, 51);
    }

    @Override
    protected void addContraptionSlots(final IInventory hopperInventory) {
        final int N= hopperInventory.func_70302_i_();
        // Slots step 18 pixels from x 8 at y 20, so a nine-slot hopper ends at x 152; container
        // slot c maps to inventory index c because both counters advance together.
        for(int c= 0, slot_index= 0; c < N; ++c, ++slot_index) {
            Slot slot= new Slot(hopperInventory, slot_index, 8+c*18, 20);
            this.func_75146_a(slot);
        }
    }


} /* end-class T1PipeHopperContainer */
