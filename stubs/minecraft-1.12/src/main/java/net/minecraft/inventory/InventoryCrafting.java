// Stand-in for Minecraft's InventoryCrafting: a crafting grid of rows and columns.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryCrafting implements IInventory {
    private final NonNullList<ItemStack> stacks;
    private final int width, height;

    public InventoryCrafting(Container container, int width, int height) {
        this.stacks = NonNullList.func_191197_a(width * height, ItemStack.field_190927_a);
        this.width = width;
        this.height = height;
    }

    @Override
    public int func_70302_i_() {
        return stacks.size();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < stacks.size() ? stacks.get(index) : ItemStack.field_190927_a;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        stacks.set(index, stack);
    }

    /** getStackInRowAndColumn */
    public ItemStack func_70463_b(int row, int column) {
        return row >= 0 && row < width && column >= 0 && column < height ? func_70301_a(row + column * width) : ItemStack.field_190927_a;
    }

    /** getWidth */
    public int func_174922_i() {
        return width;
    }

    /** getHeight */
    public int func_174923_h() {
        return height;
    }
}
