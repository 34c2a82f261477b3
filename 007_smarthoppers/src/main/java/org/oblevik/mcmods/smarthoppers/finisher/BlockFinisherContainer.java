/*
 * Builds the finisher screen's slot layout. Player slots go through addPlayerSlots with 109 and
 * 51. Then comes a control-card slot at inventory index 0, followed by one plain slot for each
 * remaining index in a single row at y 20. Shift-moving items from the player starts at index 1,
 * so it passes over the card slot.
 */
package org.oblevik.mcmods.smarthoppers.finisher;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionContainer;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class BlockFinisherContainer extends CraftingContraptionContainer {

    public BlockFinisherContainer(InventoryPlayer playerInventory, BlockFinisherTileEntity finisherInventory, EntityPlayer player) {
        super(playerInventory, finisherInventory, player);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory finisherInventory) {
        addPlayerSlots(playerInventory, finisherInventory, 109, 51);
    }

    @Override
    protected void addContraptionSlots(IInventory finisherInventory) {
        int slot_index = 0;
        Slot slot = new ContraptionControlSlot(this, finisherInventory, slot_index, 8, 20, GUIID.BLOCK_FINISHER.cardtype());
        func_75146_a(slot);
        // c and slot_index_in advance together, so inventory index c sits at x = 8 + 18c: index 1
        // at 26 and index 2 at 44, to the right of the card at 8.
        for (int c=1, N=finisherInventory.func_70302_i_(), slot_index_in=1; c<N; c++, slot_index_in++) { //control card is 1st but earlier
            slot = new Slot(finisherInventory, slot_index_in, 8 + c * 18, 20);
            func_75146_a(slot);
        }
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The bounds 1 and 3 frame the tile entity's input indexes 1 and 2 and leave out the card
        // at 0.
        return func_75135_a(slot_stack, 1, 3, false); //first slot is the card slot
    }

}
