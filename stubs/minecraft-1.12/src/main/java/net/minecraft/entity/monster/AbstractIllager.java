// Stand-in for Minecraft's AbstractIllager: illagers.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public abstract class AbstractIllager extends EntityMob {
    public AbstractIllager(World world) {
        super(world);
    }
}
