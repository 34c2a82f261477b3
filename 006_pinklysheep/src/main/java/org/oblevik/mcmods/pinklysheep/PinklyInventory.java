/*
 * Array-backed inventory with a per-slot stack limit. Its name is a translation key built from the
 * oid unless a non-empty custom name is set. Slot access treats out-of-range indexes as empty and
 * caps stored stacks to the limit. Removal and set calls mark the inventory changed unless the
 * caller passes internal. NBT reading and writing move the slot array and the custom name together
 * under the shared tag names. The field accessors hold no values.
 */
package org.oblevik.mcmods.pinklysheep;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.IWorldNameable;

/**
 * Default implementation of an {@link IPinklyInventory}
 * that supports both functional inventory management and using
 * a readable/viewable name. The name can be set at runtime (replacing
 * the translatable name reference).
 */
public abstract class PinklyInventory implements IPinklyInventory, IWorldNameable {
	public static final int[] _EMPTY_SLOTS= new int[0];
	protected static final Random _RANDOM= new Random();
	
	protected final String _oid;
	protected String _name;
	protected ItemStack[] _inventory;
	/**
	 * Set by the open callback and cleared by the close callback.
	 */
	protected boolean _open;
	private final int _invstackLimit;
	
	/**
	 * @param forwho The oid of the inventory, used for its default name.
	 * @param length The number of slots in this instance.
	 * @param maxstack The maximum (stacked) contents of each slot; if not
	 * positive, the standard maximum stack size is used.
	 */
	protected PinklyInventory(String forwho, int length, int maxstack) {
		_oid= forwho;
		_invstackLimit= (maxstack>0) ? maxstack : MinecraftGlue.MAX_STACK_SIZE();
		// defineSlotConfiguration is called from the constructor, so a subclass override runs
		// before that subclass's own field initializers and cannot rely on them.
		defineSlotConfiguration(length);
	}
	
	/**
	 * Default version makes a single contiguous list of <b>length</b>
	 * slots.
	 */
	protected void defineSlotConfiguration(int length) {
		_inventory= MinecraftGlue.Inventory_newStackArray(length);
	}
	
	@Override public String oid() { return _oid; }

	@Override
	public String func_70005_c_() {
		// Without a custom name the result is a translation key; for example, oid chest gives
		// pnk_inventory.chest. func_145748_c_ wraps either form in a translation component, so a
		// custom name is also passed as a key.
		return func_145818_k_() ? this._name : "pnk_inventory."+oid();
	}

	@Override
	public boolean func_145818_k_() {
		return this._name!=null && this._name.length()>0;
	}

	public void setCustomName(String name) {
		this._name= name;
	}

	@Override // intended to override the unlocalized #getName method...
	public ITextComponent func_145748_c_() {
		return new TextComponentTranslation(func_70005_c_());
	}
	
	@Override public void func_174889_b(EntityPlayer whom) { _open= true; }

	@Override public void func_174886_c(EntityPlayer whom) { _open= false; }

	@Override
	public int func_70302_i_() {
		return this._inventory.length;
	}
	
	@Override
	public int func_70297_j_() {
		return _invstackLimit;
	}

	@Override
	public void func_174888_l() {
		MinecraftGlue.ItemStackArray.clear(_inventory);
	}

	public final int getInventoryDefinedCount() {
		return MinecraftGlue.ItemStackArray.count(_inventory);
	}

	@Override
	public final boolean func_191420_l() {
		return getInventoryDefinedCount()==0;
	}
	
	@Override
	public ItemStack func_70301_a(int i) {
		// Out-of-range indexes give the empty stack instead of throwing, and the removal methods
		// check this before indexing the array directly.
		return (i>=0 && i<this._inventory.length)
					? this._inventory[i]
					: MinecraftGlue.ItemStacks_NULLSTACK();
	}
	
