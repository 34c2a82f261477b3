// Stand-in for Minecraft's EnumEnchantmentType: the kinds of item an enchantment fits.
package net.minecraft.enchantment;

public enum EnumEnchantmentType {
    ALL, ARMOR, ARMOR_FEET, ARMOR_LEGS, ARMOR_CHEST, ARMOR_HEAD, WEAPON, DIGGER, FISHING_ROD, BREAKABLE, BOW, WEARABLE
}
