/*
 * Carries a Forge block-break event inside a living-entity event, and keeps the original break
 * event reachable through the public breakevent field.
 */
package org.oblevik.mcmods.armorunder.runtime;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.world.BlockEvent;

public class BreakBlockEvent extends LivingEvent {

    public final BlockEvent.BreakEvent breakevent;

    public BreakBlockEvent(final LivingEntity e, final BlockEvent.BreakEvent bbe) {
        super(e);
        breakevent = bbe;
    }
    
    /**
     * Uses the break event's player as the living entity.
     */
    public BreakBlockEvent(final BlockEvent.BreakEvent bbe) {
        super(bbe.getPlayer());
        breakevent = bbe;
    }

}
