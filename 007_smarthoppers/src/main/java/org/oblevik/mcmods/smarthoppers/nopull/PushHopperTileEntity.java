/*
 * A five-slot hopper inventory that reports no-pull and turns off filtering, entity capture and
 * item processing. Its behaviour shown here is target choice and upward force-feeding. When
 * push-up is on and the hopper faces down, best_target_for discards targets that push upward
 * themselves or are chests. try_consume_best_nearest instead feeds the inventory returned by
 * best_source_for, choosing the insertion face from that target's own facing. The two constructor
 * flags are the only state it adds.
 */
package org.oblevik.mcmods.smarthoppers.nopull;

import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockHopper;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityDispenser;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IAliceContraption;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionInventory;
import org.oblevik.mcmods.smarthoppers.contraptions.IUpReserving;

public class PushHopperTileEntity extends ContraptionTileEntity implements IAliceContraption {

    public PushHopperTileEntity() {        
    	// Default: push-up on and vertical-only off, so best_target_for consults the base target.
    	this(GUIID.PUSH_HOPPER, true,false);
    }

    /**
     * pushUp is returned by isPushUpward; verticalOnly is returned by isNoPush, and true makes
     * best_target_for return null.
     */
    public PushHopperTileEntity(GUIID oid, boolean pushUp, boolean verticalOnly) {
    	super(oid);
    	_push_upFlag = pushUp;
    	_vertical_onlyFlag = verticalOnly;
    }
	
	@Override
	public Container func_174876_a(InventoryPlayer pi, EntityPlayer p) {
		return new PushHopperContainer(pi,this,p);
	}

	@Override
	protected void defineSlotConfiguration(@SuppressWarnings("unused") GUIID oid) {
		// All five slots act as input, output and comparator slots, and all three fields share the
		// same array object.
		_inventory = MinecraftGlue.Inventory_newStackArray(5);
		int[] indices = new int[5];
		for(int i = 0; i<indices.length; i++) indices[i] = i;
		_input_slots = indices;
		_output_slots = indices;
		_comparator_slots = indices;
		check_all_slots_inited(null);
	}

	@Override
	public int[] func_180463_a(@SuppressWarnings("unused") EnumFacing on) {
	    return _input_slots;
	}

	@Override
	public boolean isAutoFilteringEnabled() { return false; }

	@Override
	public boolean isNearEntityCaptureEnabled() { return false; }

	@Override
	public boolean isNearbyInventoryInteractAllowed() { return false; }

	@Override
	public boolean isPushUpward() { return _push_upFlag; }

	@Override
	public boolean isNoPull() { return true; }

	@Override
	public boolean isGhostInventory() { return false; }

	@Override
	protected int process_item() {
		return -1; //(disable)
	}

	@Override
	protected void check_definition(@SuppressWarnings("unused") String name) { }
	
	/**
	 * Any stack is accepted in any slot.
	 */
	@Override
	public boolean func_94041_b(@SuppressWarnings("unused") int index_same_as_xfer, @SuppressWarnings("unused") ItemStack stack_same_as_xfer) {
		return true;
	}

	/**
	 * Returns null when isNoPush is true. Otherwise it takes the base target and drops it when
	 * this hopper faces DOWN with push-up on and the target is an upward-pushing contraption or a
	 * chest target. Example: facing DOWN, push-up on, base target a chest gives null, while the
	 * same chest with push-up off is kept.
	 */
	@Override
	protected IInventory best_target_for() {
		IInventory target_inventory;
		if (!isNoPush()) {
			target_inventory = super.best_target_for();
			EnumFacing facing = this.getContraptionFacing();
			if ((target_inventory!=null)&&(EnumFacing.DOWN == facing)&&isPushUpward()) {
				if (target_inventory instanceof IAliceContraption) {
					if (((IAliceContraption)target_inventory).isPushUpward()) target_inventory = null;
				} else if (is_chest_target(target_inventory)) {
					target_inventory = null;
				}
			}
		} else {
			target_inventory = null;
		}
		return target_inventory;
	}


