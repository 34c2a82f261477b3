// Stand-in for Minecraft's Enchantment (with Forge's additions): an enchantment type, its levels, the items it fits and its combat hooks.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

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
    protected String field_77350_z = "";

    protected Enchantment(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot[] slots) {
        this.rarity = rarity;
        this.field_77351_y = type;
        this.applicableEquipmentTypes = slots;
    }

    /** getEnchantmentID: its place in the registry */
    public static int func_185258_b(Enchantment enchantment) {
        return ForgeRegistries.ENCHANTMENTS.getValues().indexOf(enchantment);
    }

    /** getEnchantmentByID */
    @Nullable
    public static Enchantment func_185262_c(int id) {
        List<Enchantment> all = ForgeRegistries.ENCHANTMENTS.getValues();
        return id >= 0 && id < all.size() ? all.get(id) : null;
    }

    /** getEnchantmentByLocation */
    @Nullable
    public static Enchantment func_180305_b(String location) {
        return ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(location));
    }

    /** getEntityEquipment: the entity's stacks in this enchantment's slots */
    public List<ItemStack> func_185260_a(EntityLivingBase entity) {
        List<ItemStack> stacks = new ArrayList<>();
        for (EntityEquipmentSlot slot : applicableEquipmentTypes) {
            ItemStack stack = entity.func_184582_a(slot);
            if (!stack.func_190926_b())
                stacks.add(stack);
        }
        return stacks;
    }

    /** getRarity */
    public Rarity func_77324_c() {
        return rarity;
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

    /** calcModifierDamage: protection points against the damage */
    public int func_77318_a(int level, DamageSource source) {
        return 0;
    }

    /** calcDamageByCreature: extra damage against the creature */
    public float func_152376_a(int level, EnumCreatureAttribute creatureType) {
        return 0.0F;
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

    /** getTranslatedName: no language file is loaded, so the key and the level */
    public String func_77316_c(int level) {
        return func_77320_a() + (level == 1 && func_77325_b() == 1 ? "" : " " + level);
    }

    /** canApply */
    public boolean func_92089_a(ItemStack stack) {
        return field_77351_y.func_77557_a(stack.func_77973_b());
    }

    /** onEntityDamaged: after the user hits the target */
    public void func_151368_a(EntityLivingBase user, Entity target, int level) {
    }

    /** onUserHurt: after the user was hurt by the attacker */
    public void func_151367_b(EntityLivingBase user, Entity attacker, int level) {
    }

    /** isTreasureEnchantment */
    public boolean func_185261_e() {
        return false;
    }

    /** isCurse */
    public boolean func_190936_d() {
        return false;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return stack.func_77973_b().canApplyAtEnchantingTable(stack, this);
    }

    public boolean isAllowedOnBooks() {
        return true;
    }
}
