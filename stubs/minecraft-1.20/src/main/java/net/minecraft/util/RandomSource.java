// Stand-in for Minecraft's RandomSource: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextFloat */
    float m_188501_();

    /** nextDouble */
    double m_188500_();

    /** nextBoolean */
    boolean m_188499_();

    /** create */
    static RandomSource m_216327_() {
        return of(new Random());
    }

    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        return of(new Random(seed));
    }

    private static RandomSource of(Random r) {
        return new RandomSource() {
            public int m_188503_(int bound) {
                return r.nextInt(bound);
            }

            public float m_188501_() {
                return r.nextFloat();
            }

            public double m_188500_() {
                return r.nextDouble();
            }

            public boolean m_188499_() {
                return r.nextBoolean();
            }
        };
    }
}
