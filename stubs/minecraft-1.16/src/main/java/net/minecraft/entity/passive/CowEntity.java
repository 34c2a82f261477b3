// Stand-in for Minecraft's CowEntity: a farm animal of that kind.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class CowEntity extends AnimalEntity {
    public CowEntity(World world) {
        super(world);
    }
}
