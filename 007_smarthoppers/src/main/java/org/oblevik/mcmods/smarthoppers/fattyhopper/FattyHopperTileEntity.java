package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.Setting;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/*
 * The (default) Fatty hopper entity; a "storage unit" hopper
 * that has a lot more storage (27) than a regular hopper.
 */
public class FattyHopperTileEntity extends ContraptionTileEntity {

   public FattyHopperTileEntity() {
       this(GUIID.FATTY_HOPPER);
   }

   /**
    * Lets subclasses pass their own GUI id.
    */
   protected FattyHopperTileEntity(GUIID id) {
       super(id);
   }
    
    /**
     * Sizes the inventory and exposes every index from 0 to totalSlotCount-1 as an input, output
     * and comparator slot; e.g. 27 gives 0..26. All three fields share one array, so changing it
     * changes all three.
     */
    protected void defineSlotConfiguration_(int totalSlotCount) {
        _inventory = MinecraftGlue.Inventory_newStackArray(totalSlotCount);
        int[] indices = new int[totalSlotCount];
        for (int i = 0; i < indices.length; ++i) {
            indices[i] = i;
        }
        _input_slots = indices;
        _output_slots = indices;
        _comparator_slots = indices;
        check_all_slots_inited(_NO_SLOTS);
    }

    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        // Always 27, whatever id is passed; subclasses override this for other sizes.
        defineSlotConfiguration_(27);
    }

    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new FattyHopperContainer(playerInventory, this, player);
    }

    /**
     * Hands out the shared index array itself, not a copy.
     */
    @Override
    public int[] func_180463_a(EnumFacing side) {
        return _input_slots; // every slot is accessible from every side
    }

    @Override
    public boolean isAutoFilteringEnabled() {
        return false;
    }

    @Override
    protected int process_item() {
        return -1;    // no compact-slot processing at this level
    }

    @Override
    protected void check_definition(String from) {
        // none
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;    // we let the player put stuff in our slots (they know best)
    }
    
    /**
     * Any flag value other than Setting.NO, including null, turns capture on.
     */
    @Override
    public boolean isNearEntityCaptureEnabled() {
        return !Setting.NO.equals(_capture_entitiesFlag);
    }
    
    /**
     * Reads the same flag as isNearEntityCaptureEnabled, so both switch together.
     */
    @Override
    public boolean isNearbyInventoryInteractAllowed() {
        return !Setting.NO.equals(_capture_entitiesFlag);
    }
}
