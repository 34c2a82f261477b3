/*
 * Lays out the pipe dispenser's slots for both the server container and the client GUI: player
 * slots placed with the values 142 and 84, then a 3 by 3 grid of machine slots, with shift-click
 * routing left to ContraptionContainer's defaults.
 */
package org.oblevik.mcmods.smarthoppers.vending;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;

public final class T1PipeDispenserContainer extends ContraptionContainer {

    public T1PipeDispenserContainer(EntityPlayer player,IInventory machineInventory) {
        super(player.field_71071_by,machineInventory,player);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory,IInventory machineInventory) {
        this.addPlayerSlots(playerInventory,machineInventory,142,84);
    }

    @Override
    protected void addContraptionSlots(IInventory machineInventory) {
        int slot_index = 0;
        for (int r=0;r<_NROW;++r) {
            for (int c=0;c<_NCOL;++c) {
                // Slots are numbered row by row; row 1, column 2 gives index 1*3+2 = 5, drawn at x
                // 62+2*18 = 98 and y 17+1*18 = 35.
                slot_index = r*_NCOL + c;
                Slot slot = new Slot(machineInventory,slot_index,_XPOS+(c*18),_YPOS+(r*18));
                func_75146_a(slot);
            }
        }
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player,int slot_number,ItemStack slot_stack) {
        // no overrides...normal machine slot mappings
        return false;
    }

    /**
     * Pixel position of the top-left grid slot; each further column or row steps 18 pixels.
     */
    static final int _XPOS = 62;
    static final int _YPOS = 17;
    static final int _NCOL = 3;
    static final int _NROW = 3;
}
