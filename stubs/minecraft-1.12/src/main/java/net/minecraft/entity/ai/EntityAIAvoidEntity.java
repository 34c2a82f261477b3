// Stand-in for Minecraft's EntityAIAvoidEntity: a creature runs from the nearest entity of a kind that comes within a distance.
package net.minecraft.entity.ai;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;

public class EntityAIAvoidEntity<T extends Entity> extends EntityAIBase {
    private final EntityCreature creature;
    private final Class<T> classToAvoid;
    private final float avoidDistance;
    private final double farSpeed, nearSpeed;
    private T closest;

    public EntityAIAvoidEntity(EntityCreature creature, Class<T> classToAvoid, float avoidDistance, double farSpeed, double nearSpeed) {
        this.creature = creature;
        this.classToAvoid = classToAvoid;
        this.avoidDistance = avoidDistance;
        this.farSpeed = farSpeed;
        this.nearSpeed = nearSpeed;
    }

    @Override
    public boolean func_75250_a() {
        List<T> near = creature.field_70170_p.func_72872_a(classToAvoid, creature.func_174813_aQ().func_186662_g(avoidDistance));
        closest = null;
        for (T e : near)
            if (e != creature && (closest == null || creature.func_70068_e(e) < creature.func_70068_e(closest)))
                closest = e;
        return closest != null;
    }

    @Override
    public void func_75249_e() {
        double dx = creature.field_70165_t - closest.field_70165_t, dz = creature.field_70161_v - closest.field_70161_v;
        double len = Math.max(Math.sqrt(dx * dx + dz * dz), 0.01);
        double speed = creature.func_70068_e(closest) < 49.0 ? nearSpeed : farSpeed;
        creature.func_70661_as().tryMoveToXYZ(creature.field_70165_t + dx / len * 7, creature.field_70163_u, creature.field_70161_v + dz / len * 7, speed);
    }

    @Override
    public boolean func_75253_b() {
        return !creature.func_70661_as().func_75500_f();
    }

    @Override
    public void func_75251_c() {
        closest = null;
    }
}
