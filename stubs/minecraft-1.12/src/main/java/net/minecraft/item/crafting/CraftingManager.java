// Stand-in for Minecraft's CraftingManager: finds the registered recipe that a crafting grid matches.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class CraftingManager {
    /** findMatchingRecipe */
    public static IRecipe func_192413_b(InventoryCrafting grid, World world) {
        for (IRecipe recipe : ForgeRegistries.RECIPES)
            if (recipe.func_77569_a(grid, world))
                return recipe;
        return null;
    }

    /** findMatchingResult */
    public static ItemStack func_82787_a(InventoryCrafting grid, World world) {
        IRecipe recipe = func_192413_b(grid, world);
        return recipe == null ? ItemStack.field_190927_a : recipe.func_77572_b(grid);
    }
}
