// Stand-in for Minecraft's EntityAgeable: a mob with a child age.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityCreature {
    public EntityAgeable(World world) {
        super(world);
    }

    protected int growingAge;

    /** isChild */
    public boolean func_70631_g_() {
        return growingAge < 0;
    }

    /** setGrowingAge */
    public void func_70873_a(int age) {
        this.growingAge = age;
    }
}
