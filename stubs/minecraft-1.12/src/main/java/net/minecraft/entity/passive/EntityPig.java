// Stand-in for Minecraft's EntityPig: a pig.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityPig extends EntityAnimal {
    public EntityPig(World world) {
        super(world);
    }

    private boolean saddled;

    /** getSaddled */
    public boolean func_70901_n() {
        return saddled;
    }
}
