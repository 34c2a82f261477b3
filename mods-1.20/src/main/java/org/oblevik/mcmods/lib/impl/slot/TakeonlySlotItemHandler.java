package org.oblevik.mcmods.lib.impl.slot;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/**
 * An output slot: items can only be taken out of it.
 */
public class TakeonlySlotItemHandler extends SimpleSlotHandler {

    public TakeonlySlotItemHandler(IItemHandler items, int index, int x, int y) {
        super(items, index, x, y);
    }

    @Override
    public boolean m_5857_(ItemStack stack) { return false; }
}
