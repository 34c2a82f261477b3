// Stand-in for Minecraft's PotionTypes: the vanilla potion types the project names, registered under their ids with vanilla's effects.
package net.minecraft.init;

import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Builds each listed potion type from its effects, with durations in ticks and amplifiers counted
 * from zero, and registers it under a "minecraft:" id in Forge's potion-type registry when the
 * class first loads; the effects come from MobEffects, whose own registration therefore runs
 * first.
 */
public class PotionTypes {
    /** EMPTY */
    public static final PotionType field_185229_a = reg("empty", new PotionType((String) null));
    /** WATER */
    public static final PotionType field_185230_b = reg("water", new PotionType((String) null));
    /** MUNDANE */
    public static final PotionType field_185231_c = reg("mundane", new PotionType((String) null));
    /** THICK */
    public static final PotionType field_185232_d = reg("thick", new PotionType((String) null));
    /** AWKWARD */
    public static final PotionType field_185233_e = reg("awkward", new PotionType((String) null));
    /** NIGHT_VISION */
    public static final PotionType field_185234_f = reg("night_vision", new PotionType((String) null, new PotionEffect(MobEffects.field_76439_r, 3600)));
    /** LONG_NIGHT_VISION */
    public static final PotionType field_185235_g = reg("long_night_vision", new PotionType("night_vision", new PotionEffect(MobEffects.field_76439_r, 9600)));
    /** INVISIBILITY */
    public static final PotionType field_185236_h = reg("invisibility", new PotionType((String) null, new PotionEffect(MobEffects.field_76441_p, 3600)));
    /** LONG_INVISIBILITY */
    public static final PotionType field_185237_i = reg("long_invisibility", new PotionType("invisibility", new PotionEffect(MobEffects.field_76441_p, 9600, 0)));
    /** LEAPING */
    public static final PotionType field_185238_j = reg("leaping", new PotionType("leaping", new PotionEffect(MobEffects.field_76430_j, 3600, 0)));
    /** LONG_LEAPING */
    public static final PotionType field_185239_k = reg("long_leaping", new PotionType("leaping", new PotionEffect(MobEffects.field_76430_j, 9600, 0)));
    /** STRONG_LEAPING */
    public static final PotionType field_185240_l = reg("strong_leaping", new PotionType("leaping", new PotionEffect(MobEffects.field_76430_j, 1800, 1)));
    /** FIRE_RESISTANCE */
    public static final PotionType field_185241_m = reg("fire_resistance", new PotionType((String) null, new PotionEffect(MobEffects.field_76426_n, 3600)));
    /** LONG_FIRE_RESISTANCE */
    public static final PotionType field_185242_n = reg("long_fire_resistance", new PotionType("fire_resistance", new PotionEffect(MobEffects.field_76426_n, 9600)));
    /** SWIFTNESS */
    public static final PotionType field_185243_o = reg("swiftness", new PotionType((String) null, new PotionEffect(MobEffects.field_76424_c, 3600)));
    /** LONG_SWIFTNESS */
    public static final PotionType field_185244_p = reg("long_swiftness", new PotionType("swiftness", new PotionEffect(MobEffects.field_76424_c, 9600)));
    /** STRONG_SWIFTNESS */
    public static final PotionType field_185245_q = reg("strong_swiftness", new PotionType("swiftness", new PotionEffect(MobEffects.field_76424_c, 1800, 1)));
    /** SLOWNESS */
    public static final PotionType field_185246_r = reg("slowness", new PotionType((String) null, new PotionEffect(MobEffects.field_76421_d, 1800)));
    /** LONG_SLOWNESS */
    public static final PotionType field_185247_s = reg("long_slowness", new PotionType("slowness", new PotionEffect(MobEffects.field_76421_d, 4800)));
    /** WATER_BREATHING */
    public static final PotionType field_185248_t = reg("water_breathing", new PotionType("water_breathing", new PotionEffect(MobEffects.field_76427_o, 3600, 0)));
    /** LONG_WATER_BREATHING */
    public static final PotionType field_185249_u = reg("long_water_breathing", new PotionType("water_breathing", new PotionEffect(MobEffects.field_76427_o, 9600, 0)));
    /** HEALING */
    public static final PotionType field_185250_v = reg("healing", new PotionType((String) null, new PotionEffect(MobEffects.field_76432_h, 1)));
    /** STRONG_HEALING */
    public static final PotionType field_185251_w = reg("strong_healing", new PotionType("healing", new PotionEffect(MobEffects.field_76432_h, 1, 1)));
    /** HARMING */
    public static final PotionType field_185252_x = reg("harming", new PotionType((String) null, new PotionEffect(MobEffects.field_76433_i, 1)));
    /** STRONG_HARMING */
    public static final PotionType field_185253_y = reg("strong_harming", new PotionType("harming", new PotionEffect(MobEffects.field_76433_i, 1, 1)));
    /** POISON */
    public static final PotionType field_185254_z = reg("poison", new PotionType((String) null, new PotionEffect(MobEffects.field_76436_u, 900)));
    /** LONG_POISON */
    public static final PotionType field_185218_A = reg("long_poison", new PotionType("poison", new PotionEffect(MobEffects.field_76436_u, 1800, 0)));
    /** STRONG_POISON */
    public static final PotionType field_185219_B = reg("strong_poison", new PotionType("poison", new PotionEffect(MobEffects.field_76436_u, 432, 1)));
    /** REGENERATION */
    public static final PotionType field_185220_C = reg("regeneration", new PotionType((String) null, new PotionEffect(MobEffects.field_76428_l, 900)));
    /** LONG_REGENERATION */
    public static final PotionType field_185221_D = reg("long_regeneration", new PotionType("regeneration", new PotionEffect(MobEffects.field_76428_l, 1800, 0)));
    /** STRONG_REGENERATION */
    public static final PotionType field_185222_E = reg("strong_regeneration", new PotionType("regeneration", new PotionEffect(MobEffects.field_76428_l, 450, 1)));
    /** STRENGTH */
    public static final PotionType field_185223_F = reg("strength", new PotionType((String) null, new PotionEffect(MobEffects.field_76420_g, 3600)));
    /** LONG_STRENGTH */
    public static final PotionType field_185224_G = reg("long_strength", new PotionType("strength", new PotionEffect(MobEffects.field_76420_g, 9600, 0)));
    /** STRONG_STRENGTH */
    public static final PotionType field_185225_H = reg("strong_strength", new PotionType("strength", new PotionEffect(MobEffects.field_76420_g, 1800, 1)));
    /** WEAKNESS */
    public static final PotionType field_185226_I = reg("weakness", new PotionType((String) null, new PotionEffect(MobEffects.field_76437_t, 1800)));
    /** LONG_WEAKNESS */
    public static final PotionType field_185227_J = reg("long_weakness", new PotionType("weakness", new PotionEffect(MobEffects.field_76437_t, 4800)));

    private static PotionType reg(String id, PotionType type) {
        type.setRegistryName("minecraft:" + id);
        ForgeRegistries.POTION_TYPES.register(type);
        return type;
    }
}
