// Stand-in for Minecraft's PotionHelper: the brewing stand's mixes (potion type + reagent -> potion type) and container changes.
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.crafting.Ingredient;

public class PotionHelper {
    private static final List<Object[]> POTION_TYPE_CONVERSIONS = new ArrayList<>();
    private static final List<Object[]> POTION_ITEM_CONVERSIONS = new ArrayList<>();

    /** addMix */
    public static void func_193356_a(PotionType input, Ingredient reagent, PotionType output) {
        POTION_TYPE_CONVERSIONS.add(new Object[] { input, reagent, output });
    }

    /** addContainerRecipe */
    public static void func_193355_a(ItemPotion input, Item reagent, ItemPotion output) {
        POTION_ITEM_CONVERSIONS.add(new Object[] { input, reagent, output });
    }
}
