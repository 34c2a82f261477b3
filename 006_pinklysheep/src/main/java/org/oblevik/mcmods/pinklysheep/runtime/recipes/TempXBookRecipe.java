/*
 * Recipe that matches an enchanted book in slot 0 beside manure in slot 1. It returns the
 * func_77946_l stack of the book with its enchantments removed and the saved list rewritten under
 * the book enchantment tag name. The generic output is empty, and every remainder slot is empty.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;

public class TempXBookRecipe extends PinklyRecipe
{
    public boolean func_192399_d() {
        return true;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) {
        return (grid.func_70301_a(0).func_77973_b() == MinecraftGlue.Items_enchanted_book &&
                grid.func_70301_a(1).func_77973_b() == PinklyItems.manure);
    }

    @Override
    public ItemStack func_77571_b() {
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // The same two-by-one minimum as the bone recipe, because slots 0 and 1 are read.
        return (width >= 2) && (height >= 1);
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting craftMatrix) {
        ItemStack book = craftMatrix.func_70301_a(0);
        NBTTagList enchantmentList = book.func_77986_q();
        // There are three cases: null stays null; an empty list (count 0) becomes null, so no tag
        // is written; a non-empty list is replaced by its func_74737_b result.
        if (enchantmentList!=null) {
            if (enchantmentList.func_74745_c()==0x0)
                enchantmentList = null;
            else
                enchantmentList = (NBTTagList) enchantmentList.func_74737_b();
        }

        ItemStack result = book.func_77946_l();
        // Removal runs before the tag write, so whatever it clears cannot include the list written
        // afterwards.
        MinecraftGlue.Enchants.removeEnchantments(result);
        if (enchantmentList != null)
            result.func_77983_a(MinecraftGlue.DEFAULT_BOOK_ENCHANTS_TAGNAME(),(NBTTagList)enchantmentList);
        return result;
    }
    
    /**
     * Return a new, fully-formed NonNullList filled with the nonnull equivalent of EMPTY_ITEM of the
     * specified size. (EMPTY_ITEM is empty itemstack instance in Minecraft but note that there are
     * caveats to using it).
     */
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        // One empty entry for each slot reported by func_70302_i_, so crafting leaves nothing
        // behind in the grid.
        int size = inv.func_70302_i_();
        return MinecraftGlue.emptyNonNullItemStackList(size);
    }
}
