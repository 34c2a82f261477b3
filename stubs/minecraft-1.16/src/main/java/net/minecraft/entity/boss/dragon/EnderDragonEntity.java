// Stand-in for Minecraft's EnderDragonEntity.
package net.minecraft.entity.boss.dragon;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.monster.IMob;
import net.minecraft.world.World;

public class EnderDragonEntity extends MobEntity implements IMob {
    /**
     * Unlike Minecraft's, takes no entity type.
     */
    public EnderDragonEntity(World world) {
        super(world);
    }
}
