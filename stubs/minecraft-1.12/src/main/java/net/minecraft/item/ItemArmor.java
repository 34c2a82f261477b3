// Stand-in for Minecraft's ItemArmor: a piece of armour of a material, for a slot.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraftforge.common.util.Constants;

public class ItemArmor extends Item {
    private static final int[] MAX_DAMAGE_ARRAY = { 13, 15, 16, 11 };

    /** armorType */
    public final EntityEquipmentSlot field_77881_a;
    /** damageReduceAmount */
    public final int field_77879_b;
    private final ArmorMaterial material;

    /**
     * The renderIndex argument is ignored here, where Minecraft stores it.
     */
    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.material = material;
        this.field_77881_a = slot;
        this.field_77879_b = material.func_78044_b(slot);
        func_77656_e(material.func_78046_a(slot));
        this.field_77777_bU = 1;
    }

    /** getArmorMaterial */
    public ArmorMaterial func_82812_d() {
        return material;
    }

    @Override
    public int func_77619_b() {
        return material.func_78045_a();
    }

    /**
     * Minecraft's materials also carry an equip sound and a toughness, for example 2 for diamond;
     * this enum leaves both out.
     */
    public enum ArmorMaterial {
        LEATHER("leather", 5, new int[] { 1, 2, 3, 1 }, 15),
        CHAIN("chainmail", 15, new int[] { 1, 4, 5, 2 }, 12),
        IRON("iron", 15, new int[] { 2, 5, 6, 2 }, 9),
        GOLD("gold", 7, new int[] { 1, 3, 5, 2 }, 25),
        DIAMOND("diamond", 33, new int[] { 3, 6, 8, 3 }, 10);

        private final String name;
        private final int maxDamageFactor;
        private final int[] damageReductionAmountArray;
        private final int enchantability;

        ArmorMaterial(String name, int maxDamageFactor, int[] damageReduction, int enchantability) {
            this.name = name;
            this.maxDamageFactor = maxDamageFactor;
            this.damageReductionAmountArray = damageReduction;
            this.enchantability = enchantability;
        }

        /** getDurability */
        public int func_78046_a(EntityEquipmentSlot slot) {
            return MAX_DAMAGE_ARRAY[slot.ordinal() - 2] * maxDamageFactor;
        }

        /** getDamageReductionAmount */
        public int func_78044_b(EntityEquipmentSlot slot) {
            return damageReductionAmountArray[slot.ordinal() - 2];
        }

        /** getEnchantability */
        public int func_78045_a() {
            return enchantability;
        }

    }

    /** hasColor: dyed leather */
    public boolean func_82816_b_(ItemStack stack) {
        net.minecraft.nbt.NBTTagCompound display = stack.func_179543_a("display");
        return material == ArmorMaterial.LEATHER && display != null && display.func_150297_b("color", Constants.NBT.TAG_INT);
    }

    /** getColor: of leather, its dye or the leather brown; of the rest, white */
    public int func_82814_b(ItemStack stack) {
        if (material != ArmorMaterial.LEATHER)
            return 16777215;
        net.minecraft.nbt.NBTTagCompound display = stack.func_179543_a("display");
        return display != null && display.func_150297_b("color", Constants.NBT.TAG_INT) ? display.func_74762_e("color") : 10511680;
    }

    /** setColor: leather alone takes a dye */
    public void func_82813_b(ItemStack stack, int color) {
        if (material != ArmorMaterial.LEATHER)
            throw new UnsupportedOperationException("Can't dye non-leather!");
        stack.func_190925_c("display").func_74768_a("color", color);
    }
}
