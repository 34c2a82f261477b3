/*
 * Control slot that takes only slot plugs or items matching the "itemLavaBucket" ore dictionary
 * entry. That entry's list is looked up on the first check and then kept in a static field.
 */
package org.oblevik.mcmods.smarthoppers.splitter;

import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;

public final class TrashControlSlot extends ContraptionControlSlot {

	public static final boolean is_disintegrator(final ItemStack stack) {
		// Looked up once; later calls reuse the cached list.
		if (_TRASH_CANS==null) {
			_TRASH_CANS = OreDictionary.getOres("itemLavaBucket");
		}
		if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
			// Matching uses itemMatches with strict set to false, and an empty stack never
			// matches.
			for (final ItemStack disintegrator: _TRASH_CANS) {
				if (OreDictionary.itemMatches(disintegrator,stack,false)) return true;
			}
		}
		return false;
	}

	public TrashControlSlot(final IInventory contraption, final int index, final int xpos, final int ypos) {
		super(contraption,index,xpos,ypos,1);
	}

	public @Override boolean func_75214_a(final ItemStack stack) {
		return Contraptions.is_slot_plug(stack) || is_disintegrator(stack);
	}

//_____

	static private List<ItemStack> _TRASH_CANS = null;

}
