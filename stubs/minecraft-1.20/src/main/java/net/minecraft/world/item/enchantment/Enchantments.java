// Stand-in for Minecraft's Enchantments: the vanilla enchantments callers name, registered under their ids.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers twenty-one vanilla enchantments in the Forge registry when the class loads; any other
 * vanilla id is not registered here. Apart from unbreaking, each is a plain Enchantment rather
 * than Minecraft's own subclass, such as ProtectionEnchantment or LootBonusEnchantment, so what
 * those subclasses decide comes only from this Enchantment.
 */
public class Enchantments {
    /** PROTECTION */
    public static final Enchantment f_44965_ = register("protection", new Enchantment(EnchantmentCategory.ARMOR, 4, false, false));
    /** FIRE_PROTECTION */
    public static final Enchantment f_44966_ = register("fire_protection", new Enchantment(EnchantmentCategory.ARMOR, 4, false, false));
    /** FEATHER_FALLING */
    public static final Enchantment f_44967_ = register("feather_falling", new Enchantment(EnchantmentCategory.ARMOR_FEET, 4, false, false));
    /** BLAST_PROTECTION */
    public static final Enchantment f_44968_ = register("blast_protection", new Enchantment(EnchantmentCategory.ARMOR, 4, false, false));
    /** PROJECTILE_PROTECTION */
    public static final Enchantment f_44969_ = register("projectile_protection", new Enchantment(EnchantmentCategory.ARMOR, 4, false, false));
    /** RESPIRATION */
    public static final Enchantment f_44970_ = register("respiration", new Enchantment(EnchantmentCategory.ARMOR_HEAD, 3, false, false));
    /** AQUA_AFFINITY */
    public static final Enchantment f_44971_ = register("aqua_affinity", new Enchantment(EnchantmentCategory.ARMOR_HEAD, 1, false, false));
    /** THORNS */
    public static final Enchantment f_44972_ = register("thorns", new Enchantment(EnchantmentCategory.ARMOR_CHEST, 3, false, false));
    /** DEPTH_STRIDER */
    public static final Enchantment f_44973_ = register("depth_strider", new Enchantment(EnchantmentCategory.ARMOR_FEET, 3, false, false));
    /** FROST_WALKER */
    public static final Enchantment f_44974_ = register("frost_walker", new Enchantment(EnchantmentCategory.ARMOR_FEET, 2, false, true));
    /** BINDING_CURSE */
    public static final Enchantment f_44975_ = register("binding_curse", new Enchantment(EnchantmentCategory.WEARABLE, 1, true, true));
    /** SOUL_SPEED */
    public static final Enchantment f_44976_ = register("soul_speed", new Enchantment(EnchantmentCategory.ARMOR_FEET, 3, false, true));
    /** SWIFT_SNEAK */
    public static final Enchantment f_220304_ = register("swift_sneak", new Enchantment(EnchantmentCategory.ARMOR_LEGS, 3, false, true));
    /** SHARPNESS */
    public static final Enchantment f_44977_ = register("sharpness", new Enchantment(EnchantmentCategory.WEAPON, 5, false, false));
    /** LOOTING */
    public static final Enchantment f_44982_ = register("looting", new Enchantment(EnchantmentCategory.WEAPON, 3, false, false));
    /** EFFICIENCY */
    public static final Enchantment f_44984_ = register("efficiency", new Enchantment(EnchantmentCategory.DIGGER, 5, false, false));
    /** SILK_TOUCH */
    public static final Enchantment f_44985_ = register("silk_touch", new Enchantment(EnchantmentCategory.DIGGER, 1, false, false));
    /** UNBREAKING */
    public static final Enchantment f_44986_ = register("unbreaking", new DigDurabilityEnchantment());
    /** FORTUNE */
    public static final Enchantment f_44987_ = register("fortune", new Enchantment(EnchantmentCategory.DIGGER, 3, false, false));
    /** MENDING */
    public static final Enchantment f_44962_ = register("mending", new Enchantment(EnchantmentCategory.BREAKABLE, 1, false, true));
    /** VANISHING_CURSE */
    public static final Enchantment f_44963_ = register("vanishing_curse", new Enchantment(EnchantmentCategory.VANISHABLE, 1, true, true));

    private static Enchantment register(String name, Enchantment enchantment) {
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(name), enchantment);
        return enchantment;
    }
}
