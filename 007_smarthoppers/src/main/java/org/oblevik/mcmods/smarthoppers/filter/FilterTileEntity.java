package org.oblevik.mcmods.smarthoppers.filter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Tile Entity for SmartHopper 'Filters' contraption as defined in standard release.
 * 
 * @see ContraptionTileEntity Parent class of SmartHopper Contraption definitions
 */
public final class FilterTileEntity extends ContraptionTileEntity {

    //
    //INSTANCE...
    //

    public FilterTileEntity() {
        super(GUIID.FILTER);
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new FilterContainer(playerInventory,this,player);
    }

    /**
     * Five slots: the card at 0 and one shared array [1,2,3,4] serving as the input, output and
     * comparator slots.
     */
    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        this._inventory = MinecraftGlue.Inventory_newStackArray(5);
        _card_slot = new int[] {0};
        int[] indices = new int[4];  //filter slots follow the card slot
        for (int i = 0, j = 1; i < indices.length; i++,j++) {
            indices[i] = j;
        }
        _input_slots = indices;
        _output_slots = indices;
        _comparator_slots = indices;
        check_all_slots_inited(_NO_SLOTS);
    }

    /**
     * Both arrays are the same object here, so every face, bottom included, reaches slots 1-4.
     */
    @Override
    public int[] func_180463_a/*getSlotsForFace*/(EnumFacing side) {
        return (side==EnumFacing.DOWN) ? _output_slots : _input_slots;  //IS ok for slot population OR extraction
    }

    @Override
    public boolean isAutoFilteringEnabled() { return true; }

    /**
     * Only slots 1-4 can take items. The card slot and any other index return false.
     */
    @Override
    public boolean func_94041_b/*isItemValidForSlot*/(int iindex, ItemStack stack) {  //hoppers call here first to test for place-ability
        for (int i = 0; i < _input_slots.length; i++) {
            if (_input_slots[i] == iindex) {
                return do_instructions_allow(stack,true);
            }
        }
        return false;
    }

    @Override
    public boolean can_represent(ItemStack defn, ItemStack with) {
        return can_representLenient(defn,with);     //filters match leniently
    }

    @Override
    protected int process_item() {
        return -1;
    }

}
