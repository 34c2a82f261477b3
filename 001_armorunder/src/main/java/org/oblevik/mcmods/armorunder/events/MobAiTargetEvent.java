package org.oblevik.mcmods.armorunder.events;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Lining event for a living entity that a mob has targeted.
 */
public class MobAiTargetEvent extends LivingEvent {

    public MobAiTargetEvent(LivingEntity target) {
        // The targeted entity, not the mob, is this event's entity.
        super(target);
    }
}
