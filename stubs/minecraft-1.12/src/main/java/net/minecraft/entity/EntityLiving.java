// Stand-in for Minecraft's EntityLiving: a mob.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public EntityLiving(World world) {
        super(world);
    }

    public enum SpawnPlacementType {
        ON_GROUND,
        IN_AIR,
        IN_WATER;
    }

    private EntityLivingBase attackTarget;
    private boolean noAI;

    /** isAIDisabled */
    public boolean func_175446_cd() {
        return noAI;
    }

    /** setNoAI */
    public void func_94061_f(boolean disable) {
        this.noAI = disable;
    }

    /** getAttackTarget */
    public EntityLivingBase func_70638_az() {
        return attackTarget;
    }

    /** setAttackTarget */
    public void func_70624_b(EntityLivingBase target) {
        this.attackTarget = target;
    }
}
