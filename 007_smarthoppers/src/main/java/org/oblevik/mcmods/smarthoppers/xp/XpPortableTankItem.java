package org.oblevik.mcmods.smarthoppers.xp;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;

/**
 * Non-stackable portable tank item that stores an amount of XP.
 */
public final class XpPortableTankItem extends XpPortionItem implements IXpStorage {

	public XpPortableTankItem() {
		super(SmartItemOid.XpPortableTank,false);
		func_77625_d(1);		//setMaxStackSize
	}

	@Override
	public int getItemStackLimit(ItemStack stack) {return 1;}

	@SideOnly(Side.CLIENT)
	@Override
	public boolean func_77636_d(ItemStack stack) {return true;}

	@Override
	public float getXp(final ItemStack stack) {
		// A null stack, or a stack of any other item, reads as 0 XP.
		return (stack!=null && stack.func_77973_b()==this ? getXpAmount_(stack,true) : 0f);
	}

	/**
	 * Creates a (merged) portable xp tank from the existing stack and the additional xp.
	 */
	public static final ItemStack createFrom(final ItemStack additional, final ItemStack from, final boolean create_new) {
		ItemStack container= from;
		// A fresh tank is built when requested, when there is no source, or when the source is not
		// a portable tank. Any source XP is copied into it.
		if (create_new || from==null || from.func_77973_b()!=Contraptions.xp_portable_tank) {
			container= new ItemStack(Contraptions.xp_portable_tank);
			final NBTTagCompound nbt_instr= newInstr_(container,(byte)1);		//VERSION
			if (from!=null)
				nbt_instr.func_74776_a("XpQty",getXpAmount_(from,true));
		}
		final NBTTagCompound nbt_instr= newInstr_(container,(byte)1);			//VERSION
		// Example: a tank holding 5 plus an additional 3 gives 8.
		final float xp= getXpAmount_(container,true)+getXpAmount_(additional,true);		//if from==null then container matches the new xp amount computed 0+xp
		nbt_instr.func_74776_a("XpQty",xp);
		// Any XP type entry is dropped, so the merged tank carries only a quantity.
		nbt_instr.func_82580_o("XpType");
		return container;
	}

	@Override
	protected void addXpInformation_(ItemStack stack, List tooltip, boolean advanced, boolean onlyIfPresent) {
		final float xp= getXp(stack);		//only reads xp if the stack is one of our tanks
		addXpInformation_(xp,1,tooltip,onlyIfPresent);
	}
}
