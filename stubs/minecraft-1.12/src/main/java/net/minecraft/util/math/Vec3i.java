// Stand-in for Minecraft's Vec3i: three integer coordinates, compared and hashed by value.
package net.minecraft.util.math;

public class Vec3i implements Comparable<Vec3i> {
    private final int x, y, z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3i(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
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
    public double func_177951_i(Vec3i o) {
        return func_177954_c(o.func_177958_n(), o.func_177956_o(), o.func_177952_p());
    }

    /** distanceSq */
    public double func_177954_c(double px, double py, double pz) {
        double dx = func_177958_n() - px, dy = func_177956_o() - py, dz = func_177952_p() - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /** distanceSqToCenter */
    public double func_177957_d(double px, double py, double pz) {
        return func_177954_c(px - 0.5D, py - 0.5D, pz - 0.5D);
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
        return func_177956_o() != o.func_177956_o() ? func_177956_o() - o.func_177956_o()
                : func_177952_p() != o.func_177952_p() ? func_177952_p() - o.func_177952_p() : func_177958_n() - o.func_177958_n();
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + func_177958_n() + ", y=" + func_177956_o() + ", z=" + func_177952_p() + "}";
    }
}
