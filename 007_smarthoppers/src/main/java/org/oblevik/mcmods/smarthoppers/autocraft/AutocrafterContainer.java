/*
 * Lays out the autocrafter screen: a control slot and eight more slots on the top row, nine slots
 * on a middle row, and then the player's inventory. The rest of its behaviour comes from the light
 * crafter container, with the ingredient limit raised from four to eight.
 */
package org.oblevik.mcmods.smarthoppers.autocraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * The autocrafter GUI container, used to map screen slots and connect 
 * them to game inventories.
 */
public final class AutocrafterContainer extends LightCrafterContainer
{
    public AutocrafterContainer(InventoryPlayer playerInventory, AutocrafterTileEntity crafterInventory, EntityPlayer player) {
        super(playerInventory,crafterInventory,player);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory crafterInventory) { 
        // Passes 124 and 66 to the base layout helper; the light crafter passes 109 and 51 for its
        // single-row screen.
        addPlayerSlots(playerInventory,crafterInventory,124,66); 
    }

    @Override
    protected void addContraptionSlots(IInventory crafterInventory) {
        // Slot 0 is the control slot; it caps instruction items at get_max_ingredients(), which is
        // 8 here.
        int slot_index = 0;
        // control
        Slot slot = new AutocrafterControlSlot(this, crafterInventory, slot_index, 8, 17, get_max_ingredients());
        func_75146_a(slot);
        slot_index = 1;
        // c starts at 1 because column 0 of the top row holds the control slot, so slots 1..8 sit
        // at x 26 to 152.
        for(int c=1;c<9;++c,++slot_index) { // Top row
            slot = new Slot(crafterInventory, slot_index, 8+c*18, 17);
            func_75146_a(slot);
        }
        // Slots 9..17 fill all nine columns at y 35, x 8 to 152; together with the top row that
        // makes 18 contraption slots.
        for(int c=0;c<9;++c,++slot_index) { // Middle row
            slot = new Slot(crafterInventory, slot_index, 8+c*18, 35);
            func_75146_a(slot);
        }
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The end index is exclusive, so shift-clicked stacks go only into slots 1..8, never into
        // the control slot or the middle row.
        return func_75135_a(slot_stack, 1, 9, false); // (slots 1..8)
    }
    
    @Override protected int get_max_ingredients() { return 8; }
}
