// Stand-in for Minecraft's Ingredient: a recipe slot's test, matching any of its stacks (a wildcard damage matches every damage).
package net.minecraft.item.crafting;

import java.util.Arrays;

import javax.annotation.Nullable;

import com.google.common.base.Predicate;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient field_193370_a = new Ingredient(new ItemStack[0]);
    private final ItemStack[] matchingStacks;

    protected Ingredient(ItemStack... stacks) {
        this.matchingStacks = stacks;
    }

    /** getMatchingStacks */
    public ItemStack[] func_193365_a() {
        return matchingStacks;
    }

    @Override
    public boolean apply(@Nullable ItemStack stack) {
        if (stack == null)
            return false;
        for (ItemStack match : matchingStacks)
            if (match.func_77973_b() == stack.func_77973_b() && (match.func_77960_j() == 32767 || match.func_77960_j() == stack.func_77960_j()))
                return true;
        return matchingStacks.length == 0 && stack.func_190926_b();
    }

    /** fromItem: any damage of the item */
    public static Ingredient func_193367_a(Item item) {
        return func_193369_a(new ItemStack(item, 1, 32767));
    }

    /** fromItems */
    public static Ingredient func_193368_a(Item... items) {
        return func_193369_a(Arrays.stream(items).map(item -> new ItemStack(item, 1, 32767)).toArray(ItemStack[]::new));
    }

    /** fromStacks */
    public static Ingredient func_193369_a(ItemStack... stacks) {
        return stacks.length == 0 ? field_193370_a : new Ingredient(stacks);
    }

    public boolean isSimple() {
        return true;
    }
}
