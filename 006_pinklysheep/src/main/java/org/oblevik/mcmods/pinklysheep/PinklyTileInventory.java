package org.oblevik.mcmods.pinklysheep;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.IWorldNameable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;

/**
 * Supports tiles with simple stand-alone inventories. Class supports the 
 * {@link IPinklyInventory} API optionally in the following way:
 * <p>
 * <b>NOTE:</b> Grid/crafting inventories and all other special inventories do
 * <i>not</i> support providing an {@link IPinklyInventory} API facade methods and
 * rules defined here. The {@link PinklyTileInventory} class is optimized 
 * for allowing pipes, hoppers, and others to interact with the tile inventory.
 * 
 * <h2>How to use</h2>
 * 1. Validate that defining/exposing the inventory of the block is allowed/correct.
 * 2. Extend this class.
 * 3. Initialize base class with oid of the parent block/tile-entity.
 * 4. Implement the abstract method {@link #defineSlotConfiguration()} to specify
 * the output and input slots. The total slot count ({@link #func_70302_i_()}) is
 * the length of the {@link #_inventory} array.
 *  <ul>
 *    <li>Slots that are input-only should be listed in {@link #_input_slots}</li>
 *    <li>Slots that are output-only should be listed in {@link #_output_slots}</li>
 *    <li>Slots that are strictly a tool for processing should NOT be listed</li>
 *    <li>Slots intended for storage or refilling can be listed in both arrays.</li>
 *  </ul>
 *  It is allowed to defer defining the slot configuration if needed as long as the
 *  process is completed <b>before</b> any sidedness method is called; use
 *  {@link #check_all_slots_inited()} to make sure no array is left <tt>null</tt>.
 * 5. Create a <tt>new ItemStack[]</tt> of the appropriate size for the inventory.
 * 6. Include a translation for the screen name ("<tt>pnk_contraption.</tt>" + oid)
 * 		unless a custom name is set.
 * 7. If needed, init progress timer properly for anything screen-related!
 *    <ul>
 *      <li>{@link #func_174887_a_(int)} {@link #func_174885_b(int, int)} {@link #func_174890_g()}</li>
 *    </ul>
 * <p>
 * <b>IMPORTANT!</b> Note that by default, the field IDs and count are zero.
 * <p>
 * 8. If needed, do your own auto-refill in the tile's update method.
 * 9. If the entity is holding an oversized item (i.e. the entity's max item
 * 		max stack size is greater than "normal"), override {@link #func_70297_j_()}
 *		in the base class.
 *       
 * <h2>Additional remarks</h2>
 * a. To create a custom manipulable "hopper", set _output_slots = _input_slots = 
 * 	(integer) range of all slots to enable.
 * <p>
 * b. To enable auto-refill within a single inventory, with no extraction (hopper-like),  
 * 	leave _output_slots EMPTY array, and set a range in _input_slots. Then use these
 * 	helper methods to implement refill.
 *  <ul>
 *    <li>{@link #func_180461_b} or smarter check</li>
 *    <li>{@link #func_180462_a}</li>
 *    <li>{@link #transfer_to(PinklyTileInventory, ItemStack, int, boolean)} or
 *        	{@link #transfer_out(PinklyTileInventory, ItemStack, boolean)}</li>
 *  </ul>
 * <p>  
 * <b>IMPORTANT!</b> The 'input' and 'output' naming used here may read reversed
 * compared to the ISidedInventory API: 'output' means items being pushed OUT of the
 * inventory and 'input' means items being pulled INTO the inventory.
 * </p>
 */
