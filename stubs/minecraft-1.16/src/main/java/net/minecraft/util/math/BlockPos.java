// Stand-in for Minecraft's BlockPos: integer block coordinates.
package net.minecraft.util.math;

import java.util.Objects;

import net.minecraft.util.Direction;

public class BlockPos {
    /** ZERO */
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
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

    /** add */
    public BlockPos func_177982_a(int dx, int dy, int dz) {
        // Always builds a new position, while Minecraft returns this same object when all three
        // offsets are zero.
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    /** offset */
    public BlockPos func_177972_a(Direction d) {
        return func_177982_a(d.getXOffset(), d.getYOffset(), d.getZOffset());
    }

    /** up */
    public BlockPos func_177984_a() {
        return func_177972_a(Direction.UP);
    }

    /** down */
    public BlockPos func_177977_b() {
        return func_177972_a(Direction.DOWN);
    }

    /** north */
    public BlockPos func_177978_c() {
        return func_177972_a(Direction.NORTH);
    }

    /** south */
    public BlockPos func_177968_d() {
        return func_177972_a(Direction.SOUTH);
    }

    /** east */
    public BlockPos func_177974_f() {
        return func_177972_a(Direction.EAST);
    }

    /** west */
    public BlockPos func_177976_e() {
        return func_177972_a(Direction.WEST);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        // The values differ from Minecraft's, which is (y + z * 31) * 31 + x; equal positions
        // still share a hash.
        return Objects.hash(x, y, z);
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
