// Stand-in for Forge's ItemHandlerHelper: stack copies and the stacking test of item handlers.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || !a.func_77969_a(b) || a.func_77942_o() != b.func_77942_o())
            return false;
        // Forge also requires the two stacks' capabilities to be compatible; this stub checks only
        // item, metadata and tag.
        return !a.func_77942_o() || a.func_77978_p().equals(b.func_77978_p());
    }

    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size == 0)
            return ItemStack.field_190927_a;
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(size);
        return copy;
    }
}
