/*
 * Tiered filter tile entity whose inventory holds a control card at index 0 plus groups of
 * flow-through and filtered slots. defineSlotConfiguration builds the index arrays that every
 * other method reads. Whether the control options contain 'switch' decides which group faces down,
 * can be pulled from and leaves as outbound, while the merged list (filtered, then flow-through)
 * serves as inbound slots, side faces and comparator slots. Hopper placement into filtered slots
 * is gated by the card's instructions, and flow-through slots accept anything. L1FilterTileEntity
 * reuses the class with a larger layout through the protected constructor.
 */
package org.oblevik.mcmods.smarthoppers.filter;

import joptsimple.OptionSet;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.apache.commons.lang3.ArrayUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Tile Entity for SmartHopper tiered 'Filter' contraption.
 *
 * <p>This tile entity provides flow-through of the first four inventory
 * slots (index 1-4) and filtering of the following four (index 5-8).
 * 
 * @see ContraptionTileEntity Parent of SmartHopper Contraption definitions
 */
public class LFilterTileEntity extends ContraptionTileEntity {

    //
    //INSTANCE...
    //

    protected int[] _merged_slots;

    /**
     * The default tier uses GUIID.TFILTER; the protected constructor lets a subclass pass its own
     * id.
     */
    public LFilterTileEntity() {
        this(GUIID.TFILTER);
    }

    protected LFilterTileEntity(GUIID oid) {
        super(oid);
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new LFilterContainer(playerInventory,this,player);
    }

    /**
     * Builds the slot arrays from counts. With the default (9,4,5,4,1) there are 9 stacks,
     * _input_slots (filtered) is {5,6,7,8}, _output_slots (flow-through) is {1,2,3,4} and
     * _merged_slots is {5,6,7,8,1,2,3,4}. Callers must keep both ranges within totalSlotCount and
     * off index 0, which is the card slot.
     */
    protected final void defineSlotConfiguration(int totalSlotCount, int filteredSlotCount, int filtered1stSlot, int flowthruSlotCount, int flowthru1stSlot) {
        this._inventory = MinecraftGlue.Inventory_newStackArray(totalSlotCount);
        _card_slot = new int[] {0};
        int[] indices = new int[filteredSlotCount];  //filtered slots
        for (int i = 0, j = filtered1stSlot; i < indices.length; i++,j++) {
            indices[i] = j;
        }
        _input_slots = indices;
        indices = new int[flowthruSlotCount];  //flow-through slots
        for (int i = 0, j = flowthru1stSlot; i < indices.length; i++,j++) {
            indices[i] = j;
        }
        _output_slots = indices;
        // Filtered indices come first, so anything walking the merged list in order visits them
        // before the flow-through ones.
        indices = new int[(filteredSlotCount + flowthruSlotCount)];  //filtered then flow-through
        for (int i = 0, j = filtered1stSlot; i < filteredSlotCount; i++,j++) {
            indices[i] = j;
        }
        for (int i = filteredSlotCount, j = flowthru1stSlot; i < indices.length; i++,j++) {
            indices[i] = j;
        }
        _merged_slots = indices;
        // The comparator slots are the same array object as _merged_slots, so writing into one
        // changes the other.
        _comparator_slots = indices;
        check_all_slots_inited(null);
    }

    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        // Default tier: 9 stacks, 4 filtered from index 5, 4 flow-through from index 1.
        defineSlotConfiguration(9,4,5,4,1);
    }

    @Override
    protected int[] get_outbound_slots() {
        // Without 'switch', items leave from the flow-through slots; with it, they leave from the
        // filtered ones.
        return (io_flipped()) ? _input_slots : _output_slots;
    }

    @Override
    protected int[] get_inbound_slots() {
        return _merged_slots;
    }

    @Override
    public int[] func_180463_a/*getSlotsForFace*/(EnumFacing side) {
        // The down face shows the filtered group normally and the flow-through group when
        // switched, the reverse of get_outbound_slots; every other face shows all merged slots.
        return (side==EnumFacing.DOWN) ? (io_flipped() ? _output_slots : _input_slots) : _merged_slots;
    }

    @Override
    public boolean isAutoFilteringEnabled() { return true; }

    @Override
    public boolean func_94041_b/*isItemValidForSlot*/(int iindex, ItemStack stack) {  //hoppers call here first to test for place-ability
        for (int i = 0; i < _input_slots.length; i++) {
            if (_input_slots[i] == iindex) {
                // Placement into a filtered slot depends on the card's instructions for this
                // stack.
                return do_instructions_allow(stack,false);
            }
        }
        for (int i = 0; i < _output_slots.length; i++) {
            if (_output_slots[i] == iindex) {
                return true;
            }
        }
        // The card slot and any index outside both groups refuse hopper placement.
        return false;
    }

    @Override
    public boolean func_180461_b/*canExtractItem*/(int iindex, ItemStack stack, EnumFacing facing) {  //hoppers call here for pull
        // Picks the same group the down face exposes, so a pull is allowed only from slots that
        // face shows; the facing argument is not consulted.
        final int[] indices = (io_flipped()) ? _output_slots : _input_slots;
        for (int i = 0; i < indices.length; i++) {
            if (indices[i] == iindex) {
                // An empty stack passes outright; otherwise can_push_from_slot decides for this
                // slot.
                return (MinecraftGlue.ItemStacks_isEmpty(stack) || can_push_from_slot(iindex,stack));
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

    @Override
    protected boolean at_intake_capacity() {
        // Capacity is measured over the merged filtered and flow-through slots, not over one group
        // alone.
        return at_intake_capacity(_merged_slots,this);
    }

    @Override
    protected final boolean hasControlOptionsEnabled() { return true; }

    /**
     * Nothing is cached: each call asks get_control_options again, so the slot roles follow the
     * current options.
     */
    protected boolean io_flipped() {   //'switch' control option swaps the filtered and flow-through roles
        final OptionSet options = get_control_options();
        return options.has("switch");
    }

    //
    //diagnostics...
    //

    @Override
    protected void _add_dump_slots(StringBuilder sb) {
        // The base dump comes first, then _merged_slots on its own line.
        super._add_dump_slots(sb);
        sb.append("\n");
        sb.append("_merged_slots ").append(ArrayUtils.toString(_merged_slots));
    }

}
