// Stand-in for Minecraft's WitherEntity.
package net.minecraft.entity.boss;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.monster.IMob;
import net.minecraft.world.World;

public class WitherEntity extends MobEntity implements IMob {
    /**
     * Unlike Minecraft's, takes no entity type.
     */
    public WitherEntity(World world) {
        super(world);
    }
}
