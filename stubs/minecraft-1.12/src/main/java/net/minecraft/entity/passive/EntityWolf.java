// Stand-in for Minecraft's EntityWolf: a wolf, wild or tamed.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityWolf extends EntityAnimal {
    private boolean tamed;

    public EntityWolf(World world) {
        super(world);
    }

    /** isTamed */
    public boolean func_70909_n() {
        return tamed;
    }
}
