// Stand-in for Minecraft's AxisAlignedBB: a box in world space.
package net.minecraft.util.math;
import javax.annotation.Nullable;

public class AxisAlignedBB {
    /** minX, minY, minZ, maxX, maxY, maxZ */
    public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = Math.min(x1, x2);
        field_72338_b = Math.min(y1, y2);
        field_72339_c = Math.min(z1, z2);
        field_72336_d = Math.max(x1, x2);
        field_72337_e = Math.max(y1, y2);
        field_72334_f = Math.max(z1, z2);
    }

    /** the unit box of a block */
    public AxisAlignedBB(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    /** offset */
    public AxisAlignedBB func_186670_a(BlockPos pos) {
        return new AxisAlignedBB(field_72340_a + pos.func_177958_n(), field_72338_b + pos.func_177956_o(), field_72339_c + pos.func_177952_p(),
                field_72336_d + pos.func_177958_n(), field_72337_e + pos.func_177956_o(), field_72334_f + pos.func_177952_p());
    }

    /** grow */
    public AxisAlignedBB func_186662_g(double by) {
        return new AxisAlignedBB(field_72340_a - by, field_72338_b - by, field_72339_c - by, field_72336_d + by, field_72337_e + by, field_72334_f + by);
    }

    /** intersects */
    public boolean func_72326_a(AxisAlignedBB o) {
        return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a && field_72338_b < o.field_72337_e && field_72337_e > o.field_72338_b
                && field_72339_c < o.field_72334_f && field_72334_f > o.field_72339_c;
    }

    @Override
    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }


    /** expand: stretched towards the signs of the amounts */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + Math.min(0, x), field_72338_b + Math.min(0, y), field_72339_c + Math.min(0, z),
                field_72336_d + Math.max(0, x), field_72337_e + Math.max(0, y), field_72334_f + Math.max(0, z));
    }


    /** calculateIntercept: where the segment first enters the box, or null */
    @Nullable
    public RayTraceResult func_72327_a(Vec3d from, Vec3d to) {
        // A segment that starts inside the box hits here at its start point, with UP as the side;
        // Minecraft's calculateIntercept tests each face plane and gives the nearest face the
        // segment crosses, so from inside it reports where the segment leaves.
        double tmin = 0.0D, tmax = 1.0D;
        double[] o = { from.field_72450_a, from.field_72448_b, from.field_72449_c };
        double[] d = { to.field_72450_a - o[0], to.field_72448_b - o[1], to.field_72449_c - o[2] };
        double[] lo = { field_72340_a, field_72338_b, field_72339_c };
        double[] hi = { field_72336_d, field_72337_e, field_72334_f };
        net.minecraft.util.EnumFacing[] minFaces = { net.minecraft.util.EnumFacing.WEST, net.minecraft.util.EnumFacing.DOWN, net.minecraft.util.EnumFacing.NORTH };
        net.minecraft.util.EnumFacing[] maxFaces = { net.minecraft.util.EnumFacing.EAST, net.minecraft.util.EnumFacing.UP, net.minecraft.util.EnumFacing.SOUTH };
        net.minecraft.util.EnumFacing face = null;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-7D) {
                if (o[i] < lo[i] || o[i] > hi[i])
                    return null;
                continue;
            }
            double t1 = (lo[i] - o[i]) / d[i], t2 = (hi[i] - o[i]) / d[i];
            net.minecraft.util.EnumFacing f = d[i] > 0 ? minFaces[i] : maxFaces[i];
            if (t1 > t2) {
                double t = t1;
                t1 = t2;
                t2 = t;
            }
            if (t1 > tmin) {
                tmin = t1;
                face = f;
            }
            tmax = Math.min(tmax, t2);
            if (tmin > tmax)
                return null;
        }
        if (face == null)
            face = net.minecraft.util.EnumFacing.UP;
        return new RayTraceResult(new Vec3d(o[0] + d[0] * tmin, o[1] + d[1] * tmin, o[2] + d[2] * tmin), face);
    }

    /** the box between two block corners */
    public AxisAlignedBB(BlockPos from, BlockPos to) {
        this(from.func_177958_n(), from.func_177956_o(), from.func_177952_p(), to.func_177958_n(), to.func_177956_o(), to.func_177952_p());
    }

    /** grow by each axis */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }
}
