// Stand-in for Forge's IngredientNBT: an ingredient that matches a stack's item, metadata and NBT exactly.
package net.minecraftforge.common.crafting;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;

public class IngredientNBT extends Ingredient {
    private final ItemStack stack;

    protected IngredientNBT(ItemStack stack) {
        super(stack);
        this.stack = stack;
    }

    @Override
    public boolean apply(@Nullable ItemStack input) {
        return input != null && stack.func_77973_b() == input.func_77973_b() && stack.func_77952_i() == input.func_77952_i() && ItemStack.func_77970_a(stack, input);
    }

    @Override
    public boolean isSimple() {
        return false;
    }
}
