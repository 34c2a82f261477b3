// Stand-in for Forge's ItemHandlerHelper: stack comparisons and copies for item handlers.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {
    /** Whether the two stacks are of one item, damage and NBT. */
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || b.func_190926_b() || a.func_77973_b() != b.func_77973_b())
            return false;
        if (a.func_77981_g() && a.func_77960_j() != b.func_77960_j())
            return false;
        return ItemStack.func_77970_a(a, b);
    }

    /** A copy of the stack with the count. */
    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size == 0)
            return ItemStack.field_190927_a;
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(size);
        return copy;
    }
}
