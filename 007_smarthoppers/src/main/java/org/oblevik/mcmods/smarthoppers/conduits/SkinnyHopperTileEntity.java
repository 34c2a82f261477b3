/*
 * Tile entity for a two-slot hopper: both stacks act as input, output and comparator slots and are
 * offered to every side, any item fits either slot, and auto-filtering and item processing are
 * switched off. Entity capture and nearby-inventory interaction both read the same capture flag
 * and stay on unless it equals Setting.NO.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.Setting;
import org.oblevik.mcmods.smarthoppers.contraptions.Adjustment;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public class SkinnyHopperTileEntity extends ContraptionTileEntity {


    public SkinnyHopperTileEntity() { 
        super(GUIID.SKINNY_HOPPER);
    }

    /**
     * Lets a subclass pass its own GUI id and throughput adjustment; the public constructor
     * supplies only SKINNY_HOPPER.
     */
    protected SkinnyHopperTileEntity(GUIID oid, Adjustment throughputIncrease) {
        super(oid, throughputIncrease);
    }

    @Override
    // IInteractionObject
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) { 
        return new SkinnyHopperContainer(playerInventory, this, player); 
    }

    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        this._inventory= MinecraftGlue.Inventory_newStackArray(2);
        // One array backs the input, output and comparator lists, so all three name slots 0 and 1,
        // and check_all_slots_inited runs once all of them are assigned.
        final int all_slots[]= { 0, 1 };
        this._input_slots= all_slots;
        this._output_slots= all_slots;
        this._comparator_slots= all_slots;
        check_all_slots_inited(null);
    }

    @Override
    // ISidedInventory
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
    protected void check_definition(final String from) { 
        return;
    }

    @Override
    // IInventory
    public boolean func_94041_b(int index, ItemStack __ignored) { 
        return index == 0 || index == 1; 
    }

    @Override
    public boolean isNearEntityCaptureEnabled() { 
        // A null flag also leaves capture on, because equals is called on the constant rather than
        // on the flag.
        return ! Setting.NO.equals(_capture_entitiesFlag); 
    } 
    
    @Override
    public boolean isNearbyInventoryInteractAllowed() {
        return ! Setting.NO.equals(_capture_entitiesFlag); 
    }


} /* end-class SkinnyHopperTileEntity */
