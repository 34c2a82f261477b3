// Stand-in for Minecraft's EntityMagmaCube: a magma cube.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityMagmaCube extends EntitySlime {
    public EntityMagmaCube(World world) {
        super(world);
    }
}
