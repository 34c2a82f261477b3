// Stand-in for Minecraft's GhastEntity.
package net.minecraft.entity.monster;

import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class GhastEntity extends MobEntity implements IMob {
    public GhastEntity(World world) {
        super(world);
    }
}
