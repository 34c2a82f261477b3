// Stand-in for Minecraft's EntityAIHurtByTarget: a creature takes whoever hurt it last as its attack target.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAIHurtByTarget extends EntityAIBase {
    private final EntityCreature creature;
    private final Class<?>[] excluded;

    public EntityAIHurtByTarget(EntityCreature creature, boolean entityCallsForHelp, Class<?>... excludedReinforcementTypes) {
        this.creature = creature;
        this.excluded = excludedReinforcementTypes;
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase attacker = creature.func_70643_av();
        return attacker != null && attacker.func_70089_S();
    }

    @Override
    public void func_75249_e() {
        creature.func_70624_b(creature.func_70643_av());
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase target = creature.func_70638_az();
        return target != null && target.func_70089_S();
    }
}
