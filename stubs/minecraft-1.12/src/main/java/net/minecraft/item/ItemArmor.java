// Stand-in for Minecraft's ItemArmor: a piece of armour for one slot, of a material; leather can be dyed.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;

public class ItemArmor extends Item {
    /** armorType */
    public final EntityEquipmentSlot field_77881_a;
    /** damageReduceAmount, renderIndex */
    public final int field_77879_b, field_77880_c;
    private final ArmorMaterial material;

    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.material = material;
        this.field_77881_a = slot;
        this.field_77880_c = renderIndex;
        this.field_77879_b = material.func_78044_b(slot);
        func_77656_e(material.func_78046_a(slot));
        func_77625_d(1);
    }

    /** getArmorMaterial */
    public ArmorMaterial func_82812_d() {
        return material;
    }

    @Override
    public int func_77619_b() {
        return material.func_78045_a();
    }

    /** hasColor */
    public boolean func_82816_b_(ItemStack stack) {
        NBTTagCompound display = stack.func_179543_a("display");
        return material == ArmorMaterial.LEATHER && display != null && display.func_150297_b("color", 3);
    }

    /** getColor */
    public int func_82814_b(ItemStack stack) {
        NBTTagCompound display = stack.func_179543_a("display");
        return display != null && display.func_150297_b("color", 3) ? display.func_74762_e("color") : 10511680;
    }

    /** setColor */
    public void func_82813_b(ItemStack stack, int color) {
        stack.func_190925_c("display").func_74768_a("color", color);
    }

    public enum ArmorMaterial {
        LEATHER(5, new int[] { 1, 2, 3, 1 }, 15), CHAIN(15, new int[] { 1, 4, 5, 2 }, 12), IRON(15, new int[] { 2, 5, 6, 2 }, 9), GOLD(7, new int[] { 1, 3, 5, 2 }, 25),
        DIAMOND(33, new int[] { 3, 6, 8, 3 }, 10);

        private static final int[] MAX_DAMAGE_ARRAY = { 13, 15, 16, 11 };
        private final int maxDamageFactor, enchantability;
        private final int[] damageReductionAmounts;

        ArmorMaterial(int maxDamageFactor, int[] damageReductionAmounts, int enchantability) {
            this.maxDamageFactor = maxDamageFactor;
            this.damageReductionAmounts = damageReductionAmounts;
            this.enchantability = enchantability;
        }

        /** getDurability */
        public int func_78046_a(EntityEquipmentSlot slot) {
            return MAX_DAMAGE_ARRAY[slot.func_188454_b()] * maxDamageFactor;
        }

        /** getDamageReductionAmount */
        public int func_78044_b(EntityEquipmentSlot slot) {
            return damageReductionAmounts[slot.func_188454_b()];
        }

        /** getEnchantability */
        public int func_78045_a() {
            return enchantability;
        }
    }
}
