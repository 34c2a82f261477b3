// Stand-in for Minecraft's EntitySnowball: a thrown snowball; it hurts only blazes, and breaks where it hits.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntitySnowball extends EntityThrowable {
    public EntitySnowball(World world) {
        super(world);
    }

    public EntitySnowball(World world, EntityLivingBase thrower) {
        super(world, thrower);
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        if (result.field_72308_g != null)
            result.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, func_85052_h()), result.field_72308_g instanceof EntityBlaze ? 3 : 0);
        // Vanilla also sends a status byte here so that clients show the break particles.
        if (!field_70170_p.field_72995_K)
            func_70106_y();
    }
}
