// Stand-in for Minecraft's Ingredient: the stacks a recipe slot accepts (item, and metadata unless it is the wildcard).
package net.minecraft.item.crafting;

import java.util.Arrays;

import javax.annotation.Nullable;

import com.google.common.base.Predicate;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient field_193370_a = new Ingredient() {
        @Override
        public boolean apply(@Nullable ItemStack stack) {
            return stack == null || stack.func_190926_b();
        }
    };

    private final ItemStack[] matchingStacks;

    protected Ingredient(ItemStack... stacks) {
        this.matchingStacks = stacks;
    }

    /** getMatchingStacks */
    public ItemStack[] func_193365_a() {
        // Forge expands wildcard-metadata stacks into the item's subtypes here; this stub returns
        // the stacks as given.
        return matchingStacks;
    }

    @Override
    public boolean apply(@Nullable ItemStack stack) {
        if (stack == null)
            return false;
        for (ItemStack s : matchingStacks)
            if (s.func_77973_b() == stack.func_77973_b()) {
                int meta = s.func_77960_j();
                if (meta == OreDictionary.WILDCARD_VALUE || meta == stack.func_77960_j())
                    return true;
            }
        return false;
    }

    /** Forge: whether item and metadata alone decide a match */
    public boolean isSimple() {
        return true;
    }

    /** fromItem */
    public static Ingredient func_193367_a(Item item) {
        return func_193369_a(new ItemStack(item, 1, OreDictionary.WILDCARD_VALUE));
    }

    /** fromItems */
    public static Ingredient func_193368_a(Item... items) {
        return func_193369_a(Arrays.stream(items).map(i -> new ItemStack(i, 1, OreDictionary.WILDCARD_VALUE)).toArray(ItemStack[]::new));
    }

    /** fromStacks */
    public static Ingredient func_193369_a(ItemStack... stacks) {
        if (stacks.length > 0)
            for (ItemStack s : stacks)
                if (!s.func_190926_b())
                    return new Ingredient(stacks);
        return field_193370_a;
    }
}
