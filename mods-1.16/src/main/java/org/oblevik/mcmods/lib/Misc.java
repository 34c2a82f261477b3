package org.oblevik.mcmods.lib;

import java.util.function.Supplier;

import net.minecraft.item.ItemStack;

/**
 * Small shared values.
 */
public final class Misc {
    /** Supplies the empty stack. */
    public static final Supplier<ItemStack> NO_STACK = () -> ItemStack.field_190927_a;

    private Misc() {
    }
}
