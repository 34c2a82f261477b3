// Stand-in for Minecraft's Direction: the six faces of a block, their axes and turns.
package net.minecraft.util;

public enum Direction implements IStringSerializable {
    DOWN(Axis.Y, AxisDirection.NEGATIVE, 0, -1, 0),
    UP(Axis.Y, AxisDirection.POSITIVE, 0, 1, 0),
    NORTH(Axis.Z, AxisDirection.NEGATIVE, 0, 0, -1),
    SOUTH(Axis.Z, AxisDirection.POSITIVE, 0, 0, 1),
    WEST(Axis.X, AxisDirection.NEGATIVE, -1, 0, 0),
    EAST(Axis.X, AxisDirection.POSITIVE, 1, 0, 0);

    private final Axis axis;
    private final AxisDirection axisDirection;
    private final int x, y, z;

    Direction(Axis axis, AxisDirection axisDirection, int x, int y, int z) {
        this.axis = axis;
        this.axisDirection = axisDirection;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getAxis */
    public Axis func_176740_k() {
        return axis;
    }

    /** getAxisDirection */
    public AxisDirection func_176743_c() {
        return axisDirection;
    }

    /** getOpposite */
    public Direction func_176734_d() {
        switch (this) {
            case DOWN: return UP;
            case UP: return DOWN;
            case NORTH: return SOUTH;
            case SOUTH: return NORTH;
            case WEST: return EAST;
            default: return WEST;
        }
    }

    /** rotateY: a quarter turn clockwise seen from above. */
    public Direction func_176746_e() {
        switch (this) {
            case NORTH: return EAST;
            case EAST: return SOUTH;
            case SOUTH: return WEST;
            case WEST: return NORTH;
            default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    /** rotateYCCW: a quarter turn counter-clockwise seen from above. */
    public Direction func_176735_f() {
        // For UP or DOWN this throws from rotateY with its message, while Minecraft throws its own
        // message about the CCW facing.
        return func_176746_e().func_176734_d();
    }

    public int getXOffset() {
        return x;
    }

    public int getYOffset() {
        return y;
    }

    public int getZOffset() {
        return z;
    }

    /** getFacingFromVector: the direction closest to the vector. */
    public static Direction func_176737_a(float x, float y, float z) {
        Direction best = NORTH;
        float most = Float.MIN_VALUE;
        for (Direction d : values()) {
            float dot = x * d.x + y * d.y + z * d.z;
            if (dot > most) {
                most = dot;
                best = d;
            }
        }
        return best;
    }

    /** random */
    public static Direction func_176741_a(java.util.Random rand) {
        return values()[rand.nextInt(values().length)];
    }

    /** The horizontal direction a yaw (degrees) faces. */
    public static Direction fromAngle(double yaw) {
        Direction[] byIndex = { SOUTH, WEST, NORTH, EAST };
        return byIndex[(int) Math.floor(yaw / 90.0D + 0.5D) & 3];
    }

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }

    public enum Axis implements IStringSerializable {
        X, Y, Z;

        /** isVertical */
        public boolean func_200128_b() {
            return this == Y;
        }

        /** isHorizontal */
        public boolean func_176722_c() {
            return this != Y;
        }

        @Override
        public String func_176610_l() {
            return name().toLowerCase();
        }
    }

    public enum AxisDirection {
        POSITIVE, NEGATIVE
    }
}
