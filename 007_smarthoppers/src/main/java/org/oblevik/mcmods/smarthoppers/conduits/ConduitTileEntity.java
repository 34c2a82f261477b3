/*
 * Moves items for a three-slot conduit: slot 0 holds a control card, and slots 1 and 2 serve as
 * input, output and comparator slots at once. Behaviour comes from the card's parsed options,
 * fetched afresh on each query through get_options. check_definition validates those options
 * through consistency_check and caches the stack limit, cooldown and throughput derived from them,
 * which the limit, cooldown and rate getters then return in place of defaults. Items come in
 * through try_consume_best_nearest, or through process_item with a "pull" option, and leave
 * through transfer_first_allowed_item_to_slotxyz when a "push" option is set. As a furnace duct
 * the static helpers sort fuel into slot 1 and non-fuel into slot 2, and the workable flag is
 * shared with the client as field 0.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import java.util.List;

import javax.annotation.Nullable;

import joptsimple.OptionSet;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.math.NumberUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.Setting;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.contraptions.Adjustment;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IByproductProducing;
import org.oblevik.mcmods.smarthoppers.contraptions.IGreedyContraption;
import org.oblevik.mcmods.smarthoppers.contraptions.IVisibleStateContraption;
import org.oblevik.mcmods.smarthoppers.core.SlotXyz;
import org.oblevik.mcmods.smarthoppers.items.SmartPaper;
import org.oblevik.mcmods.smarthoppers.nopull.PushHopperTileEntity;

/**
 * Conduit that moves items between nearby inventories. Behaves like a push
 * hopper whose behaviour can be tuned with a control card.
 *
 * Slot layout:
 *<ul>
 *<li>0 -- control card (special command card for tweaking defaults)
 *<li>1 -- first slot
 *<li>2 -- second slot
 *</ul>
 */
public class ConduitTileEntity extends PushHopperTileEntity implements IVisibleStateContraption, FurnaceFeedingInventory, IGreedyContraption
{
	/**
	 * Public constructor for the plain conduit: CONDUIT GUI id with push default false.
	 */
	public ConduitTileEntity() {
		this(GUIID.CONDUIT,false);
	}
	
