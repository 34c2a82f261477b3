// Stand-in for Minecraft's EntityMule: a mule.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityMule extends AbstractChestHorse {
    public EntityMule(World world) {
        super(world);
    }
}
