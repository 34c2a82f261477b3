package org.oblevik.mcmods.lib.impl;

import java.security.SecureRandom;
import java.util.random.RandomGenerator;

import net.minecraft.util.RandomSource;

/**
 * A random source, for both the game and Java, backed by a secure generator.
 */
public final class SecureRandomSource implements RandomSource, RandomGenerator {
    private final SecureRandom random = new SecureRandom();

    @Override
    public long nextLong() { return random.nextLong(); }

    @Override
    public float m_188501_() { return nextFloat(); }
}
