// Stand-in for Minecraft's EntityGuardian: a guardian.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityGuardian extends EntityMob {
    public EntityGuardian(World world) {
        super(world);
    }
}
