// Stand-in for Minecraft's AxisAlignedBB: a box between two corners; nothing collides on the stand-in.
package net.minecraft.util.math;

public class AxisAlignedBB {
    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
    }
}
