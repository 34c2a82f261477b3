// Stand-in for Minecraft's EntityStray: a stray.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityStray extends AbstractSkeleton {
    public EntityStray(World world) {
        super(world);
    }
}
