package org.oblevik.mcmods.armorunder.events;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.VanillaGameEvent;
import net.minecraftforge.eventbus.api.Cancelable;

import org.oblevik.mcmods.lib.SharedGlue;

/**
 * Normal Forge vanilla game event paired with the living entity that
 * caused it, or with a fake player when the cause is not a living entity
 * on the server. The living entity might not be the wearer of interest.
 * <p>Only usable on the server; construction throws on a client level.
 */
@Cancelable
public final class ThatJustHappenedEvent extends WrapperEvent {

    public final VanillaGameEvent _forge_event;

    static final LivingEntity who(VanillaGameEvent e) {
        Objects.requireNonNull(e, "announced event");
        // A living cause is used only when it is in a server world.
        if (e.getCause() instanceof LivingEntity living && SharedGlue.isaServerWorld(living)) {
            return living;
        }
        // Otherwise the level itself must be a server level, because a fake player needs one.
        if (!SharedGlue.isaServerWorld(e.getLevel())) throw new IllegalStateException("TJH handler on client");
        // A fake player stands in as the entity when there is no living server-side cause.
        return FakePlayerFactory.getMinecraft((ServerLevel)e.getLevel());
    }

    public ThatJustHappenedEvent(VanillaGameEvent e) throws IllegalStateException {
        super(who(e)); // throws on a client level
        this._forge_event = e;
    }

    @Override
    public final VanillaGameEvent underlying() {
        return _forge_event;
    }

    @Nonnull
    public final GameEvent gameEvent() {
        return _forge_event.getVanillaEvent();
    }

    @Nonnull
    public final ServerLevel getLevel() {
        return (ServerLevel)underlying().getLevel();
    }
}
