// Stand-in for Minecraft's IronGolemEntity: a village's guard; the host's golems are the village's own, not player-made.
package net.minecraft.entity.passive;

import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class IronGolemEntity extends MobEntity {
    public IronGolemEntity(World world) {
        super(world);
    }

    /** isPlayerCreated */
    public boolean func_70850_q() {
        return false;
    }
}
