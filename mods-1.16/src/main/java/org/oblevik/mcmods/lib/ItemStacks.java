package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

/**
 * Item stack helpers that accept null for empty.
 */
public final class ItemStacks {

    public static boolean isEmpty(@Nullable ItemStack stack) {
        return stack == null || stack.func_190926_b();
    }

    /**
     * The stack, or the empty stack for null.
     */
    public static ItemStack safe(@Nullable ItemStack stack) {
        return stack == null ? ItemStack.field_190927_a : stack;
    }

    public static int getSize(@Nullable ItemStack stack) {
        return isEmpty(stack) ? 0 : stack.func_190916_E();
    }

    /**
     * A copy of the stack holding one item.
     */
    public static ItemStack copy1(ItemStack stack) {
        final ItemStack one = stack.func_77946_l();
        one.func_190920_e(1);
        return one;
    }

    public static ItemStack create(Item item, int amount) {
        return new ItemStack(item, amount);
    }

    /**
     * The stack's NBT data, made when it has none.
     */
    public static CompoundNBT getOrCreateData(ItemStack stack) {
        return stack.func_196082_o();
    }

    /**
     * Uses left before a damageable stack breaks.
     */
    public static int getUsesLeft(ItemStack stack) {
        return stack.func_77958_k() - stack.func_77952_i();
    }

    private ItemStacks() {
    }
}
