// Stand-in for Minecraft's MobEntity: a creature that can take a target to attack.
package net.minecraft.entity;

import javax.annotation.Nullable;

import net.minecraft.world.World;

public class MobEntity extends LivingEntity {
    @Nullable
    private LivingEntity attackTarget;

    public MobEntity(World world) {
        super(world);
    }

    /** getAttackTarget */
    @Nullable
    public LivingEntity func_70638_az() {
        return attackTarget;
    }

    /** setAttackTarget */
    public void func_70624_b(@Nullable LivingEntity target) {
        attackTarget = target;
    }
}
