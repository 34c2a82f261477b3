package org.oblevik.mcmods.pinklysheep.throwables;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.slingshot.PotionSoakableItem;

/**
 * A soft ball with something inside: it hurts what it hits by a damage each kind chooses, passes
 * on what it was soaked in, and decides for itself what a block hit does.
 */
public abstract class SurpriseBallObjectEntitySkeleton extends SoakedBallObjectEntitySkeleton {

    protected SurpriseBallObjectEntitySkeleton(World world) {
        super(world);
    }

    protected SurpriseBallObjectEntitySkeleton(World world, double x, double y, double z, double ax, double ay, double az, @Nullable ItemStack thrown) {
        super(world, x, y, z, ax, ay, az, thrown);
    }

    protected SurpriseBallObjectEntitySkeleton(World world, EntityLivingBase thrower, @Nullable ProjectileTweaks tweaks, @Nullable ItemStack thrown) {
        super(world, thrower, tweaks, thrown);
    }

    /** Damage before the slingshot's tweaks. */
    protected abstract float getBaseDamage(EntityLivingBase entityHit, boolean potion_affected, boolean headshot);

    /** Whether a block hit stops the ball. */
    protected abstract boolean onImpactWithBlock(RayTraceResult target, boolean server_side);

    /** What a hit living thing also gets; nothing by default. */
    protected void onImpactWithLiving(EntityLivingBase entityHit, boolean headshot) {
    }

    @Override
    protected boolean doSplat(RayTraceResult target, boolean server_side) {
        final Entity entityHit = target.field_72308_g;
        if (entityHit == null) {
            return onImpactWithBlock(target, server_side);
        }
        if (!(entityHit instanceof EntityLivingBase) || isSelfInflictedDamage(target)) {
            return true;
        }
        final EntityLivingBase living = (EntityLivingBase)entityHit;
        final ProjectileTweaks tweaks = getTweaks();
        final boolean headshot = isHeadshot(target);
        final boolean soaked = PotionSoakableItem.copyOfEffectsIfPresent(getThrownRaw()) != null;
        final int damage = computeFinalDamageForHardProjectile(tweaks, getBaseDamage(living, soaked, headshot));
        final EntityLivingBase thrower = func_85052_h();
        final boolean hurt = living.func_70097_a(DamageSource.func_76356_a(this, getDamageThrower(thrower, tweaks)), damage);
        if (server_side && hurt) {
            applySoakedPotion(living);
            onImpactWithLiving(living, headshot);
            if (tweaks.isEnabled()) {
                VanillaSlingables.applyKnockback(this, tweaks.knockbackStrength, living);
            }
            applyEnchantments(thrower, living, tweaks);
        }
        return true;
    }
}
