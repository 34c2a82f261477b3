package org.oblevik.mcmods.smarthoppers.filter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.mutable.MutableInt;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Tile Entity for SmartHopper 'Tier I Filter' contraption.
 *
 * <p>Changes the slot configuration of the base tiered filter. This tile
 * entity provides flow-through of the first four inventory slots (index 1-4)
 * and filtering of the following nine (index 5-13).
 * 
 * @see LFilterTileEntity Parent of this SmartHopper Contraption def
 */
public final class L1FilterTileEntity extends LFilterTileEntity {

    //
    //INSTANCE...
    //

    public L1FilterTileEntity() {
        super(GUIID.T1FILTER);
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new L1FilterContainer(playerInventory,this,player);
    }

    /**
     * 14 slots: the card at 0, flow-through slots 1-4 as outputs and filtered slots 5-13 as
     * inputs. The merged slots run 5-13, then 1-4.
     */
    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        defineSlotConfiguration(14,9,5,4,1);
    }

    /**
     * Position i in _input_slots must equal the card's list index, so slot 5 takes entry 0 and
     * slot 13 takes entry 8. If listIndex stays -1, nothing matches and the item is refused.
     * Flow-through slots take anything.
     */
    @Override
    public boolean func_94041_b/*isItemValidForSlot*/(int iindex, ItemStack stack) {  //hoppers call here first to test for place-ability
        for (int i = 0; i < _input_slots.length; i++) {
            if (_input_slots[i] == iindex) {
                final MutableInt listIndex = new MutableInt(-1);
                boolean allowed_flag = do_instructions_allow(stack,false,false,listIndex);
                if (allowed_flag) {
                    allowed_flag = (i == listIndex.getValue());   //item must go to the slot matching its position in the card's list
                }
                return allowed_flag;
            }
        }
        for (int i = 0; i < _output_slots.length; i++) {
            if (_output_slots[i] == iindex) {
                return true;
            }
        }
        return false;
    }

}
