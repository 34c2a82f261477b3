// Stand-in for Minecraft's EntityWitherSkeleton: a wither skeleton.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityWitherSkeleton extends AbstractSkeleton {
    public EntityWitherSkeleton(World world) {
        super(world);
    }
}
