// Stand-in for Minecraft's EntityLiving: a mob.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public EntityLiving(World world) {
        super(world);
    }

    /** Where a mob kind may spawn. */
    public enum SpawnPlacementType {
        ON_GROUND, IN_AIR, IN_WATER
    }
}
