// Stand-in for Minecraft's AgeableEntity: a creature that is born a child and grows up.
package net.minecraft.entity;

import net.minecraft.world.World;

public class AgeableEntity extends MobEntity {
    private int growingAge;

    public AgeableEntity(World world) {
        super(world);
    }

    /** setGrowingAge: below 0 is a child. */
    public void func_70873_a(int age) {
        growingAge = age;
    }

    /** isChild */
    public boolean func_70631_g_() {
        return growingAge < 0;
    }
}