	@Override 
	public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
		return new ConduitContainer(playerInventory,this,player);
	}
	
	protected ConduitTileEntity(GUIID oid, boolean pushDefault) {
		super(oid,pushDefault,false);
	}
	
	
	//////////////////////////////////// 
	// Section III.  BASICS/INTERFACE //
	////////////////////////////////////
	
	@Override
	protected void defineSlotConfiguration(GUIID oid) {
		_inventory=MinecraftGlue.Inventory_newStackArray(3);
		// One array is shared by all three roles, so any side sees only slots 1 and 2, and slot 0
		// (the card) is never reachable by sided automation.
		_input_slots=_output_slots=_comparator_slots=new int[] { 1,2 };
		_card_slot=new int[] { 0 }; // control card
		check_all_slots_inited(null);
		// Starts valid; consistency_check may clear it later when contradictory options are found.
		_options_validFlag=true;
	}
	
	@Override 
	public int[] func_180463_a(EnumFacing side) {
		// Returns the same array for every side, so the card slot is never exposed.
		return _input_slots;
	}
	
	
	/////////////////////////////////////////////////////////
	// Section IV.  CONFIGURATION ANSWERS/CONTROL OPT/BASE //
	/////////////////////////////////////////////////////////
	
	/** Hook only--not actively querying control option */
	@Override protected final boolean hasControlOptionsEnabled() {
		return true;
	}
	
	/**
	 * Falls back to an empty option set so every caller can use has() without a null check.
	 */
	private OptionSet get_options() {
		OptionSet options=get_control_options();
		return options!=null ? options : SmartPaper.emptyOptionSet();
	}
	
	@Override
	protected boolean isEnabledForProcessing() {
		// A conduit that is not in a workable state is never enabled. "disabled" is tested before
		// "no-lock", so it wins when both are set; with neither, the superclass answer stands.
		boolean is=false;
		if (inWorkableState()) {
			is=super.isEnabledForProcessing();
			OptionSet options=get_options();
			if (options.has("disabled")) is=false;
			else if (options.has("no-lock")) is=true;
		}
		return is;
	}
	
	@Override 
	public boolean isPushUpward() {
		return get_options().has("pushup");
	}
	
	@Override
	public boolean isNoPull() {
		OptionSet options=get_options();
		// "pushup" implies no pulling, which matches at_intake_capacity treating pushup as its own
		// intake path.
		return options.has("no-pull") || options.has("pushup");
	}
	
	@Override protected boolean isNoPush() {
		OptionSet options=get_options();
		// "pull facing" turns pushing off, because the facing side is then used as the pull
		// source.
		return options.has("no-push") || (options.has("pull") && "facing".equals(options.valueOf("pull")));
	}
	
	// Returns null if no per stack size limit
	private Integer get_stack_limit(OptionSet options) { 
		// Precedence is a "maxstack" argument first, then "duct" (1), then "furnace-duct" (2).
		// Example: maxstack 100 with a 64 maximum gives 64. Zero or negative values, or a value
		// that fails the Integer cast, give null, meaning no limit.
		int max=MinecraftGlue.MAX_STACK_SIZE();
		Integer limit=null;
		if (options!=null) {
			if (options.hasArgument("maxstack")) {
				try {
					Integer configured=(Integer)options.valueOf("maxstack");
					int n=configured.intValue();
					if (n>0) {
						if (n>max) n=max;
						limit=Integer.valueOf(n);
					}
				}
				catch (Exception e) { }
			}
			else if (options.has("duct")) limit=1;
			else if (options.has("furnace-duct")) limit=2;
		}
		return limit;
	}
	
	// Integer is null if no overridden setting, else in MC ticks; min/max limits still apply
	private Integer get_cooldown_ticks(OptionSet options) {
		// Range is from the configured minimum up to 18 times COOLDOWN_TICKS. A negative value
		// gives null, meaning no override. A value below the minimum, 0 included, is raised to the
		// minimum.
		final int max=COOLDOWN_TICKS*18;  // upper limit
		final int min=_min_cooldownTicks;
		Integer ticks=null;
		if (options!=null && options.hasArgument("cooldown")) {
			try {
				Integer configured=(Integer)options.valueOf("cooldown");
				int n=configured.intValue();
				if (n>=0) {
					if (n<min) n=min;
					if (n>max) n=max;
					ticks=Integer.valueOf(n);
				}
			}
			catch (Exception e) { }
		}
		return ticks;
	}
	
	private Adjustment get_rate_adjustment(OptionSet options) {
		Adjustment adjustment=null;
		// Example: "3x" becomes "3" after the suffix is stripped, giving Adjustment.from(2).
		// Values of 1 or less, and unparsable text (which yields -1), give null, so the superclass
		// rate stays in effect. NONE is also mapped to null.
		if (options!=null && options.hasArgument("throughput")) {
			String s=(String)options.valueOf("throughput");
			if (s.endsWith("x") || s.endsWith("X")) s=s.substring(0,s.length()-1);
			int n=NumberUtils.toInt(s,-1);
			if (n>1) {
				adjustment=Adjustment.from(n-1);
				if (adjustment==Adjustment.NONE) adjustment=null;
			}
		}
		return adjustment;
	}
	
	@Override protected boolean at_intake_capacity() {
		OptionSet options=get_options();
		// With pushup the conduit is never at intake capacity. With no-pull it always is, so
		// nothing is pulled. Otherwise the real fill level of slots 1 and 2 decides.
		if (options.has("pushup")) {
			return false;
		} else if (options.has("no-pull")) {
			return true;
		} else {
			return at_intake_capacity(_input_slots,this);
		}
	}
	
	
	/**
	 * Auto-filtering is off unless a control option turns it on; furnace ducts always filter.
	 */
	@Override public boolean isAutoFilteringEnabled() {
		OptionSet options=get_options();
		// "furnace-duct" is checked first so that "no-autofilter" cannot switch filtering off for
		// a furnace duct.
		if (options.has("furnace-duct")) return true;
		else if (options.has("no-autofilter")) return false;
		else if (options.has("autofilter")) return true;
		else return false;
	}
	
	/**
	 * Nearby pickup follows the control options, else the capture setting.
	 */
	@Override public boolean isNearEntityCaptureEnabled() {
		OptionSet options=get_options();
		// The explicit options override the stored capture setting, and "no-capture" is checked
		// before "capture".
		if (options.has("no-capture")) return false;
		else if (options.has("capture")) return true;
		else return Setting.YES.equals(_capture_entitiesFlag);
	}
	
	/**
	 * If inv slurp is off don't let nearby interlock w/ nearby vanilla inventories
	 */
	@Override public boolean isNearbyInventoryInteractAllowed() {
		OptionSet options=get_options();
		// Same precedence as capture: "no-invslurp", then "invslurp", then the stored slurp
		// setting.
		if (options.has("no-invslurp")) return false;
		else if (options.has("invslurp")) return true;
		else return Setting.YES.equals(_slurpFlag);
	}

	@Override public boolean isXpCaptureAllowed() {
		OptionSet options=get_options();
		// Falls back to the configuration value read when this instance was built.
		if (options.has("no-xp")) return false;
		else if (options.has("xp")) return true;
		else return _save_xpFlag;
	}
	
	protected int get_default_cooldown_ticks() {
		return COOLDOWN_TICKS;
	}
	
	@Override
	public int getTransferCooldownConfigTicks() {
		int ticks=get_default_cooldown_ticks();
		// The cooldown cached by check_definition, already clamped, replaces the default.
		if (_cooldown!=null) ticks=_cooldown.intValue();  // in MC ticks
		return ticks;
	}
	
	@Override public Adjustment getRateAdjustment() {
		Adjustment adjustment=super.getRateAdjustment();
		// A cached throughput adjustment replaces the superclass rate, and null keeps it.
		if (_feedrate!=null) adjustment=_feedrate;
		return adjustment;
	}
	
	/**
	 * Returns the number of times to decrement stack sizes during a process/consume
	 */
	@Override
	public Adjustment getConsumptionMultiplier() {
		int n=1;
		// With no throughput option this is Adjustment.from(1); otherwise the cached adjustment's
		// factor1 decides.
		if (_feedrate!=null) n=_feedrate.factor1();
		return Adjustment.from(n);
	}
	
	
	//////////////////////////////// 
	// Section V.  CORE OVERRIDES //
	////////////////////////////////
	
	private boolean try_consume_from_above() {
		IInventory source_inventory=best_source_for(this,isNearbyInventoryInteractAllowed());
		// With "recycler", a source that produces byproducts is swapped for its byproduct
		// inventory on the DOWN side. The original source is kept if that inventory is null.
		if (source_inventory instanceof IByproductProducing && get_options().has("recycler")) {
			IInventory junk_inventory=((IByproductProducing)source_inventory).getInventoryForByProducts(EnumFacing.DOWN);
			if (junk_inventory!=null) source_inventory=junk_inventory;	
		}
		return try_consume_greedy(this,source_inventory,false);
	}

	/**
	 * Fast-failing variant of super().
	 */
	@Override
	protected boolean try_consume_best_nearest() {
		// Pushup uses the forced upward feed, and no-pull fails at once without touching any
		// neighbour; only otherwise is the best source above consumed.
		return (isPushUpward() ? try_force_feed_upwards() : (isNoPull() ? false : try_consume_from_above()));
	}
	
	@Override
	protected int process_item() {
		int rc=-1; // rc==0 means slot changed
		OptionSet options=get_options();
		// Pulling only happens with a "pull" option naming the source slot spec. A furnace duct
		// pulls fuel and non-fuel separately, and otherwise a general consume runs with duplex
		// off.
		if (options.has("pull")) {
			String pull_from=(String)options.valueOf("pull");
			SlotXyz from_inventory=best_slot_for0(func_145831_w(),func_174877_v(),getContraptionFacing(),pull_from,isNearbyInventoryInteractAllowed());
			if (from_inventory!=null) {
				boolean allow_duplex=false;
				if (options.has("furnace-duct")) {
					if (try_consume_furnace_inputs_from_inventory(from_inventory.inventory,this)) { 
						rc=0;
					}
				} else if (try_consume_inventory(this,from_inventory,allow_duplex)) {
					rc=0;
				}
			}
		}
		return rc;
	}
	
	/** Allow inputs only in #1 and #2 slots unless 'disabled'; as a furnace duct
	 * #1 allows fuel and #2 allows non-fuel.*/
	@Override public boolean func_94041_b(int iindex, ItemStack stack) {
		OptionSet options=get_options();
		boolean is=false;
		// Slot 0 and any slot of a disabled conduit never accept items. For a furnace duct, slot 1
		// takes only fuel and slot 2 only non-fuel. With "t1", a slot already holding a stack that
		// can represent the offered one claims it. For example, if slot 2 holds cobblestone,
		// cobblestone offered to slot 1 is refused; if neither slot matches, either slot accepts.
		if ((iindex==1 || iindex==2) && !options.has("disabled")) {
			is=true;
			if (options.has("furnace-duct")) {
				boolean is_fuel=is_fuel(stack);
				is=(iindex==1 ? is_fuel : !is_fuel);
			} else if (options.has("t1")) {
				for (int j=0;j<2;j++) {
					ItemStack slot_stack=func_70301_a(_input_slots[j]);
					if (!MinecraftGlue.ItemStacks_isEmpty(slot_stack) && can_represent(slot_stack,stack)) {
						is=(_input_slots[j]==iindex);
						break;
					}
				}
			}
		}
		return is;
	}
	
	@Override
	public boolean func_180461_b(int iindex, ItemStack stack, EnumFacing facing) {
		// "disabled" blocks every sided insertion before the superclass checks run.
		return get_options().has("disabled") ? false : super.func_180461_b(iindex,stack,facing);
	}
	
	protected int get_default_stack_limit() {
		return MinecraftGlue.MAX_STACK_SIZE();
	}
	
	/**
	 * Returns calculated stack limit in terms of total items in a stack.  
	 * Defaults to the max stack size.
	 */
	@Override public int func_70297_j_() {
		// Uses the cached limit when present, else recomputes it from the live control options,
		// else falls back to the default.
		Integer i=(_maxstack!=null ? _maxstack : get_stack_limit(get_control_options()));
		return i!=null ? i.intValue() : get_default_stack_limit();
	}
	
	/**
	 * Overridden to enforce additional config invariants and set the internal
	 * <tt>_maxstack</tt>, <tt>_cooldown</tt> and <tt>_feedrate</tt> members.
	 */
	@Override protected void check_definition(String from) {
		// Order matters: the flag is reset, the base definition is checked, consistency_check may
		// clear the flag, and then the three caches are rebuilt from _options.
		_options_validFlag=true;
		check_definition0();
		consistency_check();
		_maxstack=get_stack_limit(_options);
		_cooldown=get_cooldown_ticks(_options);
		_feedrate=get_rate_adjustment(_options);
	}
	
	/**
	 * Detect invalid <tt>_options</tt> that make no sense
	 */
	protected void consistency_check() {
		// Reads the live control options while _open is set, otherwise the stored _options. No
		// options at all counts as valid. Each contradictory pair below returns early and leaves
		// the flag false.
		OptionSet opts=_open ? get_control_options() : _options;
		_options_validFlag=(opts==null);
		if (!_options_validFlag) {
			// 1. autofilter and no-autofilter contradict
			if (opts.has("no-autofilter") && opts.has("autofilter")) return;
			// 2. capture and no-capture contradict
			if (opts.has("no-capture") && opts.has("capture")) return;
			// 3. maxstack not allowed with duct or furnace duct
			if ((opts.has("duct") || opts.has("furnace-duct")) && opts.has("maxstack")) return;
			// 4. recycler and no-pull are mutually exclusive
			if (opts.has("no-pull") && opts.has("recycler")) return;
			// 5. recycler and furnace duct are mutually exclusive
			if (opts.has("recycler") && opts.has("furnace-duct")) return;
			_options_validFlag=true;
		}
	}
	
	/**
	 * <b>NOTE</b>. Only checked on the server.
	 */
	@Override
	public void checkWorkableStateChanged() {
		// Runs only when the world is not remote. The workable state is compared before and after
		// re-checking, and the tile is marked dirty only when that state changed.
		if (!func_145831_w().field_72995_K) {
			boolean valid_i=inWorkableState();
			check_definition("gui");
			boolean valid_o=inWorkableState();
			if (valid_i!=valid_o) func_70296_d();
		}
	}
	
	@Override public boolean inWorkableState() {
		return _options_validFlag;
	}
	
	/* IInventory stuff */
	
	@Override public int func_174890_g() { 
		// One synced field: field 0 carries the workable flag as 1 or 0.
		return 1;
	}
	
	@Override public int func_174887_a_(int id) {
		switch (id) {
		case 0:   return inWorkableState() ? 1 : 0;
		default:  return 0;
		}
	}
	
	@Override public void func_174885_b(int id, int n) {
		switch (id) {
		// Receiving side of field 0: the value 1 restores the workable flag, and any other value
		// clears it.
		case 0:   _options_validFlag=(n==1); break; 
		default:
		}
	}

	
	/////////////////////////////////////////////
	// Section IX.  STATE-SENSITIVE INVENTORIES /
	/////////////////////////////////////////////
	//
	protected boolean transfer_first_allowed_item_to_slotxyz(@Nullable IInventory target_inventory, String push_to, @Nullable EnumFacing to_facing) {
		// Pushes into the specific slots named by push_to. The push fails at once if every target
		// slot already holds a full stack. Otherwise it makes passes over the output slots, moving
		// one item per slot per pass and trying the target slots in order, until count runs out or
		// a pass moves nothing. Example: with count 2 and both slots pushable, the first pass
		// moves one item from each and stops.
		if (target_inventory==null) return false;
		int[] target_slots=null;
		SlotXyz to_xyz=best_slot_for0(func_145831_w(),func_174877_v(),getContraptionFacing(),push_to,isNearbyInventoryInteractAllowed());
		if (to_xyz!=null && SlotXyz.isDefined(target_slots=to_xyz.slots())) {
			boolean xyz_at_capacity=true;
			for (int ii=0; ii<target_slots.length; ++ii) {
				ItemStack itemstack=target_inventory.func_70301_a(target_slots[ii]);
				if (MinecraftGlue.ItemStacks_isEmpty(itemstack) || MinecraftGlue.ItemStacks_getSize(itemstack) != itemstack.func_77976_d()) {
					xyz_at_capacity=false;
					break;
				}
			}
			if (xyz_at_capacity) return false;
			int[] indices=_output_slots;
			int count=get_output_push_rate(target_inventory);
			boolean transferred_something_flag=false;
			if (to_facing==null) to_facing=EnumFacing.UP;
			while (true) {
				boolean transferred_something_loop=false;
				for (int ii=0;ii<indices.length && count>0;ii++) {
					int iindex=indices[ii];
					ItemStack slot_stack=func_70301_a(iindex);
					if (can_push_from_slot(iindex,slot_stack)) {
						// A copy is taken before removing one item so the slot can be restored if
						// no target slot accepts it.
						ItemStack savedstack=slot_stack.func_77946_l();
						ItemStack stack_left=func_70298_a(iindex,1);
						int ii_target=0;
						while (ii_target<target_slots.length && !MinecraftGlue.ItemStacks_isEmpty(stack_left)) {
							stack_left=transfer_to(target_inventory,stack_left,target_slots[ii_target],to_facing,true);
							ii_target+=1;
						}
						if (MinecraftGlue.ItemStacks_isEmpty(stack_left)) {
							transferred_something_loop=true;
							transferred_something_flag=true;
							count-=1;
						} else {
							// Nope, couldn't find a spot...
							func_70299_a(iindex,savedstack);    // back where you belong
						}
					}
				}
				if (count==0 || !transferred_something_loop || count <= 0) break;
			}
			// The target is marked dirty only when at least one item actually moved.
			if (transferred_something_flag) target_inventory.func_70296_d();
			return transferred_something_flag;
		}
		return false;
	}
	
	
	/**
	 * Call out to slot specific targets if option is defined, else the default.
	 */
	@Override
	protected boolean transfer_first_allowed_item0(IInventory target_inventory) {
		OptionSet options=get_options();
		// The "push" option's value names the target slots, and the insert side is always UP.
		if (options.has("push")) {
			String push_to=(String)options.valueOf("push");
			return transfer_first_allowed_item_to_slotxyz(target_inventory,push_to,EnumFacing.UP);
		}
		return super.transfer_first_allowed_item0(target_inventory);
	}
	
	
	///////////////////////////////////
	// Section X.  FURNACE INTERFACE //
	///////////////////////////////////
	
	private static boolean isLogWood(@Nullable ItemStack stack) {
		// Lazily fills the ore-dictionary log list and the two mushroom block items on the first
		// call.
		if (_LOGS_WOOD==null) {
			_LOGS_WOOD=OreDictionary.getOres("logWood");
			_ITEM_RMUSHROOM_BLOCK=Item.func_150898_a(MinecraftGlue.Blocks_red_mushroom_block);
			_ITEM_BMUSHROOM_BLOCK=Item.func_150898_a(MinecraftGlue.Blocks_brown_mushroom_block);
		}
		if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
			for (ItemStack log : _LOGS_WOOD) {
				if (OreDictionary.itemMatches(log,stack,false)) return true;
			}
		}
		return false;
	}
	
		
	public static final boolean is_fuel(@Nullable ItemStack stack, boolean logsAreFuel) {
		// Empty stacks are never fuel, and the listed items and the mushroom blocks always are.
		// Logs are excluded unless logsAreFuel is set; everything else follows the vanilla furnace
		// fuel test.
		Item item=(MinecraftGlue.ItemStacks_isEmpty(stack) ? null : stack.func_77973_b());
		if (item==null) return false;
		if (item==MinecraftGlue.Items_coal || item==MinecraftGlue.Items_blaze_rod || item==MinecraftGlue.Items_stick || item==MinecraftGlue.Items_lava_bucket) return true;
		if (item==_ITEM_BMUSHROOM_BLOCK || item==_ITEM_RMUSHROOM_BLOCK) return true;
		if (!logsAreFuel && isLogWood(stack)) return false;
		return TileEntityFurnace.func_145954_b(stack);        						
	}
	
	public static final boolean is_fuel(@Nullable ItemStack stack) {
		// Logs count as non-fuel by default, so a furnace duct routes them to slot 2 to be
		// smelted.
		return is_fuel(stack,false);
	}
	
	
	/**
	 * Look for any stacks that qualify as fuel or non-fuel and try only once to consume.
	 */
	public static final boolean try_consume_furnace_inputs_from_inventory(IInventory source_inventory, FurnaceFeedingInventory conduit_inventory) {
		boolean transfered_something_flag=false;
		if (source_inventory!=null) {
			// Sided sources expose the slots reachable from their DOWN side.
			EnumFacing source_facing=EnumFacing.DOWN;  // think: "base of hopper"
			int[] indices;
			if (source_inventory instanceof ISidedInventory) {
				ISidedInventory sided_source_inventory=(ISidedInventory)source_inventory;
				indices=sided_source_inventory.func_180463_a(source_facing);
			} else {
				indices=getSlotsFor(source_inventory);
			}
			if (is_empty(source_inventory,indices)) return false;
			boolean got_fuel=false,got_item=false,got_both=false;
			// Each kind is moved at most once, so a call moves at most one fuel and one non-fuel
			// item. The scan stops early once both have moved.
			for (int ii=0;ii<indices.length && !got_both;ii++) {
				int iindex=indices[ii];
				ItemStack next=source_inventory.func_70301_a(iindex);
				if (!MinecraftGlue.ItemStacks_isEmpty(next)) {
					boolean fuel=is_fuel(next);
					if (!fuel) {
						if (!got_item && conduit_inventory.try_consume_furnace_input(false,source_inventory,iindex,source_facing)) {
							transfered_something_flag=true;
							got_item=true;
							got_both=got_fuel;
						}
					}  else {
						if (!got_fuel && conduit_inventory.try_consume_furnace_input(true,source_inventory,iindex,source_facing)) {
							transfered_something_flag=true;
							got_fuel=true;
							got_both=got_item;
						}
					}
				}
			}
		}
		return transfered_something_flag;
	}
	
	
	/**
	 * Moves one item from the source slot into the given conduit slot; restores
	 * the source slot if the item does not fit.
	 */
	public static final boolean transfer_to_conduit(IInventory conduit_inventory, int iindex, EnumFacing facing, IInventory source_inventory, int source_iindex, EnumFacing source_facing) {
		ItemStack itemstack=source_inventory.func_70301_a(source_iindex);
		if (!MinecraftGlue.ItemStacks_isEmpty(itemstack)) {
			if (can_extract_from_slot(source_inventory,itemstack,source_iindex,source_facing)) {
				ItemStack savedstack=itemstack.func_77946_l();  // backup
				// Takes exactly one item out of the source slot. The source is marked dirty on
				// success; otherwise the saved copy is put back.
				ItemStack stack_left=transfer_to(conduit_inventory,source_inventory.func_70298_a(source_iindex, 1),iindex, facing,true); 
				if (MinecraftGlue.ItemStacks_isEmpty(stack_left)) {
					source_inventory.func_70296_d();
					return true;
				}
				source_inventory.func_70299_a(source_iindex,savedstack);  // restore!
			}
		}
		return false;
	}
	
	
	/**
	 * Moves one fuel item into slot 1, or one non-fuel item into slot 2, from the
	 * given slot of the source inventory.
	 */
	@Override 
	public boolean try_consume_furnace_input(boolean is_fuel, IInventory source_inventory, int source_iindex, EnumFacing source_facing) { 
		boolean transfered_something_flag=false;
		// Fuel always goes to slot 1 and non-fuel to slot 2, inserted from the UP side.
		if (is_fuel) transfered_something_flag=transfer_to_conduit(this,1,EnumFacing.UP,source_inventory,source_iindex,source_facing);
		else transfered_something_flag=transfer_to_conduit(this,2,EnumFacing.UP,source_inventory,source_iindex,source_facing);
		return transfered_something_flag;
	}
	
	
	///////////////////////// 
	// Section XI.  MEMBERS //
	///////////////////////// 
	
	private static List<ItemStack> _LOGS_WOOD=null;
	private static Item _ITEM_RMUSHROOM_BLOCK,_ITEM_BMUSHROOM_BLOCK;  
	
	/**
	 * Cleared by consistency_check on contradictory options and mirrored to the client through
	 * field 0.
	 */
	protected boolean _options_validFlag=true;
	private final boolean _save_xpFlag=SmartHoppersConfig.getInstance().isXpExtractionAllowed();
	
	private int _min_cooldownTicks=SmartHoppersConfig.getInstance().getMinCooldownTicks();
	
	/**
	 * Caches rebuilt by check_definition; null means no override, so defaults apply.
	 */
	private Integer _maxstack;
	private Integer _cooldown;
	private Adjustment _feedrate;  // cache
	
}
