// Stand-in for Minecraft's EntityAINearestAttackableTarget: a creature targets the nearest living entity of a kind within 16 blocks.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAIBase {
    private final EntityCreature creature;
    private final Class<T> targetClass;
    private T target;

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, boolean checkSight) {
        this.creature = creature;
        this.targetClass = classTarget;
    }

    @Override
    public boolean func_75250_a() {
        target = null;
        for (T e : creature.field_70170_p.func_72872_a(targetClass, creature.func_174813_aQ().func_186662_g(16.0)))
            if (e != creature && e.func_70089_S() && (target == null || creature.func_70068_e(e) < creature.func_70068_e(target)))
                target = e;
        return target != null;
    }

    @Override
    public void func_75249_e() {
        creature.func_70624_b(target);
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase current = creature.func_70638_az();
        return current != null && current.func_70089_S() && creature.func_70068_e(current) < 256.0;
    }

    @Override
    public void func_75251_c() {
        creature.func_70624_b(null);
        target = null;
    }
}
