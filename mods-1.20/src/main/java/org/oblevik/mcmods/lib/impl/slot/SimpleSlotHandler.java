package org.oblevik.mcmods.lib.impl.slot;

import javax.annotation.Nullable;

import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * A menu slot over one slot of an item handler, with an optional name (used for hints) and an
 * optional one-item limit.
 */
public class SimpleSlotHandler extends SlotItemHandler {

    @Nullable private String _name;
    private boolean _singleton;

    public SimpleSlotHandler(IItemHandler items, int index, int x, int y) {
        super(items, index, x, y);
    }

    public SimpleSlotHandler named(@Nullable String name) {
        _name = name;
        return this;
    }

    @Nullable
    public String getAssignedName() { return _name; }

    /** The slot holds at most one item. */
    public SimpleSlotHandler singleton() {
        _singleton = true;
        return this;
    }

    @Override
    public int m_6641_() {
        return _singleton ? 1 : super.m_6641_();
    }
}
