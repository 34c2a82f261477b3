// Stand-in for Minecraft's Mirror: mirroring across the x or z axis.
package net.minecraft.util;

public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    /** toRotation: the half turn that mirrors a facing across this mirror's axis */
    public Rotation func_185800_a(EnumFacing facing) {
        boolean alongZ = facing == EnumFacing.NORTH || facing == EnumFacing.SOUTH;
        boolean alongX = facing == EnumFacing.EAST || facing == EnumFacing.WEST;
        if (this == LEFT_RIGHT && alongZ || this == FRONT_BACK && alongX)
            return Rotation.CLOCKWISE_180;
        return Rotation.NONE;
    }
}
