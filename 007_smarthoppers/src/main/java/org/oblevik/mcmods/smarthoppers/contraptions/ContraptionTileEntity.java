/*
 * Runs a block that pulls items into intake slots, combines them by a recipe with optional glue,
 * and pushes the results out of its front face. On the server each tick func_73660_a counts down
 * _transferCooldown and, once it has expired, calls receive_and_dispense. That call runs the core
 * cycle in a fixed order: push from the outbound slots, then process_item, then consume from
 * above. The slot index arrays, the _inventory array and the filter and option cache built from
 * the card slot are shared by all of these steps. The public static helpers move single items
 * between any IInventory instances and are also used by other contraptions.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import joptsimple.OptionSet;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.mutable.MutableInt;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.Setting;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IMultiuse;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.apis.IUnlimited;
import org.oblevik.mcmods.smarthoppers.core.FilterList;
import org.oblevik.mcmods.smarthoppers.core.IControlCard;
import org.oblevik.mcmods.smarthoppers.core.SlotXyz;
import org.oblevik.mcmods.smarthoppers.core.SmartHopperRecipes;
import org.oblevik.mcmods.smarthoppers.items.SmartPaper;
import org.oblevik.mcmods.smarthoppers.xp.XpPortionItem;

public abstract class ContraptionTileEntity
    extends TileEntitySkeleton implements ITickable, IContraptionInventory
{
    /**
     * Serves both as this block's own cooldown and as the cooldown given to a receiving
     * TileEntityHopper in transfer_to.
     */
    protected static final int COOLDOWN_TICKS = MinecraftGlue.HOPPER_COOLDOWN_TICKS();
    /**
     * Placeholder for an unset single-slot definition: func_70301_a returns the null stack for -1
     * and func_94041_b rejects it, so an unset slot reads as empty.
     */
    protected static final int[] _NO_SLOTS = {-1};
    /**
     * Zero-length group, so loops over an unset multi-slot group run no times.
     */
    protected static final int[] _EMPTY_SLOTS = new int[0];

    /**
     * Result holder for create_card_lists; a field stays null only when that part was not
     * requested.
     */
    protected static final class CardDef {
        public FilterList filter_list;
        public OptionSet options;
        CardDef() { }
    }

    //===================================================
    //              CONSTRUCTION
    //===================================================

    protected ContraptionTileEntity(final GUIID oid, final Adjustment throughputIncrease) {
        // This class's field initializers run right after this call, so _card_slot already holds
        // _NO_SLOTS when defineSlotConfiguration runs below.
        super(oid);
        // The config flags are read once here and stay fixed for the life of the tile entity;
        // changes to the config are not seen by existing blocks.
        final SmartHoppersConfig config = SmartHoppersConfig.getInstance();
        _capture_entitiesFlag = config.isHopperNearEntityCaptureEnabled(oid.configCategory());
        _auto_filterFlag = config.isHopperAutoFilteringEnabled();
        _rateoutAdjustment = throughputIncrease;
        _slurpFlag = config.getHopperNearbyInventoryInteractionAllowed(oid.configCategory());
        defineSlotConfiguration(oid);
    }

    /**
     * Delegates with Adjustment.NONE as the throughput adjustment.
     */
    protected ContraptionTileEntity(final GUIID oid) { this(oid,Adjustment.NONE); }

    //=====================================================
    //               SIMPLE STATE ACCESSORS
    //=====================================================

    @Override
    public ISmartHoppersRegistrar.Category getRecipesCategory() { return _oid.recipecategory(); }

    /**
     * When true, func_94041_b only lets items into glue and input slots if they match the matching
     * definition slot.
     */
    @Override
    public boolean isAutoFilteringEnabled() { return _auto_filterFlag; }

    /**
     * Only Setting.YES enables capture; any other Setting value counts as disabled.
     */
    @Override
    public boolean isNearEntityCaptureEnabled() { return Setting.YES.equals(_capture_entitiesFlag); }

    /**
     * Also decides whether closest_inventory_xyz may fall back to entities when no block inventory
     * is found.
     */
    @Override
    public boolean isNearbyInventoryInteractAllowed() { return Setting.YES.equals(_slurpFlag); }

    /**
     * XP orb capture is tied to the same setting as item entity capture.
     */
    @Override
    public boolean isXpCaptureAllowed() { return isNearEntityCaptureEnabled(); }

    @Override
    public Adjustment getRateAdjustment() { return _rateoutAdjustment; }

    /**
     * The enabled state is read from the block metadata, not stored in this tile entity.
     */
    protected boolean isEnabledForProcessing() {
        return ContraptionBlock.isEnabled(this.func_145832_p());
    }

    /**
     * Returns false here, so create_card_lists never reads options unless a subclass overrides
     * this.
     */
    protected boolean hasControlOptionsEnabled() { return false; }

    //=====================================================
    //               ITEM BASED STATE FLAGS
    //=====================================================

    @Override
    public void func_145839_a(final NBTTagCompound compound) {
        // The cooldown is restored with the rest of the saved state. The card cache is then
        // rebuilt, because the slot contents have just changed.
        super.func_145839_a(compound);
        _transferCooldown = compound.func_74762_e("TransferCooldown");
        check_definition("readNBT");
    }

    @Override
    public NBTTagCompound func_189515_b(final NBTTagCompound compound) {
        // Writes the cooldown under the same key that func_145839_a reads back.
        NBTTagCompound save = super.func_189515_b(compound);
        save.func_74768_a("TransferCooldown", _transferCooldown);
        return save;
    }

    //======================================================
    //                  ITEM HANDLER METHODS
    //======================================================

    @Override
    public int[] getComparatorAffectingInventory(final IBlockState state) {
        // Returns the field itself rather than a copy, so a caller that writes into it changes
        // this contraption's comparator slots.
        return _comparator_slots;
    }

    @Override // getStackInSlot
    @Nonnull
    public ItemStack func_70301_a(final int iindex) {
        // Only negative indexes are guarded; this is how -1 placeholder slots read as empty. An
        // index past the array end is not checked.
        return (iindex < 0)? MinecraftGlue.ItemStacks_NULLSTACK() : _inventory[iindex];
    }

    /**
     * Example: a slot holding 10 with count 3 yields 3 taken through func_77979_a and leaves 7.
     * With count 10 or more, the whole stack object is handed out and the slot is set to the null
     * stack.
     */
    @Override
    public ItemStack func_70298_a(final int iindex, final int count) {
        ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        // The emptiness test goes through func_70301_a, so a -1 index returns the null stack
        // without touching the array.
        if (!MinecraftGlue.ItemStacks_isEmpty(this.func_70301_a(iindex))) {
            if (MinecraftGlue.ItemStacks_getSize(_inventory[iindex]) <= count) {
                itemstack_out = _inventory[iindex];
                _inventory[iindex] = MinecraftGlue.ItemStacks_NULLSTACK();
            } else {
                itemstack_out = _inventory[iindex].func_77979_a(count);
                // Covers the split leaving nothing behind, so the slot holds the canonical null
                // stack rather than a zero-sized stack.
                if (MinecraftGlue.ItemStacks_isEmpty(_inventory[iindex])) {
                    _inventory[iindex] = MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
        }
        return itemstack_out;
    }

    /**
     * Takes the whole stack whatever its size, leaving the null stack in its place.
     */
    @Override // removeStackFromSlot
    public ItemStack func_70304_b(final int iindex) {
        ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        if (!MinecraftGlue.ItemStacks_isEmpty(this.func_70301_a(iindex))) {
            itemstack_out = _inventory[iindex];
            _inventory[iindex] = MinecraftGlue.ItemStacks_NULLSTACK();
        }
        return itemstack_out;
    }

    @Override // setInventorySlotContents
    public void func_70299_a(final int iindex, ItemStack stack)
    {
       // The normalized stack is stored first and then clamped in place. Items above the
       // func_70297_j_ limit are cut from that same object and are not returned to the caller.
       _inventory[iindex] = stack = MinecraftGlue.ItemStacks_safe(stack);
       if (MinecraftGlue.ItemStacks_getSize(stack) > this.func_70297_j_()) {
            MinecraftGlue.ItemStacks_setSize(stack, this.func_70297_j_());
        }
    }

    @Override
    public void func_174889_b(final EntityPlayer player) {
        // check_definition0 builds the cache only when _open is false, so what gets built here
        // depends on how the inherited open and close handlers set _open.
        super.func_174889_b(player);
        check_definition("open");
    }

    @Override
    public void func_174886_c(final EntityPlayer player) {
        super.func_174886_c(player);
        check_definition("close");
    }

    //=====================================================
    //            CONTRAPTION-SPECIFIC OVERRIDES
    //=====================================================

    @Nonnull
    protected final CardDef create_card_lists(final boolean filter, final boolean options) {
        // Resolves the card in the first card slot for this block's card type. Each requested part
        // falls back to an undefined list or an empty option set, so a requested field is never
        // null on return.
        CardDef out = new CardDef();
        final ItemStack card_stack = this.func_70301_a(_card_slot[0]);
        final IControlCard instruction_card = Contraptions.get_instruction_card(card_stack,_oid.cardtype());
        if (instruction_card != null) {
            if (filter) {
                @SuppressWarnings("unchecked")
                final List<?> definition = instruction_card.copyCardContents(card_stack, false, true);
                // A card with no contents leaves filter_list null here, and the undefined-list
                // fallback below fills it in.
                if (definition != null)
                    out.filter_list = FilterList.newUserList(_oid.cardtype(), definition, IControlCard.MAX_STORAGE_ITEM_COUNT);
            }
            // Options are read from the card only when the subclass enables them; otherwise the
            // empty option set is used.
            if (options && hasControlOptionsEnabled())
                out.options = SmartPaper.newOptionSet(card_stack,true);
        }
        if (out.filter_list == null && filter)
            out.filter_list = FilterList.newUndefinedList();
        if (out.options == null && options)
            out.options = SmartPaper.emptyOptionSet();
        return out;
    }

    /**
     * Both caches are cleared first. While the block is open they stay null, and get_filter_list
     * and get_control_options then build fresh lists from the card on every call.
     */
    protected final void check_definition0() {
        _filter_list = null;
        _options = null;
        if (!_open) {
            final CardDef def = create_card_lists(true,true);
            _filter_list = def.filter_list;
            _options = def.options;
        }
    }

    /**
     * Hook that receives a caller tag ("readNBT", "open", "close"); the base version ignores the
     * tag.
     */
    protected void check_definition(final String from) {
        check_definition0();
    }

    @Override
    public void func_73660_a() {
        // Work happens only when a world is attached and its field_72995_K flag is false.
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            // Example: the initial -1 becomes -2, which is not above zero, so the first server
            // tick processes at once. After a success sets the cooldown to N, the next attempt
            // happens exactly N ticks later, when the countdown reaches 0.
            --_transferCooldown;
            if (!isOnTransferCooldown()) {
                // Resets the countdown to 0 so an idle block does not keep counting into ever
                // lower negative values.
                setTransferCooldown(0);
                receive_and_dispense();
            }
        }
    }

    protected boolean receive_and_dispense() {
        // Repeats the server and cooldown checks because subclasses may call this outside of
        // func_73660_a.
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K && !isOnTransferCooldown()) {
            final boolean enabledflag = isEnabledForProcessing();
            if (enabledflag) {
                final boolean transferred_some_flag = do_receive_and_dispense_core_processing();
                // The cooldown is set only after something moved. An idle or blocked block
                // therefore tries again on the very next tick.
                if (transferred_some_flag) {
                    setTransferCooldown(getTransferCooldownConfigTicks());
                    func_70296_d();
                    return true;
                }
            }
        }
        return false;
    }

    // Overall power model for the Contraption block:
    //      if outbound NOT empty: try transfer
    //      if NOT capacity: process ingredients
    //      if intake NOT full: try consume item
    protected boolean do_receive_and_dispense_core_processing() {
        // The order matters. Pushing first frees outbound room for process_item's result.
        // Consuming last means items pulled in this cycle are combined on a later cycle at the
        // earliest.
        boolean transferred_some_flag = false;
        if (!is_outbound_empty()) {
            transferred_some_flag = transfer_first_allowed_item();
        }
        if (!at_outbound_capacity()) {
            int rc = process_item();
            // Only return code 0 counts as activity; every negative code from process_item means
            // nothing was produced.
            transferred_some_flag = (rc == 0) || transferred_some_flag;
        }
        if (!at_intake_capacity()) {
            transferred_some_flag = try_consume_best_nearest() || transferred_some_flag;
        }
        return transferred_some_flag;
    }

    /**
     * Overridable so subclasses can change which slots are pushed from and which slots the bottom
     * face exposes.
     */
    protected int[] get_outbound_slots() { return _output_slots; }

    protected int[] get_inbound_slots() { return _input_slots; }

    // the SidedInventory impl
    @Override  // getSlotsForFace
    public int[] func_180463_a(final EnumFacing side) {
        // Example: from UP with a glue definition present, a hopper above sees the glue slots.
        // From DOWN it sees the outbound slots. From every other side, and from UP with no glue
        // definition, it sees the inbound slots.
        if (side == EnumFacing.UP) {
            ItemStack defstack = this.func_70301_a(_glue_defslot[0]);
            if (!MinecraftGlue.ItemStacks_isEmpty(defstack))
                return _glue_slots;
        }
        return (side == EnumFacing.DOWN)? get_outbound_slots() : get_inbound_slots();
    }

    @Override // isItemValidForSlot
    public boolean func_94041_b(final int iindex, final ItemStack stack) {
        // Rejects the -1 placeholder and any other negative index.
        if (iindex < 0)
            return false;
        // When the definition slot is empty, can_representStrict returns true, so even strict
        // filtering accepts anything until a definition is set.
        boolean strict_filter = isAutoFilteringEnabled();
        for (int i=0; i < _glue_slots.length; ++i) {
            if (_glue_slots[i] == iindex) {
                if (!strict_filter)
                    return true;
                ItemStack defstack = this.func_70301_a(_glue_defslot[0]);
                return can_represent(defstack, stack);
            }
        }
        // Input slots are checked against the constituent definition slot; glue slots are checked
        // before them against the glue definition.
        for (int i=0; i < _input_slots.length; ++i) {
            if (_input_slots[i] == iindex) {
                if (!strict_filter)
                    return true;
                ItemStack defstack = this.func_70301_a(_constituent_defslot[0]);
                return can_represent(defstack, stack);
            }
        }
        // Output, card and definition slots never accept items through this check.
        return false;
    }

    /**
     * Any non-empty outbound slot counts, slot plugs included.
     */
    protected boolean is_outbound_empty() {
        final ItemStack[] slots = _inventory;
        int[] indices = get_outbound_slots();
        for (int ii=0; ii < indices.length; ++ii) {
            final ItemStack itemstack = slots[indices[ii]];
            if (!MinecraftGlue.ItemStacks_isEmpty(itemstack))
                return false;
        }
        return true;
    }

    /**
     * An empty slot or one below its item's own maximum means there is room. An empty index array
     * counts as full.
     */
    protected static final boolean at_intake_capacity(final int[] indices, final IInventory inventory) {
        for (int ii=0; ii < indices.length; ++ii) {
            final ItemStack itemstack = inventory.func_70301_a(indices[ii]);
            if (MinecraftGlue.ItemStacks_isEmpty(itemstack) || MinecraftGlue.ItemStacks_getSize(itemstack) < itemstack.func_77976_d())
                return false;
        }
        return true;
    }

    /**
     * The glue slots count toward capacity only while a glue definition is set; without one they
     * are ignored here.
     */
    protected boolean at_intake_capacity() {
        final ItemStack[] slots = _inventory;
        int[] indices = get_inbound_slots();
        for (int ii=0; ii < indices.length; ++ii) {
            final ItemStack itemstack = slots[indices[ii]];
            if (MinecraftGlue.ItemStacks_isEmpty(itemstack) || MinecraftGlue.ItemStacks_getSize(itemstack) < itemstack.func_77976_d())
                return false;
        }
        // Read through func_70301_a so a -1 glue definition slot is treated as unset.
        ItemStack defstack = this.func_70301_a(_glue_defslot[0]);
        if (!MinecraftGlue.ItemStacks_isEmpty(defstack)) {
            indices = _glue_slots;
            if (!at_intake_capacity(indices,this))
                return false;
        }
        return true;
    }

    /**
     * Slot plugs count as empty here. Unlike at_intake_capacity, the glue slots are always
     * checked, read through func_70301_a so -1 entries are safe to look up.
     */
    protected boolean is_intake_empty() {
        final ItemStack[] slots = _inventory;
        int[] indices = get_inbound_slots();
        for (int ii=0; ii < indices.length; ++ii) {
            final ItemStack itemstack = slots[indices[ii]];
            if (!(MinecraftGlue.ItemStacks_isEmpty(itemstack) || isSlotPlug(itemstack)))
                return false;
        }
        indices = _glue_slots;
        for (int ii=0; ii < indices.length; ++ii) {
            final ItemStack itemstack = this.func_70301_a(indices[ii]);
            if (!(MinecraftGlue.ItemStacks_isEmpty(itemstack) || isSlotPlug(itemstack)))
                return false;
        }
        return true;
    }

    /**
     * Compares against each item's own maximum, not func_70297_j_. An empty outbound array counts
     * as full, so process_item is never reached for such a block.
     */
    protected boolean at_outbound_capacity() {
        final ItemStack[] slots = _inventory;
        int[] indices = get_outbound_slots();
        for (int ii=0; ii < indices.length; ++ii) {
            final ItemStack itemstack = slots[indices[ii]];
            if (MinecraftGlue.ItemStacks_isEmpty(itemstack) || MinecraftGlue.ItemStacks_getSize(itemstack) < itemstack.func_77976_d())
                return false;
        }
        return true;
    }

    @Override
    public int getTransferCooldownConfigTicks() { return COOLDOWN_TICKS; }

    /**
     * Example: if getRateAdjustment().factor1() gives 2 and the target is an IGreedyContraption
     * whose multiplier is more than Adjustment.ONE with value 3, then 3 items may be pushed. The
     * greedy value replaces this block's factor, even when it is smaller.
     */
    protected int get_output_push_rate(final IInventory target_inventory) {
        int n = 1;
        int x = getRateAdjustment().factor1();
        if (target_inventory instanceof IGreedyContraption) {
            Adjustment x_preferred = ((IGreedyContraption)target_inventory).getConsumptionMultiplier();
            if (x_preferred.moreThan(Adjustment.ONE)) x = x_preferred.value();
        }
        n *= x;
        return n;
    }

    @Override
    public EnumFacing getContraptionFacing() {
        // Facing is read from the block metadata on each call.
        return ContraptionBlock.getFacing(this.func_145832_p());
    }

    protected boolean transfer_first_allowed_item0(final IInventory target_inventory) {
        if (target_inventory == null)
            return false;
        // The target receives on the face opposite to this block's facing, the side that touches
        // this block.
        final EnumFacing target_facing = getContraptionFacing().func_176734_d();  //opposite
        // Skips all work when every slot the target exposes on that face is already at its item
        // maximum.
        if (at_capacity(target_inventory,target_facing))
            return false;
        boolean transferred_something_loop, transferred_something_flag = false;
        ItemStack slot_stack;
        final int[] indices = get_outbound_slots();
        int count = get_output_push_rate(target_inventory);
        // Moves one item per slot per pass. Example: with a budget of 3 and two loaded slots, the
        // first pass moves one from each, leaving 1, and the second pass moves one more from the
        // first slot. Passes also stop once a pass moves nothing.
        do {
            transferred_something_loop = false;
            for (int ii=0; ii < indices.length && count > 0; ++ii) {
                final int iindex = indices[ii];
                slot_stack = this.func_70301_a(iindex);
                if (can_push_from_slot(iindex,slot_stack)) {
                    // A copy is kept because func_70298_a may empty the slot. If the single item
                    // is not accepted, the saved copy is written back.
                    ItemStack savedstack = slot_stack.func_77946_l();
                    ItemStack stack_left = transfer_to(target_inventory,this.func_70298_a(iindex,1),target_facing);
                    if (MinecraftGlue.ItemStacks_isEmpty(stack_left)) {
                        transferred_something_loop = true;
                        transferred_something_flag = true;
                        --count;
                    } else {
                        this.func_70299_a(iindex,savedstack);
                    }
                }
            }
        } while (count != 0 && transferred_something_loop && count>0);
        // The target is marked once after the whole batch, not once per item.
        if (transferred_something_flag)
            target_inventory.func_70296_d();
        return transferred_something_flag;
    }

    protected boolean transfer_first_allowed_item() {
        // The target is the block in front of this one, chosen by best_target_for.
        return transfer_first_allowed_item0(best_target_for());
    }

    /**
     * All or nothing. It gathers the definition's count from matching slots in order, recording a
     * snapshot before each removal. Example: need 4 with slots of 3 and 2 takes 3 and then 1. With
     * slots of 1 and 2, need stays at 1, every snapshot is restored and null is returned. A
     * non-null list means the items were removed, and the caller must restore them if it later
     * fails.
     */
    protected final List<MinecraftGlue.ItemStackSnapshot> splitoff_enough(final ItemStack defstack, final int[] indices) {
        int need = MinecraftGlue.ItemStacks_getSize(defstack);
        List<MinecraftGlue.ItemStackSnapshot> snapshots = new ArrayList<>();
        for (int ii=0; ii < indices.length && need > 0; ++ii) {
            final int iindex = indices[ii];
            ItemStack slotstack = this.func_70301_a(iindex);
            if (can_represent(defstack,slotstack)) {
                MinecraftGlue.ItemStackSnapshot snapshot = new MinecraftGlue.ItemStackSnapshot(slotstack,iindex);
                // Takes up to the remaining need; a slot larger than the need keeps its surplus.
                slotstack = this.func_70298_a(iindex,need);
                need -= MinecraftGlue.ItemStacks_getSize(slotstack);
                snapshots.add(snapshot);
            }
        }
        if (need > 0) {
            for (MinecraftGlue.ItemStackSnapshot snapshot : snapshots) {
                this.func_70299_a(snapshot.iindex,snapshot.savedstack);
                snapshot.savedstack = null;
            }
            snapshots.clear();
            snapshots = null;
        }
        return snapshots;
    }

    //  -99=skip, -1=inputs empty, -2=no matching recipe, -3=glue unavailable, -4=not enough inbound
    //  -5=no outbound result, -6=no room in outbound
    protected int process_item() {
        // Returns without work when every intake and glue slot is empty or holds a plug.
        if (is_intake_empty())
            return -99;
        // The constituent definition slot names the recipe input, and its stack size sets how many
        // inputs one operation uses.
        ItemStack inputs = this.func_70301_a(_constituent_defslot[0]);
        if (MinecraftGlue.ItemStacks_isEmpty(inputs)) {
            return -1;
        }
        ItemStack glue = this.func_70301_a(_glue_defslot[0]);
        {
            // The recipe check uses the glue definition, which may be empty, before anything is
            // taken from the slots.
            boolean proceed = SmartHopperRecipes.isKnownRecipe(getRecipesCategory(),inputs,glue);
            if (!proceed) {
                return -2;
            }
        }
        MinecraftGlue.ItemStackSnapshot glue_snapshot = null;
        ItemStack byproduct = null;
        // With no glue definition, no glue is needed and the glue loop is skipped.
        boolean proceed = MinecraftGlue.ItemStacks_isEmpty(glue);
        if (!proceed) {
            final int[] indices = _glue_slots;
            // Uses the first non-empty glue slot and stops there once it can proceed.
            for (int ii=0; ii < indices.length; ++ii) {
                final int iindex = indices[ii];
                glue = this.func_70301_a(iindex);
                proceed = !MinecraftGlue.ItemStacks_isEmpty(glue);
                if (!proceed)
                    continue;
                IUnlimited inf = SmartHopperRecipes.toUnlimited(glue);
                // An IUnlimited glue that represents the definition is never consumed; a copy of
                // the definition stands in for it in the recipe lookup.
                boolean limitless = ((inf != null) && inf.represents(glue,this.func_70301_a(_glue_defslot[0]),toGeneralApi()));
                if (limitless) {
                    glue = this.func_70301_a(_glue_defslot[0]).func_77946_l();
                    proceed = true;
                } else {
                    // A snapshot is recorded only on paths that change the glue slot, so a later
                    // failure can put the glue back.
                    glue_snapshot = new MinecraftGlue.ItemStackSnapshot(glue,iindex);
                    IMultiuse multi = SmartHopperRecipes.toMultiuse(glue);
                    if (multi != null && multi.represents(glue,this.func_70301_a(_glue_defslot[0]),toGeneralApi())) {
                        // For an IMultiuse glue, the item's container item either replaces the
                        // glue in place, when it is the same item, or becomes a byproduct after
                        // one glue is removed.
                        ItemStack nextOrLeftover = glue.func_77973_b().getContainerItem(glue);
                        if (!MinecraftGlue.ItemStacks_isEmpty(nextOrLeftover) && (nextOrLeftover.func_77973_b() == glue.func_77973_b()))
                            this.func_70299_a(iindex,nextOrLeftover);
                        else {
                            this.func_70298_a(iindex, 1);
                            byproduct = nextOrLeftover;
                        }
                        // In the multiuse case, as in the unlimited case, the recipe lookup uses a
                        // copy of the definition rather than the worn stack.
                        glue = this.func_70301_a(_glue_defslot[0]).func_77946_l();
                        proceed = true;
                    } else {
                        // An ordinary glue is consumed one at a time, and that single item is what
                        // the recipe lookup sees.
                        glue = this.func_70298_a(iindex,1);
                        proceed = !MinecraftGlue.ItemStacks_isEmpty(glue);
                    }
                }
                if (proceed)
                    break;
            }
        }
        if (!proceed) {
            return -3;
        }
        // On failure only the glue is restored; splitoff_enough has already put the inputs back
        // itself.
        List<MinecraftGlue.ItemStackSnapshot> slot_snapshots = splitoff_enough(inputs,_input_slots);
        proceed = (slot_snapshots != null);
        if (!proceed) {
            if (glue_snapshot != null)
                this.func_70299_a(glue_snapshot.iindex,glue_snapshot.savedstack);
            return -4;
        }
        // The result is looked up with the resolved glue, which may be a removed item or a copy of
        // the definition.
        ItemStack output = SmartHopperRecipes.getResult(getRecipesCategory(),inputs,glue);
        proceed = !MinecraftGlue.ItemStacks_isEmpty(output);
        if (!proceed) {
            if (glue_snapshot != null)
                this.func_70299_a(glue_snapshot.iindex,glue_snapshot.savedstack);
            for (final MinecraftGlue.ItemStackSnapshot snapshot : slot_snapshots) {
                this.func_70299_a(snapshot.iindex,snapshot.savedstack);
                snapshot.savedstack = null;
            }
            return -5;
        }
        // Now try to figure out how to place the output.
        int[] indices = get_outbound_slots();
        // Places the whole result in the first slot that is empty or can take all of it; partial
        // merges are not attempted.
        for (int ii=0; ii < indices.length && output != null; ++ii) {
            ItemStack slotstack = this.func_70301_a(indices[ii]);
            if (MinecraftGlue.ItemStacks_isEmpty(slotstack)) {
                this.func_70299_a(indices[ii],output);
                output = null;
            } else if (can_mergeall_from(slotstack,output,this.func_70297_j_())) {
                MinecraftGlue.ItemStacks_incrBy(output,MinecraftGlue.ItemStacks_getSize(slotstack));    // adjust final result size by adding in existing stack
                this.func_70299_a(indices[ii],output);
                output = null;
            }
        }
        // Example: two outbound slots each holding 60 of a 64-maximum item cannot take a result of
        // 8, so glue and inputs are restored and -6 is returned.
        if (output != null) {  // couldn't merge/insert into any slot so put glue and inputs back and return
            if (glue_snapshot != null)
                this.func_70299_a(glue_snapshot.iindex,glue_snapshot.savedstack);
            for (final MinecraftGlue.ItemStackSnapshot snapshot : slot_snapshots) {
                this.func_70299_a(snapshot.iindex,snapshot.savedstack);
                snapshot.savedstack = null;
            }
            return -6;
        }
        slot_snapshots.clear();  //drop references; nothing to restore
        // The byproduct is handled only after a full success; the base hook does nothing with it.
        if (!MinecraftGlue.ItemStacks_isEmpty(byproduct))
            process_by_product(byproduct);
        return 0;
    }

    /**
     * Hook for subclasses; it receives the container leftover from a multiuse glue.
     */
    protected void process_by_product(final ItemStack byproduct) { }

    /**
     * Returns true only when every exposed slot holds a stack exactly at its item maximum. A
     * target that exposes no slots on that face counts as full.
     */
    protected final boolean at_capacity(final IInventory target_inventory, EnumFacing facing) {
        int[] indices;
        if (target_inventory instanceof ISidedInventory) {
            ISidedInventory sidedinventory = (ISidedInventory)target_inventory;
            indices = sidedinventory.func_180463_a(facing);
        } else {
            int n = target_inventory.func_70302_i_();
            indices = new int[n];
            for (int i=0; i < indices.length; ++i) indices[i] = i;
        }
        for (int ii=0; ii < indices.length; ++ii) {
            final ItemStack itemstack = target_inventory.func_70301_a(indices[ii]);
            if (MinecraftGlue.ItemStacks_isEmpty(itemstack) || MinecraftGlue.ItemStacks_getSize(itemstack) != itemstack.func_77976_d())
                return false;
        }
        return true;
    }

    /**
     * An empty index array counts as empty.
     */
    protected static boolean is_empty(final IInventory target_inventory, int[] indices) {
        for (int ii=0; ii < indices.length; ++ii) {
            ItemStack stack = target_inventory.func_70301_a(indices[ii]);
            if (!MinecraftGlue.ItemStacks_isEmpty(stack))
                return false;
        }
        return true;
    }

    /**
     * Picks slots as at_capacity does: the face's slots for sided inventories, otherwise all
     * slots.
     */
    protected static boolean is_empty(final IInventory target_inventory, EnumFacing facing) {
        int[] indices;
        if (target_inventory instanceof ISidedInventory) {
            ISidedInventory sidedinventory = (ISidedInventory)target_inventory;
            indices = sidedinventory.func_180463_a(facing);
        } else {
            int n = target_inventory.func_70302_i_();
            indices = new int[n];
            for (int i=0; i < indices.length; ++i) indices[i] = i;
        }
        return is_empty(target_inventory,indices);
    }

    protected boolean try_consume_best_nearest() {
        // The source is the block directly above, or an entity there when the nearby-inventory
        // setting allows; this path moves at most one item from a block inventory.
        return try_consume(this,best_source_for(this,isNearbyInventoryInteractAllowed()));
    }

    //===========================================================
    //                    SLOT ARRAY UTILITY
    //===========================================================

    private static int[] shuffle(final int[] indices) {
        if (indices.length <= 2)
            return indices;
        List<Integer> l = new ArrayList<>(indices.length);
        for (int i=0; i < indices.length; ++i)
            l.add(indices[i]);
        Collections.shuffle(l);
        for (int i=0; i < indices.length; ++i) indices[i] = l.get(i);
        return indices;
    }

    /**
     * Returns the indexes 0 to n-1 for an inventory with n slots.
     */
    protected static final int[] getSlotsFor(final IInventory inventory) {
        int n = inventory.func_70302_i_();
        int[] indices = new int[n];
        for (int i=0; i < n; ++i)
            indices[i] = i;
        return indices;
    }

    //===========================================================================
    //                  INSTANCE STATE BASED TRANSFER CALLS
    //===========================================================================

    public static boolean try_consume_inventory(final IContraptionInventory to_contraption, final SlotXyz source_slot, final boolean random) {
        // A null slot or a slot with no inventory moves nothing.
        if (source_slot == null || source_slot.inventory == null)
            return false;
        final IInventory source_inventory = source_slot.inventory;
        final EnumFacing source_facing = EnumFacing.DOWN;
        int[] indices;
        // Slot choice goes in priority order: an IArrangedInventory's own ordering, then the
        // single defined slot, then the sided DOWN face, then every slot.
        if (source_inventory instanceof IArrangedInventory) {
            IArrangedInventory sorted_source_inventory = (IArrangedInventory)source_inventory;
            indices = sorted_source_inventory.getSlotsFor(source_slot, source_facing);
        } else if (SlotXyz.isDefined(source_slot.slot())) {
            indices = new int[] { source_slot.slot() };
        } else if (source_inventory instanceof ISidedInventory) {
            ISidedInventory sided_source_inventory = (ISidedInventory)source_inventory;
            indices = sided_source_inventory.func_180463_a(source_facing);
        } else
            indices = getSlotsFor(source_inventory);
        if (indices == null)
            return false;
        if (random)
            shuffle(indices);
        boolean transferred_item, transferred_something_flag = false;
        // Example: a greedy multiplier of 3 with one source slot of 5 moves one item per pass over
        // three passes. A non-greedy contraption moves one item.
        int count = (to_contraption instanceof IGreedyContraption)? ((IGreedyContraption)to_contraption).getConsumptionMultiplier().value() : 1;
        boolean all_skipped;
        do {
            all_skipped = true;
            for (int ii = 0; ii < indices.length && count > 0; ++ii) {
                transferred_item = transfer_first_allowed_item(to_contraption, null, source_inventory, indices[ii], source_facing);
                if (transferred_item) {
                    --count;
                    transferred_something_flag = true;
                    all_skipped = false;
                }
            }
        } while (count != 0 && !all_skipped);
        return transferred_something_flag;
    }

    public static boolean try_consume_inventory(final IContraptionInventory to_contraption, final IInventory source_inventory, final boolean random) {
        if (source_inventory != null) {
            final EnumFacing source_facing = EnumFacing.DOWN;
            // Returns early when every slot exposed on the DOWN face is empty.
            if (is_empty(source_inventory,source_facing))
                return false;
            int[] indices;
            if (source_inventory instanceof ISidedInventory) {
                ISidedInventory sided_source_inventory = (ISidedInventory) source_inventory;
                indices = sided_source_inventory.func_180463_a(source_facing);
            } else
                indices = getSlotsFor(source_inventory);
            if (indices == null)
                return false;
            if (random)
                shuffle(indices);
            // Moves at most one item, from the first slot that can give one.
            for (int ii = 0; ii < indices.length; ++ii) {
                if (transfer_first_allowed_item(to_contraption, null, source_inventory, indices[ii], source_facing))
                    return true;
            }
        }
        return false;
    }

    public static boolean try_consume(final IContraptionInventory to_contraption, final IInventory source_inventory) {
        // A block inventory, when present, is always preferred over entities.
        if (source_inventory != null)
            return try_consume_inventory(to_contraption,source_inventory,false);
        if (to_contraption.isNearEntityCaptureEnabled()) {
            // Searches around this contraption's centre coordinates, not the block above.
            final Entity entity = closest_entity_xyz(to_contraption.func_145831_w(),
                to_contraption.func_96107_aA(), to_contraption.func_96109_aB(), to_contraption.func_96108_aC(),
                to_contraption.isXpCaptureAllowed());
            if (entity != null)
                return try_consume_entity(to_contraption,entity);
        }
        return false;
    }

    protected static boolean try_consume_greedy(final IContraptionInventory to_contraption, final IInventory source_inventory, final boolean random) {
        // A non-greedy contraption falls back to a single try_consume.
        if (!(to_contraption instanceof IGreedyContraption))
            return try_consume(to_contraption,source_inventory);
        boolean transferred_item, transferred_some_flag = false;
        // Example: with a multiplier of 3, up to three single-item pulls are made, stopping at the
        // first pull that moves nothing.
        int tries = ((IGreedyContraption)to_contraption).getConsumptionMultiplier().value();
        if (source_inventory != null) {
            do {
                transferred_item = try_consume_inventory(to_contraption, source_inventory, random);
                transferred_some_flag = transferred_item || transferred_some_flag;
            } while (transferred_item && (--tries>0));
        } else if (to_contraption.isNearEntityCaptureEnabled()) {
            // Up to the multiplier's count of entities is fetched, and each one is offered in
            // turn.
            final Entity[] entities = closest_entity_xyz(to_contraption.func_145831_w(),
                to_contraption.func_96107_aA(),to_contraption.func_96109_aB(),to_contraption.func_96108_aC(),
                tries, to_contraption.isXpCaptureAllowed());
            if (entities != null) for (final Entity entity : entities) {
                transferred_item = try_consume_entity(to_contraption,entity);
                transferred_some_flag = transferred_item || transferred_some_flag;
            }
        }
        return transferred_some_flag;
    }

    protected static boolean transfer_first_allowed_item(final IInventory to_inventory, EnumFacing to_facing,
                                                         final IInventory source_inventory,
                                                         final int iindex, final EnumFacing source_facing)
    {
        final ItemStack itemstack = source_inventory.func_70301_a(iindex);
        // The item must be present and extractable from the source's given face.
        if (!MinecraftGlue.ItemStacks_isEmpty(itemstack) && can_extract_from_slot(source_inventory,itemstack,iindex,source_facing)) {
            ItemStack savedstack = itemstack.func_77946_l();
            // Pulling from a source's DOWN face with no target face given means inserting through
            // the target's top.
            if (source_facing == EnumFacing.DOWN && to_facing == null) to_facing = EnumFacing.UP;
            ItemStack stack_left = transfer_to(to_inventory, source_inventory.func_70298_a(iindex, 1), to_facing);
            if (MinecraftGlue.ItemStacks_isEmpty(stack_left)) {
                source_inventory.func_70296_d();
                return true;
            }
            // The saved copy restores the source slot when the target refuses the item.
            source_inventory.func_70299_a(iindex,savedstack);
        }
        return false;
    }

    public static boolean try_consume_entity(final IInventory target_inventory, final Entity source_entity) {
        boolean all_consumed = false;
        // Only XP orbs and item entities are handled; any other entity returns false.
        if (source_entity != null && (source_entity instanceof EntityXPOrb || source_entity instanceof EntityItem)) {
            EntityXPOrb xporb = null;
            EntityItem entityitem = null;
            if (source_entity instanceof EntityXPOrb) {
                xporb = (EntityXPOrb)source_entity;
                // The orb's func_70526_d amount is packed into XP items sized by the target's
                // func_70297_j_. A null result means nothing is moved.
                ItemStack xpitems = XpPortionItem.createUnpackagedXpItems(xporb.func_70526_d(),target_inventory.func_70297_j_());
                if (xpitems == null)
                    return false;
                // Wraps the XP items in an EntityItem at the orb's position so both kinds share
                // one transfer path.
                entityitem = new EntityItem(xporb.func_130014_f_(),xporb.field_70165_t,xporb.field_70163_u,xporb.field_70161_v,xpitems);
            } else {
                entityitem = (EntityItem) source_entity;
            }
            final ItemStack stack_transfer = entityitem.func_92059_d().func_77946_l();
            // A null facing spreads the stack over every slot in index order.
            final ItemStack leftover_stack = transfer_to(target_inventory,stack_transfer,(EnumFacing)null);
            if (!MinecraftGlue.ItemStacks_isEmpty(leftover_stack)) {
                // For an orb, any partial acceptance kills the orb and returns true, and the
                // leftover goes to the wrapper.
                if (xporb != null && MinecraftGlue.ItemStacks_getSize(leftover_stack) != MinecraftGlue.ItemStacks_getSize(entityitem.func_92059_d())) {
                    all_consumed= true;
                    source_entity.func_70106_y();
                }
                // An item entity keeps whatever was not taken and the method returns false, even
                // if part of it moved.
                entityitem.func_92058_a(leftover_stack);
            } else {
                all_consumed = true;
                source_entity.func_70106_y();
            }
            return all_consumed;
        }
        return false;
    }

    public static ItemStack transfer_to(final IInventory target_inventory, ItemStack stack_transfer, final EnumFacing facing)
    {
        // With a sided target and a facing, only that face's slots are tried, in their given
        // order; otherwise every slot is tried from index 0.
        if (target_inventory instanceof ISidedInventory && facing != null) {
            ISidedInventory isidedinventory = (ISidedInventory)target_inventory;
            int[] indices = isidedinventory.func_180463_a(facing);
            int ii = 0;
            for (; ii < indices.length && !MinecraftGlue.ItemStacks_isEmpty(stack_transfer); ++ii) {
                stack_transfer = transfer_to(target_inventory, stack_transfer, indices[ii], facing, false);
            }
        } else {
            int n_slots = target_inventory.func_70302_i_();
            int iindex = 0;
            for (; iindex < n_slots && !MinecraftGlue.ItemStacks_isEmpty(stack_transfer); ++iindex) {
                stack_transfer = transfer_to(target_inventory, stack_transfer, iindex, facing, false);
            }
        }
        // Normalizes a fully used stack to the null stack so callers can test the result with
        // ItemStacks_isEmpty.
        if (MinecraftGlue.ItemStacks_isEmpty(stack_transfer))
            stack_transfer = MinecraftGlue.ItemStacks_NULLSTACK();
        return stack_transfer;
    }


    //====================================================================================================================

    protected boolean can_push_from_slot(final int iindex, final ItemStack stack) {
        // all items may transfer, except for slot plugs
        return (!MinecraftGlue.ItemStacks_isEmpty(stack) && !isSlotPlug(stack));
    }

    // ISidedInventory
    @Override
    public boolean func_180461_b(final int iindex, final ItemStack stack, final EnumFacing facing) {
        // Extraction is allowed only from outbound slots; an empty stack query on such a slot is
        // accepted.
        final int[] indices = get_outbound_slots();
        for (int i=0; i < indices.length; ++i)
            if (indices[i] == iindex)
                return (MinecraftGlue.ItemStacks_isEmpty(stack) || can_push_from_slot(iindex,stack));
        return false;
    }

    /**
     * Non-sided inventories allow extraction from any slot.
     */
    protected static boolean can_extract_from_slot(final IInventory target_inventory, final ItemStack stack_transfer, final int slotindex, final EnumFacing facing) {
        return (!(target_inventory instanceof ISidedInventory)) ||
                ((ISidedInventory)target_inventory).func_180461_b(slotindex,stack_transfer,facing);
    }

    @Override
    public boolean func_180462_a(final int iindex, final ItemStack stack, final EnumFacing facing) {
        // The face is ignored; insertion follows the same slot rules as func_94041_b.
        return func_94041_b(iindex, stack);
    }

    protected static final boolean can_transfer_to_slot(final IInventory target_inventory, final ItemStack stack_transfer, final int slotindex, final EnumFacing facing) {
        // Both the general slot check and, for sided inventories, the face check must pass.
        if (!target_inventory.func_94041_b(slotindex,stack_transfer))
            return false;
        return (!(target_inventory instanceof ISidedInventory)) ||
                ((ISidedInventory)target_inventory).func_180462_a(slotindex,stack_transfer,facing);
    }

    /**
     * Example for an empty slot: with an item maximum of 64 and a func_70297_j_ of 4, 4 of 10 are
     * placed and 6 are returned. For a matching stack of 60 with a cap of 64, 4 of 10 move and 6
     * are returned.
     */
    protected static final ItemStack transfer_to(final IInventory target_inventory, @Nonnull ItemStack stack_transfer, final int slotindex, final EnumFacing facing, final boolean internal)
    {
        final ItemStack slot_stack = target_inventory.func_70301_a(slotindex);
        if (!can_transfer_to_slot(target_inventory,stack_transfer,slotindex,facing))
            return stack_transfer;
        boolean transferred_some_flag = false;
        if (MinecraftGlue.ItemStacks_isEmpty(slot_stack)) {
            int max = Math.min(stack_transfer.func_77976_d(), target_inventory.func_70297_j_());
            if (max >= MinecraftGlue.ItemStacks_getSize(stack_transfer)) {
                // The caller's stack object itself goes into the slot, and the null stack is
                // returned in its place.
                target_inventory.func_70299_a(slotindex,stack_transfer);
                stack_transfer = MinecraftGlue.ItemStacks_NULLSTACK();
            } else {
                target_inventory.func_70299_a(slotindex,stack_transfer.func_77979_a(max));
            }
            transferred_some_flag = true;
        } else if (can_combine(slot_stack,stack_transfer)) {
            int max = Math.min(stack_transfer.func_77976_d(), target_inventory.func_70297_j_());
            // When the slot is already at or above the cap, nothing moves and the stack is
            // returned as it was.
            if (max > MinecraftGlue.ItemStacks_getSize(slot_stack)) {
                final int size = Math.min(MinecraftGlue.ItemStacks_getSize(stack_transfer), (max - MinecraftGlue.ItemStacks_getSize(slot_stack)));
                MinecraftGlue.ItemStacks_decrBy(stack_transfer,size);
                MinecraftGlue.ItemStacks_incrBy(slot_stack,size);
                transferred_some_flag = (size > 0);
                if (MinecraftGlue.ItemStacks_isEmpty(stack_transfer)) {
                    stack_transfer = MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
        }
        if (transferred_some_flag) {
            // With internal true, no cooldown is given and the target is not marked changed.
            if (!internal) {
                // Put a receiving contraption or hopper on cooldown, then mark the target changed.
                if (target_inventory instanceof IContraptionInventory) {
                    IContraptionInventory contraption = ((IContraptionInventory) target_inventory);
                    // Only a contraption with a cooldown of 1 or less gets a fresh cooldown, so a
                    // longer running one is left as it is.
                    if (contraption.mayTransfer())
                        contraption.setTransferCooldown(contraption.getTransferCooldownConfigTicks());

                } else if (target_inventory instanceof TileEntityHopper) {
                    TileEntityHopper hopper = ((TileEntityHopper)target_inventory);
                    // A hopper is given COOLDOWN_TICKS only when its func_174914_o returns true.
                    if (hopper.func_174914_o())
                        hopper.func_145896_c(COOLDOWN_TICKS);
                }
                target_inventory.func_70296_d();
            }
        }
        return stack_transfer;
    }

    protected final IInventory best_target_for0() {
        // Looks at the block one step along the facing from this block's position.
        final EnumFacing facing = getContraptionFacing();
        return closest_inventory_xyz(this.func_145831_w(),
                this.field_174879_c.func_177958_n()+facing.func_82601_c(),
                this.field_174879_c.func_177956_o()+facing.func_96559_d(),
                this.field_174879_c.func_177952_p()+facing.func_82599_e(),
                isNearbyInventoryInteractAllowed());
    }

    protected IInventory best_target_for() {
        return best_target_for0();
    }

    public static IInventory best_source_for(final IContraptionInventory contraption, boolean slurping_allowed) {
        // The centre coordinates are at +0.5, so adding 1.0 to y and flooring gives the block
        // directly above.
        return closest_inventory_xyz(contraption.func_145831_w(),contraption.func_96107_aA(),
                contraption.func_96109_aB()+1.0d,contraption.func_96108_aC(),slurping_allowed);
    }

    @Nullable
    public static final IInventory best_target_for0(final World world, final BlockPos pos, EnumFacing facing, String from, boolean slurping_allowed) {
        // directions: facing, opposite, behind, left, right, below, above;
        // an optional '!facing' suffix replaces the given facing
        int c = from.lastIndexOf('!');
        if (c > 0) {
            final EnumFacing _as_if_facing = EnumFacing.func_176739_a(from.substring(c + 1));
            if (_as_if_facing != null) {
                facing = _as_if_facing;
                from = from.substring(0, c);
            }
        }
        // "facing" and "opposite" both resolve here to pos plus the facing offset, as does "below"
        // when the facing is DOWN.
        if ("facing".equals(from) || "opposite".equals(from) || ("below".equals(from) && facing==EnumFacing.DOWN))
            return closest_inventory_xyz(world,pos.func_177958_n()+facing.func_82601_c(),
                pos.func_177956_o()+facing.func_96559_d(),pos.func_177952_p()+facing.func_82599_e(),slurping_allowed);
        if ("behind".equals(from))
            return closest_inventory_xyz(world,pos.func_177958_n()-facing.func_82601_c(),
                pos.func_177956_o()-facing.func_96559_d(),pos.func_177952_p()-facing.func_82599_e(),slurping_allowed);
        // For UP and DOWN facings, left, right, above and other below requests fall through to
        // null, as does any unknown word.
        if (facing != EnumFacing.UP && facing != EnumFacing.DOWN) { // doesn't make sense for UP/DOWN case
            EnumFacing turned = null;
            if ("right".equals(from)) turned = facing.func_176746_e();
            else if ("left".equals(from)) turned = facing.func_176735_f();
            if (turned != null) {
                return closest_inventory_xyz(world, pos.func_177958_n() + turned.func_82601_c(),
                        pos.func_177956_o() + turned.func_96559_d(), pos.func_177952_p() + turned.func_82599_e(),
                        slurping_allowed);
            }
            if ("below".equals(from)) {
                final BlockPos below = pos.func_177977_b();
                return closest_inventory_xyz(world, below.func_177958_n(), below.func_177956_o(), below.func_177952_p(), slurping_allowed);
            } else if ("above".equals(from)) {
                final BlockPos above = pos.func_177984_a();
                return closest_inventory_xyz(world, above.func_177958_n(), above.func_177956_o(), above.func_177952_p(), slurping_allowed);
            }
        }
        return null;
    }

    @Nullable
    public static final SlotXyz best_slot_for0(final World world, final BlockPos pos, EnumFacing facing, String instruction, boolean slurping_allowed) {
        // Example: "left(3)" becomes the direction "left", and "3" is handed to SlotXyz.parse.
        // Without a closing parenthesis after the opening one, the whole string is the direction.
        SlotXyz slot = null;
        String direction = instruction;
        // split off an optional trailing '(slot)' definition from the direction
        int i=instruction.lastIndexOf('(');
        int j=instruction.lastIndexOf(')');
        if (i > 0 && i < j) direction = instruction.substring(0,i);
        final IInventory inventory = best_target_for0(world,pos,facing,direction,slurping_allowed);
        if (inventory != null) {
            slot = new SlotXyz(inventory);
            // direction differs from instruction only when a suffix was split off, since substring
            // then returns a new string.
            if (direction != instruction)
                SlotXyz.parse(instruction.substring(i+1,j),slot);
        }
        return slot;
    }

    protected static final IInventory closest_inventory_xyz(final World world, final double x, final double y, final double z, final boolean slurping_allowed) {
        Object object = null;
        // Coordinates are floored, so any point inside a block selects that block.
        int i = MathHelper.func_76128_c(x);
        int j = MathHelper.func_76128_c(y);
        int k = MathHelper.func_76128_c(z);
        final BlockPos blockpos = new BlockPos(i,j,k);
        final IBlockState state = world.func_180495_p(blockpos);
        // Only a block that has a tile entity, and whose tile entity is an IInventory, is used.
        if (state.func_177230_c().hasTileEntity(state)) {
            TileEntity tileentity = world.func_175625_s(blockpos);
            if (tileentity instanceof IInventory) {
                object = tileentity;
                if (object instanceof TileEntityChest) {
                    Block block = state.func_177230_c();
                    if (block instanceof BlockChest) {
                        // use the chest block's container (covers double chests)
                        object = ((BlockChest)block).func_189418_a(world,blockpos,true);
                    }
                }
            }
        }
        // The entity fallback looks in a one-block box around the point with
        // EntitySelectors.field_96566_b and picks one match at random.
        if (object == null && slurping_allowed) {
            List list = world.func_175674_a(
                (Entity) null,
                new AxisAlignedBB(x - 0.5D, y - 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D),
                EntitySelectors.field_96566_b
            );
            if (list.size() > 0)
                object = list.get(world.field_73012_v.nextInt(list.size()));
        }
        return (IInventory)object;
    }

    public static final Predicate<Entity> selectEntityItem = new Predicate<Entity>() {
        @Override
        public boolean apply(final Entity e) {
            // The cast is unconditional, so this predicate may only be used with EntityItem
            // queries, as closest_entity_xyz does.
            EntityItem ei = (EntityItem)e;
            final ItemStack loot = ei.func_92059_d();
            return ei.func_70089_S() && !MinecraftGlue.ItemStacks_isEmpty(loot);
        }
    };

    public static final Predicate<Entity> selectXpOrb = new Predicate<Entity>() {
        @Override
        public boolean apply(final Entity e) {
            // Same unconditional cast; it requires func_70526_d above zero.
            EntityXPOrb orb = (EntityXPOrb)e;
            return orb.func_70089_S() && orb.func_70526_d() > 0;
        }
    };

    @Nullable
    public static Entity closest_entity_xyz(final World world, final double x, final double y, final double z, boolean xp_ok) {
        // The box is one block wide around x and z and spans 1.5 blocks upward from y.
        AxisAlignedBB aabb = new AxisAlignedBB(x-0.5d,y,z-0.5d,x+0.5d,y+1.5d,z+0.5d);
        //noinspection unchecked
        List list = world.func_175647_a(EntityItem.class,aabb,selectEntityItem);
        // Orbs are looked for only when no items are found and XP is allowed; the first match in
        // list order is returned.
        if (list.isEmpty() && xp_ok)
            //noinspection unchecked
            list = world.func_175647_a(EntityXPOrb.class,aabb,selectXpOrb);
        return (list.size() > 0)? (Entity)list.get(0) : null;
    }

    @Nullable
    public static Entity[] closest_entity_xyz(final World world, final double x, final double y, final double z, int count, boolean xp_ok) {
        AxisAlignedBB aabb = new AxisAlignedBB(x-0.5d,y,z-0.5d,x+0.5d,y+1.5d,z+0.5d);
        //noinspection unchecked
        List list = world.func_175647_a(EntityItem.class,aabb,selectEntityItem);
        if (list.isEmpty() && xp_ok)
            //noinspection unchecked
            list = world.func_175647_a(EntityXPOrb.class,aabb,selectXpOrb);
        if (!list.isEmpty()) {
            // Example: with 5 matches and a count of 3, the first 3 are returned. No matches gives
            // null rather than an empty array.
            if (list.size() < count)
                count = list.size();
            Entity[] firstN = new Entity[count];
            for (int i=0; i < count; ++i)
                firstN[i] = (Entity)list.get(i);
            return firstN;
        }
        return null;
    }

    //======================================================================================================

    protected static final boolean can_combine(@Nonnull final ItemStack first, @Nonnull final ItemStack second) {
        // A full first stack never combines. Otherwise item, func_77960_j and func_77970_a must
        // all agree.
        if (first.func_77973_b() != second.func_77973_b())
            return false;
        if (first.func_77960_j() != second.func_77960_j())
            return false;
        if (MinecraftGlue.ItemStacks_getSize(first) >= first.func_77976_d())
            return false;
        return ItemStack.func_77970_a(first, second);
    }

    /**
     * Tests that the whole of from fits into to. Example: 10+4=14 fits under 64, but 60+10=70 does
     * not. An inv_limit of 0 or less skips the inventory cap.
     */
    protected static final boolean can_mergeall_from(@Nonnull final ItemStack from, @Nonnull final ItemStack to, final int inv_limit) {
        final int from_count = MinecraftGlue.ItemStacks_getSize(from);
        final int to_count = MinecraftGlue.ItemStacks_getSize(to);
        if (from.func_77973_b() != to.func_77973_b())
            return false;
        if (from.func_77960_j() != to.func_77960_j())
            return false;
        if ((from_count + to_count) > to.func_77976_d())
            return false;
        if (inv_limit > 0 && (from_count + to_count) > inv_limit)
            return false;
        return ItemStack.func_77970_a(from,to);
    }

    // note asymmetric in that: defn (the ideal) 'represents' with but not vice-versa
    // so to say can_representStrict(d,w) where d is stack1 and w is stack2
    //
    public static boolean can_representStrict(final ItemStack defn, final ItemStack with) {
        // Example: a definition of a damaged item does not match the same item with a different
        // func_77960_j under this strict test.
        if (MinecraftGlue.ItemStacks_isEmpty(defn))
            return true;  // a null definition implies you can store *anything* there
        if (MinecraftGlue.ItemStacks_isEmpty(with))
            return false;
        if (defn.func_77973_b() != with.func_77973_b())
            return false;
        if (defn.func_77960_j() != with.func_77960_j())   //NOTE doesn't look for wildcard matches
            return false;
        return ItemStack.func_77970_a(defn,with); // same item and damage, so tag data decides
    }

    // 'lenient' version also accepts a wildcard damage value in the definition
    public static boolean can_representLenient(final ItemStack defn, final ItemStack with) {
        // With the wildcard damage the tag comparison is skipped entirely.
        boolean ok = true;
        if (!MinecraftGlue.ItemStacks_isEmpty(defn)) {
           ok = !MinecraftGlue.ItemStacks_isEmpty(with);
            if (ok) {
                ok = (defn.func_77973_b() == with.func_77973_b());
                if (ok) {
                    if (defn.func_77960_j() != with.func_77960_j())
                        ok = (defn.func_77960_j() == Short.MAX_VALUE);  // wildcard damage value
                    else
                        ok = ItemStack.func_77970_a(defn, with);
                }
            }
        }
        return ok;
    }

    /**
     * Instance hook used by slot acceptance, splitoff_enough and the instruction check; subclasses
     * may switch the matching rule.
     */
    public boolean can_represent(final ItemStack defn, final ItemStack with) {
        return can_representStrict(defn,with);
    }

    //=======================================================================================
    //                          INTRA-CONTRAPTION CONTROL SLOT CACHE UTILITIES
    //=======================================================================================

    @Nonnull
    protected final FilterList get_filter_list() {
        // An uncached list is rebuilt from the card on each call and is not stored.
        return (_filter_list != null)? _filter_list : create_card_lists(true,false).filter_list;
    }

    // The optional index is handed on to the filter list match.
    protected boolean do_instructions_allow(@Nonnull final ItemStack candidate, boolean undefined_is_passthru, boolean noncard_is_allowed, @Nullable MutableInt index) {
        // A defined filter decides alone. With no definition, an empty card slot yields
        // undefined_is_passthru. A non-card item in the card slot allows a candidate only when
        // noncard_is_allowed is true and the candidate matches that item.
        if (_filter_list != null) {
            if (!_filter_list.isUndefined())
                return _filter_list.contains(candidate,index);
        } else {
            FilterList filter_list = get_filter_list();
            if (!filter_list.isUndefined())
                return filter_list.contains(candidate,index);
        }
        // still here so we didn't find a control definition
        final ItemStack instr_slot = this.func_70301_a(_card_slot[0]);
        if (MinecraftGlue.ItemStacks_isEmpty(instr_slot))
            return undefined_is_passthru;  /* none set so no restrictions */
        return noncard_is_allowed && can_represent(instr_slot,candidate);
    }

    protected final boolean do_instructions_allow(final ItemStack candidate, boolean undefined_is_passthru) {
        // Defaults: non-card items in the card slot act as a single-item filter, and no match
        // index is asked for.
        return do_instructions_allow(candidate,undefined_is_passthru,true,null);
    }

    @Nonnull
    protected final OptionSet get_control_options() {
        // Like get_filter_list, an uncached option set is built fresh and not stored.
        return (_options != null)? _options : create_card_lists(false,true).options;
    }

    /**
    * Merges the given stack into the given slots of the inventory. Note that it mutates <em>stack</em>.
    * Unless lossy is allowed, slot changes are undone and false is returned when not all of the
    * stack could be placed.
    */
    protected static boolean merge_output_stack(final IInventory inventory, @Nonnull ItemStack stack, int[] slots, boolean lossy_allowed) {
        boolean processed_something = false;
        ArrayList<MinecraftGlue.ItemStackSnapshot> slot_snapshots = lossy_allowed? null : new ArrayList<>();
        // the slot maximum is limited by both the item's stack size and the inventory's limit
        int slot_max = stack.func_77976_d();
        if (slot_max > inventory.func_70297_j_())
            slot_max = inventory.func_70297_j_();
        // The top-up pass runs only when stack.func_77985_e() is true. Example: with a cap of 64,
        // 20 items and slots of 50 and 60, the first slot reaches 64 and 6 remain. The second slot
        // takes 4, and the last 2 go to an empty slot.
        if (stack.func_77985_e()) { // first pass, top up matching non-full stacks in the given order
            for (int ii=0; MinecraftGlue.ItemStacks_getSize(stack) > 0 && ii < slots.length; ++ii) {
                final int iindex = slots[ii];
                ItemStack slot_stack = inventory.func_70301_a(iindex);
                if (!MinecraftGlue.ItemStacks_isEmpty(slot_stack) && can_representStrict(stack,slot_stack)) {
                    final int n = MinecraftGlue.ItemStacks_getSize(slot_stack) + MinecraftGlue.ItemStacks_getSize(stack);
                    if (n <= slot_max) {
                        if (!lossy_allowed)
                            slot_snapshots.add(new MinecraftGlue.ItemStackSnapshot(slot_stack,iindex));
                        MinecraftGlue.ItemStacks_setSize(stack,0);
                        MinecraftGlue.ItemStacks_setSize(slot_stack,n);
                        processed_something = true;
                    } else if (MinecraftGlue.ItemStacks_getSize(slot_stack) < slot_max) {
                        if (!lossy_allowed)
                            slot_snapshots.add(new MinecraftGlue.ItemStackSnapshot(slot_stack,iindex));
                        MinecraftGlue.ItemStacks_decrBy(stack,slot_max-MinecraftGlue.ItemStacks_getSize(slot_stack));
                        MinecraftGlue.ItemStacks_setSize(slot_stack,slot_max);
                        processed_something = true;
                    }
                }
            }
        }
        // Only one empty slot is filled, capped at slot_max; any surplus beyond that stays in the
        // stack.
        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) { // if still some left, look for the first available blank slot to use
            for (int ii=0; ii < slots.length; ++ii) {
                final int iindex  = slots[ii];
                final ItemStack slot_stack = inventory.func_70301_a(iindex);
                if (MinecraftGlue.ItemStacks_isEmpty(slot_stack)) {
                    final ItemStack copy = stack.func_77946_l();
                    if (MinecraftGlue.ItemStacks_getSize(copy) > slot_max) {
                        MinecraftGlue.ItemStacks_setSize(copy, slot_max);
                        MinecraftGlue.ItemStacks_decrBy(stack, slot_max);
                    } else
                        MinecraftGlue.ItemStacks_setSize(stack,0);  // all used up
                    if (!lossy_allowed)
                        slot_snapshots.add(new MinecraftGlue.ItemStackSnapshot(slot_stack,iindex));
                    inventory.func_70299_a(iindex,copy);
                    processed_something = true;
                    break;  // all done
                }
            }
        }
        // When lossless mode leaves items over, each touched slot is restored from its snapshot
        // and false is returned. The caller's stack keeps its reduced size.
        if (processed_something && !lossy_allowed && !MinecraftGlue.ItemStacks_isEmpty(stack)) {
            for (final MinecraftGlue.ItemStackSnapshot snapshot : slot_snapshots) {
                inventory.func_70299_a(snapshot.iindex, snapshot.savedstack);
                snapshot.savedstack = null;
            }
            processed_something = false;
        }
        return processed_something;
    }

    /**
     * The block centre; source lookups and entity searches start from these coordinates.
     */
    @Override
    public double func_96107_aA() { return this.field_174879_c.func_177958_n() + 0.5D; }

    @Override
    public double func_96109_aB() { return this.field_174879_c.func_177956_o() + 0.5D; }

    @Override
    public double func_96108_aC() { return this.field_174879_c.func_177952_p() + 0.5D; }

    /**
     * Callers pass either 0 or a configured tick count; receive_and_dispense sets it only after
     * some transfer.
     */
    @Override
    public void setTransferCooldown(final int ticks) { _transferCooldown = ticks; }

    @Override
    public boolean isOnTransferCooldown() { return _transferCooldown > 0; }

    /**
     * True while idle or on the last tick of a countdown, which lets transfer_to give a fresh
     * cooldown.
     */
    @Override
    public boolean mayTransfer() { return _transferCooldown <= 1; }

    //=======================================================================================================
    //                                      V.DEV SUPPORT METHODS
    //=======================================================================================================

    protected void _add_dump_slots(final StringBuilder sb) {
        // Subclasses can override this to append more groups to the dump.
        sb.append("_input_slots ").append(ArrayUtils.toString(_input_slots)).append("\n");
        sb.append("_output_slots ").append(ArrayUtils.toString(_output_slots)).append("\n");
        sb.append("_glue_slots ").append(ArrayUtils.toString(_glue_slots)).append("\n");
        sb.append("_comparator_slots ").append(ArrayUtils.toString(_comparator_slots)).append("\n");
        sb.append("_constituent_defslot ").append(ArrayUtils.toString(_constituent_defslot)).append("\n");
        sb.append("_glue_defslot ").append(ArrayUtils.toString(_glue_defslot)).append("\n");
        sb.append("_card_slot ").append(ArrayUtils.toString(_card_slot));
    }

    protected final void _dump_slots() {
        StringBuilder sb = new StringBuilder(1024);
        sb.append("SLOTS DEFINED FOR CONTRAPTION: " + this + "\n");
        _add_dump_slots(sb);
        // Writes the dump to standard output.
        System.out.println(sb.toString());
    }

    //=======================================================================================================

    // Fills in any slot arrays left undefined so they need no null checks: the multi-slot
    // arrays become empty, the single-slot definitions get no_slot (default -1).
    //
    protected void check_all_slots_inited(int[] no_slot) {
        // A null argument means _NO_SLOTS. The multi-slot groups become zero-length in every case,
        // because a non-empty no_slot is swapped for _EMPTY_SLOTS.
        if (no_slot == null)
            no_slot = _NO_SLOTS;
        int[] empty_slot = no_slot;
        if (empty_slot.length > 0)
            empty_slot = _EMPTY_SLOTS;
        if (_output_slots == null)
            _output_slots = empty_slot;
        if (_input_slots == null)
            _input_slots = empty_slot;
        if (_comparator_slots == null)
            _comparator_slots = empty_slot;
        // _glue_slots takes no_slot, not an empty array, so by default it holds -1, which
        // func_70301_a reads as empty.
        if (_glue_slots == null)
            _glue_slots = no_slot;
        if (_constituent_defslot == null)
            _constituent_defslot = no_slot;
        if (_glue_defslot == null)
            _glue_defslot = no_slot;
        if (_card_slot == null)
            _card_slot = no_slot;
    }

    @Nullable
    public static final int[] copy_indices(final List<Integer> aindices) {
        // An empty list gives null, not a zero-length array; check_all_slots_inited can later
        // replace that null.
        int[] indices = null;
        if (!aindices.isEmpty()) {
            indices = new int[aindices.size()];
            int i=0;
            for (int slotindex : aindices)
                indices[i++] = slotindex;
        }
        return indices;
    }

    //=======================================================================================================
    //                                          GENERAL API
    //=======================================================================================================

    @Override
    public IContraption toGeneralApi() {
        // Created on first use and cached, so every call returns the same view. It reports the
        // HOPPER type, version 1, this block's position and facing, and an empty item.
        IContraption api = _general_api;
        if (api == null) {
            api = new IContraption() {
                @Override
                public GeneralType[] getContraptionGeneralType() {
                    return new GeneralType[]{GeneralType.HOPPER};
                }
                @Override
                public int getContraptionVersion() { return 1; }
                @Override
                public BlockPos getContraptionPos() { return ContraptionTileEntity.this.func_174877_v(); }
                @Override
                public EnumFacing getContraptionFacing() { return ContraptionTileEntity.this.getContraptionFacing(); }
                @Override
                public ItemStack getContraptionItem() { return MinecraftGlue.ItemStacks_NULLSTACK(); }
            };
            _general_api = api;
        }
        return api;
    }

    /**
     * Starting at -1 lets the first server tick process without waiting.
     */
    protected int _transferCooldown = -1;
    protected final Setting _capture_entitiesFlag;
    protected final boolean _auto_filterFlag;
    protected final Adjustment _rateoutAdjustment;
    protected final Setting _slurpFlag;
    /**
     * The slot groups stay null until they are assigned; check_all_slots_inited replaces whatever
     * is still null.
     */
    protected int[] _output_slots;
    protected int[] _glue_slots;
    protected int[] _input_slots;
    protected int[] _constituent_defslot;
    protected int[] _glue_defslot;
    protected int[] _comparator_slots;
    /**
     * Initialized to the placeholder, so the card slot reads as empty before any configuration.
     */
    protected int[] _card_slot = ContraptionTileEntity._NO_SLOTS;
    /**
     * Null while the block is open or before a cache build; readers then fall back to building
     * from the card.
     */
    protected FilterList _filter_list;
    protected IContraption _general_api;
    /**
     * Cached options; null under the same rules as _filter_list.
     */
    protected OptionSet _options;
}
