// Stand-in for Minecraft's EnumFacing: the six directions, with their offsets and opposites.
package net.minecraft.util;

import java.util.Random;

public enum EnumFacing implements IStringSerializable {
    DOWN(0, 1, -1, "down", 0, -1, 0),
    UP(1, 0, -1, "up", 0, 1, 0),
    NORTH(2, 3, 2, "north", 0, 0, -1),
    SOUTH(3, 2, 0, "south", 0, 0, 1),
    WEST(4, 5, 1, "west", -1, 0, 0),
    EAST(5, 4, 3, "east", 1, 0, 0);

    /** VALUES */
    public static final EnumFacing[] field_82609_l = values();
    /** HORIZONTALS, by horizontal index: south, west, north, east */
    public static final EnumFacing[] field_176754_o = { SOUTH, WEST, NORTH, EAST };

    private final int index;
    private final int opposite;
    private final int horizontalIndex;
    private final String name;
    private final int x, y, z;

    EnumFacing(int index, int opposite, int horizontalIndex, String name, int x, int y, int z) {
        this.index = index;
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getIndex */
    public int func_176745_a() {
        return index;
    }

    /** getHorizontalIndex */
    public int func_176736_b() {
        return horizontalIndex;
    }

    /** getOpposite */
    public EnumFacing func_176734_d() {
        return field_82609_l[opposite];
    }

    /** rotateY: clockwise about the vertical axis; up and down have no turn */
    public EnumFacing func_176746_e() {
        if (horizontalIndex < 0)
            throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return func_176731_b(horizontalIndex + 1);
    }

    /** rotateYCCW */
    public EnumFacing func_176735_f() {
        if (horizontalIndex < 0)
            throw new IllegalStateException("Unable to get CCW facing of " + this);
        return func_176731_b(horizontalIndex + 3);
    }

    /** getFrontOffsetX */
    public int func_82601_c() {
        return x;
    }

    /** getFrontOffsetY */
    public int func_96559_d() {
        return y;
    }

    /** getFrontOffsetZ */
    public int func_82599_e() {
        return z;
    }

    /** getName */
    @Override
    public String func_176610_l() {
        return name;
    }

    /** getFront: by index, wrapping */
    public static EnumFacing func_82600_a(int index) {
        return field_82609_l[Math.abs(index % field_82609_l.length)];
    }

    /** getHorizontal */
    public static EnumFacing func_176731_b(int horizontalIndex) {
        return field_176754_o[Math.abs(horizontalIndex % field_176754_o.length)];
    }

    /** byName */
    public static EnumFacing func_176739_a(String name) {
        for (EnumFacing f : field_82609_l)
            if (f.name.equalsIgnoreCase(name))
                return f;
        return null;
    }

    /** random */
    public static EnumFacing func_176741_a(Random rand) {
        return field_82609_l[rand.nextInt(field_82609_l.length)];
    }

    @Override
    public String toString() {
        return name;
    }
}
