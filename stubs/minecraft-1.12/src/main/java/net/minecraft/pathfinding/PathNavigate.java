// Stand-in for Minecraft's PathNavigate: a mob's walk to a point, in a straight line at its speed, one step a tick; no path is searched.
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.math.Vec3d;

public class PathNavigate {
    private final EntityLiving entity;
    private Vec3d target;
    private double speed;

    public PathNavigate(EntityLiving entity) {
        this.entity = entity;
    }

    /** Host: starts a walk to the point. */
    public boolean tryMoveToXYZ(double x, double y, double z, double speed) {
        this.target = new Vec3d(x, y, z);
        this.speed = speed;
        return true;
    }

    /** Host: ends the walk. */
    public void clearPath() {
        target = null;
    }

    /** noPath */
    public boolean func_75500_f() {
        return target == null;
    }

    /** Host: a tick of the walk. */
    public void onUpdateNavigation() {
        if (target == null)
            return;
        double dx = target.field_72450_a - entity.field_70165_t, dz = target.field_72449_c - entity.field_70161_v;
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = speed * entity.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
        if (dist <= Math.max(step, 0.5)) {
            entity.func_70107_b(target.field_72450_a, entity.field_70163_u, target.field_72449_c);
            target = null;
        } else {
            entity.func_70091_d(MoverType.SELF, dx / dist * step, 0, dz / dist * step);
        }
    }
}
