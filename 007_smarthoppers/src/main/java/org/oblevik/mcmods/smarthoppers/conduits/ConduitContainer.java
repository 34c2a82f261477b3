/*
 * Lays out the conduit screen's slots. The player inventory sits at offset 109, 51, a command card
 * slot sits at index 0, and a row of plain slots follows it. Items moved from the player go into
 * the range that starts at index 1.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionContainer;

public class ConduitContainer extends CraftingContraptionContainer {

    public ConduitContainer(final InventoryPlayer playerInventory, final ConduitTileEntity conduitInventory,
                            final EntityPlayer player) {
        super(playerInventory, conduitInventory, player);
    }

    @Override
    protected void addPlayerSlots(final InventoryPlayer playerInventory, final IInventory conduitInventory) {
        addPlayerSlots(playerInventory, conduitInventory, 109, 51);
    }

    @Override
    protected void addContraptionSlots(final IInventory conduitInventory) {
        // One inventory slot is kept for the card. An inventory reporting 6 gives N=5 plain slots
        // at indices 1 to 5, while an inventory of 1 gives N=0 and only the card slot.
        final int N = conduitInventory.func_70302_i_()-1;
        int slot_index = 0;
        addCardSlot(slot_index, conduitInventory);
        slot_index = 1;
        for( int c = 0; c < N; ++c ) {
            // The plain slots form one row at y 20, 18 pixels apart from x 71, so c=2 lands at x
            // 107, clear of the card slot at x 8.
            final Slot slot = new Slot(conduitInventory, slot_index, 71+(c*18), 20);
            func_75146_a(slot);
            ++slot_index;
        }
    }

    protected void addCardSlot(final int slot_index, final IInventory conduitInventory) {
        final Slot slot = new ContraptionControlSlot(this, conduitInventory, slot_index, 8, 20,
                                                     ISmartHoppersRegistrar.Category.COMMAND, true);
        func_75146_a(slot);
    }

    @Override
    protected boolean transferFromPlayerToSelf(final EntityPlayer player, final int slot_number, final ItemStack slot_stack) {
        // Because the range starts at 1, the card slot at index 0 is left out.
        return func_75135_a(slot_stack, 1, _contraptionInventory.func_70302_i_(), false);
    }
}
