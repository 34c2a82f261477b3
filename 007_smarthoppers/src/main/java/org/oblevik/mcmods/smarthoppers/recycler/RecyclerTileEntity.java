/*
 * Runs a recycler. Each process_item pass picks the first usable input item, takes one, and writes
 * a recipe result, a material, an experience stack or the unchanged item to the outputs. The input
 * is restored from a snapshot when there is no output or no room. If nothing is usable, the pass
 * deletes intake items instead, and completed passes also delete registrar-listed junk. Input
 * arrives through try_consume_best_nearest, and subclasses change only the slot counts.
 */
package org.oblevik.mcmods.smarthoppers.recycler;

import java.util.Map;

import joptsimple.OptionSet;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IRecyclable;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.contraptions.Adjustment;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IByproductProducing;
import org.oblevik.mcmods.smarthoppers.contraptions.IGreedyContraption;
import org.oblevik.mcmods.smarthoppers.core.SmartHopperRecipes;
import org.oblevik.mcmods.smarthoppers.core.SmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.xp.XpPortionItem;

/**
 * Smart Recycler: turns incoming items into their recycled materials or, for enchanted
 * items, experience; items that cannot be recycled are eventually disposed of.
 * 
 * @see RecyclerBlock
 */
public class RecyclerTileEntity extends ContraptionTileEntity implements IGreedyContraption {
    
    /**
     * Read once at construction; when true, try_consume_best_nearest pulls from any nearby source,
     * not only from byproduct producers.
     */
    protected final boolean _pull_anyFlag;
    /**
     * Default for isXpCaptureAllowed when the card's options name neither xp nor no-xp.
     */
    protected final boolean _save_xpFlag;
    /**
     * Lets a damaged item whose scaled output rounds to zero still yield one item, if that item
     * differs from the input.
     */
    protected final boolean _generousFlag;
    
    /** constructor to support forge reinstantiation from disk */
    public RecyclerTileEntity() {
        this(GUIID.RECYCLER);
    }
    
    protected RecyclerTileEntity(GUIID guid) {
        super(guid);
        SmartHoppersConfig config = SmartHoppersConfig.getInstance();
        _pull_anyFlag =  config.isRecyclerGeneralPullCaptureEnabled();
        _save_xpFlag = config.isXpExtractionAllowed();
        _generousFlag = config.isGenerousRecycling();
    }
    
