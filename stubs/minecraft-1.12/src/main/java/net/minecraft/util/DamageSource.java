// Stand-in for Minecraft's DamageSource: a kind of damage, with the entities behind it.
package net.minecraft.util;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;

public class DamageSource {
    /** LIGHTNING_BOLT */
    public static final DamageSource field_180137_b = new DamageSource("lightningBolt");
    /** LAVA */
    public static final DamageSource field_76371_c = new DamageSource("lava");
    /** IN_WALL */
    public static final DamageSource field_76368_d = new DamageSource("inWall");
    /** DROWN */
    public static final DamageSource field_76369_e = new DamageSource("drown");
    /** STARVE */
    public static final DamageSource field_76366_f = new DamageSource("starve");
    /** FALL */
    public static final DamageSource field_76379_h = new DamageSource("fall");
    /** FLY_INTO_WALL */
    public static final DamageSource field_188406_j = new DamageSource("flyIntoWall");
    /** OUT_OF_WORLD */
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld");
    /** GENERIC */
    public static final DamageSource field_76377_j = new DamageSource("generic");
    /** MAGIC */
    public static final DamageSource field_76376_m = new DamageSource("magic");
    /** WITHER */
    public static final DamageSource field_82727_n = new DamageSource("wither");
    /** DRAGON_BREATH */
    public static final DamageSource field_188407_q = new DamageSource("dragonBreath");

    /** damageType */
    public final String field_76373_n;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    /** getDamageType */
    public String func_76355_l() {
        return field_76373_n;
    }

    /** getImmediateSource */
    @Nullable
    public Entity func_76364_f() {
        return func_76346_g();
    }

    /** getTrueSource */
    @Nullable
    public Entity func_76346_g() {
        return null;
    }

    /** isMagicDamage */
    public boolean func_82725_o() {
        return this == field_76376_m;
    }

    /** isCreativePlayer */
    public boolean func_180136_u() {
        return false;
    }
}
