// Stand-in for Minecraft's DamageSource: a kind of damage, its flags and who dealt it.
package net.minecraft.util;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

public class DamageSource {
    /** inFire, lightningBolt, onFire, lava, hotFloor, inWall, cramming, drown, starve, cactus, fall, flyIntoWall, outOfWorld, generic, magic, wither, anvil, fallingBlock, dragonBreath, fireworks */
    public static final DamageSource field_76372_a = new DamageSource("inFire").func_76361_j();
    public static final DamageSource field_180137_b = new DamageSource("lightningBolt");
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();
    public static final DamageSource field_76371_c = new DamageSource("lava").func_76361_j();
    public static final DamageSource field_190095_e = new DamageSource("hotFloor").func_76361_j();
    public static final DamageSource field_76368_d = new DamageSource("inWall").func_76348_h();
    public static final DamageSource field_191291_g = new DamageSource("cramming").func_76348_h();
    public static final DamageSource field_76369_e = new DamageSource("drown").func_76348_h();
    public static final DamageSource field_76366_f = new DamageSource("starve").func_76348_h().func_151518_m();
    public static final DamageSource field_76367_g = new DamageSource("cactus");
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_188406_j = new DamageSource("flyIntoWall").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h().func_82726_p();
    public static final DamageSource field_82727_n = new DamageSource("wither").func_76348_h();
    public static final DamageSource field_188407_q = new DamageSource("dragonBreath").func_76348_h();

    /** damageType */
    public final String field_76373_n;
    private boolean bypassesArmor, absolute, canHarmInCreative, fire, projectile, explosion, magic, difficultyScaled;

    public DamageSource(String type) {
        this.field_76373_n = type;
    }

    /** causeMobDamage */
    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new EntityDamageSource("mob", mob);
    }

    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource("player", player);
    }

    /** causeThrownDamage */
    public static DamageSource func_76356_a(Entity source, @Nullable Entity thrower) {
        return new EntityDamageSourceIndirect("thrown", source, thrower).func_76349_b();
    }

    /** causeIndirectMagicDamage */
    public static DamageSource func_76354_b(Entity source, @Nullable Entity indirect) {
        return new EntityDamageSourceIndirect("indirectMagic", source, indirect).func_76348_h().func_82726_p();
    }

    /** causeThornsDamage */
    public static DamageSource func_92087_a(Entity source) {
        return new EntityDamageSource("thorns", source).func_188405_b().func_82726_p();
    }

    /** causeExplosionDamage */
    public static DamageSource func_94539_a(@Nullable net.minecraft.world.Explosion explosion) {
        return explosion != null && explosion.func_94613_c() != null ? new EntityDamageSource("explosion.player", explosion.func_94613_c()).func_76351_m().func_94540_d()
                : new DamageSource("explosion").func_76351_m().func_94540_d();
    }

    /** isProjectile */
    public boolean func_76352_a() {
        return projectile;
    }

    /** setProjectile */
    public DamageSource func_76349_b() {
        projectile = true;
        return this;
    }

    /** isExplosion */
    public boolean func_94541_c() {
        return explosion;
    }

    /** setExplosion */
    public DamageSource func_94540_d() {
        explosion = true;
        return this;
    }

    /** isUnblockable */
    public boolean func_76363_c() {
        return bypassesArmor;
    }

    /** canHarmInCreative */
    public boolean func_76357_e() {
        return canHarmInCreative;
    }

    /** isDamageAbsolute */
    public boolean func_151517_h() {
        return absolute;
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

    /** setDamageBypassesArmor */
    public DamageSource func_76348_h() {
        bypassesArmor = true;
        return this;
    }

    /** setDamageAllowedInCreativeMode */
    protected DamageSource func_76359_i() {
        canHarmInCreative = true;
        return this;
    }

    /** setDamageIsAbsolute */
    public DamageSource func_151518_m() {
        absolute = true;
        return this;
    }

    /** setFireDamage */
    public DamageSource func_76361_j() {
        fire = true;
        return this;
    }

    /** isFireDamage */
    public boolean func_76347_k() {
        return fire;
    }

    /** getDamageType */
    public String func_76355_l() {
        return field_76373_n;
    }

    /** setDifficultyScaled */
    public DamageSource func_76351_m() {
        difficultyScaled = true;
        return this;
    }

    /** isMagicDamage */
    public boolean func_82725_o() {
        return magic;
    }

    /** setMagicDamage */
    public DamageSource func_82726_p() {
        magic = true;
        return this;
    }

    @Override
    public String toString() {
        return "DamageSource(" + field_76373_n + ")";
    }

    /** isCreativePlayer */
    public boolean func_180136_u() {
        return false;
    }

    /** getDeathMessage: the translation key death.attack.TYPE with the victim's name */
    public ITextComponent func_151519_b(EntityLivingBase victim) {
        // Always gives the plain key with only the victim's name, and no subclass here overrides
        // it. In Minecraft, the base method uses the .player key with the attacker's name when the
        // victim has an attacker and that key translates. Entity sources there also add their
        // entity's name, and use the .item key for a named held item.
        return new TextComponentTranslation("death.attack." + field_76373_n, victim.func_145748_c_());
    }

    /** causeArrowDamage */
    public static DamageSource func_76353_a(net.minecraft.entity.projectile.EntityArrow arrow, @Nullable Entity indirect) {
        return new EntityDamageSourceIndirect("arrow", arrow, indirect).func_76349_b();
    }
}
