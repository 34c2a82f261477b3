// Stand-in for Minecraft's Vec3: a point or motion in a level.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
    /** ZERO */
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    /** x */
    public final double f_82479_;
    /** y */
    public final double f_82480_;
    /** z */
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        f_82480_ = y;
        f_82481_ = z;
    }

    /** multiply */
    public Vec3 m_82542_(double x, double y, double z) {
        return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z);
    }

    /** upFromBottomCenterOf: the middle of the block's floor, raised by dy. */
    public static Vec3 m_82514_(BlockPos pos, double dy) {
        return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + dy, pos.m_123343_() + 0.5);
    }

    /** directionFromRotation: the unit vector a pitch and yaw look along */
    public static Vec3 m_82498_(float xRot, float yRot) {
        double f = Math.cos(-yRot * (Math.PI / 180) - Math.PI), f1 = Math.sin(-yRot * (Math.PI / 180) - Math.PI);
        double f2 = -Math.cos(-xRot * (Math.PI / 180)), f3 = Math.sin(-xRot * (Math.PI / 180));
        return new Vec3(f1 * f2, f3, f * f2);
    }

    /** dot */
    public double m_82526_(Vec3 o) {
        return f_82479_ * o.f_82479_ + f_82480_ * o.f_82480_ + f_82481_ * o.f_82481_;
    }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
    }
}
