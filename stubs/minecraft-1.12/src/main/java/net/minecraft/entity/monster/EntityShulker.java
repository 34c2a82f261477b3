// Stand-in for Minecraft's EntityShulker: a shulker.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityShulker extends EntityCreature {
    public EntityShulker(World world) {
        super(world);
    }
}
