// Stand-in for Minecraft's PotionTypes: the vanilla potion types and their effects, registered under their ids.
package net.minecraft.init;

import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class PotionTypes {
    /** EMPTY */
    public static final PotionType field_185229_a = register("empty", new PotionType());
    /** WATER */
    public static final PotionType field_185230_b = register("water", new PotionType());
    /** THICK */
    public static final PotionType field_185232_d = register("thick", new PotionType());
    /** AWKWARD */
    public static final PotionType field_185233_e = register("awkward", new PotionType());
    /** NIGHT_VISION */
    public static final PotionType field_185234_f = register("night_vision", new PotionType("night_vision", new PotionEffect(MobEffects.field_76439_r, 3600, 0)));
    /** INVISIBILITY */
    public static final PotionType field_185236_h = register("invisibility", new PotionType("invisibility", new PotionEffect(MobEffects.field_76441_p, 3600, 0)));
    /** FIRE_RESISTANCE */
    public static final PotionType field_185241_m = register("fire_resistance", new PotionType("fire_resistance", new PotionEffect(MobEffects.field_76426_n, 3600, 0)));
    /** LONG_FIRE_RESISTANCE */
    public static final PotionType field_185242_n = register("long_fire_resistance", new PotionType("fire_resistance", new PotionEffect(MobEffects.field_76426_n, 9600, 0)));
    /** SWIFTNESS */
    public static final PotionType field_185243_o = register("swiftness", new PotionType("swiftness", new PotionEffect(MobEffects.field_76424_c, 3600, 0)));
    /** LONG_SWIFTNESS */
    public static final PotionType field_185244_p = register("long_swiftness", new PotionType("swiftness", new PotionEffect(MobEffects.field_76424_c, 9600, 0)));
    /** STRONG_SWIFTNESS */
    public static final PotionType field_185245_q = register("strong_swiftness", new PotionType("swiftness", new PotionEffect(MobEffects.field_76424_c, 1800, 1)));
    /** SLOWNESS */
    public static final PotionType field_185246_r = register("slowness", new PotionType("slowness", new PotionEffect(MobEffects.field_76421_d, 1800, 0)));
    /** LONG_SLOWNESS */
    public static final PotionType field_185247_s = register("long_slowness", new PotionType("slowness", new PotionEffect(MobEffects.field_76421_d, 4800, 0)));
    /** HEALING */
    public static final PotionType field_185250_v = register("healing", new PotionType("healing", new PotionEffect(MobEffects.field_76432_h, 1, 0)));
    /** STRONG_HEALING */
    public static final PotionType field_185251_w = register("strong_healing", new PotionType("healing", new PotionEffect(MobEffects.field_76432_h, 1, 1)));
    /** HARMING */
    public static final PotionType field_185252_x = register("harming", new PotionType("harming", new PotionEffect(MobEffects.field_76433_i, 1, 0)));
    /** STRONG_HARMING */
    public static final PotionType field_185253_y = register("strong_harming", new PotionType("harming", new PotionEffect(MobEffects.field_76433_i, 1, 1)));
    /** POISON */
    public static final PotionType field_185254_z = register("poison", new PotionType("poison", new PotionEffect(MobEffects.field_76436_u, 900, 0)));
    /** STRONG_POISON */
    public static final PotionType field_185219_B = register("strong_poison", new PotionType("poison", new PotionEffect(MobEffects.field_76436_u, 432, 1)));
    /** REGENERATION */
    public static final PotionType field_185220_C = register("regeneration", new PotionType("regeneration", new PotionEffect(MobEffects.field_76428_l, 900, 0)));
    /** STRONG_REGENERATION */
    public static final PotionType field_185222_E = register("strong_regeneration", new PotionType("regeneration", new PotionEffect(MobEffects.field_76428_l, 450, 1)));
    /** STRENGTH */
    public static final PotionType field_185223_F = register("strength", new PotionType("strength", new PotionEffect(MobEffects.field_76420_g, 3600, 0)));
    /** STRONG_STRENGTH */
    public static final PotionType field_185225_H = register("strong_strength", new PotionType("strength", new PotionEffect(MobEffects.field_76420_g, 1800, 1)));
    /** WEAKNESS */
    public static final PotionType field_185226_I = register("weakness", new PotionType("weakness", new PotionEffect(MobEffects.field_76437_t, 1800, 0)));

    private static PotionType register(String id, PotionType type) {
        ForgeRegistries.POTION_TYPES.register(type.setRegistryName("minecraft", id));
        return type;
    }
}
