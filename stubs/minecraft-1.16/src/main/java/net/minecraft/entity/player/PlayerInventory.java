// Stand-in for Minecraft's PlayerInventory: a player's 36 main slots (the first 9 the hotbar, one selected) and the off hand.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class PlayerInventory implements IInventory {
    /** mainInventory */
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    /** offHandInventory */
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    /** currentItem: the selected hotbar slot. */
    public int field_70461_c;
    /** player */
    public final PlayerEntity field_70458_d;

    public PlayerInventory(PlayerEntity player) {
        this.field_70458_d = player;
    }

    /** markDirty: the inventory changed. */
    public void func_70296_d() {
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70462_a.get(field_70461_c);
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.size() + field_184439_c.size();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index < field_70462_a.size() ? field_70462_a.get(index) : field_184439_c.get(index - field_70462_a.size());
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index < field_70462_a.size())
            field_70462_a.set(index, stack);
        else
            field_184439_c.set(index - field_70462_a.size(), stack);
    }

    /** addItemStackToInventory: tops up stacks of the same item, then fills empty main slots; false when some is left. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b())
            return false;
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            ItemStack in = field_70462_a.get(i);
            if (!in.func_190926_b() && ItemStack.func_179545_c(in, stack) && ItemStack.func_77970_a(in, stack)) {
                int moved = Math.min(stack.func_190916_E(), in.func_77976_d() - in.func_190916_E());
                if (moved > 0) {
                    in.func_190917_f(moved);
                    stack.func_190918_g(moved);
                }
            }
        }
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++)
            if (field_70462_a.get(i).func_190926_b()) {
                field_70462_a.set(i, stack.func_77979_a(stack.func_77976_d()));
            }
        return stack.func_190926_b();
    }
}
