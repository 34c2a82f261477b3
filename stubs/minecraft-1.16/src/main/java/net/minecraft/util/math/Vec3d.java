// Stand-in for Minecraft 1.15's Vec3d (Vector3d in 1.16): a point or motion in the world.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public class Vec3d extends Vector3d {
    public Vec3d(double x, double y, double z) {
        super(x, y, z);
    }

    /** mul: each axis scaled by its factor. */
    public Vec3d func_216372_d(double fx, double fy, double fz) {
        return new Vec3d(field_72450_a * fx, field_72448_b * fy, field_72449_c * fz);
    }
}
