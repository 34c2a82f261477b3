package org.oblevik.mcmods.lib;

import java.util.function.Supplier;

import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;

/**
 * A kind of stack, an item and a count, that makes new stacks on demand.
 */
public final class ItemStackDef implements Supplier<ItemStack> {
    private final IItemProvider _item;
    private final int _count;

    public ItemStackDef(IItemProvider item, int count) {
        _item = item;
        _count = count;
    }

    /** A new stack of the item and count. */
    @Override
    public ItemStack get() {
        return new ItemStack(_item, _count);
    }

    public int getCount() {
        return _count;
    }

    public ItemStackDef copy() {
        return new ItemStackDef(_item, _count);
    }
}
