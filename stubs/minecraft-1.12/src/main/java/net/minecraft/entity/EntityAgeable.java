// Stand-in for Minecraft's EntityAgeable: a mob that grows up; a negative age is a child.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityLiving {
    private int growingAge;

    public EntityAgeable(World world) {
        super(world);
    }

    /** setGrowingAge */
    public void func_70873_a(int age) {
        this.growingAge = age;
    }

    @Override
    public boolean func_70631_g_() {
        return growingAge < 0;
    }

    /** getGrowingAge */
    public int func_70874_b() {
        return growingAge;
    }

    /** ageUp: a child grows the seconds older, never past adulthood */
    public void func_175501_a(int growthSeconds, boolean updateForcedAge) {
        if (growingAge < 0)
            func_70873_a(Math.min(growingAge + growthSeconds * 20, 0));
    }

    /** onUpdate: a child grows a tick older, an adult's breeding wait counts down */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K && growingAge != 0)
            growingAge += growingAge < 0 ? 1 : -1;
    }
}
