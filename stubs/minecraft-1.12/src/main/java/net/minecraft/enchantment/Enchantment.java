// Stand-in for Minecraft's Enchantment: an enchantment type with its levels, enchantability ranges, rarity and the items it fits; registered in the enchantments registry.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.util.DamageSource;

public abstract class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    /** REGISTRY */
    public static final RegistryNamespaced<ResourceLocation, Enchantment> field_185264_b = new RegistryNamespaced<>(ForgeRegistries.ENCHANTMENTS);

    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);

        private final int weight;

        Rarity(int weight) {
            this.weight = weight;
        }

        /** getWeight */
        public int func_185270_a() {
            return weight;
        }
    }

    private final EntityEquipmentSlot[] applicableEquipmentTypes;
    private final Rarity rarity;
    /** type */
    public EnumEnchantmentType field_77351_y;
    /** name */
    protected String field_77350_z;

    protected Enchantment(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot[] slots) {
        this.rarity = rarity;
        this.field_77351_y = type;
        this.applicableEquipmentTypes = slots;
    }

    /** getEnchantmentByID */
    @Nullable
    public static Enchantment func_185262_c(int id) {
        return field_185264_b.func_148754_a(id);
    }

    /** getEnchantmentID */
    public static int func_185258_b(Enchantment enchantment) {
        return field_185264_b.func_148757_b(enchantment);
    }

    /** getEnchantmentByLocation */
    @Nullable
    public static Enchantment func_180305_b(String location) {
        return field_185264_b.func_82594_a(new ResourceLocation(location));
    }

    /** getRarity */
    public Rarity func_77324_c() {
        return rarity;
    }

    /** getEntityEquipment: the stacks in the slots it works from */
    public List<ItemStack> func_185260_a(EntityLivingBase entity) {
        List<ItemStack> list = new ArrayList<>();
        for (EntityEquipmentSlot slot : applicableEquipmentTypes) {
            ItemStack stack = entity.func_184582_a(slot);
            if (!stack.func_190926_b())
                list.add(stack);
        }
        return list;
    }

    /** getMinLevel */
    public int func_77319_d() {
        return 1;
    }

    /** getMaxLevel */
    public int func_77325_b() {
        return 1;
    }

    /** getMinEnchantability */
    public int func_77321_a(int level) {
        return 1 + level * 10;
    }

    /** getMaxEnchantability */
    public int func_77317_b(int level) {
        return func_77321_a(level) + 5;
    }

    /** isCompatibleWith */
    public final boolean func_191560_c(Enchantment other) {
        return func_77326_a(other) && other.func_77326_a(this);
    }

    /** canApplyTogether */
    protected boolean func_77326_a(Enchantment other) {
        return this != other;
    }

    /** setName */
    public Enchantment func_77322_b(String name) {
        this.field_77350_z = name;
        return this;
    }

    /** getName */
    public String func_77320_a() {
        return "enchantment." + field_77350_z;
    }

    /** getTranslatedName: the key and, above one level, the level (no translations are shipped) */
    public String func_77316_c(int level) {
        return func_77320_a() + (level == 1 && func_77325_b() == 1 ? "" : " " + level);
    }

    /** canApply */
    public boolean func_92089_a(ItemStack stack) {
        return field_77351_y.func_77557_a(stack.func_77973_b());
    }

    /** Forge: whether the enchanting table may put it on the stack */
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return stack.func_77973_b().canApplyAtEnchantingTable(stack, this);
    }

    /** Forge: whether books may carry it */
    public boolean isAllowedOnBooks() {
        return true;
    }

    /** isTreasureEnchantment */
    public boolean func_185261_e() {
        return false;
    }

    /** isCurse */
    public boolean func_190936_d() {
        return false;
    }


    /** calcModifierDamage: protection points against the damage */
    public int func_77318_a(int level, DamageSource source) {
        return 0;
    }


    /** calcDamageByCreature: extra damage against the creature */
    public float func_152376_a(int level, EnumCreatureAttribute creatureType) {
        return 0.0F;
    }

    /** onEntityDamaged: the user hit the target */
    public void func_151368_a(EntityLivingBase user, net.minecraft.entity.Entity target, int level) {
    }

    /** onUserHurt: the attacker hit the user */
    public void func_151367_b(EntityLivingBase user, net.minecraft.entity.Entity attacker, int level) {
    }
}
