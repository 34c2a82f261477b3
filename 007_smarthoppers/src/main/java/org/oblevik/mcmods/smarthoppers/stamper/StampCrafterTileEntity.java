/*
 * Tile entity for the stamper table that holds only supply stacks, identified by the instructions
 * craft table GUIID. Each opened screen gets a new StampCrafterContainer whose 30 supply slots map
 * onto these stacks.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * TileEntity backing the "Stamp & Item List Crafting Table" Contraptions
 * block. Inventory consists of 30 supply slots (0-29).
 * 
 * @see StampCrafterContainer
 */
public class StampCrafterTileEntity extends CraftTableTileEntity {

    
    public StampCrafterTileEntity() {
        super(GUIID.INSTRUCTIONS_CRAFT_TABLE);
    }

    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        // Thirty stacks, matching the container's 3-slot column plus its 3x9 grid.
        this._inventory = MinecraftGlue.Inventory_newStackArray(30);
        
        // Every slot is a supply slot, so the list is simply 0 to 29 in order.
        int[] __supplies_slots = new int[30];
        for (int i = 0; i < __supplies_slots.length; i++) { __supplies_slots[i] = i; }
        this._supplies_slots = __supplies_slots;
        check_all_slots_inited();
    }

    /**
     * Passes this tile entity as the supplies inventory, so each container opened on it works on
     * the same stacks.
     */
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new StampCrafterContainer(playerInventory, player.func_130014_f_(), this);
    }

}
