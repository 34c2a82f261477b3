// Stand-in for Minecraft's EntityVex: a small flying spirit an evoker summons, charging at its target.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityVex extends EntityMob {
    private boolean charging;

    public EntityVex(World world) {
        super(world);
        func_70105_a(0.4F, 0.8F);
    }

    /** isCharging */
    public boolean func_190647_dj() {
        return charging;
    }

    /** setCharging */
    public void func_190648_a(boolean charging) {
        this.charging = charging;
    }
}
