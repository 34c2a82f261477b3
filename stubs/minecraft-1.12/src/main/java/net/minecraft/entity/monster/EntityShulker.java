// Stand-in for Minecraft's EntityShulker: a shulker.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityShulker extends EntityLiving implements IMob {
    public EntityShulker(World world) {
        super(world);
    }
}
