// Stand-in for Minecraft's InventoryBasic: a plain inventory of a fixed number of slots, with a name.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory {
    private final NonNullList<ItemStack> stacks;
    private String title;
    private boolean hasCustomName;

    public InventoryBasic(String title, boolean customName, int slotCount) {
        this.title = title;
        this.hasCustomName = customName;
        this.stacks = NonNullList.func_191197_a(slotCount, ItemStack.field_190927_a);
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
        if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_())
            stack.func_190920_e(func_70297_j_());
        func_70296_d();
    }

    @Override
    public String func_70005_c_() {
        return title;
    }

    @Override
    public boolean func_145818_k_() {
        return hasCustomName;
    }

    /** setCustomName */
    public void func_110133_a(String name) {
        this.hasCustomName = true;
        this.title = name;
    }
}
