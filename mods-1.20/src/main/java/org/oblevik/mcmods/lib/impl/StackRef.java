package org.oblevik.mcmods.lib.impl;

import net.minecraft.world.item.ItemStack;

/**
 * A holder of one item stack, empty until a stack is put in.
 */
public final class StackRef {
    private ItemStack stack = ItemStack.f_41583_;

    private StackRef() { }

    public static StackRef empty() { return new StackRef(); }

    public ItemStack get() { return stack; }

    public void set(final ItemStack stack) { this.stack = stack; }

    public boolean isEmpty() { return stack.m_41619_(); }
}
