// Stand-in for Minecraft's Enchantments: the vanilla enchantments that the mods name, registered under their ids.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Enchantments {
    /** PROTECTION */
    public static final Enchantment field_180310_c = register("protection", EnumEnchantmentType.ARMOR);
    /** FIRE_PROTECTION */
    public static final Enchantment field_77329_d = register("fire_protection", EnumEnchantmentType.ARMOR);
    /** FEATHER_FALLING */
    public static final Enchantment field_180309_e = register("feather_falling", EnumEnchantmentType.ARMOR_FEET);
    /** BLAST_PROTECTION */
    public static final Enchantment field_185297_d = register("blast_protection", EnumEnchantmentType.ARMOR);
    /** RESPIRATION */
    public static final Enchantment field_185298_f = register("respiration", EnumEnchantmentType.ARMOR_HEAD);
    /** AQUA_AFFINITY */
    public static final Enchantment field_185299_g = register("aqua_affinity", EnumEnchantmentType.ARMOR_HEAD);
    /** THORNS */
    public static final Enchantment field_92091_k = register("thorns", EnumEnchantmentType.ARMOR_CHEST);
    /** DEPTH_STRIDER */
    public static final Enchantment field_185300_i = register("depth_strider", EnumEnchantmentType.ARMOR_FEET);
    /** BINDING_CURSE */
    public static final Enchantment field_190941_k = register("binding_curse", EnumEnchantmentType.WEARABLE);
    /** SHARPNESS */
    public static final Enchantment field_185302_k = register("sharpness", EnumEnchantmentType.WEAPON);
    /** SMITE */
    public static final Enchantment field_185303_l = register("smite", EnumEnchantmentType.WEAPON);
    /** BANE_OF_ARTHROPODS */
    public static final Enchantment field_180312_n = register("bane_of_arthropods", EnumEnchantmentType.WEAPON);
    /** KNOCKBACK */
    public static final Enchantment field_180313_o = register("knockback", EnumEnchantmentType.WEAPON);
    /** FIRE_ASPECT */
    public static final Enchantment field_77334_n = register("fire_aspect", EnumEnchantmentType.WEAPON);
    /** LOOTING */
    public static final Enchantment field_185304_p = register("looting", EnumEnchantmentType.WEAPON);
    /** EFFICIENCY */
    public static final Enchantment field_185305_q = register("efficiency", EnumEnchantmentType.DIGGER);
    /** SILK_TOUCH */
    public static final Enchantment field_185306_r = register("silk_touch", EnumEnchantmentType.DIGGER);
    /** UNBREAKING */
    public static final Enchantment field_185307_s = register("unbreaking", EnumEnchantmentType.BREAKABLE);
    /** FORTUNE */
    public static final Enchantment field_185308_t = register("fortune", EnumEnchantmentType.DIGGER);
    /** POWER */
    public static final Enchantment field_185309_u = register("power", EnumEnchantmentType.BOW);
    /** PUNCH */
    public static final Enchantment field_185310_v = register("punch", EnumEnchantmentType.BOW);
    /** FLAME */
    public static final Enchantment field_185311_w = register("flame", EnumEnchantmentType.BOW);
    /** INFINITY */
    public static final Enchantment field_185312_x = register("infinity", EnumEnchantmentType.BOW);
    /** LUCK_OF_THE_SEA */
    public static final Enchantment field_151370_z = register("luck_of_the_sea", EnumEnchantmentType.FISHING_ROD);
    /** LURE */
    public static final Enchantment field_151369_A = register("lure", EnumEnchantmentType.FISHING_ROD);
    /** MENDING */
    public static final Enchantment field_185296_A = register("mending", EnumEnchantmentType.BREAKABLE);
    /** VANISHING_CURSE */
    public static final Enchantment field_190940_C = register("vanishing_curse", EnumEnchantmentType.ALL);

    private static Enchantment register(String id, EnumEnchantmentType type) {
        Enchantment enchantment = new Enchantment(Enchantment.Rarity.COMMON, type, EntityEquipmentSlot.values()) { };
        ForgeRegistries.ENCHANTMENTS.register(enchantment.setRegistryName("minecraft", id));
        return enchantment;
    }
}
