/*
 * Builds the gravel sifter's slot layout. Player slots go through addPlayerSlots with 109 and 51.
 * Then comes a SifterControlSlot at inventory index 0, followed by one plain Slot for each
 * remaining index in a single row at y 20. Unlike the finisher, it extends ContraptionContainer
 * directly and places the card slot through its own helper.
 */
package org.oblevik.mcmods.smarthoppers.gravelsifter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;

public class GravelSifterContainer extends ContraptionContainer {

    public GravelSifterContainer(InventoryPlayer playerInventory, GravelSifterTileEntity sifterInventory, EntityPlayer player) {
        super(playerInventory, sifterInventory, player);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory sifterInventory) {
        addPlayerSlots(playerInventory, sifterInventory, 109, 51);
    }

    @Override
    protected void addContraptionSlots(IInventory sifterInventory) {
        int slot_index = 0;
        addCardSlot(slot_index, sifterInventory);
        // Inventory index c lands at x = 8 + 18c, so index 1 sits at 26, right after the card at
        // 8.
        for (int c=1, N=sifterInventory.func_70302_i_(), slot_index_in=1; c<N; c++, slot_index_in++) { //control card is 1st but earlier
            Slot slot = new Slot(sifterInventory, slot_index_in, 8 + c * 18, 20);
            func_75146_a(slot);
        }
    }

    private void addCardSlot(int slot_index, IInventory sifterInventory) {
        Slot slot = new SifterControlSlot(sifterInventory, slot_index, 8, 20);
        func_75146_a(slot);
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // Lower bound 1 keeps shift-moved stacks away from the SifterControlSlot at index 0.
        return func_75135_a(slot_stack, 1, 6, false); //first slot is the card slot
    }

}
