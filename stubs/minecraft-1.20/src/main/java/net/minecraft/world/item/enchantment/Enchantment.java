// Stand-in for Minecraft's Enchantment: a kind of enchantment and the slots it works in.
package net.minecraft.world.item.enchantment;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final EquipmentSlot[] slots;

    protected Enchantment(EquipmentSlot... slots) {
        this.slots = slots;
    }

    /** getSlotItems: what the entity holds or wears in this enchantment's slots. */
    public Map<EquipmentSlot, ItemStack> m_44684_(LivingEntity entity) {
        Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
        for (EquipmentSlot slot : slots) {
            ItemStack stack = entity.m_6844_(slot);
            if (!stack.m_41619_())
                items.put(slot, stack);
        }
        return items;
    }
}
