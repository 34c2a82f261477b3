// Stand-in for Forge's EntityStruckByLightningEvent: posted when lightning strikes an entity.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EntityStruckByLightningEvent extends EntityEvent {
    private final Entity lightning;

    public EntityStruckByLightningEvent(Entity entity, Entity lightning) {
        super(entity);
        this.lightning = lightning;
    }

}