    @Override
    public final ISmartHoppersRegistrar.Category getRecipesCategory() { return ISmartHoppersRegistrar.Category.RECYCLING; }
    
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new RecyclerContainer(playerInventory, this, player);
    }
    
    /** assumes card_slot in position 0! */
    protected final void defineSlotConfiguration(int total_slot_count, int flowthru_slot_count, int first_flowthru_slot, 
                                                 int outputs_slot_count, int first_output_slot) {
        // Inputs and outputs are consecutive runs: (9, 5, 1, 3, 6) gives inputs 1 to 5 and outputs
        // 6 to 8, and (27, 8, 1, 18, 9) gives inputs 1 to 8 and outputs 9 to 26. The comparator
        // slots share the input array.
        _inventory = MinecraftGlue.Inventory_newStackArray(total_slot_count);
        _card_slot = new int[]{0};
        int[] indices = new int[flowthru_slot_count];
        for (int i=0,index=first_flowthru_slot; i<indices.length; ++i,++index) indices[i]=index;
        _input_slots = indices;
        _comparator_slots = indices;
        indices = new int[outputs_slot_count];
        for (int i=0,index=first_output_slot; i<indices.length; ++i,++index) indices[i]=index;
        _output_slots = indices;
        check_all_slots_inited(_NO_SLOTS);
    }
    
    /** default config; outputs are extracted from the bottom, inputs from every other side */
    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        defineSlotConfiguration(9, 5, 1, 3, 6); // 9 slots: card, 5 input, 3 output
    }

    @Override
    public int[] func_180463_a(EnumFacing side) {
        // Automation on the bottom face sees only the output slots; every other face sees only the
        // inputs.
        return (side == EnumFacing.DOWN ? _output_slots : _input_slots);
    }
    
    @Override
    public Adjustment getConsumptionMultiplier() { return Adjustment.FASTEST_INPUT_MULTIPLIER; }
    
    // faster output rate if target is unspecified or a chest
    @Override
    protected int get_output_push_rate(IInventory target_inventory) {
        // Disposal passes null, so deletions run at the consumption multiplier's rate; a chest
        // target gets that rate too when the base rate is below 3.
        int n = super.get_output_push_rate(target_inventory);
        if (target_inventory == null || (n<3 && is_chest_target(target_inventory)))
            n = getConsumptionMultiplier().value();
        return n;
    }
    
    private int get_configured_first_to_keep(int[] indices) {
        // A non-negative result is an input slot index, which process_item consumes directly with
        // no recipe or byproduct, so that item moves to the output unchanged. The
        // no-global-keeplist option turns this lookup off.
        int iindex = -1;
        OptionSet options = get_control_options();
        if (!options.has("no-global-keeplist"))
            iindex = SmartHoppersRegistrar.findFirstToKeep(this, indices);
        return iindex;
    }
    
    private boolean dispose_rand_items(int[] indices) {
        // Takes at most one item from each non-empty, non-plug input slot, in order, until the
        // rate is used up; with a rate of 4 and stacks only in slots 1 and 3, one item leaves each
        // and it returns true.
        boolean something_deleted = false;
        int count = get_output_push_rate(null); // NULL means anywhere
        for (int ii=0; ii<indices.length && count>0; ++ii) {
            int iindex = indices[ii];
            ItemStack junk = func_70301_a(iindex);
            if (!MinecraftGlue.ItemStacks_isEmpty(junk) && !isSlotPlug(junk)) {
                junk = func_70298_a(iindex, 1);
                if (!MinecraftGlue.ItemStacks_isEmpty(junk)) {
                    count--;
                    something_deleted = true;
                }
            }
        }
        return something_deleted;
    }
    
    private void dispose_junk_items(int[] indices) {
        // Asks the registrar for the next junk slot from position at and removes up to count
        // items. If the slot had fewer, count drops by the amount removed and the search resumes
        // after that slot. For example, with count 4, a junk slot holding 1 item leaves count 3
        // for the next junk slot.
        int count = get_output_push_rate(null), at=0;
        for (;;) {
            int iindex = SmartHoppersRegistrar.findNextToJunk(this, indices, at);
            if (iindex<0) break;
            ItemStack junk = func_70298_a(iindex, count);
            if (MinecraftGlue.ItemStacks_getSize(junk)<count) {
                for (int i=at; i<indices.length; ++i) {
                    if (indices[i]==iindex) { at = i+1; break; }
                }
                count -= MinecraftGlue.ItemStacks_getSize(junk);
                if (at==indices.length) break;
                continue;
            }
            break;
        }
    }
    
    // experience byproduct for an enchanted item, if xp capture is allowed
    private ItemStack[] get_recycled_xp(ItemStack junk) {
        // Returns null when capture is off or the item has no enchantment map. Each level is
        // multiplied by 4.25, times 1.34 for treasure enchantments, plus 2 divided by the rarity
        // weight, scaled by durability when damaged, and truncated before summing. For example,
        // level 3 with weight 10, undamaged, gives 3*4.45=13.35, so 13.
        if (!isXpCaptureAllowed()) return null;
        ItemStack[] byproducts = null;
        Map<Enchantment,Integer> enchants = MinecraftGlue.Enchants.getEnchantments(junk);
        if (enchants!=null) {
            int n = 0;
            for (Map.Entry<Enchantment,Integer> e : enchants.entrySet()) {
                float multiplier = 4.25f;
                if (e.getKey().func_185261_e()) multiplier *= 1.34f;
                // rarer enchantments (smaller weight) are worth more
                multiplier += (2f / e.getKey().func_77324_c().func_185270_a());
                if (junk.func_77951_h()) multiplier *= (float)MinecraftGlue.ItemStacks_getDurabilityLeft(junk);
                int lvl = e.getValue().intValue();
                if (lvl>10) lvl = 10; // cap very high enchantment levels
                n += (int)(lvl * multiplier);
            }
            // A total below 1 still gives one portion per enchantment, at most 3; an empty map
            // gives 0 and no byproduct.
            if (n<1) n = Math.min(3, enchants.size());
            if (n>0) {
                ItemStack xp = XpPortionItem.createUnpackagedXpItem(1.0f);
                MinecraftGlue.ItemStacks_setSize(xp, n);
                byproducts = new ItemStack[]{xp};
            }
        }
        return byproducts;
    }
    
    /** returns 0 if processed; -1 nothing processed; -4 intake empty; -5 no output for item; -6 output full */
    @Override
    protected int process_item() {
        if (is_intake_empty()) return -4;
        boolean proceed = false;
        boolean recycle = false;
        int[] indices = _input_slots;
        int iindex=-1, tried=0; ItemStack[] byproducts=null;
        IContraption me = toGeneralApi();
        iindex = get_configured_first_to_keep(indices);
        if (iindex<0) {
            ItemStack keepers = func_70301_a(_card_slot[0]);
            for (int ii=0; ii<indices.length; ++ii) {
                iindex = indices[ii];
                ItemStack junk = func_70301_a(iindex);
                if (can_push_from_slot(iindex, junk)) {
                    // Probing uses a one-item copy, so the recyclable, recipe and XP checks never
                    // change the slot itself.
                    junk = junk.func_77946_l();
                    MinecraftGlue.ItemStacks_setSingle(junk); // always treating stacks as a single item
                    tried++;
                    // Priority per item is card instructions, then IRecyclable materials, then a
                    // recipe, then XP. An item the card allows keeps byproducts null and recycle
                    // false, so it passes through unchanged.
                    if (!MinecraftGlue.ItemStacks_isEmpty(keepers) && (proceed=do_instructions_allow(junk, false))) break;
                    IRecyclable recyclable = SmartHopperRecipes.toRecyclable(junk);
                    if (recyclable!=null) {
                        byproducts = recyclable.materials(junk, false, me);
                        if (byproducts!=null && byproducts.length>=1) { proceed=true; break; }
                        byproducts = null;
                    }
                    proceed = SmartHopperRecipes.isKnownRecipe(getRecipesCategory(), junk);
                    if (proceed) { recycle=true; break; }
                    byproducts = get_recycled_xp(junk);
                    if (byproducts!=null && byproducts.length>=1) { proceed=true; break; }
                    byproducts = null;
                }
            }
            if (!proceed) return ((tried==0) ? -1 : (dispose_rand_items(_input_slots) ? 0 : -1)); // nothing usable; delete some items from the intake
        }
        ItemStack junk = func_70301_a(iindex);
        // The snapshot is taken before one item is removed so the slot can be restored on -5 and
        // -6.
        MinecraftGlue.ItemStackSnapshot item_snapshot = new MinecraftGlue.ItemStackSnapshot(junk, iindex); // in case output full
        junk = func_70298_a(iindex, 1);
        ItemStack output;
        // Without a recipe, the output is the first byproduct only, or the removed item itself
        // when there is none.
        if (recycle) 
            output = SmartHopperRecipes.getResult(getRecipesCategory(), junk);
        else 
            output = (byproducts != null) ? byproducts[0] : junk;
        proceed = !MinecraftGlue.ItemStacks_isEmpty(output);
        if (!proceed) { func_70299_a(item_snapshot.iindex, item_snapshot.savedstack); return -5; }
        int rc=0;
        // The recipe output count scales with durability left and truncates: a result of 4 with a
        // durability value of 0.6 gives 2. A zero count that generous mode doesn't lift leaves an
        // empty output, which counts as success, so the item is consumed with no material
        // produced.
        if (recycle && junk.func_77951_h()) {
            float left = (float)MinecraftGlue.ItemStacks_getDurabilityLeft(junk);
            int x = (int)(left*output.func_190916_E());
            if (x==0 && _generousFlag) {
                // generous: at least one output if it differs from the input item
                if (junk.func_77973_b()!=output.func_77973_b())
                    x=1;
            }
            MinecraftGlue.ItemStacks_setSize(output, x);
        }
        if (!MinecraftGlue.ItemStacks_isEmpty(output)) 
            proceed=merge_output_stack(this, output, _output_slots, true);
        else
            proceed=true;
        if (!proceed) {
            func_70299_a(item_snapshot.iindex, item_snapshot.savedstack);
            rc = -6;
        } else if (recycle) {
            byproducts = get_recycled_xp(junk);
            if (byproducts!=null && byproducts.length>=1) 
                merge_output_stack(this, byproducts[0], _output_slots, true);
        }
        // Junk disposal also runs after a -6 failure, but not after the earlier returns.
        dispose_junk_items(_input_slots);
        return rc;
    }
    
    /** pull byproducts from byproduct-producing sources, or from any source if so configured */
    @Override
    protected boolean try_consume_best_nearest() {
        boolean transferred_some_flag = false;
        // A byproduct-producing source is drained greedily through its downward byproduct
        // inventory; any other source is used only when _pull_anyFlag is set.
        IInventory source_inventory = best_source_for(this, isNearbyInventoryInteractAllowed());
        if (source_inventory instanceof IByproductProducing) {
            IInventory junk_inventory = ((IByproductProducing)source_inventory).getInventoryForByProducts(EnumFacing.DOWN);
            if (junk_inventory!=null) transferred_some_flag = try_consume_greedy(this, junk_inventory, false);
        } else if (_pull_anyFlag) {
            transferred_some_flag = try_consume(this, source_inventory);
        }
        return transferred_some_flag;
    }
    
    @Override
    protected boolean hasControlOptionsEnabled() { return true; }
    
    @Override
    public boolean isAutoFilteringEnabled() { return false; }
    
    @Override
    public boolean isXpCaptureAllowed() {
        OptionSet options = get_control_options();
        if (options.has("xp")) return true;
        if (options.has("no-xp")) return false;
        return _save_xpFlag;
    }
}
