/*
 * Lays out the light crafter screen: a single row with the control slot first and the other
 * contraption slots beside it, then the player inventory. Ingredient instructions are capped at
 * four. AutocrafterContainer extends this class and overrides the layout hooks and
 * get_max_ingredients to get its larger two-row screen.
 */
package org.oblevik.mcmods.smarthoppers.autocraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionContainer;

/**
 * The light crafter GUI container, used to map screen slots and connect 
 * them to game inventories.
 */
public class LightCrafterContainer extends CraftingContraptionContainer
{
    public LightCrafterContainer(InventoryPlayer playerInventory, LightCrafterTileEntity crafterInventory, EntityPlayer player) {
        super(playerInventory,crafterInventory,player);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory crafterInventory) { 
        addPlayerSlots(playerInventory,crafterInventory,109,51); 
    }

    @Override
    protected void addContraptionSlots(IInventory crafterInventory) {
        int slot_index = 0;
        // control
        Slot slot = new AutocrafterControlSlot(this, crafterInventory, slot_index, 8, 20, get_max_ingredients());
        func_75146_a(slot);
        // remaining slots in the same row
        final int N = crafterInventory.func_70302_i_();
        slot_index = 1;
        for(int c=1;c<N;++c,++slot_index) { 
            slot = new Slot(crafterInventory, slot_index, 8+c*18, 20);
            func_75146_a(slot);
        }
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The end index is exclusive, so shift-clicked stacks go only into slots 1..4, never into
        // control slot 0.
        return func_75135_a(slot_stack, 1, 5, false); // (slots 1..4)
    }
    
    /**
     * addContraptionSlots reads this for the control slot's limit, and AutocrafterContainer
     * overrides it to return 8.
     */
    protected int get_max_ingredients() { return 4; }
}
