// Stand-in for Minecraft's EntityAIMoveTowardsTarget: a creature walks toward its attack target while that is within a distance.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAIMoveTowardsTarget extends EntityAIBase {
    private final EntityCreature creature;
    private final double speed;
    private final float maxTargetDistance;

    public EntityAIMoveTowardsTarget(EntityCreature creature, double speed, float maxTargetDistance) {
        this.creature = creature;
        this.speed = speed;
        this.maxTargetDistance = maxTargetDistance;
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase target = creature.func_70638_az();
        return target != null && target.func_70089_S() && creature.func_70068_e(target) <= maxTargetDistance * maxTargetDistance;
    }

    @Override
    public void func_75246_d() {
        EntityLivingBase target = creature.func_70638_az();
        creature.func_70661_as().tryMoveToXYZ(target.field_70165_t, target.field_70163_u, target.field_70161_v, speed);
    }

    @Override
    public void func_75251_c() {
        creature.func_70661_as().clearPath();
    }
}
