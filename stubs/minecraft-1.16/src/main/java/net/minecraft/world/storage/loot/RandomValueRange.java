// Stand-in for Minecraft 1.15's RandomValueRange: a value drawn evenly between a minimum and a maximum.
package net.minecraft.world.storage.loot;

import java.util.Random;

public class RandomValueRange implements IRandomRange {
    private final float min, max;

    public RandomValueRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public RandomValueRange(float value) {
        this(value, value);
    }

    @Override
    public int func_186511_a(Random rand) {
        int lo = Math.round(min), hi = Math.round(max);
        return hi <= lo ? lo : lo + rand.nextInt(hi - lo + 1);
    }

    /** generateFloat */
    public float func_186507_b(Random rand) {
        return max <= min ? min : min + rand.nextFloat() * (max - min);
    }
}
