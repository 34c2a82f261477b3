/*
 * Sits between item sources and a vanilla furnace. It pulls fuel and smeltables into its own fuel
 * and item slots and feeds the furnace one item at a time when a furnace slot is free. It also
 * pulls smelted results and leftover buckets back out into its output slots. All of this happens
 * in one pass of do_receive_and_dispense_core_processing. The slot arrays set in
 * defineSlotConfiguration are shared by the face mapping, the validity checks and that pass.
 * Control options can switch off pushing, pulling, pushing up and result pulling. Feeders can be
 * chained, handing fuel and items across slot to slot.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import java.util.List;

import joptsimple.OptionSet;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.autocraft.ByproductsInventory;
import org.oblevik.mcmods.smarthoppers.contraptions.Adjustment;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IByproductProducing;
import org.oblevik.mcmods.smarthoppers.contraptions.IVisibleStateContraption;
import org.oblevik.mcmods.smarthoppers.xp.XpPortionItem;

public final class FurnaceFeederTileEntity extends ConduitTileEntity 
    implements IVisibleStateContraption, FurnaceFeedingInventory, IByproductProducing
{
    public FurnaceFeederTileEntity() { 
        super(GUIID.FURNACE_FEEDER, true); 
        // The stack limit and cooldown come from the shared config, with 2 and 8 passed to its
        // getters. They are kept in finals returned by get_default_stack_limit and
        // get_default_cooldown_ticks.
        final SmartHoppersConfig config=SmartHoppersConfig.getInstance();
        this._default_maxstack=config.getFurnaceFeederInventoryStackLimit(2);
        this._default_cooldown=config.getFurnaceFeederSleepTicks(8);
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new FurnaceFeederContainer(playerInventory, this, player);
    }

    @Override
    protected void defineSlotConfiguration(final GUIID guiId)
    {
        // Five slots: 0 card, 1 fuel, 2 smeltable, 3 smelted result, 4 junk for buckets and XP
        // items. Slots 1 and 2 are inputs, 3 and 4 are outputs, and only the fuel slot feeds the
        // comparator.
        this._inventory=MinecraftGlue.Inventory_newStackArray(5);
        this._card_slot=new int[] { 0 };
        this._input_slots=new int[] { 1, _ITEM_SLOT };
        this._output_slots=new int[] { 3, 4 };
        this._comparator_slots=new int[] { _FUEL_SLOT };
        this._byproduct_slot=new int[] { _JUNK_SLOT };
        // The byproduct view wraps only the junk slot; getInventoryForByProducts hands it out for
        // the bottom face.
        this._byproduct_inventory=new ByproductsInventory(this, _byproduct_slot);
        this._smelted_slot=new int[] { 3 };
        check_all_slots_inited(null);
    }

    @Override
    public int[] func_180463_a(EnumFacing side) { return side==EnumFacing.DOWN ? _output_slots: _input_slots; }

    @Override
    protected final boolean is_intake_empty() { return false; }

    /**
     * Each of these flags is an opt-out read from the control options: no-pushup, no-pull and
     * no-push.
     */
    @Override
    public boolean isPushUpward() { return !get_control_options().has("no-pushup"); }

    @Override
    public boolean isNoPull() { 
        return get_control_options().has("no-pull"); 
    }

    @Override
    protected final boolean isNoPush() {
        return get_control_options().has("no-push");
    }

    @Override
    public final boolean isNearbyInventoryInteractAllowed() { return false; }

    @Override
    public Adjustment getConsumptionMultiplier() { return Adjustment.ONE; }

    @Override
    public Adjustment getRateAdjustment() { return Adjustment.NONE; }

    /**
     * How a vanilla furnace is addressed: its input is slot 0 from the top, fuel is slot 1 from a
     * side, and the result is slot 2 from the bottom.
     */
    final static EnumFacing _FURNACE_FUEL_SLOT_FACE=EnumFacing.NORTH;
    final static EnumFacing _FURNACE_ITEM_SLOT_FACE=EnumFacing.UP;
    final static EnumFacing _FURNACE_RSLT_SLOT_FACE=EnumFacing.DOWN;
    final static int _FURNACE_FUEL_SLOT=1;
    final static int _FURNACE_RESULT_SLOT=2;
    final static int _FURNACE_ITEM_SLOT=0;

    /**
     * The feeder's own faces and slots. _FUEL_SLOT and _FURNACE_FUEL_SLOT are both 1, so either
     * one indexes the furnace fuel slot.
     */
    final static EnumFacing _FEEDER_INPUTS_SLOT_FACE=EnumFacing.NORTH;
    final static EnumFacing _FEEDER_OUTPUTS_SLOT_FACE=EnumFacing.DOWN;
    private final static int _FUEL_SLOT=1;
    private final static int _ITEM_SLOT=2;
    private final static int _OUTB_SLOT=3;
    private final static int _JUNK_SLOT=4;

    private int[] _byproduct_slot;
    private int[] _smelted_slot;

    /**
     * Every item registered as itemEmptyBucket in the ore dictionary. is_empty_bucket compares a
     * stack against each entry with a non-strict match.
     */
    private List<ItemStack> _empty_buckets=OreDictionary.getOres("itemEmptyBucket");

    private final int _default_maxstack;
    private final int _default_cooldown;
    private IInventory _byproduct_inventory;

    /**
     * True only for a non-empty stack that matches one of those buckets. An empty stack or an
     * empty list gives false.
     */
    private final boolean is_empty_bucket(ItemStack stack) {
        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
            for (ItemStack b : _empty_buckets) {
                if (OreDictionary.itemMatches(b, stack, false)) return true;
            }
        }
        return false;
    }

    /**
     * Water buckets and empty buckets are cleared from the furnace fuel slot so it can read as
     * empty again. An empty stack maps to a null item, which never equals the water bucket.
     */
    private boolean is_fuel_byproduct(ItemStack stack) {
        final Item bucket=MinecraftGlue.ItemStacks_isEmpty(stack) ? null: stack.func_77973_b();
        return ( (bucket==MinecraftGlue.Items_water_bucket) || is_empty_bucket(stack) );
    }

    private final boolean transfer_to_feeder(int iindex, final EnumFacing facing, 
                                             IInventory source_inventory, int source_iindex, EnumFacing source_facing) {
        // Uses the shared conduit transfer with this feeder as receiver. Calling it on another
        // feeder therefore pushes into that feeder.
        return transfer_to_conduit(this, iindex, facing, source_inventory, source_iindex, source_facing);
    }

    @Override
    public boolean try_consume_furnace_input(boolean is_fuel, IInventory source_inventory, int source_slotindex, EnumFacing source_facing)
    {
        // Fuel goes to slot 1 and anything else to slot 2, both through the inputs face. The
        // caller picks which with is_fuel, and the result reports whether anything moved.
        boolean transfered_something_flag=false;
        if (is_fuel) {
            transfered_something_flag=transfer_to_feeder(_FUEL_SLOT, _FEEDER_INPUTS_SLOT_FACE, source_inventory, source_slotindex, source_facing);
        } else {
            transfered_something_flag=transfer_to_feeder(_ITEM_SLOT, _FEEDER_INPUTS_SLOT_FACE, source_inventory, source_slotindex, source_facing);
        }
        return transfered_something_flag;
    }

    private boolean is_empty_furnace_slot(IInventory furnace_inventory, int slot_index) {
        final ItemStack furnace_stack=furnace_inventory.func_70301_a(slot_index);
        boolean is=MinecraftGlue.ItemStacks_isEmpty(furnace_stack);
        // An empty fuel slot still counts as occupied while the furnace is burning, so new fuel
        // goes in only after the current fuel burns out. The item slot is free purely by
        // emptiness.
        if (is && (slot_index==_FURNACE_FUEL_SLOT) && ((TileEntityFurnace)furnace_inventory).func_145950_i()) is=false;
        return is;
    }

    private boolean transfer_to_furnace(int iindex, IInventory furnace_inventory, EnumFacing furnace_face) {
        boolean transferred_something_flag=false;
        final ItemStack slot_stack=func_70301_a(iindex);
        // Moves one item, and only if the slot may push and the furnace face has room. The stack
        // is copied before one item is split off. If the furnace leaves any of it unplaced, the
        // copy is written back, so a slot of 5 coal returns to 5 instead of staying at 4.
        if (can_push_from_slot(iindex, slot_stack) && !at_capacity(furnace_inventory, furnace_face)) {
            final ItemStack savedstack=slot_stack.func_77946_l();
            final ItemStack stack_left=transfer_to(furnace_inventory, func_70298_a(iindex, 1), furnace_face);
            if (MinecraftGlue.ItemStacks_isEmpty(stack_left)) {
                transferred_something_flag=true;
            } else {
                func_70299_a(iindex, savedstack);
            }
        }
        return transferred_something_flag;
    }

    @Override
    protected boolean do_receive_and_dispense_core_processing() {
        boolean transferred_something_flag=false;
        boolean transferred_flag=false;
        final OptionSet options=get_control_options();
        // Only an exact TileEntityFurnace counts as a furnace. Any other target goes to the
        // feeder-chain branch or the generic branch below.
        final IInventory target_inventory=best_target_for0();
        final IInventory furnace_inventory=target_inventory!=null && (target_inventory.getClass()==TileEntityFurnace.class) ? 
            target_inventory: null;
        // Step one moves a water or empty bucket from the furnace fuel slot into the junk slot. It
        // runs before pushing so the fuel-slot check below already sees the freed slot.
        if (furnace_inventory!=null && !at_intake_capacity(_byproduct_slot, this)) {
            final ItemStack slot_stack=furnace_inventory.func_70301_a(_FUEL_SLOT);
            if (is_fuel_byproduct(slot_stack)) {
                if (transfer_to_feeder(_JUNK_SLOT, _FEEDER_OUTPUTS_SLOT_FACE, furnace_inventory, _FUEL_SLOT, _FURNACE_FUEL_SLOT_FACE)) {
                    transferred_something_flag=true;
                }
            }
        }
        if (!options.has("no-push")) {
            if (furnace_inventory!=null) {
                // The || short-circuits, so at most one item enters the furnace per pass. Fuel
                // goes first if its slot is free; the smeltable goes only when no fuel moved.
                transferred_flag=
                    (is_empty_furnace_slot(furnace_inventory, _FURNACE_FUEL_SLOT) && 
                     transfer_to_furnace(_FUEL_SLOT, target_inventory, _FURNACE_FUEL_SLOT_FACE)   
                    ) || (is_empty_furnace_slot(furnace_inventory, _FURNACE_ITEM_SLOT) && 
                          transfer_to_furnace(_ITEM_SLOT, target_inventory, _FURNACE_ITEM_SLOT_FACE)
                    );
            } else if (target_inventory instanceof FurnaceFeederTileEntity) {
                // Another feeder as target gets fuel and smeltable slot to slot, and it is marked
                // changed only when something moved.
                FurnaceFeederTileEntity other_feeder=(FurnaceFeederTileEntity)target_inventory;
                if (other_feeder.transfer_to_feeder(_FUEL_SLOT, _FEEDER_INPUTS_SLOT_FACE, this, _FUEL_SLOT, _FEEDER_INPUTS_SLOT_FACE)) {
                    transferred_flag=true;
                }
                if (other_feeder.transfer_to_feeder(_ITEM_SLOT, _FEEDER_INPUTS_SLOT_FACE, this, _ITEM_SLOT, _FEEDER_INPUTS_SLOT_FACE)) {
                    transferred_flag=true;
                }
                if (transferred_flag) other_feeder.func_70296_d();
            } else {
                // Any other target gets the first item the generic conduit logic allows.
                transferred_flag=transfer_first_allowed_item0(target_inventory);
            }
            transferred_something_flag=transferred_flag || transferred_something_flag;
        }
        // Unless xpmode is set, smelted results are pulled from the furnace bottom into slot 3
        // while that slot has room.
        if (!options.has("xpmode") && furnace_inventory!=null && !at_intake_capacity(_smelted_slot, this)) 
        {
            if (transfer_to_feeder(_OUTB_SLOT, _FEEDER_OUTPUTS_SLOT_FACE, furnace_inventory, _FURNACE_RESULT_SLOT, _FURNACE_RSLT_SLOT_FACE)) {
                transferred_something_flag=true;
                if (isXpCaptureAllowed()) {
                    // The copy of slot 3 is cut to one item, so each successful pull grants the XP
                    // of a single result item, however many moved.
                    ItemStack smelted=func_70301_a(_OUTB_SLOT).func_77946_l();
                    MinecraftGlue.ItemStacks_setSingle(smelted);
                    transfer_xp(smelted);
                }
            }
        }
        // The chosen source serves both ways. Outputs are pushed up into it when a furnace is
        // being served and slot 3 or 4 holds something. Inputs are pulled from it unless the input
        // slots are full.
        final IInventory above_inventory=best_source_for(this, false);
        if (above_inventory!=null) {
            if (!options.has("no-pushup") && furnace_inventory!=null && !is_empty(this, _output_slots)) {
                if (try_force_feed_upwards0(above_inventory)) transferred_something_flag=true;
            }
            if (!options.has("no-pull") && !at_intake_capacity(_input_slots, this)) {
                // A feeder source is drained slot to slot, keeping fuel and smeltables apart. Any
                // other source goes through try_consume_furnace_inputs_from_inventory.
                if (above_inventory instanceof FurnaceFeederTileEntity) {
                    if (transfer_to_feeder(_FUEL_SLOT, _FEEDER_INPUTS_SLOT_FACE, above_inventory, _FUEL_SLOT, _FEEDER_INPUTS_SLOT_FACE)) {
                        transferred_something_flag=true;
                    }
                    if (transfer_to_feeder(_ITEM_SLOT, _FEEDER_INPUTS_SLOT_FACE, above_inventory, _ITEM_SLOT, _FEEDER_INPUTS_SLOT_FACE)) {
                        transferred_something_flag=true;
                    }
                } else {
                    if (try_consume_furnace_inputs_from_inventory(above_inventory, this)) transferred_something_flag=true;
                }
            }
        }
        return transferred_something_flag;
    }

    protected void transfer_xp(ItemStack smelted)
    {
        // Looks up the recipe XP for the result. Zero or less gives nothing, and a null XP item is
        // skipped. Otherwise the XP item goes into the junk slot through the outputs face.
        float xp=FurnaceRecipes.func_77602_a().func_151398_b(smelted);
        if (xp > 0.0f) {
            final ItemStack xpItem=XpPortionItem.createUnpackagedXpItem(xp);
            if (xpItem!=null)
                transfer_to(this, xpItem, _JUNK_SLOT, _FEEDER_OUTPUTS_SLOT_FACE, true);
        }
    }

    @Override
    protected EnumFacing get_best_force_fed_face(IInventory target_inventory, EnumFacing pushing_from) {
        // Another feeder is force-fed through its bottom face; any other target uses the base
        // choice.
        return target_inventory instanceof FurnaceFeederTileEntity ? EnumFacing.DOWN: super.get_best_force_fed_face(target_inventory, pushing_from);
    }

    @Override
    protected final int get_default_stack_limit() { return this._default_maxstack; }

    @Override
    public boolean func_94041_b(int iindex, ItemStack stack) {
        // Slot 0 and indices from 5 up reject everything. Slot 1 takes only fuel, slots 2 and 4
        // take only non-fuel, and slot 3 takes anything. For example, coal offered to slot 2 is
        // refused because is_fuel is true.
        if (iindex<_FUEL_SLOT || iindex>=5) return false;
        final boolean fuel=is_fuel(stack);
        if (iindex==_FUEL_SLOT) return fuel;
        else if (iindex==_ITEM_SLOT || iindex==_JUNK_SLOT) return !fuel;
        else return true;
    }

    @Override
    public boolean func_180461_b(int iindex, ItemStack stack, EnumFacing facing)
    {
        // Extraction is refused from the card slot and from out-of-range indices. Otherwise an
        // empty stack is always allowed, and a real one only if can_push_from_slot agrees.
        return ((iindex<_FUEL_SLOT) || (iindex>=5)) ? 
                 false: MinecraftGlue.ItemStacks_isEmpty(stack) || can_push_from_slot(iindex, stack);
    }

    @Override
    protected final int get_default_cooldown_ticks() { return this._default_cooldown; }

    @Override
    protected int process_item() { return -1; }

    @Override
    public final IInventory getInventoryForByProducts(EnumFacing to_side) {
        // Only the bottom face gets the junk-slot view; every other side gets null.
        return to_side==EnumFacing.DOWN ? this._byproduct_inventory: null;
    }

}
