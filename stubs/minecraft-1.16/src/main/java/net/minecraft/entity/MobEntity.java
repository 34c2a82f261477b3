// Stand-in for Minecraft's MobEntity: a creature that may take a target to attack; no mob AI runs in the host, so none does.
package net.minecraft.entity;

import javax.annotation.Nullable;

import net.minecraft.world.World;

public class MobEntity extends LivingEntity {
    public MobEntity(World world) {
        super(world);
    }

    /** getAttackTarget */
    @Nullable
    public LivingEntity func_70638_az() {
        return null;
    }
}
