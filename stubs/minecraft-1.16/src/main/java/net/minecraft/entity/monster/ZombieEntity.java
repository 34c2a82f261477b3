// Stand-in for Minecraft's ZombieEntity: a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class ZombieEntity extends MobEntity implements IMob {
    public ZombieEntity(World world) {
        super(world);
    }
}
