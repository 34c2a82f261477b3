/*
 * Gathers XP from seven input slots (0-6) into one concentrate reserve in slot 7, up to
 * XpPortionItem._MAX_XP. It then turns the reserve into output in slots 9-17, and the item in glue
 * slot 8 decides the output form. process_item runs both phases on each call. bottlingType reads
 * the glue slot fresh each time, so swapping the glue item changes the output mode at once.
 * Negative slot indices are virtual default slots: func_70301_a answers them and func_94041_b
 * refuses them. Players can also push their own XP in through try_consume_player_xp.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.Setting;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IByproductProducing;
import org.oblevik.mcmods.smarthoppers.contraptions.IUpReserving;

/**
 * Hopperized tile entity of the XP bottling machine.
 * 
 * <p>Input is any of XP in some generally portable object form (liquid,
 * concentrate, bottles, etc).<br>Output is bottled XP.
 */
public final class XpBottlerTileEntity extends ContraptionTileEntity implements IUpReserving {

	public XpBottlerTileEntity() {
		super(GUIID.XP_BOTTLER);
	}

	public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
		return new XpBottlerContainer(playerInventory,this,player);
	}

	@Override
	protected void defineSlotConfiguration(GUIID oid) {
		// Eighteen slots: 0-6 input, 7 reserve, 8 glue, 9-17 output; the glue and constituent
		// default slots point at the negative virtual indices.
		_inventory = MinecraftGlue.Inventory_newStackArray(18);  
		_input_slots = new int[] { 0, 1, 2, 3, 4, 5, 6 };
		_constituent_defslot = new int[] {  _SLOT_XP_PORTION };
		_concentrate_slots = new int[] { 7 };
		_glue_slots = new int[] { 8 };
		_glue_defslot = new int[] {  _SLOT_BOTTLES };
		_output_slots = new int[] { 9, 10, 11, 12, 13, 14, 15, 16, 17 };
		 // note: we don't use default slots but ensure comparators do...
		int[] indices = new int[18]; for(int i=0; i<indices.length; i++) { indices[i] = i; }
		_comparator_slots = indices;
		check_all_slots_inited(null);
	}

	/**
	 * Always builds a fresh single item: a melon when the glue slot holds a melon, otherwise a
	 * glass bottle, even when the glue slot is empty or holds a jar.
	 */
	private ItemStack get_preferred_storage_item() {
		ItemStack stack = _inventory[_glue_slots[0]];
		return stack.func_77973_b()==MinecraftGlue.Items_melon ? new ItemStack(MinecraftGlue.Items_melon)
				: new ItemStack(MinecraftGlue.Items_glass_bottle);
	}

	/**
	 * Index -1 gives the preferred storage item, -2 gives a wildcard xp_fragment (damage 32767),
	 * and any other negative index gives the null stack. Non-negative indices read the array
	 * directly, so any index of 18 or more throws.
	 */
	@Override
	public ItemStack func_70301_a(int slotIndex) {
		// negative indices are the virtual default slots
		return slotIndex < 0
				? slotIndex==_SLOT_BOTTLES ? get_preferred_storage_item()
				: slotIndex==_SLOT_XP_PORTION ? new ItemStack(Contraptions.xp_fragment,1,32767)
				: MinecraftGlue.ItemStacks_NULLSTACK() : _inventory[slotIndex];
	}

	/*
	 * #ContraptionTileEntity hooks...
	 */

	/**
	 * Always true for this machine.
	 */
	@Override
	public boolean isAutoFilteringEnabled() { return true; }
	
	/**
	 * Only jar storage mode changes the top face, exposing just the input slots; every other case
	 * uses the parent's side mapping.
	 */
	@Override
	public int[] func_180463_a(EnumFacing side) {
		/*
		 * In jar storage mode the top side feeds the input slots.
		 */
		if (side==EnumFacing.UP) {
			final int mode = bottlingType();
			if (mode==_JAR_STORAGE) {
				return _input_slots;
			}
		}
		return super.func_180463_a(side);
	}
	
	@Override
	public boolean func_94041_b(int slotIndex, ItemStack stack) {
		/*
		 * Inventory slot policy.
		 */
		if (slotIndex < 0) return false;  //no default slot access
		
		// The glue slot accepts only ore-dictionary empty bottles or melons through this policy.
		// The GUI slot XpEmptiesSlot also lets jars and slot plugs in.
		for(int i=0; i<_glue_slots.length; i++) {
			if (_glue_slots[i]==slotIndex) {
				return is_empty_bottle(stack) || stack.func_77973_b()==MinecraftGlue.Items_melon;
			}
		}
		
		for(int i=0; i<_input_slots.length; i++) {
			if (_input_slots[i]==slotIndex) {
				ItemStack defstack = this.func_70301_a(_constituent_defslot[0]);
				// An input slot takes anything that represents the wildcard XP fragment, a bottle
				// o' XP, or any concentrate. The reserve and output slots fall through to false.
				return can_represent(defstack, stack) || XpStorageAdapter.is_bottle_o_xp(stack) || can_represent(XpConcentrateItem.any(), stack);
			}
		}
		
		return false;
	}
	
	@Override
	public boolean isNearEntityCaptureEnabled() {
		// A null flag counts as enabled, because only an exact Setting.NO disables capture.
		return !Setting.NO.equals(_capture_entitiesFlag);
	}
	
	@Override
	public boolean can_represent(ItemStack defn, ItemStack with) {
		/*
		 * Accept items that represent the default item in some fashion.
		 */
		return can_representLenient(defn, with);
	}

	/*
	 * #XpBottlerTileEntity specific...
	 */
	
	private ItemStack get_reserve() {
		return this.func_70301_a(_concentrate_slots[0]);
	}
	
	private boolean is_reserve_empty() {
		return MinecraftGlue.ItemStacks_isEmpty(get_reserve());
	}

	/**
	 * Filled from the ore dictionary on the first call and reused afterwards.
	 */
	private static List<ItemStack> _EMPTY_BOTTLES = null;
	
	public static final boolean is_empty_bottle(@Nonnull ItemStack stack) {
		if (_EMPTY_BOTTLES == null) { _EMPTY_BOTTLES = OreDictionary.getOres("itemEmptyBottle"); }
		boolean is = false;
		// An empty stack is never a bottle, whatever the ore list holds.
		if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
			for(ItemStack bottle : _EMPTY_BOTTLES) {
				// wildcard match
				if (OreDictionary.itemMatches(bottle,stack,/*strict*/false)) { is = true;  break; }
			}
		}
		return is;
	}
	
	/**
	 * Only a non-bottle stack is checked against jar and melon; slot plugs are not counted here.
	 */
	public static final boolean is_empty_storage_item(@Nonnull ItemStack stack) {
		boolean is = is_empty_bottle(stack);
		if (!is) {
			Item item = stack.func_77973_b();
			if (item==Contraptions.jar)
				is = true;
			else if (item==MinecraftGlue.Items_melon)
				is = true;
		}
		return is;
	}
	
	static final int _NO_BOTTLING=-1;
	static final int _XP_BOTTLING=0;
	static final int _JAR_STORAGE=1;
	static final int _EDIBLE_STORAGE=2;
	
	/**
	 * The jar-or-plug test runs before the bottle test. An empty glue slot, or any item that is
	 * not a jar, plug, melon or bottle, gives _NO_BOTTLING.
	 */
	private int bottlingType() {
		ItemStack stack = this.func_70301_a(_glue_slots[0]);
		if (MinecraftGlue.ItemStacks_isEmpty(stack)) 
			return _NO_BOTTLING;
		Item item = stack.func_77973_b();
		if (item==Contraptions.jar || isSlotPlug(stack)) 
			return _JAR_STORAGE;
		else if (item==MinecraftGlue.Items_melon)
			return _EDIBLE_STORAGE;
		else
			return is_empty_bottle(stack)? _XP_BOTTLING : _NO_BOTTLING;
	}
	
	/**
	 * Returns a position inside _output_slots (0-8), not an inventory index, or -1 when every
	 * output slot is occupied.
	 */
	private int get_empty_outbound_slot() {
		ItemStack[] slots = this._inventory;
		int[] indices = this._output_slots;
		for(int ii=0; ii<indices.length; ii++) {
			ItemStack itemstack = slots[indices[ii]];
			if (MinecraftGlue.ItemStacks_isEmpty(itemstack)) return ii;
		}
		return -1;
	}

	/**
	 * Returns -4 when the reserve holds a plug or there is neither intake nor reserve. It returns
	 * _XP_BOTTLING (0) when phase 1 changed the reserve XP, otherwise -1. What phase 2 outputs
	 * never affects the result.
	 */
	@Override
	protected int process_item() {
		if (isSlotPlug(get_reserve())) return -4;
		
		final boolean no_intake = is_intake_empty();
		if (no_intake && is_reserve_empty()) return -4;
		int rc = -1;
		
		/*
		 * #1 Fill in constituent XP (if possible) - reserve phase.
		 */		
		ItemStack reserve = get_reserve();
		float xp0 = XpPortionItem.getXpAmount_(reserve,true);
		// A reserve already at _MAX_XP skips the whole intake phase.
		boolean exhausted = (xp0 >= XpPortionItem._MAX_XP);
		float xp = xp0;
		if (!exhausted && !no_intake) {
			l1: for(int i=0; i<_input_slots.length; i++) {
				if (exhausted) break;
				final int index = _input_slots[i];
				ItemStack stack = this.func_70301_a(index);
				IXpStorage portion = XpStorageAdapter.get(stack);
				if (portion!=null) {
					float i_xp = portion.getXp(stack,true);
					int stackn = MinecraftGlue.ItemStacks_getSize(stack);
					// A whole stack is taken when the total stays below _MAX_XP+1, and the sum is
					// then clamped. With xp at _MAX_XP-0.5 and a stack worth 1.2, the sum reaches
					// _MAX_XP+0.7, is accepted, and 0.7 is dropped.
					if (i_xp >= 0 && (xp+i_xp) < XpPortionItem._MAX_XP+1) {
						xp += i_xp;
						ItemStack used = this.func_70304_b(index);  // take the whole stack
						if (xp>=XpPortionItem._MAX_XP) {
							xp = XpPortionItem._MAX_XP;
							exhausted = true;
						}
						// Only a single-item stack leaves its container item, such as an empty
						// bottle, back in the input slot.
						if (stackn==1 && used.func_77973_b().hasContainerItem(used)) {
							ItemStack leftover = used.func_77973_b().getContainerItem(used);
							if (!(leftover==used || leftover.func_190926_b())) {
								this.func_70299_a(index,leftover);
							}
						}
					} else if (i_xp>0 && stackn>1) {
						// trickle portions
						i_xp = portion.getXp(stack,false);
						// Per-item XP comes from getXp(...,false); items are consumed one at a
						// time while the next still fits. With room for 25 and items worth 10, two
						// are taken and the third is left in the slot.
						while(stackn>0 && (xp+i_xp)<XpPortionItem._MAX_XP+1) {
							xp += i_xp;
							MinecraftGlue.ItemStacks_decrBy(stack,1);  // consume one portion
							stackn = MinecraftGlue.ItemStacks_getSize(stack);
							if (xp>=XpPortionItem._MAX_XP) {
								xp = XpPortionItem._MAX_XP;
								exhausted = true;
								break;
							} 
						}
					} else if (i_xp>0 && stackn==1 && stack.func_77973_b()==Contraptions.xp_concentrate) {
						float need_xp = (XpPortionItem._MAX_XP - xp);
						float have_xp = i_xp;
						stack = XpConcentrateItem.createFrom(stack,have_xp-need_xp);
						this.func_70299_a(index,stack);
						xp = XpPortionItem._MAX_XP;
						exhausted = true;
					} else if (i_xp>0 && stackn==1 && (XpPortionItem.getXpAmount(stack,false)==i_xp)) {
						float need_xp = (XpPortionItem._MAX_XP - xp);
						float have_xp = i_xp;
						float left_xp = have_xp - need_xp;
						stack = XpPortionItem.createUnpackagedXpItem(left_xp);
						this.func_70299_a(index,MinecraftGlue.ItemStacks_safe(stack));
						xp = XpPortionItem._MAX_XP;
						exhausted = true;
					}
				}
			}
			
			// The reserve is rewritten only when intake moved some XP.
			if (xp != xp0) {
				rc = _XP_BOTTLING;
				// put XP...
				reserve = XpConcentrateItem.createFrom(reserve,xp);
				this.func_70299_a(_concentrate_slots[0], reserve);				
			}
		}
		
		/*
		 * #2 Extract filled item from reserve when possible.
		 */
		
		if (!MinecraftGlue.ItemStacks_isEmpty(reserve) && !at_outbound_capacity()) {
			int bottling = bottlingType();
			if (bottling!=_NO_BOTTLING) {
				boolean ok = false;
				
				if (bottling==_JAR_STORAGE) {
					// Jars take the reserve only when it is full and an output slot is empty, so
					// the whole reserve leaves as one item.
					if (exhausted && get_empty_outbound_slot()>=0) {
						// Without intake this call, the reserve is rebuilt from xp so that its
						// full/partial metadata matches the amount.
						if (rc!=_XP_BOTTLING) {
							reserve = XpConcentrateItem.createFrom(reserve,xp);
						}
						ok = merge_output_stack(this,reserve,_output_slots,false);
						if (ok) {
							this.func_70299_a(_concentrate_slots[0], MinecraftGlue.ItemStacks_NULLSTACK());
							// consume glue if a real jar
							ItemStack empties = this.func_70301_a(_glue_slots[0]);
							// A slot plug in the glue slot is never consumed.
							if (empties.func_77973_b()==Contraptions.jar) {
								this.func_70298_a(_glue_slots[0],1);
							}
						}
					}
				} else if (bottling==_EDIBLE_STORAGE) {
					// Each call makes at most one super slice and uses up one melon.
					if (xp >= XpType.XP_SUPER_SLICE.xp()) {
						ItemStack slice = new ItemStack(Contraptions.xp_melon_superslice);
						ok = merge_output_stack(this,slice,_output_slots,false);
						if (ok) {
							// consume glue no matter what
							this.func_70298_a(_glue_slots[0],1);
							// consume reserve XP by 1 slice's worth
							reserve = XpConcentrateItem.createFrom(reserve,xp - XpType.XP_SUPER_SLICE.xp());
							this.func_70299_a(_concentrate_slots[0], reserve);
						}
					}
				} else if (xp >= XpPortionItem._BOT_XP) {
					ItemStack empties = this.func_70301_a(_glue_slots[0]);
					int n = Math.min(4,(MathHelper.func_76141_d(xp / XpPortionItem._BOT_XP)));
					n = Math.min(n,MinecraftGlue.ItemStacks_getSize(empties));
					ItemStack filled = new ItemStack(MinecraftGlue.Items_experience_bottle,n);
					// The partial merge leaves whatever did not fit in filled, so n drops by that
					// count before bottles and XP are charged.
					ok = merge_output_stack(this,filled,_output_slots,true);
					if (ok) {
						// leftovers, if any...
						if (!MinecraftGlue.ItemStacks_isEmpty(filled)) {
							n = n - MinecraftGlue.ItemStacks_getSize(filled);
						}
						if (n>0) {
							this.func_70298_a(_glue_slots[0],n);
						}
						float xp1 = xp - (n * XpPortionItem._BOT_XP);
						if (xp1 != xp) {
							reserve = XpConcentrateItem.createFrom(reserve,xp1);
							this.func_70299_a(_concentrate_slots[0], reserve);
						}
					} 
				}
			}
		}
		
		return rc;
	}

	@Override
	public int getTransferCooldownConfigTicks() {
		// This machine waits twice the standard cooldown between transfers.
		return 2*COOLDOWN_TICKS;
	}

	@Override
	protected void check_definition(String from) {
		// nothing to do
	}
	
	@Override
	protected boolean try_consume_best_nearest() {
		// A source that produces byproducts is drained through its downward byproduct inventory
		// when it offers one.
		IInventory source_inventory = best_source_for(this,isNearbyInventoryInteractAllowed());
		if (source_inventory instanceof IByproductProducing) {
			IInventory junk_inventory = ((IByproductProducing)source_inventory).getInventoryForByProducts(EnumFacing.DOWN);
			if (junk_inventory!=null) source_inventory = junk_inventory;
		}
		return try_consume(this,source_inventory);
	}

	/**
	 * Splits the player's XP into portions and pushes each across the input slots in order. The
	 * first portion that does not fully fit stops the loop with NO_INPUT_SLOTS_LEFT. The XP
	 * accepted is then taken from the player, truncated to a whole number: 12.9 accepted removes
	 * 12.
	 */
	public final NoTransferReason try_consume_player_xp(EntityPlayer player) {
		ItemStack[] xpitems = XpPortionItem.createUnpackagedPlayerXpItems(player);
		if (xpitems==null) return NoTransferReason.AMOUNT_TOO_SMALL;
		
		NoTransferReason rout = NoTransferReason.NONE;
		float acceptedXP = 0;
		int[] indices = _input_slots;
		for(ItemStack portion : xpitems) {
			float i_xp = XpStorageAdapter.get(portion).getXp(portion,true);
			int ii=0;
			while(ii<indices.length && !MinecraftGlue.ItemStacks_isEmpty(portion)) {
				portion = transfer_to(this,portion,indices[ii],EnumFacing.EAST,true);
				ii++;
			}
			if (MinecraftGlue.ItemStacks_isEmpty(portion)) portion = null;
			if (portion!=null) {
				acceptedXP += i_xp - XpStorageAdapter.get(portion).getXp(portion,true);
				rout = NoTransferReason.NO_INPUT_SLOTS_LEFT;
				break;
			} else {
				acceptedXP += i_xp;
				MinecraftGlue.Effects.playXpOffLoaded(func_145831_w(), player, 0.3F);
			}
		}
		if (acceptedXP>0) {
			MinecraftGlue.XpCalculations.addXpToPlayer(player,-(int)acceptedXP);
		}
		return rout;
	}
	
	
	
	/**
	 * Negative so they can never clash with real slot indices.
	 */
	private static final int _SLOT_BOTTLES = -1;          // defslot for glue
	private static final int _SLOT_XP_PORTION = -2;       // defslot input constituent
	
	private int[] _concentrate_slots;
}
