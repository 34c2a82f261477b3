// Stand-in for Minecraft's TransientCraftingContainer: the grid of a crafting table or of the inventory screen; changes tell its menu.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    private final int width, height;
    @Nullable
    private final AbstractContainerMenu menu;

    /**
     * The game's grid always has a menu; one made here has none, so changes tell nobody.
     */
    public TransientCraftingContainer(int width, int height) {
        this(null, width, height);
    }

    public TransientCraftingContainer(@Nullable AbstractContainerMenu menu, int width, int height) {
        super(width * height);
        this.menu = menu;
        this.width = width;
        this.height = height;
    }

    @Override
    public int m_39347_() {
        return width;
    }

    @Override
    public int m_39346_() {
        return height;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        super.m_6836_(slot, stack);
        if (menu != null)
            menu.m_6199_(this);
    }
}
