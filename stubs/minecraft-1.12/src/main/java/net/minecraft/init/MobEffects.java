// Stand-in for Minecraft's MobEffects: the vanilla potion effects that the mods name, registered under their ids.
package net.minecraft.init;

import net.minecraft.potion.Potion;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class MobEffects {
    /** SPEED */
    public static final Potion field_76424_c = register("speed", false, 0x7cafc6);
    /** SLOWNESS */
    public static final Potion field_76421_d = register("slowness", true, 0x5a6c81);
    /** HASTE */
    public static final Potion field_76422_e = register("haste", false, 0xd9c043);
    /** MINING_FATIGUE */
    public static final Potion field_76419_f = register("mining_fatigue", true, 0x4a4217);
    /** STRENGTH */
    public static final Potion field_76420_g = register("strength", false, 0x932423);
    /** INSTANT_HEALTH */
    public static final Potion field_76432_h = register("instant_health", false, 0xf82423);
    /** INSTANT_DAMAGE */
    public static final Potion field_76433_i = register("instant_damage", true, 0x430a09);
    /** JUMP_BOOST */
    public static final Potion field_76430_j = register("jump_boost", false, 0x22ff4c);
    /** NAUSEA */
    public static final Potion field_76431_k = register("nausea", true, 0x551d4a);
    /** REGENERATION */
    public static final Potion field_76428_l = register("regeneration", false, 0xcd5cab);
    /** RESISTANCE */
    public static final Potion field_76429_m = register("resistance", false, 0x99453a);
    /** FIRE_RESISTANCE */
    public static final Potion field_76426_n = register("fire_resistance", false, 0xe49a3a);
    /** WATER_BREATHING */
    public static final Potion field_76427_o = register("water_breathing", false, 0x2e5299);
    /** INVISIBILITY */
    public static final Potion field_76441_p = register("invisibility", false, 0x7f8392);
    /** BLINDNESS */
    public static final Potion field_76440_q = register("blindness", true, 0x1f1f23);
    /** NIGHT_VISION */
    public static final Potion field_76439_r = register("night_vision", false, 0x1f1fa1);
    /** HUNGER */
    public static final Potion field_76438_s = register("hunger", true, 0x587653);
    /** WEAKNESS */
    public static final Potion field_76437_t = register("weakness", true, 0x484d48);
    /** POISON */
    public static final Potion field_76436_u = register("poison", true, 0x4e9331);
    /** WITHER */
    public static final Potion field_82731_v = register("wither", true, 0x352a27);
    /** HEALTH_BOOST */
    public static final Potion field_180152_w = register("health_boost", false, 0xf87d23);
    /** ABSORPTION */
    public static final Potion field_76444_x = register("absorption", false, 0x2552a5);
    /** SATURATION */
    public static final Potion field_76443_y = register("saturation", false, 0xf82423);
    /** GLOWING */
    public static final Potion field_188423_x = register("glowing", false, 0x94a061);
    /** LUCK */
    public static final Potion field_188425_z = register("luck", false, 0x339900);

    private static Potion register(String id, boolean bad, int color) {
        Potion potion = new Potion(bad, color) { };
        ForgeRegistries.POTIONS.register(potion.setRegistryName("minecraft", id));
        return potion;
    }
}
