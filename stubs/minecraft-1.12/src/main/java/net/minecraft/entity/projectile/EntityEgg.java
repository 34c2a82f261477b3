// Stand-in for Minecraft's EntityEgg: a thrown egg; it breaks where it hits, hatching a chick one time in eight (four one time in 256 of those).
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityEgg extends EntityThrowable {
    public EntityEgg(World world) {
        super(world);
    }

    public EntityEgg(World world, EntityLivingBase thrower) {
        super(world, thrower);
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        if (result.field_72308_g != null)
            result.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, func_85052_h()), 0.0F);
        if (field_70170_p.field_72995_K)
            return;
        if (field_70146_Z.nextInt(8) == 0)
            for (int i = field_70146_Z.nextInt(32) == 0 ? 4 : 1; i > 0; --i) {
                EntityChicken chick = new EntityChicken(field_70170_p);
                chick.func_70873_a(-24000);
                chick.func_70012_b(field_70165_t, field_70163_u, field_70161_v, field_70177_z, 0.0F);
                field_70170_p.func_72838_d(chick);
            }
        func_70106_y();
    }
}
