/*
 * Debug hopper tile entity with a fixed five-slot inventory. Every slot serves as input, output
 * and comparator slot at once. Any item is accepted on any side, item processing does nothing, and
 * the remaining behaviour is left to ContraptionTileEntity, either by direct delegation or by
 * returning fixed values.
 */
package org.oblevik.mcmods.smarthoppers.debugging;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.smarthoppers.contraptions.Adjustment;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IGreedyContraption;

/**
 * Intelligent hopper simulator with support for debugging new or
 * touched-up features or capabilities within the contraptions
 * business logic.
 */
public class DebugHopperTileEntity extends ContraptionTileEntity implements IGreedyContraption {

    public DebugHopperTileEntity() {
        super(GUIID.DEBUG_HOPPER);
    }


    @Override
    public Container func_174876_a(final InventoryPlayer playerInventory, final EntityPlayer player) {
        return new DebugHopperContainer(playerInventory, this, player);
    }


    @Override
    protected void defineSlotConfiguration(final GUIID unused) {
        // One indices array, holding 0 to 4, is shared by the input, output and comparator fields,
        // so changing an entry through one field changes all three.
        this._inventory = new ItemStack[5];
        final int[] indices = new int[5];
        for (int i=0; i < indices.length; i++)
            indices[i] = i;
        this._input_slots = indices;
        this._output_slots = indices;
        this._comparator_slots = indices;
        // Runs only after the inventory and all three slot arrays are assigned.
        this.check_all_slots_inited(null);
    }

    @Override
    protected void check_definition(final String unused) {}

    @Override
    public int[] func_180463_a(final EnumFacing side) {
        // Every side gets the same five-slot array object as the input slots.
        return this._input_slots;
    }

    @Override
    public boolean func_94041_b(final int unused, final ItemStack unusedStack) {
        // Returns true for any slot index and any stack.
        return true;
    }


    @Override
    public boolean isAutoFilteringEnabled() {
        return false;
    }

    @Override
    protected int process_item() {
        // Always returns -1 without touching the inventory.
        return -1;
    }
    
    @Override
    protected int get_output_push_rate(final IInventory unusedInventory) {
        // These three overrides only delegate, so behaviour matches the base class.
        return super.get_output_push_rate(unusedInventory);
    }
    
    @Override
    protected boolean try_consume_best_nearest() {
        return super.try_consume_best_nearest();
    }  

    @Override
    public Adjustment getConsumptionMultiplier() {
        return Adjustment.ONE;
    }

    @Override
    public boolean isNearEntityCaptureEnabled() {
        return super.isNearEntityCaptureEnabled();
    }  
}
