// Stand-in for Minecraft's LightningBoltEntity.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class LightningBoltEntity extends Entity {
    /**
     * Unlike Minecraft's, takes no entity type.
     */
    public LightningBoltEntity(World world) {
        super(world);
    }
}
