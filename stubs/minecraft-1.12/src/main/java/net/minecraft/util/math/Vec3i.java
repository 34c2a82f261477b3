// Stand-in for Minecraft's Vec3i: three integer coordinates.
package net.minecraft.util.math;

public class Vec3i implements Comparable<Vec3i> {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getX */
    public int func_177958_n() {
        return x;
    }

    /** getY */
    public int func_177956_o() {
        return y;
    }

    /** getZ */
    public int func_177952_p() {
        return z;
    }

    /** distanceSq */
    public double func_177951_i(Vec3i to) {
        double dx = func_177958_n() - to.func_177958_n(), dy = func_177956_o() - to.func_177956_o(), dz = func_177952_p() - to.func_177952_p();
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.func_177958_n() == func_177958_n() && v.func_177956_o() == func_177956_o() && v.func_177952_p() == func_177952_p();
    }

    @Override
    public int hashCode() {
        return (func_177956_o() + func_177952_p() * 31) * 31 + func_177958_n();
    }

    @Override
    public int compareTo(Vec3i o) {
        return func_177956_o() != o.func_177956_o() ? Integer.compare(func_177956_o(), o.func_177956_o())
                : func_177952_p() != o.func_177952_p() ? Integer.compare(func_177952_p(), o.func_177952_p()) : Integer.compare(func_177958_n(), o.func_177958_n());
    }

    @Override
    public String toString() {
        // This prints [x=1, y=2, z=3]; Minecraft prints the class name and braces, as in
        // BlockPos{x=1, y=2, z=3}.
        return "[x=" + func_177958_n() + ", y=" + func_177956_o() + ", z=" + func_177952_p() + "]";
    }
}
