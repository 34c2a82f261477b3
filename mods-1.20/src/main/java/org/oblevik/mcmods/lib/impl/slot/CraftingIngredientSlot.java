package org.oblevik.mcmods.lib.impl.slot;

import net.minecraft.world.item.ItemStack;

/**
 * An input slot of a crafting area: a change to it is a change of the area.
 */
public class CraftingIngredientSlot extends SimpleSlotHandler {

    private final ContraptionCraftingArea _area;

    public CraftingIngredientSlot(ContraptionCraftingArea area, int index, int x, int y) {
        super(area.handler(), index, x, y);
        _area = area;
    }

    public ContraptionCraftingArea area() { return _area; }

    @Override
    public void m_6654_() {
        _area.craftAreaChanged();
    }

    @Override
    public ItemStack m_6201_(int amount) {
        final ItemStack taken = super.m_6201_(amount);
        if (!taken.m_41619_()) m_6654_();
        return taken;
    }
}
