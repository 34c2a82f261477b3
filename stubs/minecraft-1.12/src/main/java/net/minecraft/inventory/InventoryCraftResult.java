// Stand-in for Minecraft's InventoryCraftResult: the one output slot of a crafting grid.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryCraftResult implements IInventory {
    private final NonNullList<ItemStack> stackResult = NonNullList.func_191197_a(1, ItemStack.field_190927_a);

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return stackResult.get(0);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        stackResult.set(0, stack);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return func_70304_b(index);
    }

    @Override
    public String func_70005_c_() {
        return "Result";
    }
}