	@Override
	public ItemStack decrStackSize(int i, int size, boolean internal) {
		ItemStack itemstack_out= MinecraftGlue.ItemStacks_NULLSTACK();
		if (!MinecraftGlue.ItemStacks_isEmpty(func_70301_a(i))) {
			// A request at least as large as the stack takes the whole stack out. Otherwise size
			// items are split off; for example, 10 in the slot with size 4 returns 4 and leaves 6.
			if (MinecraftGlue.ItemStacks_getSize(_inventory[i])<=size) {
				itemstack_out= _inventory[i];
				this._inventory[i]= MinecraftGlue.ItemStacks_NULLSTACK();
			} else {
				itemstack_out= _inventory[i].func_77979_a(size);
				if (MinecraftGlue.ItemStacks_isEmpty(this._inventory[i])) {
					_inventory[i]= MinecraftGlue.ItemStacks_NULLSTACK();
				}
			}
			// When internal is true, the change notification is skipped.
			if (!internal) func_70296_d();
		}
		return itemstack_out;
	}
	
	@Override
	public ItemStack func_70304_b(int i) {
		ItemStack itemstack_out= MinecraftGlue.ItemStacks_NULLSTACK();
		if (!MinecraftGlue.ItemStacks_isEmpty(func_70301_a(i))) {
			// Unlike decrStackSize, emptying a slot here never marks the inventory changed.
			itemstack_out= this._inventory[i];
			this._inventory[i]= MinecraftGlue.ItemStacks_NULLSTACK();
		}
		return itemstack_out;
	}

	@Override
	public void setInventorySlotContents(int i, ItemStack stack, boolean internal) {
		if (i>=0 && i<this._inventory.length) {
			// The stack returned by ItemStacks_safe is stored in the slot and then trimmed in
			// place, so with a limit of 16 a 64-item stack becomes 16. Out-of-range indexes are
			// ignored.
			stack= this._inventory[i]= MinecraftGlue.ItemStacks_safe(stack);
			if (MinecraftGlue.ItemStacks_getSize(stack)>func_70297_j_()) {
				MinecraftGlue.ItemStacks_setSize(stack,func_70297_j_());
			}
			if (!internal) func_70296_d();
		}
	}
	
	protected final ItemStack[] readInventoryFromNBT(NBTTagCompound tag, String tagname) {
		return MinecraftGlue.ItemStackArray.readOrderedFrom(tag,tagname,func_70302_i_());
	}
	
	public void readFromNBT(NBTTagCompound tagCompound) {
		// The array is read at the current slot count. The custom name is overwritten only when
		// the tag holds that key with the checked type; otherwise _name keeps its value.
		_inventory= readInventoryFromNBT(tagCompound,MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME());
		if (tagCompound.func_150297_b(MinecraftGlue.DEFAULT_CUSTOM_NAME_TAGNAME(),8)) {
			_name= tagCompound.func_74779_i(MinecraftGlue.DEFAULT_CUSTOM_NAME_TAGNAME());
		}
	}
	
	protected final void writeInventoryToNBT(NBTTagCompound tag, String tagname) {
		MinecraftGlue.ItemStackArray.writeOrderedTo(_inventory,tag,tagname,null);
	}
	
	public NBTTagCompound writeToNBT(NBTTagCompound nbttagcompound) {
		writeInventoryToNBT(nbttagcompound,MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME());
		// The name key is written only for a non-empty custom name, which matches the conditional
		// read.
		if (func_145818_k_()) {
			nbttagcompound.func_74778_a(MinecraftGlue.DEFAULT_CUSTOM_NAME_TAGNAME(),this._name);
		}
        return nbttagcompound;
	}

	/**
	 * These hold no fields: reads give 0, writes are ignored, and the field count is 0.
	 */
	@Override public int func_174887_a_(int i) { return 0; }
	@Override public void func_174885_b(int i, int j) { }
	@Override public int func_174890_g() { return 0; }
}
