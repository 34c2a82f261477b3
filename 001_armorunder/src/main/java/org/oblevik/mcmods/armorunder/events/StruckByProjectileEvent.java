/*
 * Wraps a Forge projectile-impact event with the living entity it concerns. Static helpers pull
 * the living target out of an impact. They return null for block hits or misses, for entities that
 * SharedGlue.isLivingBeing rejects, and for projectiles a caller's filter refuses.
 */
package org.oblevik.mcmods.armorunder.events;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.Cancelable;

import org.oblevik.mcmods.lib.SharedGlue;

/**
 * Normal Forge event paired with information about the
 * listening wearer. Static helpers find the living entity hit.
 */
@Cancelable
public class StruckByProjectileEvent extends WrapperEvent {

    public final ProjectileImpactEvent strikeEvent;

    @Nullable
    public static final LivingEntity hit(ProjectileImpactEvent pie) {
        // Both conditions must hold: a block hit fails the type check, and a non-living entity hit
        // fails the second check, so either case returns null.
        return pie.getRayTraceResult().m_6662_() == HitResult.Type.ENTITY
                       && SharedGlue.isLivingBeing(((EntityHitResult)pie.getRayTraceResult()).m_82443_())
                    ? (LivingEntity) ((EntityHitResult)pie.getRayTraceResult()).m_82443_() : null;
    }

    @Nullable
    public static final LivingEntity hit(ProjectileImpactEvent pie, Predicate<Projectile> allow) {
        // The projectile filter runs first, so hit(pie) is only checked for allowed projectiles.
        return allow.test(pie.getProjectile()) ? hit(pie) : null;
    }

    public StruckByProjectileEvent(LivingEntity e, ProjectileImpactEvent pie) {
        super(e);
        this.strikeEvent = pie;
    }

    @Override // WrapperEvent
    public ProjectileImpactEvent underlying() {
        return strikeEvent;
    }
}
