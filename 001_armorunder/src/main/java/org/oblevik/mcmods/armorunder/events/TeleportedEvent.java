/*
 * Wraps a Forge teleport event with the living entity it concerns. The event can tell handlers
 * whether the teleport is damaging and can zero its damage.
 */
package org.oblevik.mcmods.armorunder.events;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Normal Forge event paired with information about the
 * listening wearer.
 */
@Cancelable
public class TeleportedEvent extends WrapperEvent {

    public final EntityTeleportEvent tpEvent;

    public TeleportedEvent(LivingEntity e, EntityTeleportEvent tpe) {
        super(e);
        this.tpEvent = tpe;
    }

    public TeleportedEvent(EntityTeleportEvent tpe) {
        super((LivingEntity)tpe.getEntity());
        this.tpEvent = tpe;
    }

    /**
     * Only the EnderPearl subtype counts as damaging; every other teleport kind returns false.
     */
    public final boolean isDamaging() {
        return tpEvent instanceof EntityTeleportEvent.EnderPearl;
    }

    /**
     * Sets ender-pearl attack damage to 0; other teleport kinds are left unchanged.
     */
    public final void preventDamage() {
        if (tpEvent instanceof EntityTeleportEvent.EnderPearl epe) {
            epe.setAttackDamage(0.0F);
        }
    }

    @Override // WrapperEvent
    public EntityTeleportEvent underlying() {
        return tpEvent;
    }
}
