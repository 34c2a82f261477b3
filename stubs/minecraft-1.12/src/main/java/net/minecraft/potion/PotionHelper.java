// Stand-in for Minecraft's PotionHelper: the brewing mixes (potion type + reagent = type, potion item + reagent = item) and their reactions.
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Predicate;

import net.minecraft.item.Item;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.fml.common.Loader;

public class PotionHelper {
    private static final List<Mix<PotionType>> TYPE_CONVERSIONS = new ArrayList<>();
    private static final List<Mix<Item>> ITEM_CONVERSIONS = new ArrayList<>();

    private record Mix<T>(T input, Predicate<ItemStack> reagent, T output) {
    }

    /** Matches stacks of one item, of one metadata or (meta -1) any. */
    public static class ItemPredicateInstance implements Predicate<ItemStack> {
        private final Item item;
        private final int meta;

        public ItemPredicateInstance(Item item) {
            this(item, -1);
        }

        public ItemPredicateInstance(Item item, int meta) {
            this.item = item;
            this.meta = meta;
        }

        @Override
        public boolean apply(ItemStack stack) {
            return stack != null && stack.func_77973_b() == item && (meta == -1 || meta == stack.func_77960_j());
        }
    }

    /** registerPotionTypeConversion */
    public static void func_185204_a(PotionType input, Predicate<ItemStack> reagent, PotionType output) {
        TYPE_CONVERSIONS.add(new Mix<>(input, reagent, output));
        // Type mixes are reported to the Loader here, but item mixes are not. Minecraft's
        // PotionHelper only adds mixes to its lists.
        Loader.instance().note("brewing mixes", input.getRegistryName() + " -> " + output.getRegistryName());
    }

    /** registerPotionItemConversion */
    public static void func_185201_a(ItemPotion input, ItemPredicateInstance reagent, ItemPotion output) {
        ITEM_CONVERSIONS.add(new Mix<>(input, reagent, output));
    }

    /** addMix */
    public static void func_193356_a(PotionType input, Ingredient reagent, PotionType output) {
        func_185204_a(input, reagent, output);
    }

    /** addContainerRecipe */
    public static void func_193355_a(ItemPotion input, Item reagent, ItemPotion output) {
        func_185201_a(input, new ItemPredicateInstance(reagent), output);
    }

    /** What brewing the reagent into the potion makes; the potion unchanged when nothing mixes. */
    public static ItemStack doReaction(ItemStack reagent, ItemStack potion) {
        if (potion.func_190926_b())
            return potion;
        PotionType type = PotionUtils.func_185191_c(potion);
        for (Mix<Item> mix : ITEM_CONVERSIONS)
            if (mix.input() == potion.func_77973_b() && mix.reagent().apply(reagent))
                return PotionUtils.func_185188_a(new ItemStack(mix.output()), type);
        for (Mix<PotionType> mix : TYPE_CONVERSIONS)
            if (mix.input() == type && mix.reagent().apply(reagent))
                return PotionUtils.func_185188_a(new ItemStack(potion.func_77973_b()), mix.output());
        return potion;
    }
}
