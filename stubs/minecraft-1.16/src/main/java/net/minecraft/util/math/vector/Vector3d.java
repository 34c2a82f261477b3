// Stand-in for Minecraft's Vector3d: a point in the world.
package net.minecraft.util.math.vector;

public class Vector3d {
    /** x */
    public final double field_72450_a;
    /** y */
    public final double field_72448_b;
    /** z */
    public final double field_72449_c;

    public Vector3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    /** getX */
    public double func_82615_a() {
        return field_72450_a;
    }

    /** getZ */
    public double func_82616_c() {
        return field_72449_c;
    }
}
