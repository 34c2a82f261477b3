package org.oblevik.mcmods.armorunder.events;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;

/**
 * Base for events that pair a living entity with the normal forge
 * event that triggered them, if any. Cancelling this event also
 * cancels the underlying event when that one is cancelable.
 */
public abstract class WrapperEvent extends LivingEvent {

    protected WrapperEvent(LivingEntity e) {
        super(e);
    }

    /**
     * The wrapped forge event, or null if there is none.
     */
    @Nullable
    public abstract <E extends Event> E underlying();

    @Override // Event
    public void setCanceled(boolean cancel) {
        // The wrapped event is cancelled only when it exists and is cancelable.
        Event actual = underlying();
        if (actual!=null && actual.isCancelable()) {
            actual.setCanceled(cancel);
        }
        // This event's own flag is set only when it is cancelable, since Forge throws when a
        // non-cancelable event is cancelled.
        if (isCancelable()) {
            super.setCanceled(cancel);
        }
    }
}
