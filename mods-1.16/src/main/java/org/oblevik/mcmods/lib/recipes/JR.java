package org.oblevik.mcmods.lib.recipes;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * Recipe helpers.
 */
public final class JR {

    /**
     * What a crafting grid leaves behind by default: each slot's container item, or nothing.
     */
    public static NonNullList<ItemStack> defaultRecipeGetRemainingItems(CraftingInventory grid) {
        final NonNullList<ItemStack> left = NonNullList.func_191197_a(grid.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < left.size(); ++i) {
            final ItemStack stack = grid.func_70301_a(i);
            if (stack.hasContainerItem())
                left.set(i, stack.getContainerItem());
        }
        return left;
    }

    private JR() {
    }
}
