package org.oblevik.mcmods.pinklysheep.crops;

import net.minecraft.util.math.AxisAlignedBB;

/**
 * The shapes of the mod's crops: by age for potato-like crops, by kind for killed plants.
 */
public final class CropBlockAABB {
    private CropBlockAABB() {
    }

    /** Ages 0..7: the plant grows from 2/16 to 9/16 of a block high. */
    public static final AxisAlignedBB[] POTATO_AABB = new AxisAlignedBB[8];

    /** Killed grass, sapling, crop and tall flower. */
    public static final AxisAlignedBB[] KILLED_PLANT_AABB = {
        new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.8D, 0.9D),
        new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.8D, 0.9D),
        new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 0.25D, 1.0D),
        new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 1.0D, 0.9D)
    };

    static {
        for (int age = 0; age < POTATO_AABB.length; age++)
            POTATO_AABB[age] = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, (2 + age) / 16.0D, 1.0D);
    }
}
