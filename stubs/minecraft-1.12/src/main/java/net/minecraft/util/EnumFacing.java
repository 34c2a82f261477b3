// Stand-in for Minecraft's EnumFacing: the six directions, their axes and offsets.
package net.minecraft.util;

import java.util.Iterator;
import java.util.Random;

import com.google.common.collect.Iterators;

public enum EnumFacing implements IStringSerializable {
    DOWN(1, Axis.Y, 0, -1, 0), UP(0, Axis.Y, 0, 1, 0), NORTH(3, Axis.Z, 0, 0, -1), SOUTH(2, Axis.Z, 0, 0, 1), WEST(5, Axis.X, -1, 0, 0), EAST(4, Axis.X, 1, 0, 0);

    /** VALUES */
    public static final EnumFacing[] field_82609_l = values();
    /** HORIZONTALS (south, west, north, east) */
    public static final EnumFacing[] field_176754_o = { SOUTH, WEST, NORTH, EAST };

    private final int opposite;
    private final Axis axis;
    private final int dx, dy, dz;

    EnumFacing(int opposite, Axis axis, int dx, int dy, int dz) {
        this.opposite = opposite;
        this.axis = axis;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    /** getIndex */
    public int func_176745_a() {
        return ordinal();
    }

    /** getHorizontalIndex */
    public int func_176736_b() {
        for (int i = 0; i < field_176754_o.length; i++)
            if (field_176754_o[i] == this)
                return i;
        return -1;
    }

    /** getOpposite */
    public EnumFacing func_176734_d() {
        return values()[opposite];
    }

    /** rotateY: clockwise seen from above */
    public EnumFacing func_176746_e() {
        switch (this) {
        case NORTH: return EAST;
        case EAST: return SOUTH;
        case SOUTH: return WEST;
        case WEST: return NORTH;
        default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    /** rotateYCCW */
    public EnumFacing func_176735_f() {
        // Computed as the opposite of the clockwise turn, which gives the same facing as
        // Minecraft's own table (north to west). For up or down, though, the exception carries the
        // clockwise message, not Minecraft's counter-clockwise one.
        return func_176746_e().func_176734_d();
    }

    /** getAxis */
    public Axis func_176740_k() {
        return axis;
    }

    /** getFrontOffsetX */
    public int func_82601_c() {
        return dx;
    }

    /** getFrontOffsetY */
    public int func_96559_d() {
        return dy;
    }

    /** getFrontOffsetZ */
    public int func_82599_e() {
        return dz;
    }

    /** getFront */
    public static EnumFacing func_82600_a(int index) {
        return field_82609_l[Math.abs(index % field_82609_l.length)];
    }

    /** getHorizontal */
    public static EnumFacing func_176731_b(int index) {
        return field_176754_o[Math.abs(index % field_176754_o.length)];
    }

    /** random */
    public static EnumFacing func_176741_a(Random rand) {
        return field_82609_l[rand.nextInt(field_82609_l.length)];
    }

    /** getFacingFromVector: the direction closest to the vector */
    public static EnumFacing func_176737_a(float x, float y, float z) {
        EnumFacing best = NORTH;
        float most = Float.MIN_VALUE;
        for (EnumFacing f : field_82609_l) {
            float dot = x * f.dx + y * f.dy + z * f.dz;
            if (dot > most) {
                most = dot;
                best = f;
            }
        }
        return best;
    }

    @Override
    public String func_176610_l() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * Unlike Minecraft's Axis, whose toString gives the lower-case name, this enum keeps the
     * default. An axis therefore prints as X, Y or Z, while func_176610_l gives x, y or z.
     */
    public enum Axis implements IStringSerializable {
        X, Y, Z;

        /** isVertical */
        public boolean func_176720_b() {
            return this == Y;
        }

        /** isHorizontal */
        public boolean func_176722_c() {
            return this != Y;
        }

        @Override
        public String func_176610_l() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    public enum Plane implements Iterable<EnumFacing> {
        HORIZONTAL, VERTICAL;

        /** facings */
        public EnumFacing[] func_179516_a() {
            return this == HORIZONTAL ? new EnumFacing[] { NORTH, EAST, SOUTH, WEST } : new EnumFacing[] { UP, DOWN };
        }

        /** random */
        public EnumFacing func_179518_a(Random rand) {
            EnumFacing[] all = func_179516_a();
            return all[rand.nextInt(all.length)];
        }

        @Override
        public Iterator<EnumFacing> iterator() {
            return Iterators.forArray(func_179516_a());
        }
    }

    /** byName */
    public static EnumFacing func_176739_a(String name) {
        for (EnumFacing f : field_82609_l)
            if (f.func_176610_l().equalsIgnoreCase(name))
                return f;
        return null;
    }

    @Override
    public String toString() {
        return func_176610_l();
    }
}
