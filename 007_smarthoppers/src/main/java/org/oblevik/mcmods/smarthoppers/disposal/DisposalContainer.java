/*
 * Lays out the disposal screen's slots: the card slot at index 0 heads a single row of plain slots
 * taken from the tile inventory, and the player inventory is added through the shared base at
 * offsets 109 and 51. Shift-clicked player items go only to the five input slots.
 */
package org.oblevik.mcmods.smarthoppers.disposal;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class DisposalContainer extends ContraptionContainer {

    public DisposalContainer(InventoryPlayer playerInventory, DisposalTileEntity disposalInventory, EntityPlayer player) {
        super(playerInventory,disposalInventory,player);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory disposalInventory) {
        addPlayerSlots(playerInventory,disposalInventory,109,51);
    }

    @Override
    protected void addContraptionSlots(IInventory disposalInventory) {
        int slot_index = 0;
        // Index 0 is the card slot, built with the disposal GUI id's card type.
        Slot slot = new ContraptionControlSlot(disposalInventory,slot_index,8,20,GUIID.DISPOSAL.cardtype(),false);
        func_75146_a(slot);

        int slotCount = disposalInventory.func_70302_i_();
        // Column starts at 1 because slot 0 already sits at x=8; each further slot moves 18 pixels
        // right, so the tile's nine slots give indices 1 to 8 at x=26 through x=152.
        for (int column=1;column<slotCount;column++) {
            slot_index++;
            slot = new Slot(disposalInventory,slot_index,8+(column*18),20);
            func_75146_a(slot);
        }
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The merge range 1 to 6 is end-exclusive, so only input slots 1-5 are filled, never the
        // card slot or outputs 6-8.
        return func_75135_a(slot_stack,1,6,false);
    }
}
