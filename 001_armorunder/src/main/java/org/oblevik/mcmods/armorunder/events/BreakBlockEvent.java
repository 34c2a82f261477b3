package org.oblevik.mcmods.armorunder.events;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Wrapper to provide context about the wearer to normal forge block
 * break event.
 */
@Cancelable
public class BreakBlockEvent extends WrapperEvent {

    public final BlockEvent.BreakEvent breakEvent;

    /**
     * The caller names the wearer, which may differ from the event's player.
     */
    public BreakBlockEvent(LivingEntity e, BlockEvent.BreakEvent bbe) {
        super(e);
        this.breakEvent = bbe;
    }

    public BreakBlockEvent(BlockEvent.BreakEvent bbe) {
        // The breaking player is taken as the wearer.
        super(bbe.getPlayer());
        this.breakEvent = bbe;
    }

    @Override // WrapperEvent
    public BlockEvent.BreakEvent underlying() {
        return breakEvent;
    }
}