	@Override
	protected boolean at_intake_capacity() {
		return !isPushUpward();
	}

	@Override
	protected boolean try_consume_best_nearest() {
		// Without push-up nothing is consumed. With it, the outcome is whether one item was
		// force-fed into the best source inventory.
		return (isPushUpward())? try_force_feed_upwards() : false;
	}
	
	protected boolean isNoPush() { return _vertical_onlyFlag; }
	
	/**
	 * Finds the face a target pushes out of: a contraption's own facing, a vanilla hopper's facing
	 * decoded from its metadata, or a dispenser or dropper's facing read from its block state. Any
	 * other inventory gives null.
	 */
	protected EnumFacing get_target_push_from_face(IInventory target_inventory) {
		EnumFacing push_from_face = null;
		if (target_inventory instanceof IContraptionInventory) {
			IContraptionInventory contraption = (IContraptionInventory)target_inventory;
			push_from_face = contraption.getContraptionFacing();
		} else if (target_inventory instanceof TileEntityHopper) {
			TileEntityHopper hopper = (TileEntityHopper)target_inventory;
			push_from_face = BlockHopper.func_176428_b(hopper.func_145832_p());
		} else if (target_inventory instanceof TileEntityDispenser) {			
			TileEntityDispenser dispenser_or_dropper = (TileEntityDispenser)target_inventory;
			IBlockState state = dispenser_or_dropper.func_145831_w().func_180495_p(dispenser_or_dropper.func_174877_v());
			push_from_face = state.func_177229_b(BlockDispenser.field_176441_a);
		}
		return push_from_face;
	}

	/**
	 * Inventories that reserve their top, and dispensers or droppers, are fed through the face
	 * they push from; everything else is fed through UP. A null push face therefore gives null for
	 * those two kinds.
	 */
	protected EnumFacing get_best_force_fed_face(IInventory target_inventory, EnumFacing pushing_from) {
		EnumFacing feed_face = EnumFacing.UP;
		if (target_inventory instanceof IUpReserving) {
			feed_face = pushing_from;
		} else if (target_inventory instanceof TileEntityDispenser) {
			// dispenser and dropper
			feed_face = pushing_from;
		}
		return feed_face;
	}
	
	/**
	 * Returns false for a null target or when no item moves. A target pushing DOWN is skipped
	 * unless it is an IAliceContraption that is not a ghost inventory.
	 */
	protected boolean try_force_feed_upwards0(IInventory target_inventory) {
		if (target_inventory!=null) {
			EnumFacing target_pushing_from = get_target_push_from_face(target_inventory);
			boolean isa_weird_thing = target_inventory instanceof IAliceContraption;
			// If target pushes back down, we do not force feed, as that would create a
			// blocking loop (requiring user intervention).
			if ((EnumFacing.DOWN == target_pushing_from) && (!isa_weird_thing || ((IAliceContraption)target_inventory).isGhostInventory())) return false;
			EnumFacing push_to_face = get_best_force_fed_face(target_inventory,target_pushing_from);
			// Slots from DOWN come in order 0 to 4, so the lowest-indexed slot that can transfer
			// an item supplies it, and the first success ends the call.
			int[] indices = func_180463_a(EnumFacing.DOWN);
			for(int i = 0; i<indices.length; i++)
				if (transfer_first_allowed_item(target_inventory, push_to_face, (IInventory)this, indices[i], EnumFacing.DOWN))
					return true;
		}
		return false;
	}

    /**
     * Does nothing if intake is empty. Otherwise the target is whatever best_source_for returns
     * for this hopper with false, and a null result just yields false.
     */
    public boolean try_force_feed_upwards() {
    	if (is_intake_empty()) return false;
    	IInventory target_inventory = best_source_for(this, false);
    	return try_force_feed_upwards0(target_inventory);
    }

    /**
     * Set once in the constructor and only read afterwards.
     */
    private boolean _push_upFlag;
    /**
     * Read through isNoPush; when true, no push target is ever chosen.
     */
    private boolean _vertical_onlyFlag;
}
