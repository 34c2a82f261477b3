// Stand-in for Minecraft's TNTEntity: primed TNT.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class TNTEntity extends Entity {
    public TNTEntity(World world) {
        super(world);
    }
}
