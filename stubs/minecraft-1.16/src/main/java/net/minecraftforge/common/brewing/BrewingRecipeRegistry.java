// Stand-in for Forge's BrewingRecipeRegistry: brewing stand recipes, a bottle and an ingredient giving a new bottle.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.potion.PotionUtils;

public class BrewingRecipeRegistry {
    private record Recipe(ItemStack input, Ingredient ingredient, ItemStack output) {
    }

    private static final List<Recipe> RECIPES = new ArrayList<>();

    /** Adds a recipe: a bottle like the input (same item and potion) and the ingredient give the output. */
    public static synchronized boolean addRecipe(ItemStack input, Ingredient ingredient, ItemStack output) {
        return RECIPES.add(new Recipe(input.func_77946_l(), ingredient, output.func_77946_l()));
    }

    /** What brewing the bottle with the ingredient gives; empty when no recipe matches. */
    public static synchronized ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        for (Recipe r : RECIPES)
            if (r.input().func_77973_b() == input.func_77973_b() && PotionUtils.potionId(r.input()).equals(PotionUtils.potionId(input)) && r.ingredient().test(ingredient))
                return r.output().func_77946_l();
        return ItemStack.field_190927_a;
    }
}
