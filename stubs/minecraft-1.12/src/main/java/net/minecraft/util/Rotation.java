// Stand-in for Minecraft's Rotation: rotations by quarter turns about the vertical axis.
package net.minecraft.util;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    /** rotate: a horizontal facing turned clockwise by this many quarters; up and down stay */
    public EnumFacing func_185831_a(EnumFacing facing) {
        if (facing.func_176736_b() < 0)
            return facing;
        return EnumFacing.func_176731_b(facing.func_176736_b() + (ordinal() == 3 ? 3 : ordinal()));
    }
}
