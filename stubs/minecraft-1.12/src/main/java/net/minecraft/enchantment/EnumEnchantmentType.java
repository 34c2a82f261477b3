// Stand-in for Minecraft's EnumEnchantmentType: the kinds of item an enchantment fits; mods add kinds through Forge's EnumHelper.
package net.minecraft.enchantment;

import com.google.common.base.Predicate;

import net.minecraft.block.BlockPumpkin;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemElytra;
import net.minecraft.item.ItemSkull;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.inventory.EntityEquipmentSlot;

public final class EnumEnchantmentType {
    public static final EnumEnchantmentType ALL = new EnumEnchantmentType("ALL", item -> true);
    public static final EnumEnchantmentType ARMOR = new EnumEnchantmentType("ARMOR", item -> item instanceof ItemArmor);
    public static final EnumEnchantmentType ARMOR_FEET = new EnumEnchantmentType("ARMOR_FEET", item -> isArmor(item, EntityEquipmentSlot.FEET));
    public static final EnumEnchantmentType ARMOR_LEGS = new EnumEnchantmentType("ARMOR_LEGS", item -> isArmor(item, EntityEquipmentSlot.LEGS));
    public static final EnumEnchantmentType ARMOR_CHEST = new EnumEnchantmentType("ARMOR_CHEST", item -> isArmor(item, EntityEquipmentSlot.CHEST));
    public static final EnumEnchantmentType ARMOR_HEAD = new EnumEnchantmentType("ARMOR_HEAD", item -> isArmor(item, EntityEquipmentSlot.HEAD));
    public static final EnumEnchantmentType WEAPON = new EnumEnchantmentType("WEAPON", item -> item instanceof ItemSword);
    public static final EnumEnchantmentType DIGGER = new EnumEnchantmentType("DIGGER", item -> item instanceof ItemTool);
    public static final EnumEnchantmentType BREAKABLE = new EnumEnchantmentType("BREAKABLE", item -> item.func_77645_m());
    public static final EnumEnchantmentType FISHING_ROD = new EnumEnchantmentType("FISHING_ROD", item -> item != null && "minecraft:fishing_rod".equals(String.valueOf(item.getRegistryName())));
    public static final EnumEnchantmentType BOW = new EnumEnchantmentType("BOW", item -> item instanceof ItemBow);
    public static final EnumEnchantmentType WEARABLE = new EnumEnchantmentType("WEARABLE", item -> item instanceof ItemArmor || item instanceof ItemElytra
            || item instanceof ItemSkull || item instanceof ItemBlock && ((ItemBlock) item).func_179223_d() instanceof BlockPumpkin);

    private final String name;
    private final Predicate<Item> fits;

    public EnumEnchantmentType(String name, Predicate<Item> fits) {
        this.name = name;
        this.fits = fits;
    }

    private static boolean isArmor(Item item, EntityEquipmentSlot slot) {
        return item instanceof ItemArmor && ((ItemArmor) item).field_77881_a == slot;
    }

    /** canEnchantItem */
    public boolean func_77557_a(Item item) {
        return fits.apply(item);
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
