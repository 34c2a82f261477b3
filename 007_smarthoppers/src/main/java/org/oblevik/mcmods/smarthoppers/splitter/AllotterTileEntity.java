/*
 * Runs the allotter's cycle. When a definition is set, process_item splits the definition's amount
 * off the inputs and deals it out row by row, then sends the remainder to the outputs and, failing
 * that, back to the inputs. defineSlotConfiguration fixes the index arrays every other method
 * reads, check_recipe validates the control amounts, and a failed split is rolled back from slot
 * snapshots.
 */
package org.oblevik.mcmods.smarthoppers.splitter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.Setting;
import org.oblevik.mcmods.smarthoppers.contraptions.Adjustment;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IArrangedInventory;
import org.oblevik.mcmods.smarthoppers.contraptions.IGreedyContraption;
import org.oblevik.mcmods.smarthoppers.core.XYZ;

/**
 * Splits a stack matching the definition slot among up to four allotment rows, each row
 * taking as many items as its control slot holds; any rest goes to the normal outputs.
 * Without a definition, items are passed straight from the inputs to the outputs.
 */
public class AllotterTileEntity extends CraftingContraptionTileEntity implements IArrangedInventory,IGreedyContraption {

	public AllotterTileEntity() {
		super(GUIID.ALLOTTER);
	}

	public @Override Container func_174876_a(final InventoryPlayer playerInventory, final EntityPlayer player) {
		return new AllotterContainer(playerInventory,this,player);
	}

	/**
	 * 29 slots: 0 is the definition, 1 to 4 are inputs, 5 to 24 form four rows of one control slot
	 * plus four allotment outputs, and 25 to 28 are outputs. _card_slot is the same array object
	 * as _constituent_defslot, and _comparator_slots lists the inputs first.
	 */
	protected @Override void defineSlotConfiguration(final GUIID guiId) {
		_inventory = MinecraftGlue.Inventory_newStackArray(_TOTAL_SLOT_COUNT);
		_constituent_defslot = new int[] {0};
		_card_slot = _constituent_defslot;
		_input_slots = new int[] {1,2,3,4};
		_output_slots = new int[] {25,26,27,28};
		// then the control slots...
		_allot_control_slots = new int[] {5,10,15,20};
		// then the rest in this order
		_comparator_slots = new int[] {1,2,3,4, 6,7,8,9, 11,12,13,14, 16,17,18,19, 21,22,23,24, 25,26,27,28};
		_allot_output_slots = new int[][] {
				{6,7,8,9},
				{11,12,13,14},
				{16,17,18,19},
				{21,22,23,24}
			};
		//
		check_all_slots_inited(null);
	}

	public @Override int[] func_180463_a(final EnumFacing side) {
		return (side==EnumFacing.DOWN) ? _output_slots : _input_slots;
	}

	/**
	 * Gathers the allotment outputs of each row number 1 to 4 in xyz.rows(), in the order given,
	 * skipping repeats and out-of-range rows; undefined rows give null. For rows {3,1,3,7} the
	 * result is 16,17,18,19,6,7,8,9.
	 */
	public @Override int[] getSlotsFor(final XYZ xyz, final EnumFacing facing) {
		int[] indices = null;
		int[] rows = xyz.rows();
		if (XYZ.isDefined(rows)) {
			ArrayList<Integer> aindices = new ArrayList<Integer>();
			final int[] picked = { -1,0,0,0,0 }; // 1-index...
			for (int r: rows) {
				if (r>=1 && r<=4) {
					if (picked[r]==0) {
						picked[r]=1;
						int[] rout = _allot_output_slots[r-1];
						for (int j=0; j<rout.length; ++j) aindices.add(rout[j]);
					}
				}
			}
			indices = copy_indices(aindices);
		}
		return indices;
	}

	/**
	 * Input slots take insertion subject to do_instructions_allow, output slots always answer
	 * true, and the definition, control and allotment slots answer false.
	 */
	public @Override boolean func_94041_b(final int iindex, final ItemStack stack) {
		for (int i=0; i<_input_slots.length; ++i)
			if (_input_slots[i] == iindex) return do_instructions_allow(stack,true);
		for (int i=0; i<_output_slots.length; ++i)
			if (_output_slots[i] == iindex) return true;
		return false;
	}

