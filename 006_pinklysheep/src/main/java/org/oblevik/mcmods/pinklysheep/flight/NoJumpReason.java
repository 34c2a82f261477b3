package org.oblevik.mcmods.pinklysheep.flight;

import net.minecraft.entity.player.EntityPlayer;

import org.oblevik.mcmods.pinklysheep.PinklySheep;

/**
 * Why a jump-to pearl did not move its thrower; NONE when it did. Each reason but NONE is told
 * to the player as the message {@code msg.jumpto.fail.<reason>}.
 */
public enum NoJumpReason {
    NONE,
    INTERNAL_ERROR,
    BAD_PLAYER_STATE,
    DIMENSION_MISMATCH,
    UNSAFE_DESTINATION,
    FORGE_DISALLOWED;

    /** False only for NONE. */
    public boolean shouldTellUser() {
        return this != NONE;
    }

    /** The message key of the reason. */
    public String messageKey() {
        return "msg.jumpto.fail." + name().toLowerCase(java.util.Locale.ROOT);
    }

    /** Tells the player, in the action bar, why the jump failed. */
    public void tellUser(final EntityPlayer player) {
        if (shouldTellUser())
            PinklySheep.runtime.sendPlayerMessage(player, true, messageKey());
    }
}
