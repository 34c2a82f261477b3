// Stand-in for Minecraft's Mirror: reflections along the X or Z axis.
package net.minecraft.util;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** toRotation: the rotation that mirrors the given facing. */
    public Rotation func_185800_a(Direction facing) {
        Direction.Axis axis = facing.func_176740_k();
        return (this == LEFT_RIGHT && axis == Direction.Axis.Z) || (this == FRONT_BACK && axis == Direction.Axis.X)
                ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
