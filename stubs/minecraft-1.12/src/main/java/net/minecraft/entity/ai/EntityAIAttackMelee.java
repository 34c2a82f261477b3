// Stand-in for Minecraft's EntityAIAttackMelee: a creature walks to its attack target and hits it once a second when in reach.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.DamageSource;

public class EntityAIAttackMelee extends EntityAIBase {
    protected final EntityCreature attacker;
    private final double speed;
    private int attackTick;

    public EntityAIAttackMelee(EntityCreature creature, double speed, boolean useLongMemory) {
        this.attacker = creature;
        this.speed = speed;
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase target = attacker.func_70638_az();
        return target != null && target.func_70089_S();
    }

    @Override
    public void func_75246_d() {
        EntityLivingBase target = attacker.func_70638_az();
        if (target == null)
            return;
        attacker.func_70661_as().tryMoveToXYZ(target.field_70165_t, target.field_70163_u, target.field_70161_v, speed);
        attackTick = Math.max(attackTick - 1, 0);
        double reach = attacker.field_70130_N * 2.0F * attacker.field_70130_N * 2.0F + target.field_70130_N;
        if (attackTick == 0 && attacker.func_70068_e(target) <= reach) {
            attackTick = 20;
            IAttributeInstance damage = attacker.func_110148_a(SharedMonsterAttributes.field_111264_e);
            target.func_70097_a(DamageSource.func_76358_a(attacker), damage == null ? 2.0F : (float) damage.func_111126_e());
        }
    }

    @Override
    public void func_75251_c() {
        attacker.func_70661_as().clearPath();
    }
}