	public @Override boolean func_180461_b(final int iindex, final ItemStack stack, final EnumFacing facing) {
		// Only the non-input comparator slots (allotment rows and outputs) can be extracted from
		final int[] indices = _comparator_slots;
		// Starting at 4 skips the four input slots at the head of _comparator_slots.
		for (int i=4; i<indices.length; ++i) {
			if (indices[i] == iindex) {
				return MinecraftGlue.ItemStacks_isEmpty(stack) || can_push_from_slot(iindex,stack);
			}
		}
		return false;
	}

	/**
	 * The flag starts true and is cleared at the first failing control slot. Example: a definition
	 * of 16 with controls of 8, 4 and 6 gives running totals of 8, 12 and 18, and the third
	 * exceeds 16.
	 */
	protected @Override void check_recipe() {
		_recipe_validFlag = true;
		ItemStack definition = func_70301_a(_constituent_defslot[0]);
		if (MinecraftGlue.ItemStacks_isEmpty(definition)) {
			// allotments without a definition are not valid...
			for (int ii=0; ii<_allot_control_slots.length; ++ii)
				if (!MinecraftGlue.ItemStacks_isEmpty(func_70301_a(_allot_control_slots[ii]))) {
					_recipe_validFlag = false;
					return;
				}
		}
		else {
			int max = MinecraftGlue.ItemStacks_getSize(definition);
			int cnt = 0;
			for (int ii=0; ii<_allot_control_slots.length; ++ii) {
				ItemStack allot_stack = func_70301_a(_allot_control_slots[ii]);
				if (!MinecraftGlue.ItemStacks_isEmpty(allot_stack)) {
					cnt += MinecraftGlue.ItemStacks_getSize(allot_stack);
					if (cnt>max || !can_represent(definition,allot_stack)) {
						_recipe_validFlag = false;
						return;
					}
				}
			}
		}
	}

	/**
	 * Snapshots only inputs, allotment outputs and normal outputs, in _comparator_slots order, and
	 * leaves out the definition and control slots.
	 */
	private List<MinecraftGlue.ItemStackSnapshot> save_all_slots() {
		List<MinecraftGlue.ItemStackSnapshot> slot_snapshots = new ArrayList<MinecraftGlue.ItemStackSnapshot>(func_70302_i_()+2);
		for (int ii=0; ii<_comparator_slots.length; ++ii) {
			final int iindex = _comparator_slots[ii];
			slot_snapshots.add(new MinecraftGlue.ItemStackSnapshot(func_70301_a(iindex),iindex));
		}
		return slot_snapshots;
	}

