// Stand-in for Minecraft's EntityVindicator: a vindicator.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityVindicator extends AbstractIllager {
    public EntityVindicator(World world) {
        super(world);
    }
}
