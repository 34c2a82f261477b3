package org.oblevik.mcmods.pinklysheep;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Base of the mod's special crafting recipes, whose result depends on the grid's items: each
 * names itself and may belong to a recipe-book group.
 */
public abstract class PinklyRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    private String _group = "";

    protected void setGroup(@Nullable String group) {
        _group = group == null ? "" : group;
    }

    /** getGroup */
    @Override
    public String func_193358_e() {
        return _group;
    }

    /** Whether a grid of the given size is at least the player's own 2x2 crafting grid. */
    protected boolean canFitPlayerGrid(int width, int height) {
        return width >= 2 && height >= 2;
    }

    /** What stays in the grid: container items (such as empty buckets) of the used stacks. */
    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
        return ForgeHooks.defaultRecipeGetRemainingItems(grid);
    }

}
