// Stand-in for Minecraft's IRecipe: a crafting recipe, registered in the recipes registry.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.common.ForgeHooks;

public interface IRecipe extends IForgeRegistryEntry<IRecipe> {
    /** matches */
    boolean func_77569_a(InventoryCrafting inv, World world);

    /** getCraftingResult */
    ItemStack func_77572_b(InventoryCrafting inv);

    /** getRecipeOutput */
    ItemStack func_77571_b();

    /** getRemainingItems: what each slot's item leaves behind (its container item) */
    default NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        NonNullList<ItemStack> remaining = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b().hasContainerItem(stack))
                remaining.set(i, stack.func_77973_b().getContainerItem(stack));
        }
        return remaining;
    }

    /** canFit */
    boolean func_194133_a(int width, int height);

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
