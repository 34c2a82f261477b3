// Stand-in for Forge's VanillaGameEvent: a vanilla game event (a step, a splash) at a position; cancelling hides it.
package net.minecraftforge.event;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class VanillaGameEvent extends Event {
    private final Level level;
    private final GameEvent vanillaEvent;
    /**
     * No getter exposes the position here, unlike Forge's getEventPosition.
     */
    private final Vec3 position;
    @Nullable
    private final Entity cause;

    public VanillaGameEvent(Level level, GameEvent vanillaEvent, Vec3 position, @Nullable Entity cause) {
        this.level = level;
        this.vanillaEvent = vanillaEvent;
        this.position = position;
        this.cause = cause;
    }

    public Level getLevel() {
        return level;
    }

    @Nullable
    public Entity getCause() {
        return cause;
    }

    public GameEvent getVanillaEvent() {
        return vanillaEvent;
    }

}
