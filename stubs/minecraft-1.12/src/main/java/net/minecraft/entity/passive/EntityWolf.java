// Stand-in for Minecraft's EntityWolf: a wolf.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityWolf extends EntityTameable {
    public EntityWolf(World world) {
        super(world);
    }

    private boolean angry;

    /** isAngry */
    public boolean func_70919_bu() {
        return angry;
    }

    /** setAngry */
    public void func_70916_h(boolean angry) {
        this.angry = angry;
    }
}
