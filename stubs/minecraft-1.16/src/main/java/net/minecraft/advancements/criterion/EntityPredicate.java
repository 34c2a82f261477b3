// Stand-in for Minecraft's EntityPredicate: tests an entity; here by its flags.
package net.minecraft.advancements.criterion;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;

public class EntityPredicate {
    @Nullable
    private final EntityFlagsPredicate flags;

    private EntityPredicate(@Nullable EntityFlagsPredicate flags) {
        this.flags = flags;
    }

    /** No entity never matches. */
    public boolean test(@Nullable Entity entity) {
        // A null entity fails even with no flags set, unlike Minecraft, whose ANY predicate
        // matches null.
        return entity != null && (flags == null || flags.test(entity));
    }

    public static class Builder {
        @Nullable
        private EntityFlagsPredicate flags;

        /** create */
        public static Builder func_203996_a() {
            return new Builder();
        }

        /** flags */
        public Builder func_217987_a(EntityFlagsPredicate flags) {
            this.flags = flags;
            return this;
        }

        /** build */
        public EntityPredicate func_204000_b() {
            return new EntityPredicate(flags);
        }
    }
}
