// Stand-in for Minecraft's ResultContainer: the one-slot container of a crafting result.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ResultContainer implements Container {
    private ItemStack result = ItemStack.f_41583_;

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return result;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack r = result;
        result = ItemStack.f_41583_;
        return r;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        result = stack;
    }

    @Override
    public void m_6596_() {
    }

    private net.minecraft.world.item.crafting.Recipe<?> recipeUsed;

    /** setRecipeUsed */
    public void m_6029_(net.minecraft.world.item.crafting.Recipe<?> recipe) {
        recipeUsed = recipe;
    }

    /** getRecipeUsed */
    public net.minecraft.world.item.crafting.Recipe<?> m_7928_() {
        return recipeUsed;
    }
}