	/**
	 * Returns -99 for an empty intake, -2 when not workable, -4 when the inputs cannot supply the
	 * definition's amount, 0 when anything moved, and -1 otherwise.
	 */
	protected @Override int process_item() {

		if (is_intake_empty()) return -99;

		if (!inWorkableState()) return -2;

		boolean transferred_something_flag = false;
		ItemStack definition = func_70301_a(_constituent_defslot[0]);
		if (!MinecraftGlue.ItemStacks_isEmpty(definition)) {
			// Must have input stack to split...
			ItemStack shared_stack = definition.func_77946_l();
			if (splitoff_enough(shared_stack,this._input_slots)==null) return -4;
			final List<MinecraftGlue.ItemStackSnapshot> slot_snapshots = save_all_slots();
			boolean revertFlag = false;

			final int max = MinecraftGlue.ItemStacks_getSize(definition);
			int cnt = 0;
			for (int ii=0; ii<_allot_control_slots.length; ++ii) {
				ItemStack allot_stack = func_70301_a(_allot_control_slots[ii]);
				if (!MinecraftGlue.ItemStacks_isEmpty(allot_stack)) {
					int allot_cnt = MinecraftGlue.ItemStacks_getSize(allot_stack);
					cnt += allot_cnt;
					// Same running-total rule as check_recipe; going over the definition's size
					// aborts and triggers the rollback.
					if (cnt>max) {
						revertFlag = true;
						break;
					}
					ItemStack allotment = shared_stack.func_77979_a(allot_cnt);
					if (merge_output_stack(this,allotment,this._allot_output_slots[ii],true)) transferred_something_flag = true;
					// Whatever merge_output_stack leaves in the allotment is added back to
					// shared_stack and spills onward. Example: definition 16, controls 4 and 8:
					// rows one and two get 4 and 8, and 4 spill to the outputs.
					MinecraftGlue.ItemStacks_incrBy(shared_stack,MinecraftGlue.ItemStacks_getSize(allotment));
				}
			}
			if (!revertFlag && MinecraftGlue.ItemStacks_getSize(shared_stack)>0) {
				// send spillover back to the normal output slots and if all else fails back to input...
				if (merge_output_stack(this,shared_stack,this._output_slots,true)) transferred_something_flag = true;
				// Items the outputs cannot hold go back to the inputs; if even that fails, the
				// call is rolled back.
				if (MinecraftGlue.ItemStacks_getSize(shared_stack)>0 && !merge_output_stack(this,shared_stack,this._input_slots,false)) {
					revertFlag = true;
				}
			}
			// Restores each snapshotted slot and reports no transfer.
			if (revertFlag) {
				System.err.println("Something very very broken is detected in allot-hopper (can't no-op): "+func_174877_v());
				transferred_something_flag = false;
				for (MinecraftGlue.ItemStackSnapshot snapshot: slot_snapshots) {
					func_70299_a(snapshot.iindex,snapshot.savedstack);
					snapshot.savedstack = null;
				}
			}
		}
		else {
			// No definition: pass items from the inputs straight to the outputs
			int n_left = get_output_push_rate(this);
			for (int ii=0; ii<_input_slots.length; ++ii) {
				final int iindex = _input_slots[ii];
				final ItemStack slot_stack = func_70301_a(iindex);
				if (!MinecraftGlue.ItemStacks_isEmpty(slot_stack)) {
					ItemStack slot_transfer = func_70298_a(iindex,n_left);
					int n_decr = MinecraftGlue.ItemStacks_getSize(slot_transfer);
					n_left -= n_decr;
					for (int ij=0; ij<_output_slots.length && !MinecraftGlue.ItemStacks_isEmpty(slot_transfer); ++ij) {
						slot_transfer = transfer_to(this,slot_transfer,_output_slots[ij],EnumFacing.DOWN,true);
						if (MinecraftGlue.ItemStacks_getSize(slot_transfer)<n_decr) transferred_something_flag = true;
					}
					if (MinecraftGlue.ItemStacks_isEmpty(slot_transfer) && n_left==0) break; // nothing more to push
					if (!MinecraftGlue.ItemStacks_isEmpty(slot_transfer)) {
						// Put the untransferred rest back into the input slot
						n_left += MinecraftGlue.ItemStacks_getSize(slot_transfer);
						if (MinecraftGlue.ItemStacks_isEmpty(_inventory[iindex])) {
							_inventory[iindex] = slot_transfer;
						} else {
							MinecraftGlue.ItemStacks_incrBy(_inventory[iindex],MinecraftGlue.ItemStacks_getSize(slot_transfer));
						}
					}
				}
			}
		}
		return transferred_something_flag ? 0 : -1;
	}

	public @Override Adjustment getConsumptionMultiplier() { return Adjustment.FAST_INPUT_MULTIPLIER; }

	public @Override boolean isNearEntityCaptureEnabled() {
		// Capture is on unless the setting is exactly Setting.NO, so a null setting counts as on.
		return !Setting.NO.equals(_capture_entitiesFlag);
	}

//_____

	static final int _TOTAL_SLOT_COUNT = 29;
	/**
	 * Indexed in step with _allot_output_slots: control slot ii governs output row ii.
	 */
	int[] _allot_control_slots;
	private int[][] _allot_output_slots;

}
