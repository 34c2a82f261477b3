// Stand-in for Minecraft's FurnaceRecipes: what smelting each input gives, and its experience.
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.oredict.OreDictionary;

public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();
    private final Map<ItemStack, ItemStack> smeltingList = new LinkedHashMap<>();
    private final Map<ItemStack, Float> experienceList = new LinkedHashMap<>();

    /** instance */
    public static FurnaceRecipes func_77602_a() {
        return INSTANCE;
    }

    /** addSmeltingRecipeForBlock */
    public void func_151393_a(Block input, ItemStack output, float experience) {
        func_151396_a(Item.func_150898_a(input), output, experience);
    }

    /** addSmelting: any metadata of the item */
    public void func_151396_a(Item input, ItemStack output, float experience) {
        func_151394_a(new ItemStack(input, 1, OreDictionary.WILDCARD_VALUE), output, experience);
    }

    /** addSmeltingRecipe */
    public void func_151394_a(ItemStack input, ItemStack output, float experience) {
        smeltingList.put(input, output);
        experienceList.put(output, experience);
        Loader.instance().note("smelting", input.func_77973_b() + "@" + input.func_77960_j() + " -> " + output);
    }

    /** getSmeltingResult: empty when the input smelts to nothing */
    public ItemStack func_151395_a(ItemStack stack) {
        for (Map.Entry<ItemStack, ItemStack> e : smeltingList.entrySet())
            if (OreDictionary.itemMatches(e.getKey(), stack, false))
                return e.getValue();
        return ItemStack.field_190927_a;
    }

    /** getSmeltingExperience */
    public float func_151398_b(ItemStack output) {
        for (Map.Entry<ItemStack, Float> e : experienceList.entrySet())
            if (ItemStack.func_179545_c(e.getKey(), output))
                return e.getValue();
        return 0.0F;
    }

    private static boolean matches(ItemStack stack, ItemStack key) {
        return key.func_77973_b() == stack.func_77973_b() && (key.func_77960_j() == 32767 || key.func_77960_j() == stack.func_77960_j());
    }
}
