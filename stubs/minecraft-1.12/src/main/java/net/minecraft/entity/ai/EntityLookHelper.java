// Stand-in for Minecraft's EntityLookHelper: turns a mob to face a point.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

public class EntityLookHelper {
    private final EntityLiving entity;

    public EntityLookHelper(EntityLiving entity) {
        this.entity = entity;
    }

    /** setLookPosition: the mob faces the point at once */
    public void func_75650_a(double x, double y, double z, float deltaYaw, float deltaPitch) {
        double dx = x - entity.field_70165_t, dy = y - (entity.field_70163_u + entity.func_70047_e()), dz = z - entity.field_70161_v;
        entity.field_70177_z = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        entity.field_70125_A = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
    }
}
