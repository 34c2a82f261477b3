/*
 * Tile entity for the tier-one pipe hopper: nine stacks that all serve as input, output and
 * comparator slots and are offered to every side, with auto-filtering and item processing off.
 * Insertion is limited by func_94041_b, which keeps each kind of item, as judged by can_represent,
 * in the one slot already holding it.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public class T1PipeHopperTileEntity extends ContraptionTileEntity {


    public T1PipeHopperTileEntity() { 
        super(GUIID.T1PIPE);
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) { 
        return new T1PipeHopperContainer(playerInventory, this, player); 
    }

    @Override
    protected void defineSlotConfiguration(final GUIID oid) {
        this._inventory= MinecraftGlue.Inventory_newStackArray(9);
        final int _all_slots[]= new int[9];
        // Fills 0..8; the same array object then becomes all three slot lists.
        for(int i=0; i<_all_slots.length; ++i) _all_slots[i]= i;
        this._input_slots= _all_slots;
        this._output_slots= _all_slots;
        this._comparator_slots= _all_slots;
        check_all_slots_inited(null);
    }

    @Override
    public int[] func_180463_a(EnumFacing side) { 
        return this._input_slots; 
    }

    @Override
    public boolean isAutoFilteringEnabled() { 
        return false; 
    }

    @Override
    protected int process_item() { 
        return -1; 
    }

    @Override
    protected void check_definition(final String ignored__from) { 
        return;
    }

    @Override
    public boolean func_94041_b(int index, ItemStack g) {
        // Indices not in the input list are refused outright, so anything outside 0..8 returns
        // false.
        for(int i= 0; i < _input_slots.length; ++i) {
            if (_input_slots[i] == index) {
                // a matching item already held elsewhere restricts insertion to that slot
                boolean allowed= true;
                // The scan stops at the first non-empty matching slot: with matching stacks in
                // slots 2 and 5, only index 2 is allowed. With no match anywhere, any input slot
                // accepts the item, including an empty one.
                for(int j= 0; j < _input_slots.length; ++j) {
                    ItemStack other_g= this.func_70301_a(_input_slots[j]);
                    if (!MinecraftGlue.ItemStacks_isEmpty(other_g) && can_represent(other_g, g)) {
                        allowed= _input_slots[j] == index;
                        break;
                    }
                } //forj
                return allowed;
            }
        } //fori
        return false;
    }


} /* end-class T1PipeHopperTileEntity */
