package org.oblevik.mcmods.lib.impl.slot;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/**
 * A slot that takes nothing (a switched-off feature); what is in it may still be taken out.
 */
public class NopeSlotItemHandler extends SimpleSlotHandler {

    public NopeSlotItemHandler(IItemHandler items, int index, int x, int y) {
        super(items, index, x, y);
    }

    @Override
    public boolean m_5857_(ItemStack stack) { return false; }
}
