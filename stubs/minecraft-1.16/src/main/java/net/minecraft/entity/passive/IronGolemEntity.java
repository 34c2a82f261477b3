// Stand-in for Minecraft's IronGolemEntity: a village's guard, made by the village or by a player.
package net.minecraft.entity.passive;

import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class IronGolemEntity extends MobEntity {
    private boolean playerCreated;

    public IronGolemEntity(World world) {
        super(world);
    }

    /** isPlayerCreated */
    public boolean func_70850_q() {
        return playerCreated;
    }

    /** setPlayerCreated */
    public void func_70849_h(boolean created) {
        playerCreated = created;
    }
}
