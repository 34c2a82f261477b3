// Stand-in for Minecraft's InventoryPlayer: a player's 36 main slots (the first 9 the hotbar), 4 armor slots and off hand.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
    /** mainInventory */
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    /** armorInventory */
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    /** offHandInventory */
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    /** currentItem: the selected hotbar slot */
    public int field_70461_c;
    /** player */
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70462_a.get(field_70461_c);
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.size() + field_70460_b.size() + field_184439_c.size();
    }

    private NonNullList<ItemStack> listOf(int index) {
        return index < 36 ? field_70462_a : index < 40 ? field_70460_b : field_184439_c;
    }

    private static int offsetOf(int index) {
        return index < 36 ? index : index < 40 ? index - 36 : index - 40;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < func_70302_i_() ? listOf(index).get(offsetOf(index)) : ItemStack.field_190927_a;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        listOf(index).set(offsetOf(index), stack);
    }

    /**
     * addItemStackToInventory: tops up stacks of the same item first, then fills empty slots;
     * true when all of it went in (what is left stays in the stack).
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b())
            return false;
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            ItemStack there = field_70462_a.get(i);
            if (!there.func_190926_b() && ItemStack.func_179545_c(there, stack) && ItemStack.func_77970_a(there, stack)) {
                int moved = Math.min(stack.func_190916_E(), there.func_77976_d() - there.func_190916_E());
                if (moved > 0) {
                    there.func_190917_f(moved);
                    stack.func_190918_g(moved);
                }
            }
        }
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++)
            if (field_70462_a.get(i).func_190926_b()) {
                field_70462_a.set(i, stack.func_77979_a(Math.min(stack.func_190916_E(), stack.func_77976_d())));
            }
        return stack.func_190926_b();
    }

    private ItemStack itemStack = ItemStack.field_190927_a;

    /** getItemStack: the stack on the cursor */
    public ItemStack func_70445_o() {
        return itemStack;
    }

    /** setItemStack: puts a stack on the cursor */
    public void func_70437_b(ItemStack stack) {
        this.itemStack = stack;
    }

    /** isHotbar */
    public static boolean func_184435_e(int index) {
        return index >= 0 && index < 9;
    }

    /** getHotbarSize */
    public static int func_70451_h() {
        return 9;
    }

    @Override
    public String func_70005_c_() {
        return "container.inventory";
    }
}
