/*
 * Treats the grid as a match only when it holds exactly one enchanted or broken enchanted book and
 * exactly one writable book, and nothing else. The crafted item is the first entry that
 * LockedEnchantmentBook.disassemble returns for the first occupied slot giving a non-empty list.
 * The remaining-items step runs the same disassembly on that slot to decide what stays behind in
 * it. Factory builds each instance and sets its hidden flag from the config.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.trawling.LockedEnchantmentBook;

/**
 * Recipe that disassembles a single enchanted (or broken enchanted) book combined with a single
 * non-enchanted writable book.
 */
public final class StripEnchantedBookRecipe extends PinklyRecipe {

	/**
	 * Read only by func_192399_d, which returns its negation.
	 */
	private final boolean _hiddenFlag;

	StripEnchantedBookRecipe(final boolean hide) {
		_hiddenFlag = hide;
	}

	@Override
	public boolean func_192399_d() {
		return !_hiddenFlag;
	}

	@Override
	public boolean func_77569_a(final InventoryCrafting grid, final World world) {
		// Both counters stop the scan as soon as either goes past one, so a duplicate book rejects
		// the grid without checking later slots.
		int nbooks = 0;
		int nenchanted = 0;
		final int count = grid.func_70302_i_();
		for (int i = 0; i<count; ++i) {
			final ItemStack stack = grid.func_70301_a(i);
			if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
				final Item item = stack.func_77973_b();
				if (item == MinecraftGlue.Items_enchanted_book || item == PinklyItems.broken_enchanted_book) {
					if (++nenchanted>1) return false;
				} else if (item == MinecraftGlue.Items_writable_book) {
					// A writable book for which func_77948_v is true counts as a foreign item.
					if (stack.func_77948_v()) return false;
					if (++nbooks>1) return false;
				} else {
					// Any item other than the three book kinds fails the match.
					return false;
				}
			}
		}
		return (nbooks==1 && nenchanted==1);
	}

	@Override
	public ItemStack func_77571_b() {
		return MinecraftGlue.ItemStacks_NULLSTACK();
	}

	@Override
	public boolean func_194133_a(final int width, final int height) {
		// Any grid size passes, but a match needs two occupied slots, so a 1x1 grid never matches.
		return (width>=1 && height>=1);
	}

	@Override
	public ItemStack func_77572_b(final InventoryCrafting grid) {
		ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
		NonNullList<ItemStack> lockedBooks = null;
		final int count = grid.func_70302_i_();
		for (int i = 0; i<count; ++i) {
			final ItemStack stack = grid.func_70301_a(i);
			if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
				// Disassembly works on a one-item copy of the slot's stack.
				lockedBooks = LockedEnchantmentBook.disassemble(MinecraftGlue.ItemStacks_copyItemStackSingle(stack));
				if (!lockedBooks.isEmpty()) break;
			}
		}
		// Null only when every slot is empty, which yields the empty stack.
		if (lockedBooks!=null) {
			out = lockedBooks.get(0);
		}
		return out;
	}

	/**
	 * Replaces the remaining item of the first disassembled stack with its leftover book.
	 * @param grid Grid containing user-selected items
	 * @return List of remaining items
	 */
	@Override
	public NonNullList<ItemStack> func_179532_b(final InventoryCrafting grid) {
		final NonNullList<ItemStack> out = ForgeHooks.defaultRecipeGetRemainingItems(grid);
		final int count = grid.func_70302_i_();
		for (int i = 0; i<count; ++i) {
			ItemStack stack = grid.func_70301_a(i);
			if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
				stack = MinecraftGlue.ItemStacks_copyItemStackSingle(stack);
				final NonNullList<ItemStack> lockedBooks = LockedEnchantmentBook.disassemble(stack);
				if (!lockedBooks.isEmpty()) {
					// With two entries, the second replaces the slot. With more than two, only a
					// plain enchanted book is replaced by a broken book. Any other size keeps the
					// Forge default for that slot.
					switch (lockedBooks.size()) {
					case 2:
						out.set(i, lockedBooks.get(1));
						break;
					default:
						if (lockedBooks.size()>2 && stack.func_77973_b()==MinecraftGlue.Items_enchanted_book) {
							final ItemStack broken_book = LockedEnchantmentBook.stripToBrokenBook(stack);
							out.set(i, broken_book);
						}
					}
					// Only the first slot that disassembles is handled, which matches the slot
					// used for the crafted item.
					break;
				}
			}
		}
		return out;
	}

	public static class Factory implements IRecipeFactory {

		@Override
		public IRecipe parse(final JsonContext context, final JsonObject json) {
			final String group = JsonUtils.func_151219_a(json,"group","");
			// The recipe is hidden exactly when the config does not allow enchantment stripping.
			final StripEnchantedBookRecipe recipe = new StripEnchantedBookRecipe(!PinklyConfig.getInstance().allowEnchantmentStripping());
			if (!group.isEmpty()) recipe.setGroup(group);
			return recipe;
		}

	}

}
