/*
 * Plain living-entity event that carries only the targeted entity and has no fields or cancel
 * support of its own.
 */
package org.oblevik.mcmods.armorunder.runtime;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

public class MobAiTargetEvent extends LivingEvent {

    public MobAiTargetEvent(LivingEntity target) {
        super(target);
    }

}
