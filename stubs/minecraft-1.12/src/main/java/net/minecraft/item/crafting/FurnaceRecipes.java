// Stand-in for Minecraft's FurnaceRecipes: smelting results and their experience.
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class FurnaceRecipes {
    private static final FurnaceRecipes SMELTING_BASE = new FurnaceRecipes();
    private final Map<ItemStack, ItemStack> smeltingList = new LinkedHashMap<>();
    private final Map<ItemStack, Float> experienceList = new LinkedHashMap<>();
    /** Vanilla's own recipes are not noted among a mod's registrations. */
    private boolean vanillaDone;

    /** instance */
    public static FurnaceRecipes func_77602_a() {
        return SMELTING_BASE;
    }

    private FurnaceRecipes() {
        // Minecraft's table holds many more smelting recipes; this stub registers only these four.
        func_151393_a(Blocks.field_150366_p, new ItemStack(Items.field_151042_j), 0.7F);
        func_151393_a(Blocks.field_150352_o, new ItemStack(Items.field_151043_k), 1.0F);
        func_151393_a(Blocks.field_150347_e, new ItemStack(Blocks.field_150348_b), 0.1F);
        func_151396_a(Items.field_151082_bd, new ItemStack(Items.field_151083_be), 0.35F);
        vanillaDone = true;
    }

    /** addSmeltingRecipeForBlock */
    public void func_151393_a(Block input, ItemStack output, float experience) {
        func_151396_a(Item.func_150898_a(input), output, experience);
    }

    /** addSmelting */
    public void func_151396_a(Item input, ItemStack output, float experience) {
        func_151394_a(new ItemStack(input, 1, OreDictionary.WILDCARD_VALUE), output, experience);
    }

    /** addSmeltingRecipe */
    public void func_151394_a(ItemStack input, ItemStack output, float experience) {
        // Forge logs and ignores a recipe whose input already smelts; this stub adds it anyway,
        // and lookups return the earliest match.
        smeltingList.put(input, output);
        experienceList.put(output, experience);
        if (vanillaDone)
            net.minecraftforge.fml.common.Loader.instance().note("smelting", input.func_77973_b() + "@" + input.func_77960_j() + " -> " + output);
    }

    /** getSmeltingResult */
    public ItemStack func_151395_a(ItemStack stack) {
        for (Map.Entry<ItemStack, ItemStack> e : smeltingList.entrySet())
            if (compareItemStacks(stack, e.getKey()))
                return e.getValue();
        return ItemStack.field_190927_a;
    }

    private boolean compareItemStacks(ItemStack a, ItemStack b) {
        return b.func_77973_b() == a.func_77973_b() && (b.func_77960_j() == OreDictionary.WILDCARD_VALUE || b.func_77960_j() == a.func_77960_j());
    }

    /** getSmeltingExperience */
    public float func_151398_b(ItemStack stack) {
        for (Map.Entry<ItemStack, Float> e : experienceList.entrySet())
            if (compareItemStacks(stack, e.getKey()))
                return e.getValue();
        return 0.0F;
    }
}
