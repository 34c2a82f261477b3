// Stand-in for Forge's EnumHelper: adds a value to a vanilla enum at run time, as Forge does by reflection.
package net.minecraftforge.common.util;

import java.lang.reflect.Field;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.enchantment.EnumEnchantmentType;

public class EnumHelper {
    /** A new tool material; it stays out of the enum's values(). */
    public static Item.ToolMaterial addToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
        try {
            Field u = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            u.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) u.get(null);
            Item.ToolMaterial material = (Item.ToolMaterial) unsafe.allocateInstance(Item.ToolMaterial.class);
            unsafe.putObject(material, unsafe.objectFieldOffset(Enum.class.getDeclaredField("name")), name);
            // values() never grows here, so every material added gets the same ordinal,
            // values().length.
            unsafe.putInt(material, unsafe.objectFieldOffset(Enum.class.getDeclaredField("ordinal")), Item.ToolMaterial.values().length);
            set(unsafe, material, "harvestLevel", harvestLevel);
            set(unsafe, material, "maxUses", maxUses);
            unsafe.putFloat(material, unsafe.objectFieldOffset(Item.ToolMaterial.class.getDeclaredField("efficiency")), efficiency);
            unsafe.putFloat(material, unsafe.objectFieldOffset(Item.ToolMaterial.class.getDeclaredField("damage")), damage);
            set(unsafe, material, "enchantability", enchantability);
            // allocateInstance runs no constructor or field initialisers, so fields not written
            // here stay zero or null; the repair item is set to the empty stack so it is not null.
            material.setRepairItem(ItemStack.field_190927_a);
            return material;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not add tool material " + name, e);
        }
    }

    @SuppressWarnings("deprecation")
    private static void set(sun.misc.Unsafe unsafe, Object target, String field, int value) throws NoSuchFieldException {
        unsafe.putInt(target, unsafe.objectFieldOffset(Item.ToolMaterial.class.getDeclaredField(field)), value);
    }

    /** A new enchantment type that fits the items the predicate accepts; it stays out of the enum's values(). */
    @SuppressWarnings("deprecation")
    public static EnumEnchantmentType addEnchantmentType(String name, com.google.common.base.Predicate<Item> delegate) {
        try {
            Field u = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            u.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) u.get(null);
            EnumEnchantmentType type = (EnumEnchantmentType) unsafe.allocateInstance(EnumEnchantmentType.class);
            unsafe.putObject(type, unsafe.objectFieldOffset(Enum.class.getDeclaredField("name")), name);
            unsafe.putInt(type, unsafe.objectFieldOffset(Enum.class.getDeclaredField("ordinal")), EnumEnchantmentType.values().length);
            unsafe.putObject(type, unsafe.objectFieldOffset(EnumEnchantmentType.class.getDeclaredField("delegate")), delegate);
            return type;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not add enchantment type " + name, e);
        }
    }
}
