/*
 * Corrodes the item in the first grid slot with silverfish dust placed in the other slots. The
 * matching method requires slot 0 to pass func_77984_f and every other non-empty slot to hold
 * silverfish_dust, with at least one such slot. The output method also requires a func_77958_k
 * value of at least 32, adds wear to a copy, and stops one short of that maximum. The registry
 * name is fixed in the constructor, and all leftovers are emptied.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.ModInfo;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;

public class SilverfishDustCorrosionRecipe extends PinklyRecipe {

    public SilverfishDustCorrosionRecipe() {
        setRegistryName(ModInfo.r("silverfish_dust_corroded_item"));
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) {
        // The target must sit in slot 0; slots 1 onward may hold only silverfish dust or nothing.
        ItemStack next = grid.func_70301_a(0);
        if (!next.func_77984_f()) return false;
        int n = 0;
        for (int i=1; i<grid.func_70302_i_(); i++) {
            next = grid.func_70301_a(i);
            if (!next.func_190926_b()) {
                if (next.func_77973_b() != PinklyItems.silverfish_dust) return false;
                ++n;
            }
        }
        return n > 0;
    }

    @Override
    public ItemStack func_77571_b() { // never crafts something directly (result varies depending on ingredients)
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // Two or more columns ensure that a slot 1 exists in the same row as slot 0.
        return width>=2 && height>=1;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack outp = MinecraftGlue.ItemStacks_NULLSTACK();
        ItemStack next = grid.func_70301_a(0);
        // The minimum of 32 is checked only here, so an item below it still matches but gives the
        // null-stack result.
        if (next.func_77984_f()&&next.func_77958_k()>=32) {
            ItemStack from = MinecraftGlue.ItemStacks_copyItemStackSingle(next.func_77946_l());
            int n = 0;
            for (int i=1; i<grid.func_70302_i_(); i++) {
                next = grid.func_70301_a(i);
                if (!next.func_190926_b()) {
                    if (next.func_77973_b() != PinklyItems.silverfish_dust) return outp;
                    ++n;
                }
            }
            if (n>0) {
                int max_damage = from.func_77958_k();
                // Example: three dust on a func_77958_k of 250 adds 0.02*3*250 = 15.
                int new_damage = MathHelper.func_76123_f(0.02F*n*max_damage); // each dust corrodes 2% of max durability
                int damage = from.func_77952_i() + new_damage;
                // The sum is held at max_damage-1, so corrosion never reaches the maximum itself;
                // 240+15 on a maximum of 250 gives 249.
                if (damage>=max_damage) from.func_77964_b(max_damage-1); else from.func_77964_b(damage);
                outp = from;
            }
        }
        return outp;
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
        return MinecraftGlue.emptyNonNullItemStackList(grid.func_70302_i_()); // leftovers aren't used by anybody so null them all
    }
}
