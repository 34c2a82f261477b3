// Stand-in for Minecraft's CraftingManager: finds the registered recipe a crafting grid matches.
package net.minecraft.item.crafting;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class CraftingManager {
    /** REGISTRY */
    public static final RegistryNamespaced<ResourceLocation, IRecipe> field_193380_a = new RegistryNamespaced<>(ForgeRegistries.RECIPES);

    /** findMatchingResult */
    public static ItemStack func_82787_a(InventoryCrafting inv, World world) {
        IRecipe recipe = func_192413_b(inv, world);
        return recipe == null ? ItemStack.field_190927_a : recipe.func_77572_b(inv);
    }

    /** findMatchingRecipe */
    @Nullable
    public static IRecipe func_192413_b(InventoryCrafting inv, World world) {
        for (IRecipe recipe : field_193380_a)
            if (recipe.func_77569_a(inv, world))
                return recipe;
        return null;
    }

    /** getRemainingItems */
    public static NonNullList<ItemStack> func_180303_b(InventoryCrafting inv, World world) {
        IRecipe recipe = func_192413_b(inv, world);
        if (recipe != null)
            return recipe.func_179532_b(inv);
        NonNullList<ItemStack> list = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < list.size(); ++i)
            list.set(i, inv.func_70301_a(i));
        return list;
    }
}