public abstract class PinklyTileInventory extends PinklyTileEntity
		implements ISidedInventory, IPinklyInventory, IWorldNameable {

  public static final int[] _EMPTY_SLOTS = new int[0];

  protected final String _oid;

  protected PinklyTileInventory(String oid) {
    _oid = oid;
    // Runs before any subclass field initializer, so the override may rely only on base-class
    // state.
    defineSlotConfiguration();
  }

  // ///
	// IWorldNameable, IPinklyInventory
	// ///
 
  @Override
  public String oid() { return _oid; }

  /**
   * Returns the identifier of the GUI for this inventory as the mod id
   * followed directly by the oid.
   */
  public String getGuiID() {
    // No separator is inserted: oid "press" gives "pinklysheeppress".
    return "pinklysheep" + oid();	// FRAGILE
  }
  
  public String func_70005_c_() {	// FRAGILE
  		// A non-empty custom name wins; otherwise the screen name is the translation key
  		// "pnk_contraption." + oid.
  		return func_145818_k_() ? _name : ("pnk_contraption." + _oid);
  }  

  public boolean func_145818_k_() {		// FRAGILE
  	// An empty string counts as no custom name, so it is neither shown nor saved.
  	return _name != null && _name.length() > 0;
  }

  public void setCustomName(String name) { _name = name; }

  @Override
  public ITextComponent func_145748_c_() {		// FRAGILE???
     // The custom name is also passed through as a translation key.
     return new TextComponentTranslation(func_70005_c_(), new Object[0]);
  }

	/** 
	 * Validates player is within allowed distance and entity is on world. */
  @Override
	public boolean func_70300_a(EntityPlayer player) {	// FRAGILE
    // Passes only while the world still maps this position to this very tile, and the player is
    // within a squared distance of 64 (8 blocks) of the block centre.
    return (func_145831_w().func_175625_s(func_174877_v()) == this)
    		&& (player.func_70092_e((double)field_174879_c.func_177958_n() + 0.5, (double)field_174879_c.func_177956_o() + 0.5, 
    				(double)field_174879_c.func_177952_p() + 0.5) <= 64);
    }

  /** Keeps track of 'open' state for optional callback animation. */
  @Override
  public void func_174889_b(EntityPlayer player) {		// FRAGILE
		// Only records the state; the count of viewers is not tracked, so any close clears it.
		_open = true; 
	}

  @Override
  public void func_174886_c(EntityPlayer player) {
		_open = false;
	}

  // ///
  // Sided Configuration
  // ///
  
  /**
   * Allows subclasses to configure the side map. Subclass accomplishes this by
   * initializing the class' '_input_slots' and/or '_output_slots' arrays. These
   * are each simply arrays of integers that map to slots in the inventory.
   * 
   * At least one of the arrays <i>must</i> be initialized (by this method) before 
   * it is used by the sidedness rules. 
   * 
   * Leave the arrays null if no sidedness overrides desired.
   */
  protected abstract void defineSlotConfiguration();  
  
  /**
   * Side slots that are intended to be the output slots (at least in code context). 
   * Slots in this collection can only have stuff extracted from them through this
   * API and not be inserted into, regardless of the current validator predicate
   * for inserting into the slot index.
   * 
   * @see #func_180461_b(int, ItemStack, EnumFacing)
   */
  protected int[] _output_slots;

  /**
   * Side slots that are intended to be the input slots. Slots in this collection
   * can be inserted into through the inventory API but never have any content
   * taken from these slots even if validator reports slot accepts items.
   *
   * @see #func_180462_a(int, ItemStack, EnumFacing)
   */
  protected int[] _input_slots;
      
  /**
   * Validity comes only from membership in _input_slots; the stack is ignored. _input_slots must
   * be non-null here, so call check_all_slots_inited first when configuration is deferred.
   */
  @Override
  public boolean func_94041_b(int index, ItemStack stack) {
    if (index >= 0) {
	    for (int i=0; i<_input_slots.length; i++) {
	      if (_input_slots[i] == index)
	        return true;
	    }
    }
    return false;
  }

  /** Returns the output slots for the bottom side and the input slots for all other sides. */
  public int[] func_180463_a(EnumFacing side) {
    // Bottom side exposes the output slots, every other side the input slots; either may be null
    // until configured.
    return side == EnumFacing.DOWN ? _output_slots : _input_slots;
  }

  /**
   * Only allows adding items if validator says OK and the slot is an input
   * slot.
  */
  @Override
  public boolean func_180462_a(int index, ItemStack stack, EnumFacing facing) {
    // Facing is ignored, so insertion from any side follows the same input-slot rule as validity.
    return func_94041_b(index, stack);
  }

  /**
   * If the given slot is an output slot we always let contents out.
  */
  public boolean func_180461_b(int index, ItemStack stack, EnumFacing facing) {
    // Extraction depends only on membership in _output_slots; stack and facing are ignored.
    // _output_slots must be non-null.
    if (index >= 0) {
      for (int i=0; i<_output_slots.length; i++) {
        if (_output_slots[i] == index)
          return true;
      }
    }
    return false;
  }
  
  /** Checks output/input slot arrays were initialized and if not makes them empty. */
  protected void check_all_slots_inited() {
    // One shared zero-length array is used; it holds nothing that could be mutated.
    final int[] empty = _EMPTY_SLOTS;
    if (_output_slots == null) _output_slots = empty;
    if (_input_slots == null) _input_slots = empty;   		    	
  }
  
  // ///
  // Item Inventory Stuff
  // ///
  
  /**
   * Note that we default to the standard max stack size even if the actual
   * TileEntity has a higher default stack max size! Really should be more granular
   * than this (perhaps in a subclass) in case you want (say) a pipe with slots that only
   * allow a few items compared to the 'ease' of the tile itself with way more 
   * slots. Anyhow! You can always override to return a different value if you
   * really do have all the slots and they are all oversized.
   */
  public int func_70297_j_() {
    return MinecraftGlue.MAX_STACK_SIZE();
  }
  
  @Override
  public int func_70302_i_() {
    // The slot count is whatever array the subclass assigned, so _inventory must be set before any
    // inventory call.
    return _inventory.length;
  }

  @Override
  public void func_174888_l() {
    MinecraftGlue.ItemStackArray.clear(_inventory);
  }

  public final boolean func_191420_l() {
    return MinecraftGlue.ItemStackArray.count(_inventory) == 0;
  }

  @Override
  public ItemStack func_70301_a(int i) {  
    // Out-of-range indices yield the empty stack instead of throwing; the removal methods rely on
    // this check before indexing _inventory.
    return (i >= 0 && i < _inventory.length) ? _inventory[i] : MinecraftGlue.ItemStacks_NULLSTACK();
  }
  
  @Override
  public ItemStack decrStackSize(int index, int size, boolean internal) {
    ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
    if (!MinecraftGlue.ItemStacks_isEmpty(func_70301_a(index))) {
      // Asking for at least the stored amount hands over the stored stack itself and empties the
      // slot. Example: 10 stored, size 16 returns all 10; size 4 returns 4 and leaves 6.
      if (MinecraftGlue.ItemStacks_getSize(_inventory[index]) <= size) {
        itemstack_out = _inventory[index];
        _inventory[index] = MinecraftGlue.ItemStacks_NULLSTACK();
      } else {
        itemstack_out = _inventory[index].func_77979_a(size);
        if (MinecraftGlue.ItemStacks_isEmpty(_inventory[index]))
          _inventory[index] = MinecraftGlue.ItemStacks_NULLSTACK();
      }
      // Internal callers skip the change notification and must mark the tile changed themselves.
      if (!internal)
        func_70296_d();
    }
    return itemstack_out;
  }

  /**
   * In effect, just sets inventory on specified slot to given value. The stored
   * stack is clamped to the inventory's stack limit.
   */
  @Override
  public void setInventorySlotContents(int i, ItemStack stack, boolean internalFlag) {
    if (i < 0 || i >= _inventory.length)
      return;

    // The local and the slot now refer to the same stack, so the clamp below changes the stored
    // stack. Example: limit 64, a stack of 100 is stored as 64, and the extra 36 are not returned.
    stack = _inventory[i] = MinecraftGlue.ItemStacks_safe(stack);
    if (MinecraftGlue.ItemStacks_getSize(stack) > func_70297_j_()) {    	
      MinecraftGlue.ItemStacks_setSize(stack, func_70297_j_());
    }
    
    // Notification is skipped for internal updates, as in decrStackSize.
    if (!internalFlag)
      func_70296_d();
  }

  /** Removes up to specified number of items from the indexed ItemStack and returns. */
  @Override
  public ItemStack func_70298_a(int i, int size) {
  	// Public removal always notifies a change.
  	return decrStackSize(i, size, false);  	
  }
  
  /** Removes all items from the indexed ItemStack and returns them. */
  @Override
  public ItemStack func_70304_b(int i) {
    // Unlike decrStackSize, this removal never notifies a change.
    ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
    if (!MinecraftGlue.ItemStacks_isEmpty(func_70301_a(i))) {
      itemstack_out = _inventory[i];
      _inventory[i] = MinecraftGlue.ItemStacks_NULLSTACK();
    }
    return itemstack_out;
  }

  @Override
  public void func_70299_a(int i, ItemStack itemstack2) { 
  	setInventorySlotContents(i, itemstack2, false);
  }
	
  // ///
	// Inventory fields - for use by screens
	// ///
		
  @Override
  public int func_174887_a_(int id) {
		// Screen fields default to none: every id reads 0, writes are dropped, and the field count
		// is 0.
		return 0;
	}
 
  @Override
  public void func_174885_b(int id, int value) {
	}

  public int func_174890_g() {
		return 0;
	}

	// ///
	// NBT Loading/Saving
	// ///
  
  /**
   * The reference to the "super" (i.e. PinklyTileEntity) is to keep it valid
   * if we ever need to save/load its non-inventory vars.
   */
	@Override
  public void func_145839_a(NBTTagCompound compound) {		
    // Base state is loaded first; the inventory is then replaced with a fresh array.
    super.func_145839_a(compound);
		// Loading uses the current slot count, so _inventory must already be sized when this runs.
		_inventory = readInventoryFromNBT(compound, MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME());
    // Only a string-typed tag (NBT type 8) is read as the custom name.
    if (compound.func_150297_b(MinecraftGlue.DEFAULT_CUSTOM_NAME_TAGNAME(), 8)) {
      _name = compound.func_74779_i(MinecraftGlue.DEFAULT_CUSTOM_NAME_TAGNAME());
    }
	}
  
  protected final ItemStack[] readInventoryFromNBT(NBTTagCompound compound, String inventoryTag) {
  	return MinecraftGlue.ItemStackArray.readOrderedFrom(compound, inventoryTag, func_70302_i_());
  }

  @Override
  public NBTTagCompound func_189515_b(NBTTagCompound compound) {
  	compound = super.func_189515_b(compound);
    writeInventoryToNBT(compound, MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME());
    // An empty name is never written, so after reload the translation key is used again.
    if (func_145818_k_()) {
      compound.func_74778_a(MinecraftGlue.DEFAULT_CUSTOM_NAME_TAGNAME(), _name);
    }
    return compound;
  }
  
  protected final void writeInventoryToNBT(NBTTagCompound compound, String inventoryTag) {
    MinecraftGlue.ItemStackArray.writeOrderedTo(_inventory, compound, inventoryTag, null);
  }
	
	// ///
	// For use by Pipes/Hoppers
	// ///
	  
  /**
   * By default we disable the Forge capability adapter if the
   * slots are ISidedInventory-capable.This is done to FORCE the 
   * inventory system to use the ISidedInventory API/overloads 
   * instead of "going direct" through an adapter facade for slot-only 
   * inventories.
	 * 
   * @see CapabilityItemHandler
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
    // The item-handler capability is hidden on every side, so pipes and hoppers must go through
    // the ISidedInventory methods; other capabilities pass to the parent.
    return (capability!=CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) 
    		? super.getCapability(capability, facing) : null;
  }

  /**
   * @see #getCapability(Capability, EnumFacing)
   */
  @Override
  public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
    // Must stay consistent with getCapability, or callers would be told a capability exists and
    // then receive null.
    return (capability!=CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) 
    		? super.hasCapability(capability, facing) : false;
  }
  
  protected boolean _open;
  protected String _name;
  protected ItemStack[] _inventory;
    
  protected static final boolean can_transfer_to_slot(IInventory target_inventory, ItemStack stack_transfer, 
  		int slotindex, EnumFacing facing) 
  {
    // The item must be valid for the slot and, for sided inventories, insertable from the given
    // side. With this class's own rules, both checks mean the slot is in _input_slots.
    return !target_inventory.func_94041_b(slotindex, stack_transfer) ? false					// allowed into slot at all?
    		: (!(target_inventory instanceof ISidedInventory)) || ((ISidedInventory)target_inventory).
    				func_180462_a(slotindex, stack_transfer, facing);	// if we can insert, is side OK too??  
  }    
  
  /**
   * Tests if the two given item stacks can be combined, using item-level 
   * damage, fullness, and object equality tests.
   * 
   * @param first a non-null itemstack reference to combine with
   * 		the second non-null itemstack.
   * @param second itemstack that might combine with the first stack. Must
   * 		also be non-{@link ItemStack#func_190926_b() null}.
   * 
   * @return true if 'second' stack can be combined with the 'first' stack
   * 		<i>resulting</i> {@code first} stack; false if 'second' cannot be
   * 		combined with 'first'.
   */
  protected static final boolean can_combine(@Nonnull ItemStack first, @Nonnull ItemStack second) {
		// Items must be the same object and have equal damage, the first must be below the item's
		// own max stack, and then the tags must match. The slot limit is applied separately by
		// transfer_to.
		return (first.func_77973_b() != second.func_77973_b()) ? false	// are blocks the same type?
				: (first.func_77960_j() != second.func_77960_j()) ? false							// are block damage/colors the same?
				: (MinecraftGlue.ItemStacks_getSize(first) >= first.func_77976_d()) ? false  													// 'is slot_stack full yet?'	(note: use getMaxStackSize() instead of inventory slot limit) 
				: ItemStack.func_77970_a(first, second);	
  }
	
  /**
   * Note: Notifies inventory change unless told not to do that by 'internal' 
   * flag being true. By default transfers <i>all</i> items that the slot 
   * accepts, so caution source to <i>update their stacks</i>!
   * 
   * @return the remaining items that were <i>not</i> accepted or otherwise
   * 		missed out on.
   */
  @SuppressWarnings("null")
  protected static final ItemStack transfer_to(PinklyTileInventory tile_inventory, @Nonnull ItemStack stack_transfer, 
  		int slotindex, boolean internal)
  {
    ItemStack slot_stack   = tile_inventory.func_70301_a(slotindex);  
    
    // Insertion is always tested as if from the bottom side; an output slot also takes what is
    // pushed out into it.
    if (can_transfer_to_slot(tile_inventory, stack_transfer, slotindex, EnumFacing.DOWN)
        || tile_inventory.func_180461_b(slotindex, stack_transfer, EnumFacing.DOWN)) {
       boolean       transferred_some_flag = false;                      								// did we manage to merge at least one item?
      if (MinecraftGlue.ItemStacks_isEmpty(slot_stack)) {
      	// The cap is the smaller of the item's max and the inventory limit. Example: an item max
      	// of 64 with a limit of 16 gives 16.
      	int max = Math.min(stack_transfer.func_77976_d(), tile_inventory.func_70297_j_());
        if (max >= MinecraftGlue.ItemStacks_getSize(stack_transfer)) {				    							// 1 stack in transfer? (oversize transfer stacks are forbidden even if inventory is OK)
          // The caller's stack object is stored in the slot, and the empty stack is returned, so
          // the caller must not reuse the stack it passed in.
          tile_inventory.setInventorySlotContents(slotindex, stack_transfer, internal);
          stack_transfer = MinecraftGlue.ItemStacks_NULLSTACK();
        }
        else {																								 					// ok, stack must be oversize (> 1 stack) - clamp next slot stack to given max
        	// Only max items go in; the rest stays in stack_transfer and is returned. Example: 20
        	// into a cap of 16 stores 16 and returns 4.
        	tile_inventory.setInventorySlotContents(slotindex, stack_transfer.func_77979_a(max), internal);
        }
        transferred_some_flag = true;
      }
      else if (can_combine(slot_stack, stack_transfer)) {											// are blocks the same type?
      	int max = Math.min(stack_transfer.func_77976_d(), tile_inventory.func_70297_j_());		// if block stacks can grow to 128, then one wouldn't want a pipe slot to 'grow past' 64, right?        
        if (max > MinecraftGlue.ItemStacks_getSize(slot_stack)) {               
        	// Moves the lesser of what is offered and the remaining room. Example: slot 50, cap
        	// 64, offer 20 moves 14 and leaves 6.
        	int size = Math.min(MinecraftGlue.ItemStacks_getSize(stack_transfer), max - MinecraftGlue.ItemStacks_getSize(slot_stack));
          MinecraftGlue.ItemStacks_decrBy(stack_transfer, size);
          MinecraftGlue.ItemStacks_incrBy(slot_stack, size);
          transferred_some_flag = size > 0;
					if (MinecraftGlue.ItemStacks_isEmpty(stack_transfer)) {
            stack_transfer = MinecraftGlue.ItemStacks_NULLSTACK();
          }
        }
      }
      // Notifies only when something actually moved and the caller did not ask for internal
      // handling.
      if (transferred_some_flag && !internal) {
        tile_inventory.func_70296_d();
      }
    }

    return stack_transfer;	// if stack_transfer == transfer_in at exit, transfer failed w/o internal size mutation, otherwise transfer succeeded in some capacity but stack may have decreased/been-nulled
  }
    
  /**
   * Transfers a single stack of items into the given indices of the given tile inventory.
   * The stack items will be transferred until just the remainder is left over.
   * 
   * @return the remaining items that were <i>not</i> accepted or otherwise
   * 		missed out on.
   */
  protected static final ItemStack transfer_out(PinklyTileInventory tile_inventory, ItemStack stack_transfer, 
  		int[] indices, boolean internal)
  {
    int ii = 0;
    // Indices are filled in the given order; the loop stops once nothing remains.
    for (; ii < indices.length && !MinecraftGlue.ItemStacks_isEmpty(stack_transfer); ii++) {
      stack_transfer = transfer_to(tile_inventory, stack_transfer, indices[ii], internal);
    }
    // Any emptied remainder is returned as the canonical empty stack.
    if (MinecraftGlue.ItemStacks_isEmpty(stack_transfer))  {						// kosher for hoppers to pull out only whole stacks?
    	stack_transfer = MinecraftGlue.ItemStacks_NULLSTACK();
    }
    return stack_transfer;
  }
  
  /**
   * Transfers a single stack of items into the an output/hopper inventory.
   * The stack items will be transferred until just the remainder is left over.
   * 
   * @return the remaining items that were <i>not</i> accepted or otherwise
   * 		missed out on.
   */
  protected static final ItemStack transfer_out(PinklyTileInventory tile_inventory, ItemStack stack_transfer, 
  		boolean internal)
  {
  	// Fills the bottom-side slots (_output_slots).
  	int[] indices = tile_inventory.func_180463_a(EnumFacing.DOWN);
  	return transfer_out(tile_inventory, stack_transfer, indices, internal);
  }    
  
  /**
   * Tests if given slots in the inventory are filled to max.
   * 
   * @return true if each indexed slot is full to max with items, or 
   * 		false if any specified slot had room for one or more items.
   */
  protected static final boolean at_capacity(PinklyTileInventory tile_inventory, int[] indices) {
  	for (int ii = 0; ii < indices.length; ii++) {
  		ItemStack itemstack = tile_inventory.func_70301_a(indices[ii]);
      // Fullness is measured against the item's own max stack, not the inventory limit. An empty
      // index array counts as full.
      if (MinecraftGlue.ItemStacks_isEmpty(itemstack) || MinecraftGlue.ItemStacks_getSize(itemstack) < itemstack.func_77976_d())
        return false;
    }
    return true;
  }
}
