// Stand-in for Forge's ProjectileImpactEvent: posted as a projectile hits something; cancelling lets it fly on.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class ProjectileImpactEvent extends EntityEvent {
    private final RayTraceResult ray;

    public ProjectileImpactEvent(Entity entity, RayTraceResult ray) {
        super(entity);
        this.ray = ray;
    }

    public RayTraceResult getRayTraceResult() {
        return ray;
    }

    /** An arrow's hit. */
    @Cancelable
    public static class Arrow extends ProjectileImpactEvent {
        private final EntityArrow arrow;

        public Arrow(EntityArrow arrow, RayTraceResult ray) {
            super(arrow, ray);
            this.arrow = arrow;
        }

        public EntityArrow getArrow() {
            return arrow;
        }
    }

    /** A thrown thing's hit. */
    @Cancelable
    public static class Throwable extends ProjectileImpactEvent {
        /**
         * Unlike Forge's event, which has getThrowable, this stub keeps the field with no getter;
         * getEntity returns the same object.
         */
        private final EntityThrowable throwable;

        public Throwable(EntityThrowable throwable, RayTraceResult ray) {
            super(throwable, ray);
            this.throwable = throwable;
        }

    }
}
