/*
 * Repairs a Re-Forger's Workbook with reforge coupons or gem remnants, each lowering its
 * func_77952_i value by one. Matching accepts exactly one workbook that passes func_77951_h, at
 * least one coupon, and nothing else. The output method rescans, refuses more coupons than the
 * workbook's current value, and writes the reduced value onto a copy through
 * ReforgerWorkbook.setWorkbookUsed. All leftovers are emptied, so every stack placed is consumed.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.beanstalk.ffff.ReforgerWorkbook;

/**
 *  Special recipe repairs/charges a Re-Forger's Workbook until it can be used again.
 */
public final class ReforgerWorkbookRepairRecipe extends PinklyRecipe {

    ReforgerWorkbookRepairRecipe(@Nullable String groupid) {
        setGroup(groupid);
    }

    @Override
    public ItemStack func_77571_b() { // never crafts something directly (result varies depending on ingredients)
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // Only the slot count matters; two slots is the least that holds a workbook plus one
        // coupon.
        return (width*height)>=2;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) { // """matches"""
        int book_count = 0;
        int coupon_count = 0;
        for (int i=0; i<grid.func_70302_i_(); i++) {
            ItemStack stack = grid.func_70301_a(i);
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                Item item = stack.func_77973_b();
                if (item==PinklyItems.reforger_workbook) {
                    // A workbook that fails func_77951_h rejects the whole grid instead of being
                    // skipped.
                    if (!stack.func_77951_h()) return false;
                    ++book_count;
                } else if (item==PinklyItems.reforge_coupon||item==PinklyItems.reforger_gem_remnant) {
                    // Coupons and gem remnants count the same, one unit each.
                    ++coupon_count;
                } else return false;
            }
        }
        // Example: one workbook with three coupons matches; two workbooks, or a workbook with no
        // coupons, do not.
        return book_count==1&&coupon_count>0;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        ItemStack workbook = null;
        int coupon_count = 0;
        // This rescan does not reject unknown stacks; it relies on the matching method having
        // already filtered the grid.
        for (int i=0; i<grid.func_70302_i_(); i++) {
            ItemStack stack = grid.func_70301_a(i);
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                Item item = stack.func_77973_b();
                if (item==PinklyItems.reforger_workbook) {
                    workbook = stack;
                } else if (item==PinklyItems.reforge_coupon||item==PinklyItems.reforger_gem_remnant) {
                    ++coupon_count;
                }
            }
        }
        // The workbook's current func_77952_i value caps how many coupons may be spent; with no
        // workbook the cap is 0.
        int max_coupons = workbook!=null ? workbook.func_77952_i() : 0;
        // Too many coupons gives no result instead of being clamped: with a value of 3, four
        // coupons fail, while three bring it to 0.
        if (workbook!=null&&coupon_count<=max_coupons) {
            ItemStack copy = MinecraftGlue.ItemStacks_copyItemStackSingle(workbook);
            // Example: a value of 5 with two coupons gives new_damage 3, which setWorkbookUsed
            // writes onto the copy; the grid stack stays unchanged.
            int new_damage = copy.func_77952_i() - coupon_count;
            ReforgerWorkbook.setWorkbookUsed(copy, new_damage);
            out = copy;
        }
        return out;
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
        return MinecraftGlue.emptyNonNullItemStackList(grid.func_70302_i_()); // leftovers aren't used by anybody so null them all
    }

    //<editor-fold desc="Basic Factory wrapper for Forge to do all the plumbing...">

    public static class Factory implements IRecipeFactory {
        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            String group = JsonUtils.func_151219_a(json,"group",null);
            return new ReforgerWorkbookRepairRecipe(group);
        }
    }
//</editor-fold>
}
