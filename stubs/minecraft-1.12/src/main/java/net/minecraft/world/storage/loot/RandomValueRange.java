// Stand-in for Minecraft's RandomValueRange: a range that loot picks a whole number from.
package net.minecraft.world.storage.loot;

import java.util.Random;

public class RandomValueRange {
    private final float min, max;

    public RandomValueRange(float value) {
        this(value, value);
    }

    public RandomValueRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    /** generateInt */
    public int func_186511_a(Random rand) {
        int lo = (int) Math.floor(min), hi = (int) Math.floor(max);
        return lo >= hi ? lo : lo + rand.nextInt(hi - lo + 1);
    }

    /** getMin */
    public float func_186509_a() {
        return min;
    }

    /** getMax */
    public float func_186512_b() {
        return max;
    }

    /** generateFloat */
    public float func_186507_b(Random rand) {
        return min >= max ? min : min + rand.nextFloat() * (max - min);
    }

    /** isInRange */
    public boolean func_186510_a(int value) {
        return value <= max && value >= min;
    }
}
