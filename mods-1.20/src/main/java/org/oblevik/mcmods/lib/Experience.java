package org.oblevik.mcmods.lib;

import net.minecraft.world.entity.player.Player;

/**
 * A player's experience as points, and as the fluid it becomes.
 */
public final class Experience {
    /** Millibuckets of experience fluid per point. */
    public static final int MB_PER_POINT = 20;

    /**
     * The points a level takes to reach the next.
     */
    private static int toNext(final int level) {
        return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
    }

    /**
     * All the player's points: its levels and its progress into the next.
     */
    public static int value(final Player player) {
        int points = 0;
        for (int l = 0; l < player.f_36078_; l++) points += toNext(l);
        return points + Math.round(player.f_36080_ * toNext(player.f_36078_));
    }

    /**
     * Gives (or, with a negative amount, takes) points; false when the player has too few to take.
     */
    public static boolean add_to_player(final Player player, final int points) {
        if (points < 0 && value(player) < -points) return false;
        player.m_6756_(points);
        return true;
    }

    public static int points_to_millibuckets(final int points) {
        return points * MB_PER_POINT;
    }

    private Experience() { }
}
