// Stand-in for Minecraft's EntityBlaze: a blaze, immune to fire.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityBlaze extends EntityMob {
    public EntityBlaze(World world) {
        super(world);
        this.field_70178_ae = true;
    }

    private boolean onFire;

    /** setOnFire: the blaze's burning look while it attacks */
    public void func_70844_e(boolean onFire) {
        this.onFire = onFire;
    }
}
