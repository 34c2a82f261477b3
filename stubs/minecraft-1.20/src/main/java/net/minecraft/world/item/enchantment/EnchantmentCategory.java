// Stand-in for Minecraft's EnchantmentCategory: which items an enchantment fits.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public enum EnchantmentCategory {
    ARMOR, ARMOR_FEET, ARMOR_LEGS, ARMOR_CHEST, ARMOR_HEAD, WEAPON, DIGGER, FISHING_ROD, TRIDENT, BREAKABLE, BOW, WEARABLE, CROSSBOW, VANISHABLE;

    /** canEnchant */
    public boolean m_7454_(Item item) {
        // Non-armour items fail WEAPON, DIGGER, BOW and the like; vanilla checks the item's class.
        if (!(item instanceof ArmorItem armor))
            return this == BREAKABLE ? item.m_41465_() : this == VANISHABLE;
        EquipmentSlot slot = armor.m_40402_();
        return switch (this) {
        case ARMOR, WEARABLE, BREAKABLE, VANISHABLE -> true;
        case ARMOR_FEET -> slot == EquipmentSlot.FEET;
        case ARMOR_LEGS -> slot == EquipmentSlot.LEGS;
        case ARMOR_CHEST -> slot == EquipmentSlot.CHEST;
        case ARMOR_HEAD -> slot == EquipmentSlot.HEAD;
        default -> false;
        };
    }
}
