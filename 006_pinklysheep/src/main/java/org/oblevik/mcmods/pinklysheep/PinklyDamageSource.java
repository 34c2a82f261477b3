package org.oblevik.mcmods.pinklysheep;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;

/**
 * The mod's own kinds of damage. Plain sources are shared; those with an attacker are made per
 * hit so the death message and the kill credit name the attacker.
 */
public final class PinklyDamageSource {
    private PinklyDamageSource() {
    }

    public static final DamageSource baddfood = new DamageSource("pnk_baddfood").func_76348_h();
    public static final DamageSource beanstalk = new DamageSource("pnk_beanstalk").func_82726_p();
    public static final DamageSource bleeding = new DamageSource("pnk_bleeding").func_76348_h();
    public static final DamageSource crazies = new DamageSource("pnk_crazies").func_76348_h().func_82726_p();
    public static final DamageSource deadearth = new DamageSource("pnk_deadearth").func_76348_h();
    public static final DamageSource fibheart = new DamageSource("pnk_fibheart").func_76348_h().func_151518_m();
    public static final DamageSource lavaflame = new DamageSource("pnk_lavaflame").func_76361_j();
    public static final DamageSource mobzapper = new DamageSource("pnk_mobzapper").func_82726_p();
    public static final DamageSource pinklyness = new DamageSource("pnk_pinklyness").func_82726_p();
    public static final DamageSource slurry = new DamageSource("pnk_slurry").func_76348_h();
    public static final DamageSource venom = new DamageSource("pnk_venom").func_76348_h();

    /** Bad food fed to a mob by a player. */
    public static DamageSource baddfood(EntityPlayer player) {
        return new EntityDamageSource("pnk_baddfood", player).func_76348_h();
    }

    /** A bludgeoning blow by a player; a positive knockback marks a thorns-like rebound. */
    public static DamageSource bludgeoning(EntityPlayer player, float knockback) {
        EntityDamageSource source = new EntityDamageSource("pnk_bludgeoning", player);
        return knockback > 0F ? source.func_188405_b() : source;
    }

    /** Frost damage dealt by the attacker's frost aspect. */
    public static DamageSource frostattack(Entity attacker, float amount) {
        return new EntityDamageSource("pnk_frostattack", attacker).func_82726_p();
    }

    /** A cutting hit by the given thrower or projectile. */
    public static DamageSource laceration(Entity source, float amount) {
        return new EntityDamageSource("pnk_laceration", source).func_76348_h();
    }

    /** A mob zapper burst set off by a player. */
    public static DamageSource mobzapper(EntityPlayer player) {
        return new EntityDamageSourceIndirect("pnk_mobzapper", player, player).func_82726_p();
    }

    /** The stink cloud of the given victim, which hurts the mobs around it. */
    public static DamageSource stinkBomb(EntityLivingBase victim) {
        return new EntityDamageSource("pnk_stinkbomb", victim).func_76348_h();
    }

    /** Mobs that protect villages: iron golems. */
    public static boolean isVillageProtector(Entity entity) {
        return entity instanceof EntityIronGolem;
    }
}
