// Stand-in for Minecraft's EntityFlagsPredicate: tests an entity's flags; a flag left unset matches anything.
package net.minecraft.advancements.criterion;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;

/**
 * Only the on-fire flag is tested; Minecraft's predicate also tests sneaking, sprinting, swimming
 * and being a baby.
 */
public class EntityFlagsPredicate {
    @Nullable
    private final Boolean onFire;

    private EntityFlagsPredicate(@Nullable Boolean onFire) {
        this.onFire = onFire;
    }

    public boolean test(Entity entity) {
        return onFire == null || onFire == entity.func_70027_ad();
    }

    public static class Builder {
        @Nullable
        private Boolean onFire;

        /** create */
        public static Builder func_217967_a() {
            return new Builder();
        }

        /** onFire */
        public Builder func_217968_a(@Nullable Boolean onFire) {
            this.onFire = onFire;
            return this;
        }

        /** build */
        public EntityFlagsPredicate func_217966_b() {
            return new EntityFlagsPredicate(onFire);
        }
    }
}
