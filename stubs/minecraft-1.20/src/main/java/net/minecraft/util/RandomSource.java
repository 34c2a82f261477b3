// Stand-in for Minecraft's RandomSource: a source of random numbers.
package net.minecraft.util;

public interface RandomSource {
    /** nextFloat */
    float m_188501_();
}
