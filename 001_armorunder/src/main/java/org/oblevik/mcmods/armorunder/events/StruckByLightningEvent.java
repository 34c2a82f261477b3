/*
 * Wraps a Forge lightning-strike event together with the living entity it concerns. underlying
 * returns the wrapped event, so cancelling this one also cancels the strike.
 */
package org.oblevik.mcmods.armorunder.events;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Normal Forge event paired with information about the listening wearer.
 */
@Cancelable
public class StruckByLightningEvent extends WrapperEvent {

    public final EntityStruckByLightningEvent strikeEvent;

    public StruckByLightningEvent(LivingEntity e, EntityStruckByLightningEvent esle) {
        super(e);
        this.strikeEvent = esle;
    }

    public StruckByLightningEvent(EntityStruckByLightningEvent esle) {
        // The cast throws ClassCastException if the struck entity is not a LivingEntity.
        super((LivingEntity)esle.getEntity());
        this.strikeEvent = esle;
    }

    @Override // WrapperEvent
    public EntityStruckByLightningEvent underlying() {
        return strikeEvent;
    }
}
