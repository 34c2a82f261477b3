// Stand-in for Minecraft's RandomValueRange: a range that loot picks a whole number from.
package net.minecraft.world.storage.loot;

public class RandomValueRange {
    private final float min, max;

    public RandomValueRange(float value) {
        this.min = value;
        this.max = value;
    }
}
