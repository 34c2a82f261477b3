package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

/**
 * Item stack helpers.
 */
public final class ItemStacks {
    /**
     * Nothing there: a null or empty stack.
     */
    public static boolean shouldIgnore(@Nullable final ItemStack stack) {
        return stack == null || stack.m_41619_();
    }

    public static ItemStack copy(final ItemStack stack) {
        return stack.m_41777_();
    }

    private ItemStacks() { }
}
