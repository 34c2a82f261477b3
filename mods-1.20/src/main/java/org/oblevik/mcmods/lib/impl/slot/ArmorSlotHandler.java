/*
 * Narrows a simple slot to one equipment slot. It accepts a stack only when the base slot accepts
 * it and the slot that Mob works out for the stack equals the one given. The slot limit is set to
 * 1.
 */
package org.oblevik.mcmods.lib.impl.slot;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/**
 * A slot for one armour piece of one equipment slot.
 */
public class ArmorSlotHandler extends SimpleSlotHandler {

    private final EquipmentSlot _slot;

    public ArmorSlotHandler(IItemHandler items, int index, EquipmentSlot slot, int x, int y) {
        super(items, index, x, y);
        _slot = slot;
    }

    public EquipmentSlot equipmentSlot() { return _slot; }

    @Override
    public int m_6641_() { return 1; }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return super.m_5857_(stack) && Mob.m_147233_(stack) == _slot;
    }
}
