/*
 * Implements the tile entity behind the line crafting table. It holds 15 stacks: supplies at
 * indices 0-8 and drop-off at 9-14. The comparator reads all 15, and the GUI builds a
 * LineCrafterContainer over this inventory. getSlotsFor turns one-based slot addresses from an XYZ
 * into inventory indices. Addresses from below are limited to the six drop-off slots, while any
 * other side addresses the nine supply slots.
 */
package org.oblevik.mcmods.smarthoppers.linetable;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.Adjustment;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IArrangedInventory;
import org.oblevik.mcmods.smarthoppers.contraptions.IGreedyContraption;
import org.oblevik.mcmods.smarthoppers.core.XYZ;

public final class LineCrafterTileEntity extends CraftTableTileEntity implements IArrangedInventory, IGreedyContraption {

    public LineCrafterTileEntity() {
        super(GUIID.LINE_CRAFT_TABLE);
    }

    @Override
    protected void defineSlotConfiguration(final GUIID oid) {
        // Indices 0-8 are supplies and 9-14 are drop-off, matching the container's slot mapping.
        _inventory = MinecraftGlue.Inventory_newStackArray(9+3+3); // supplies|dropoff (two columns of 3)
        // supplies --> crafting table
        _supplies_slots = new int[]{0,1,2,3,4,5,6,7,8};
        // Inputs and supplies share the same array object, so changing one changes the other.
        _input_slots = _supplies_slots;
        // crafting table output --> dropoff
        _output_slots = new int[]{9,10,11,12,13,14};
        // supplies + dropoff
        _comparator_slots = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14};
        check_all_slots_inited();
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new LineCrafterContainer(playerInventory, player.func_130014_f_(), this);
    }

    @Override
    public Adjustment getConsumptionMultiplier() {
        return Adjustment.FAST_INPUT_MULTIPLIER;
    }

    @Override
    public int[] getSlotsFor(final XYZ xyz, final EnumFacing facing) {
        int[] indices = null;
        // Addresses run from 1 to N. Any address at zero or below, or above N, is silently
        // skipped; for example, address 7 from below is dropped.
        final int N = facing == EnumFacing.DOWN ? 6 : 9;         // addressable slots on this side
        if (XYZ.isDefined(xyz.z)) {
            if (xyz.z.length == 1 && (xyz.z[0]>0 && xyz.z[0]<=N)){ // most common; save on alloc
                indices = new int[]{xyz.z[0]-1};
            } else {
                ArrayList<Integer> aindices = new ArrayList<>();
                for (int slotindex : xyz.z) {             // addresses [1..N]
                    if (slotindex>0 && slotindex<=N) {
                        aindices.add(slotindex-1);        // translate 1-based to 0-based addressing
                    }
                }
                indices = ContraptionTileEntity.copy_indices(aindices);
            }
        }
        // Shifts drop-off addresses into the 9-14 range. For example, z = {2} from below becomes
        // index 1 and then 10, while z = {2} from a side stays index 1. When z is undefined the
        // method returns null.
        if (indices!=null && facing == EnumFacing.DOWN) {  // use only dropoff slots
            for (int i = 0; i < indices.length; ++i) {
                indices[i] += 9;
            }
        }
        return indices;
    }

}
