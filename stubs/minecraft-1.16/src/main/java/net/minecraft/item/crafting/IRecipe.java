// Stand-in for Minecraft's IRecipe: a recipe over an inventory: does it match, what it makes, what it leaves.
package net.minecraft.item.crafting;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public interface IRecipe<C extends IInventory> {
    boolean matches(C inv, World world);

    ItemStack getCraftingResult(C inv);

    /** canFit */
    boolean func_194133_a(int width, int height);

    /** getRecipeOutput */
    ItemStack func_77571_b();

    /** getIngredients: none unless the recipe lists them. */
    default NonNullList<Ingredient> func_192400_c() {
        return NonNullList.func_191196_a();
    }

    /** What the grid keeps: each slot's container item. */
    default NonNullList<ItemStack> getRemainingItems(C inv) {
        NonNullList<ItemStack> left = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < left.size(); ++i)
            if (inv.func_70301_a(i).hasContainerItem())
                left.set(i, inv.func_70301_a(i).getContainerItem());
        return left;
    }

    /** getId */
    ResourceLocation func_199560_c();

    /** getSerializer */
    IRecipeSerializer<?> func_199559_b();

    /** getType */
    IRecipeType<?> func_222127_g();
}
