// Stand-in for Minecraft's GhastEntity: a Nether mob, which fire does not hurt.
package net.minecraft.entity.monster;

import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class GhastEntity extends MobEntity implements IMob {
    public GhastEntity(World world) {
        super(world);
    }

    /** isImmuneToFire */
    @Override
    public boolean func_70045_F() {
        return true;
    }
}
