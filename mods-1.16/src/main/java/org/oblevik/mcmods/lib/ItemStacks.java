package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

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

    /**
     * A copy of the stack with the count given.
     */
    public static ItemStack copy(ItemStack stack, int count) {
        final ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(count);
        return copy;
    }

    /** Same item, count and data (two empty stacks are equal). */
    public static boolean areItemStacksEqual(@Nullable ItemStack a, @Nullable ItemStack b) {
        return ItemStack.func_77989_b(safe(a), safe(b));
    }

    /** Gives the second stack the first one's custom name, when it has one. */
    public static void copyDisplayName(ItemStack from, ItemStack to) {
        final CompoundNBT display = from.func_77978_p() == null ? null : from.func_77978_p().func_74775_l("display");
        if (display != null && display.func_74764_b("Name"))
            to.func_200302_a(from.func_200301_q());
    }

    /** The stack's fluid handler, or null when it holds no fluid. */
    @Nullable
    public static IFluidHandlerItem getFluidHandler(ItemStack stack) {
        return stack.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY).orElse(null);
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
