// Stand-in for Minecraft's RandomSource: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** nextFloat */
    float m_188501_();

    /** nextInt(bound) */
    default int m_188503_(int bound) {
        return Math.min(bound - 1, (int) (m_188501_() * bound));
    }

    /** create */
    static RandomSource m_216327_() {
        return new Random()::nextFloat;
    }

}
