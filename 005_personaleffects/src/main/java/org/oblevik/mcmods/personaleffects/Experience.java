/*
 * Converts between experience levels, progress toward the next level and total experience points.
 * for_level gives the total points needed to reach a level using three quadratic ranges. value
 * adds the rounded progress toward the next level to that total. value_to_obtain_level gives the
 * size of a single level step. for_level_COFH uses integer halves and gives the same totals as
 * for_level for positive levels; for zero and negative levels it does not clamp to 0.
 */
package org.oblevik.mcmods.personaleffects;

import net.minecraft.world.entity.player.Player;

final class Experience {

    /**
     * The remainder is the step size minus the rounded amount already earned, for example 37
     * needed at 0.5 progress leaves 37 - 19 = 18.
     */
    public static final int left_for_next_level(int xp_needed_for_next_level, float progress_percent) {
        return xp_needed_for_next_level-have_for_next_level(xp_needed_for_next_level, progress_percent);
    }

    public static final int have_for_next_level(int xp_needed_for_next_level, float progress_percent) {
        // Progress is a fraction from 0 to 1 and is rounded half up, so 37 * 0.5 = 18.5 becomes
        // 19.
        return Math.round(xp_needed_for_next_level*progress_percent);
    }
    
    /** @return total experience points needed to reach the given level */
    public static final int for_level(int level) {
        // Levels of zero and below cost nothing, so negative input never produces a negative
        // total.
        if (level<=0)     return 0;
        final int levelsquared = level * level;
        // Below 17 the total is L² + 6L, for example level 16 gives 256 + 96 = 352. Between 17 and
        // 31, level 20 gives 1000 - 810 + 360 = 550.
        if (level<17)     return (int)(levelsquared + (6.0 * level));
        else if (level<32)return (int)((2.5 * levelsquared) - (40.5 * level) + 360);
        else              return (int)((4.5 * levelsquared) - (162.5 * level) + 2220);
    }

    public static final int value(int level, int xp_needed_for_next_level, float progress_percent) {
        return for_level(level) + have_for_next_level(xp_needed_for_next_level, progress_percent);
    }

    public static final int value(Player player) {
        // A null player counts as 0 points.
        return player==null? 0
                           : value(player.f_36078_, player.m_36323_(), player.f_36080_);
    }
    
    /** @return experience points needed to go from the given level to the next one */
    public static final int value_to_obtain_level(int level) {
        // The step grows by 9 per level from 112 at level 30, by 5 per level from 37 at level 15,
        // and by 2 per level from 7 at level 0. For example, level 10 needs 27.
        if (level >= 30) return 112 + (level - 30) * 9;
        if (level >= 15) return 37 + (level - 15) * 5;
        return 7 + level * 2;                        
    }

    public static final int value_to_obtain_previous_level(int level) {
        // Level 0 has no previous level, so it reports the step from 0 to 1, which is 7.
        int target_level = level>0 ? level-1 : level;
        return value_to_obtain_level(target_level);
    }

    public static final int for_level_COFH(int level) {
        final int levelsquared = level * level;
        // Halves are taken after integer arithmetic. For example, level 17 gives (1445 - 1377 +
        // 720) / 2 = 394, the same as for_level. Level -1 gives 1 - 6 = -5.
        return level >= 32
            ? (9 * levelsquared - 325 * level + 4440) / 2
            : level >= 17 
                  ? (5 * levelsquared - 81 * level + 720) / 2
                  : levelsquared + 6 * level;
    }
}
