/*
 * Inventory logic for the disposal: items entering input slots 1-5 are either kept, by moving them
 * one at a time into output slots 6-8 that are exposed on the bottom face, or deleted.
 * process_item looks for a keeper first on the global keep list, then by the instruction card in
 * slot 0; when it finds none it deletes random input items up to the push rate. Control options
 * switch entity capture, nearby-inventory pulling, XP capture and the global keep list per
 * instance, while two config flags are fixed for each instance at construction.
 */
package org.oblevik.mcmods.smarthoppers.disposal;

import joptsimple.OptionSet;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.Setting;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.contraptions.Adjustment;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IByproductProducing;
import org.oblevik.mcmods.smarthoppers.contraptions.IGreedyContraption;
import org.oblevik.mcmods.smarthoppers.core.SmartHoppersRegistrar;

public final class DisposalTileEntity extends ContraptionTileEntity implements IGreedyContraption {

    public DisposalTileEntity() {
        this(GUIID.DISPOSAL);
    }

    protected DisposalTileEntity(GUIID guid) {
        super(guid);
    }

    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new DisposalContainer(playerInventory,this,player);
    }

    @Override
    protected void defineSlotConfiguration(GUIID guid) {
        // Nine slots: 0 holds the card, 1-5 are inputs, 6-8 are outputs.
        _inventory = MinecraftGlue.Inventory_newStackArray(9);

        int[] indices = new int[5];                   // input slots 1-5
        for (int i=0,index=1;i<indices.length;i++,index++) indices[i]=index;
        _input_slots = indices;
        // Input and comparator slots share one array instance, so any in-place change to it
        // affects both.
        _comparator_slots = indices;

        indices = new int[3];                         // output slots 6-8 (pulled from below)
        for (int i=0,index=6;i<indices.length;i++,index++) indices[i]=index;
        _output_slots = indices;

        indices = new int[]{0};                       // instructions card slot
        _card_slot = indices;

        check_all_slots_inited(_NO_SLOTS);
    }

    @Override
    public int[] func_180463_a(EnumFacing side) {
        // The DOWN face reports only the outputs so kept items leave from below; every other face
        // reports the inputs.
        return (side==EnumFacing.DOWN) ? _output_slots : _input_slots;
    }

    @Override
    public Adjustment getConsumptionMultiplier() {
        return Adjustment.FASTEST_INPUT_MULTIPLIER;
    }

    @Override
    protected int get_output_push_rate(IInventory target_inventory) {           // Note: override to apply 'minimum' disposal rate
        int n = super.get_output_push_rate(target_inventory);
        // A null target (the internal deletion budget) or a chest target below 3 gets the
        // consumption multiplier's value instead; e.g. super returning 1 for a chest is replaced
        // by FASTEST_INPUT_MULTIPLIER.value().
        if ((target_inventory==null)||((n<3)&&is_chest_target(target_inventory))) n = getConsumptionMultiplier().value();
        return n;
    }

    /**
     * Deletes one item per slot per pass over the given slots, skipping empty slots and slot
     * plugs, until the budget runs out or a whole pass deletes nothing. E.g. budget 4 with slots
     * holding 3, 1 and 0 items: pass one takes from the first two, pass two and pass three from
     * the first only, ending at budget 0.
     */
    private boolean dispose_rand_items(final int[] indices) {
        boolean some_stuff_deleted_flag = false;
        int count = get_output_push_rate(null);
        boolean all_skipped_flag;
        do {
            all_skipped_flag = true;
            for (int ii=0;((ii<indices.length)&&(count>0));ii++) {
                final int iindex = indices[ii];
                ItemStack junk = func_70301_a(iindex);
                if (!MinecraftGlue.ItemStacks_isEmpty(junk)&&!isSlotPlug(junk)) {
                    // The call returns the part removed, so an empty result leaves the budget
                    // unspent and does not count as a deletion.
                    junk = func_70298_a(iindex,1);
                    if (!MinecraftGlue.ItemStacks_isEmpty(junk)) {
                        --count;
                        some_stuff_deleted_flag = true;
                        all_skipped_flag = false;
                    }
                }
            }
        } while ((count!=0)&&!all_skipped_flag);
        return some_stuff_deleted_flag;
    }

    /**
     * Takes the slots the registrar allows to junk, drops those the card says to keep, then
     * deletes randomly from what remains; true only if at least one item was deleted.
     */
    private boolean dispose_junk_items(final int[] all_indices) {
        boolean some_stuff_deleted_flag = false;
        int[] junkable_indices = SmartHoppersRegistrar.findAllowedToJunk(this,all_indices);
        if (junkable_indices.length>0) {
            strip_own_kept_items(junkable_indices);
            some_stuff_deleted_flag = dispose_rand_items(junkable_indices);
        }
        return some_stuff_deleted_flag;
    }

    private void strip_own_kept_items(int[] junkable_indices) {
        final ItemStack instr_slot = func_70301_a(_card_slot[0]);
        if (!MinecraftGlue.ItemStacks_isEmpty(instr_slot)) {
            for (int ii=0;ii<junkable_indices.length;ii++) {
                if (do_instructions_allow(func_70301_a(junkable_indices[ii]),false)) {
                    // Overwrites the entry in the array passed in, in place, with -1.
                    junkable_indices[ii] = -1;
                }
            }
        }
    }

    /**
     * -1 when the 'no-global-keeplist' option is set; otherwise the registrar's result, where
     * process_item treats a negative value as no keeper found.
     */
    private int get_configured_first_to_keep(final int[] indices) {
        int iindex = -1;
        final OptionSet options = get_control_options();
        if (!options.has("no-global-keeplist")) {
            iindex = SmartHoppersRegistrar.findFirstToKeep(this,indices);
        }
        return iindex;
    }

    /**
     * Returns 0 on progress and a negative code otherwise: -4 for an empty intake, -1 when nothing
     * was kept or deleted, -5 or -6 when a keeper could not be moved out.
     */
    @Override
    protected int process_item() {
        if (is_intake_empty()) return -4;
        boolean proceed = false;
        final int[] indices = _input_slots;
        int iindex = -1;
        iindex = get_configured_first_to_keep(indices);
        if (iindex<0) {
            ItemStack keepers = func_70301_a(_card_slot[0]);
            if (!MinecraftGlue.ItemStacks_isEmpty(keepers)) {
                ItemStack junk;
                for (int ii=0;ii<indices.length;ii++) {
                    iindex = indices[ii];
                    junk = func_70301_a(iindex);
                    // The first input slot whose item can be pushed and that the card allows
                    // becomes the keeper; later slots are not examined.
                    if (can_push_from_slot(iindex,junk)&&do_instructions_allow(junk,false)) {
                        proceed = true;
                        break;
                    }
                }
            }
            // No keeper: the result depends only on whether random deletion over the inputs
            // removed anything.
            if (!proceed) return dispose_rand_items(_input_slots)?0:-1;
        }
        int rc = 0;
        ItemStack kept = func_70301_a(iindex);
        // Snapshot taken before removal so the slot can be restored when removal yields nothing or
        // the outputs cannot take the item, leaving it in place instead of losing it.
        final MinecraftGlue.ItemStackSnapshot item_snapshot = new MinecraftGlue.ItemStackSnapshot(kept,iindex);
        kept = func_70298_a(iindex,1);
        proceed = !MinecraftGlue.ItemStacks_isEmpty(kept);
        if (!proceed) {
            func_70299_a(item_snapshot.iindex,item_snapshot.savedstack);
            rc = -5;      // "couldn't remove item from disposal slot"
        }
        else {
            proceed = merge_output_stack(this,kept,_output_slots,_aggressiveFlag);
            if (!proceed) {
                func_70299_a(item_snapshot.iindex,item_snapshot.savedstack);
                rc = -6;  // "couldn't push to disposal output slots"
            }
        }
        // Junk deletion runs even after -5 or -6, and any deletion there resets the result to 0.
        if (dispose_junk_items(_input_slots)) rc = 0;
        return rc;
    }

    @Override
    protected boolean try_consume_best_nearest() {
        boolean transferred_some_flag = false;
        final IInventory source_inventory = best_source_for(this,isNearbyInventoryInteractAllowed());
        // Byproduct producers are drained greedily through their downward byproduct inventory
        // only, whether or not the general pull config is on.
        if (source_inventory instanceof IByproductProducing) {
            IInventory junk_inventory = ((IByproductProducing)source_inventory).getInventoryForByProducts(EnumFacing.DOWN);
            if (junk_inventory!=null) transferred_some_flag = try_consume_greedy(this,junk_inventory,false);
        }
        else if (_pull_anyFlag) {
            // Greedy consumption is used only for a chest source in aggressive mode; any other
            // source goes through the normal consume path.
            if (_aggressiveFlag&&is_chest_target(source_inventory)) transferred_some_flag = try_consume_greedy(this,source_inventory,true);
            else transferred_some_flag = try_consume(this,source_inventory);
        }
        return transferred_some_flag;
    }

    @Override
    protected boolean hasControlOptionsEnabled() {
        return true;
    }

    @Override
    public boolean isAutoFilteringEnabled() {
        return false;
    }

    /** Specialized {@link IGreedyContraption} implementation to honor the 'capture' and
        'no-capture' control options so that we can turn off/disable entity capturing for a
        given disposal. {@inheritDoc} */
    @Override
    public boolean isNearEntityCaptureEnabled() {
        final OptionSet options = get_control_options();
        if (options.has("no-capture")) return false;
        if (options.has("capture")) return true;
        // With neither option set, capture stays on unless the setting is exactly NO, so an unset
        // value counts as enabled.
        return !Setting.NO.equals(_capture_entitiesFlag);
    }

    /** Override to honor the 'invslurp'/'no-invslurp' control options. {@inheritDoc} */
    @Override
    public final boolean isNearbyInventoryInteractAllowed() {
        final OptionSet options = get_control_options();
        if (options.has("no-invslurp")) return false;
        if (options.has("invslurp")) return true;
        // Unlike capture, slurping needs an explicit YES; any other value, including unset, turns
        // it off.
        return Setting.YES.equals(_slurpFlag);
    }

    /** Specialized implementation that honours the control option 'xp' so that we can configure
        a given disposal instance to capture XP. {@inheritDoc} */
    @Override
    public boolean isXpCaptureAllowed() {
        final OptionSet options = get_control_options();
        // Only the 'xp' option enables this; there is no negating option and no fallback setting.
        if (options.has("xp")) return true;
        return false;
    }

    /**
     * Both flags are read from the config once per instance, so a later config change affects only
     * tile entities created afterwards.
     */
    private final boolean _pull_anyFlag = SmartHoppersConfig.getInstance().isRecyclerGeneralPullCaptureEnabled();
    private final boolean _aggressiveFlag = SmartHoppersConfig.getInstance().isAggressiveDisposal();
}
