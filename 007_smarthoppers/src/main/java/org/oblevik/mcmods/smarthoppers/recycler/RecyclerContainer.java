/*
 * Lays out the standard recycler's inventory view as a single row: the card-only control slot
 * first, then one plain slot per remaining inventory index, plus the player's slots. Shift-click
 * transfers from the player are limited to the inputs.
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
 * Container for the Smart Recycler block.
 * 
 * @see RecyclerBlock
 */
public final class RecyclerContainer extends ContraptionContainer {

    public RecyclerContainer(InventoryPlayer playerInventory, RecyclerTileEntity recyclerInventory, EntityPlayer player) {
        super(playerInventory, recyclerInventory, player);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory recyclerInventory) {
        addPlayerSlots(playerInventory, recyclerInventory, 109, 51);
    }

    @Override
    protected void addContraptionSlots(IInventory recyclerInventory) {
        Slot slot;
        int slot_index=0;
        slot = new ContraptionControlSlot(recyclerInventory, slot_index, 8, 20, GUIID.RECYCLER.cardtype(), false);
        func_75146_a(slot);
        // Column c and slot_index stay equal, so slot c sits at x=8+c*18; with the default 9
        // slots, slots 1 to 8 span x=26 to x=152 on y=20.
        for (int c=1, N=recyclerInventory.func_70302_i_(); c< N; ++c) {
            slot = new Slot(recyclerInventory, ++slot_index, 8+c*18, 20);
            func_75146_a(slot);
        }
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The end index is exclusive, so output slots 6 to 8 never take shift-clicked items.
        return func_75135_a(slot_stack, 1, 6, false); // only slots 1-5; slot 0 is the card
    }
}
