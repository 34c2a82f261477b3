package org.oblevik.mcmods.lib.impl.effects;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Muscle boosted: the player breaks blocks as fast as on dry land whatever slows it.
 */
public final class MuscleBoostedEffect {
    /**
     * The player's breaking speed as if nothing (water, air, fatigue) slowed it: its held item's speed on the block, at least 1.
     */
    public static float bestGuessedUnnerfedSpeed(final Player player, final BlockState state) {
        return Math.max(1.0F, player.m_21205_().m_41691_(state));
    }

    private MuscleBoostedEffect() { }
}
