// Stand-in for Minecraft's EntityAIPanic: a hurt or burning creature runs to a random spot near it.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIPanic extends EntityAIBase {
    protected final EntityCreature creature;
    protected final double speed;
    private double x, y, z;

    public EntityAIPanic(EntityCreature creature, double speed) {
        this.creature = creature;
        this.speed = speed;
    }

    @Override
    public boolean func_75250_a() {
        if (creature.func_70643_av() == null && !creature.func_70027_ad())
            return false;
        x = creature.field_70165_t + creature.func_70681_au().nextInt(11) - 5;
        y = creature.field_70163_u;
        z = creature.field_70161_v + creature.func_70681_au().nextInt(11) - 5;
        return true;
    }

    @Override
    public void func_75249_e() {
        creature.func_70661_as().tryMoveToXYZ(x, y, z, speed);
    }

    @Override
    public boolean func_75253_b() {
        return !creature.func_70661_as().func_75500_f();
    }
}
