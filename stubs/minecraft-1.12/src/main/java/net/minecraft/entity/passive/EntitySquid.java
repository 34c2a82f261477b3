// Stand-in for Minecraft's EntitySquid: a squid.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntitySquid extends EntityWaterMob {
    public EntitySquid(World world) {
        super(world);
    }
}
