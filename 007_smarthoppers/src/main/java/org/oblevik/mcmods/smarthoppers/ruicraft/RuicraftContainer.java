/*
 * Lays out the Ruicraft crafter's slots on CraftingContraptionContainer: three rows of nine tile
 * entity slots, player slots placed through the base helper, and a transfer route into the tile
 * entity. Slots 0 and 1 become ContraptionControlSlot, matching the constituent and glue
 * definition slots in RuicraftTileEntity.
 */
package org.oblevik.mcmods.smarthoppers.ruicraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionContainer;

public class RuicraftContainer extends CraftingContraptionContainer {

    public RuicraftContainer(InventoryPlayer playerInventory, ContraptionTileEntity crafterInventory, EntityPlayer player) {
        super(playerInventory, crafterInventory, player);
    }

    protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory crafterInventory) {
        // Both values are 36 below the 178 and 120 used by the five-row FattyRuicraftContainer,
        // which is two rows of the 18-step slot grid.
        addPlayerSlots(playerInventory,crafterInventory,142,84);
    }
    
    protected void addContraptionSlots(IInventory crafterInventory) {
        int slot_index = 0;
        for (int r=0; r<3; ++r) {
            for (int c=0; c<9; ++c) {
                slot_index = r*9+c;
                Slot slot;
                if (slot_index==0||slot_index==1)
                    slot = new ContraptionControlSlot(this,crafterInventory,slot_index,8+c*18,17+r*18);
                else
                    slot = new Slot(crafterInventory,slot_index,8+c*18,17+r*18);
                func_75146_a(slot);
            }
        }
    }

    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The range 2 to 9 covers input slots 2 to 6 and glue slots 7 and 8, stopping before
        // output slot 9.
        return this.func_75135_a(slot_stack, 0+2, 0+9, false);
    }
        
}
