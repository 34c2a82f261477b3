/*
 * Sets up the slot layout of the FattyRuicraft crafter's 45-stack inventory and returns the
 * matching container. Slots 0 and 1 are the constituent and glue definition slots, 7 and 8 hold
 * glue, 2 to 6 and 9 to 26 take inputs, and 27 to 44 receive output. The comparator list is the
 * inputs followed by the glue slots.
 */
package org.oblevik.mcmods.smarthoppers.ruicraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class FattyRuicraftTileEntity extends CraftingContraptionTileEntity {

    public FattyRuicraftTileEntity() {
        super(GUIID.FATTY_RUICRAFTER);
    }

    public Container func_174876_a(InventoryPlayer using_player_inventory, EntityPlayer for_player) {
        return new FattyRuicraftContainer(using_player_inventory,this,for_player); 
    }

    protected void defineSlotConfiguration(GUIID guiId) {
        this._inventory = MinecraftGlue.Inventory_newStackArray(45);
        // There are 23 inputs: the five slots 2 to 6, then the eighteen slots 9 to 26, skipping
        // glue slots 7 and 8.
        this._input_slots = new int[23];
        int slot = 2; int ii = 0;
        while (ii<5) {
            this._input_slots[ii++] = slot++;
        }
        slot = 9;
        while (ii<this._input_slots.length) {
            this._input_slots[ii] = slot++; ++ii;
        }
        slot = 7; ii=0;
        this._glue_slots = new int[2];
        while (ii<this._glue_slots.length) {
            this._glue_slots[ii] = slot++; ++ii;
        }
        ii = 0;
        // Length is 23+2=25, with the inputs first and then the glue slots.
        this._comparator_slots = new int[this._input_slots.length+this._glue_slots.length];
        int jj = 0;
        while (ii<this._input_slots.length) {
            this._comparator_slots[jj++] = this._input_slots[ii++];
        }
        ii = 0;
        while (ii<this._glue_slots.length) {
            this._comparator_slots[jj++] = this._glue_slots[ii++];
        }
        this._constituent_defslot = new int[] { 0 };
        this._glue_defslot = new int[] { 1 };
        this._output_slots = new int[18];
        slot = 27; ii = 0;
        while (ii<this._output_slots.length) {
            this._output_slots[ii++] = slot++;
        }
        // Called last, after every slot array has been assigned.
        super.check_all_slots_inited(_NO_SLOTS);
    }

}
