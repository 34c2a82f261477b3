// Stand-in for Minecraft's Vec3: a point in the world.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** upFromBottomCenterOf: the middle of the block's floor, raised by dy. */
    public static Vec3 m_82514_(BlockPos pos, double dy) {
        return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + dy, pos.m_123343_() + 0.5);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
