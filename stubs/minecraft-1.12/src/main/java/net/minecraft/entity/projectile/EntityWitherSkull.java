// Stand-in for Minecraft's EntityWitherSkull: a wither skull.
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class EntityWitherSkull extends EntityFireball {
    public EntityWitherSkull(World world) {
        super(world);
    }
}
