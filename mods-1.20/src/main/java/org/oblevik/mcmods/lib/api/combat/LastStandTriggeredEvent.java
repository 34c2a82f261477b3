package org.oblevik.mcmods.lib.api.combat;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted when a player survived lethal damage through a last stand: by luck, by experience, or by a totem.
 */
public class LastStandTriggeredEvent extends Event {
    public enum Type { LUCK, XP_SKILL, XP_TOTEM, MC_TOTEM }

    private final ServerPlayer player;
    private final Type type;
    private final DamageSource cause;
    private final float health;
    private final String by;

    public LastStandTriggeredEvent(final ServerPlayer player, final Type type, final DamageSource cause, final float health, final String by) {
        this.player = player;
        this.type = type;
        this.cause = cause;
        this.health = health;
        this.by = by;
    }

    public ServerPlayer getPlayer() { return player; }

    public Type getType() { return type; }

    public DamageSource getCause() { return cause; }

    /** The health the player is left with. */
    public float getHealth() { return health; }

    /** The mod that saved the player. */
    public String getBy() { return by; }
}
