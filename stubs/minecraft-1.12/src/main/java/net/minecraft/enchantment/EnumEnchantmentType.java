// Stand-in for Minecraft's EnumEnchantmentType: the kinds of item an enchantment fits.
package net.minecraft.enchantment;

import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemElytra;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;

public enum EnumEnchantmentType {
    ALL, ARMOR, ARMOR_FEET, ARMOR_LEGS, ARMOR_CHEST, ARMOR_HEAD, WEAPON, DIGGER, FISHING_ROD, BREAKABLE, BOW, WEARABLE;

    /** Forge: what a type added at run time (EnumHelper.addEnchantmentType) fits; null for vanilla's */
    private com.google.common.base.Predicate<Item> delegate;

    /** canEnchantItem */
    public boolean func_77557_a(Item item) {
        if (delegate != null)
            return delegate.apply(item);
        switch (this) {
        case ALL:
            for (EnumEnchantmentType t : values())
                if (t != ALL && t.func_77557_a(item))
                    return true;
            return false;
        case ARMOR:
            return item instanceof ItemArmor;
        case ARMOR_FEET:
            return item instanceof ItemArmor a && a.field_77881_a == EntityEquipmentSlot.FEET;
        case ARMOR_LEGS:
            return item instanceof ItemArmor a && a.field_77881_a == EntityEquipmentSlot.LEGS;
        case ARMOR_CHEST:
            return item instanceof ItemArmor a && a.field_77881_a == EntityEquipmentSlot.CHEST;
        case ARMOR_HEAD:
            return item instanceof ItemArmor a && a.field_77881_a == EntityEquipmentSlot.HEAD;
        case WEAPON:
            return item instanceof ItemSword;
        case DIGGER:
            return item instanceof ItemTool;
        case FISHING_ROD:
            // Only this rod fits; vanilla takes any ItemFishingRod.
            return item == Items.field_151112_aM;
        case BREAKABLE:
            return item.func_77645_m();
        case BOW:
            // Only this bow fits; vanilla takes any ItemBow.
            return item == Items.field_151031_f;
        default:
            // Pumpkins don't fit here, unlike vanilla's wearable type.
            return item instanceof ItemArmor || item instanceof ItemElytra || item == Items.field_151144_bL;
        }
    }
}
