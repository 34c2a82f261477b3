package org.oblevik.mcmods.armorunder.events;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Special-purpose event that indicates that the subject has moved
 * to another block position.
 */
@Cancelable
public final class ChangedBlockPositionEvent extends LivingEvent {

    private final boolean _flying;

    public ChangedBlockPositionEvent(LivingEntity e, boolean flying) {
        super(e);
        // The flag is stored as reported. This event does not check it.
        this._flying = flying;
    }

    /** True if the subject was reported as flying. */
    public final boolean isFlying() {
        return _flying;
    }
}
