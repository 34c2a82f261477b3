// Stand-in for Minecraft's IRecipe: a crafting recipe, registered in the recipes registry.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipe extends IForgeRegistryEntry<IRecipe> {
    /** matches */
    boolean func_77569_a(InventoryCrafting inv, World world);

    /** getCraftingResult */
    ItemStack func_77572_b(InventoryCrafting inv);

    /** canFit */
    boolean func_194133_a(int width, int height);

    /** getRecipeOutput */
    ItemStack func_77571_b();

    /** getRemainingItems: each slot's container item */
    default NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        return ForgeHooks.defaultRecipeGetRemainingItems(inv);
    }

    /** getIngredients */
    default NonNullList<Ingredient> func_192400_c() {
        return NonNullList.func_191196_a();
    }

    /** isDynamic */
    default boolean func_192399_d() {
        return false;
    }

    /** getGroup */
    default String func_193358_e() {
        return "";
    }
}
