// Stand-in for Forge's ItemExpireEvent: posted when a dropped item is about to despawn; cancelling adds life.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ItemExpireEvent extends EntityEvent {
    private final ItemEntity item;
    private int extraLife;

    public ItemExpireEvent(ItemEntity entityItem, int extraLife) {
        super(entityItem);
        this.item = entityItem;
        this.extraLife = extraLife;
    }

    @Override
    public ItemEntity getEntity() {
        return item;
    }

    public int getExtraLife() {
        return extraLife;
    }

}
