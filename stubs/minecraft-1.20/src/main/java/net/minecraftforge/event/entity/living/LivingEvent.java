// Stand-in for Forge's LivingEvent: an event about a living entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraft.world.entity.Entity;

public class LivingEvent extends EntityEvent {
    private final LivingEntity livingEntity;

    public LivingEvent(LivingEntity entity) {
        super(entity);
        livingEntity = entity;
    }

    @Override
    public LivingEntity getEntity() {
        return livingEntity;
    }

    /** The 1.18 name of getEntity. */
    public LivingEntity getEntityLiving() {
        return livingEntity;
    }

    /** Posted at the start of each living entity's tick (the 1.18 name of LivingTickEvent). */
    @Cancelable
    public static class LivingUpdateEvent extends LivingEvent {
        public LivingUpdateEvent(LivingEntity entity) {
            super(entity);
        }
    }

    /** Posted each tick of a living entity. */
    @Cancelable
    public static class LivingTickEvent extends LivingEvent {
        public LivingTickEvent(LivingEntity e) {
            super(e);
        }
    }

    /** Asked how visible an entity is to a looking entity. */
    public static class LivingVisibilityEvent extends LivingEvent {
        private double visibilityModifier;
        private final Entity lookingEntity;

        public LivingVisibilityEvent(LivingEntity living, Entity lookingEntity, double originalMultiplier) {
            super(living);
            this.visibilityModifier = originalMultiplier;
            this.lookingEntity = lookingEntity;
        }

        public void modifyVisibility(double mod) {
            visibilityModifier *= mod;
        }

        public Entity getLookingEntity() {
            return lookingEntity;
        }
    }
}
