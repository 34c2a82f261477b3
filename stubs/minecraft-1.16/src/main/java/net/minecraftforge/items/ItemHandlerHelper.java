// Stand-in for Forge's ItemHandlerHelper: stacking items into inventories and handing them to players.
package net.minecraftforge.items;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {
    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size == 0)
            return ItemStack.field_190927_a;
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(size);
        return copy;
    }

    /** Tops up stacks of the same item first, then fills empty slots; returns what is left. */
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        if (inventory == null || stack.func_190926_b())
            return stack;
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++)
            for (int i = 0; i < inventory.getSlots() && !stack.func_190926_b(); i++)
                if (inventory.getStackInSlot(i).func_190926_b() == (pass == 1))
                    stack = inventory.insertItem(i, stack, simulate);
        return stack;
    }

    /** Into the player's inventory; what does not fit is dropped at the player. */
    public static void giveItemToPlayer(PlayerEntity player, ItemStack stack) {
        if (!player.field_71071_by.func_70441_a(stack) && !stack.func_190926_b())
            player.func_71019_a(stack, false);
    }
}
