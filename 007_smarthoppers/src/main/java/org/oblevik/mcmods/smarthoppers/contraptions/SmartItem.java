package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * Abstract class for any MC item that carries "smart" instructions for the
 * Smart Hoppers mod. The instructions are stored in a sub-compound of the
 * item-stack's NBT data.
 * 
 * <p>It also supports an embedded notion of version, so that changes to
 * the instructions format can be detected at run-time.</p>
 */
public abstract class SmartItem extends PlainItem {

	/**
	 * Key of the instructions sub-compound. Renaming it makes instructions already stored on
	 * existing stacks invisible.
	 */
	public static final String NBT_INSTRUCTIONS= "_Hord_Instructions";
	public static final String NBT_VERSION= "Version";

	/** Returns the current version of this item's instructions format. */
	protected abstract byte currentVersion();

	/**
	 * Returns null for a null stack, a stack with no tag data, or when the instructions entry is
	 * absent or not a compound (NBT type 10).
	 */
	protected static final NBTTagCompound getInstr_(final ItemStack stack) {
		NBTTagCompound nbt_instr= null;
		if (stack!=null && stack.func_77942_o() && stack.func_77978_p().func_150297_b(NBT_INSTRUCTIONS,10)) {
			nbt_instr= stack.func_77978_p().func_74775_l(NBT_INSTRUCTIONS);
		}
		return nbt_instr;
	}
	/**
	 * The stack must be non-null. The version entry is rewritten on every call.
	 */
	protected static final NBTTagCompound newInstr_(final ItemStack stack, final byte currentVersion) {
		NBTTagCompound nbt_instr= stack.func_179543_a(NBT_INSTRUCTIONS,true);
		nbt_instr.func_74774_a(NBT_VERSION,currentVersion);
		return nbt_instr;
	}

	public static final boolean hasSmartInstructions(final ItemStack stack) {
		return (stack!=null && getInstr_(stack)!=null);
	}

	/**
	 * Returns any NBT-instructions found embedded in the indicated stack, or
	 * <i>null</i> if there are none.
	 */
	public static NBTTagCompound getSmartInstructions(final ItemStack stack) {
		return (stack!=null ? getInstr_(stack) : null);
	}

	protected SmartItem(final SmartItemProfile oid, final boolean hidden) {
		super(oid,hidden);
	}
}
