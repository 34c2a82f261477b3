// Stand-in for Minecraft's MobEffects: the vanilla potions the project names, registered under their ids with vanilla's colours and attribute modifiers; instant health, damage and saturation act.
package net.minecraft.init;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Creates each listed status effect with its colour, harmful flag, translation key and any
 * attribute modifier, and registers it under a "minecraft:" id in Forge's potion registry the
 * first time this class loads.
 */
public class MobEffects {
    /** SPEED */
    public static final Potion field_76424_c = reg("speed", new Vanilla(false, 8171462, "").func_76390_b("effect.moveSpeed").func_111184_a(SharedMonsterAttributes.field_111263_d, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, 2));
    /** SLOWNESS */
    public static final Potion field_76421_d = reg("slowness", new Vanilla(true, 5926017, "").func_76390_b("effect.moveSlowdown").func_111184_a(SharedMonsterAttributes.field_111263_d, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, 2));
    /** HASTE */
    public static final Potion field_76422_e = reg("haste", new Vanilla(false, 14270531, "").func_76390_b("effect.digSpeed").func_111184_a(SharedMonsterAttributes.field_188790_f, "AF8B6E3F-3328-4C0A-AA36-5BA2BB9DBEF3", 0.1, 2));
    /** MINING_FATIGUE */
    public static final Potion field_76419_f = reg("mining_fatigue", new Vanilla(true, 4866583, "").func_76390_b("effect.digSlowDown").func_111184_a(SharedMonsterAttributes.field_188790_f, "55FCED67-E92A-486E-9800-B47F202C4386", -0.1, 2));
    /** STRENGTH */
    public static final Potion field_76420_g = reg("strength", new Vanilla(false, 9643043, "").func_76390_b("effect.damageBoost").func_111184_a(SharedMonsterAttributes.field_111264_e, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, 0));
    /** INSTANT_HEALTH */
    public static final Potion field_76432_h = reg("instant_health", new Vanilla(false, 16262179, "heal").func_76390_b("effect.heal"));
    /** INSTANT_DAMAGE */
    public static final Potion field_76433_i = reg("instant_damage", new Vanilla(true, 4393481, "harm").func_76390_b("effect.harm"));
    /** JUMP_BOOST */
    public static final Potion field_76430_j = reg("jump_boost", new Vanilla(false, 2293580, "").func_76390_b("effect.jump"));
    /** NAUSEA */
    public static final Potion field_76431_k = reg("nausea", new Vanilla(true, 5578058, "").func_76390_b("effect.confusion"));
    /** REGENERATION */
    public static final Potion field_76428_l = reg("regeneration", new Vanilla(false, 13458603, "").func_76390_b("effect.regeneration"));
    /** RESISTANCE */
    public static final Potion field_76429_m = reg("resistance", new Vanilla(false, 10044730, "").func_76390_b("effect.resistance"));
    /** FIRE_RESISTANCE */
    public static final Potion field_76426_n = reg("fire_resistance", new Vanilla(false, 14981690, "").func_76390_b("effect.fireResistance"));
    /** WATER_BREATHING */
    public static final Potion field_76427_o = reg("water_breathing", new Vanilla(false, 3035801, "").func_76390_b("effect.waterBreathing"));
    /** INVISIBILITY */
    public static final Potion field_76441_p = reg("invisibility", new Vanilla(false, 8356754, "").func_76390_b("effect.invisibility"));
    /** BLINDNESS */
    public static final Potion field_76440_q = reg("blindness", new Vanilla(true, 2039587, "").func_76390_b("effect.blindness"));
    /** NIGHT_VISION */
    public static final Potion field_76439_r = reg("night_vision", new Vanilla(false, 2039713, "").func_76390_b("effect.nightVision"));
    /** HUNGER */
    public static final Potion field_76438_s = reg("hunger", new Vanilla(true, 5797459, "").func_76390_b("effect.hunger"));
    /** WEAKNESS */
    public static final Potion field_76437_t = reg("weakness", new Vanilla(true, 4738376, "").func_76390_b("effect.weakness").func_111184_a(SharedMonsterAttributes.field_111264_e, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, 0));
    /** POISON */
    public static final Potion field_76436_u = reg("poison", new Vanilla(true, 5149489, "").func_76390_b("effect.poison"));
    /** WITHER */
    public static final Potion field_82731_v = reg("wither", new Vanilla(true, 3484199, "").func_76390_b("effect.wither"));
    /** HEALTH_BOOST */
    public static final Potion field_180152_w = reg("health_boost", new Vanilla(false, 16284963, "").func_76390_b("effect.healthBoost").func_111184_a(SharedMonsterAttributes.field_111267_a, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 4.0, 0));
    /** ABSORPTION */
    public static final Potion field_76444_x = reg("absorption", new Vanilla(false, 2445989, "").func_76390_b("effect.absorption"));
    /** SATURATION */
    public static final Potion field_76443_y = reg("saturation", new Vanilla(false, 16262179, "feed").func_76390_b("effect.saturation"));
    /** GLOWING */
    public static final Potion field_188423_x = reg("glowing", new Vanilla(false, 9740385, "").func_76390_b("effect.glowing"));
    /** LEVITATION */
    public static final Potion field_188424_y = reg("levitation", new Vanilla(true, 13565951, "").func_76390_b("effect.levitation"));
    /** LUCK */
    public static final Potion field_188425_z = reg("luck", new Vanilla(false, 3381504, "").func_76390_b("effect.luck").func_111184_a(SharedMonsterAttributes.field_188792_h, "03C3C89D-7037-4B42-869F-B146BCB64D2E", 1.0, 0));
    /** UNLUCK */
    public static final Potion field_189112_A = reg("unluck", new Vanilla(true, 12624973, "").func_76390_b("effect.unluck").func_111184_a(SharedMonsterAttributes.field_188792_h, "CC5AF142-2BD2-4215-B636-2605AED11727", -1.0, 0));

    private static Potion reg(String id, Potion potion) {
        potion.setRegistryName("minecraft:" + id);
        ForgeRegistries.POTIONS.register(potion);
        return potion;
    }

    private static final class Vanilla extends Potion {
        private final String action;

        Vanilla(boolean bad, int color, String action) {
            super(bad, color);
            this.action = action;
        }

        @Override
        public boolean func_76403_b() {
            return !action.isEmpty();
        }

        /**
         * Only instant health, instant damage and saturation are ever ready. Vanilla also ticks
         * regeneration, poison, wither and hunger, which never fire in this stub.
         */
        @Override
        public boolean func_76397_a(int duration, int amplifier) {
            return func_76403_b() && duration >= 1;
        }

        @Override
        public void func_76394_a(EntityLivingBase entity, int amplifier) {
            // Healing and harming act alike on every entity here, whereas vanilla swaps them for
            // undead mobs. Regeneration, poison, wither and hunger do nothing here.
            if (action.equals("heal"))
                entity.func_70691_i(Math.max(4 << amplifier, 0));
            else if (action.equals("harm"))
                entity.func_70097_a(DamageSource.field_76376_m, 6 << amplifier);
            else if (action.equals("feed") && entity instanceof EntityPlayer player)
                player.func_71024_bL().func_75122_a(amplifier + 1, 1.0F);
        }

        /**
         * The health factor is ignored, so a splash heals or harms in full at any distance;
         * vanilla scales by it.
         */
        @Override
        public void func_180793_a(Entity source, Entity indirectSource, EntityLivingBase entity, int amplifier, double health) {
            func_76394_a(entity, amplifier);
        }
    }
}
