// Stand-in for Forge's EntityTeleportEvent: posted before an entity teleports.
package net.minecraftforge.event.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EntityTeleportEvent extends EntityEvent {
    /**
     * Only subclasses can read these here; Forge offers getters and setters such as getTargetX and
     * setTargetX.
     */
    protected double targetX, targetY, targetZ;

    public EntityTeleportEvent(Entity entity, double targetX, double targetY, double targetZ) {
        super(entity);
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }

    /** A thrown ender pearl lands; the player takes the attack damage. */
    @Cancelable
    public static class EnderPearl extends EntityTeleportEvent {
        private final ServerPlayer player;
        private float attackDamage;

        public EnderPearl(ServerPlayer entity, double targetX, double targetY, double targetZ, float attackDamage) {
            super(entity, targetX, targetY, targetZ);
            this.player = entity;
            this.attackDamage = attackDamage;
        }

        public ServerPlayer getPlayer() {
            return player;
        }

        public float getAttackDamage() {
            return attackDamage;
        }

        public void setAttackDamage(float attackDamage) {
            this.attackDamage = attackDamage;
        }
    }

    /** An entity eats a chorus fruit. */
    @Cancelable
    public static class ChorusFruit extends EntityTeleportEvent {
        private final LivingEntity entityLiving;

        public ChorusFruit(LivingEntity entity, double targetX, double targetY, double targetZ) {
            super(entity, targetX, targetY, targetZ);
            this.entityLiving = entity;
        }

        public LivingEntity getEntityLiving() {
            return entityLiving;
        }
    }
}
