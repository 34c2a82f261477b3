/*
 * Lays out the debug hopper's slots on top of the ContraptionContainer defaults. The player
 * inventory goes through the base helper at offset 109, 51. The hopper inventory gets one slot per
 * entry, all in a single horizontal row.
 */
package org.oblevik.mcmods.smarthoppers.debugging;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;

/**
 * Container implementation built using base-container defaults
 * with the hopper slots laid out in a single row.
 */
public class DebugHopperContainer extends ContraptionContainer {

    public DebugHopperContainer(final InventoryPlayer playerInventory, final IInventory hopperInventory,
                                 final EntityPlayer player) {
        super(playerInventory, hopperInventory, player);
    }


    @Override
    protected void addPlayerSlots(final InventoryPlayer playerInventory, final IInventory hopperInventory) {
        // Passes fixed offsets 109 and 51 to the four-argument base overload, which places the
        // player slots.
        addPlayerSlots(playerInventory, hopperInventory, 109, 51);
    }

    @Override
    protected void addContraptionSlots(final IInventory hopperInventory) {
        int c = 0;
        int slot_index = 0;
        // The slot count comes from func_70302_i_ on the hopper inventory, so the row grows with
        // the inventory; a zero count adds no slots.
        final int N = hopperInventory.func_70302_i_();
        final int TOP = 20;
        final int LEFT = 44;
        final int BLOCKSIZE = 18;
        // c and slot_index always advance together, so inventory index i lands in column i at x =
        // 44 + 18*i and y = 20; five entries give x = 44, 62, 80, 98 and 116.
        while (c < N) {
            final Slot slot = new Slot(hopperInventory, slot_index, LEFT + c*BLOCKSIZE, TOP);
            this.func_75146_a(slot);
            c++;
            slot_index++;
        }
    }
}
