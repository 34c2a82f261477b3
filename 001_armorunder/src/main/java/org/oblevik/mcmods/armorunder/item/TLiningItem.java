/*
 * Defines a lining item of type T that never names a specific lining (getLiningId always gives
 * XLining.NONE), plus a static check that tells whether any stack holds a lining item of type T.
 */
package org.oblevik.mcmods.armorunder.item;

import java.util.function.BooleanSupplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.lib.api.combat.Armory;

/**
 * Lining item of type T; it carries no specific lining id.
 */
public final class TLiningItem extends LiningItemBase {
	
	public TLiningItem(String oid, BooleanSupplier hide) {
		super(oid, hide, new Item.Properties().m_41487_(8));
	}
	
	@Override
	public final Armory.WearableLining.LiningType getLiningType() {
		return Armory.WearableLining.LiningType.T;
	}
	
	@Override
	public final Armory.XLining getLiningId(ItemStack s) {
		return Armory.XLining.NONE;
	}

	public static final boolean like(ItemStack s) {
		// When m_41619_() is true, i stays null and the instanceof test fails, so like() returns
		// false without asking for a lining type.
		final Item i = s.m_41619_() ? null : s.m_41720_();
		return i instanceof Armory.WearableLining.ILiningItem && ((Armory.WearableLining.ILiningItem)i).getLiningType()==Armory.WearableLining.LiningType.T;
	}
	
}
