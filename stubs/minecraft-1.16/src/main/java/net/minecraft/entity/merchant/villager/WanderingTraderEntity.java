// Stand-in for Minecraft's WanderingTraderEntity.
package net.minecraft.entity.merchant.villager;

import net.minecraft.world.World;

public class WanderingTraderEntity extends AbstractVillagerEntity {
    /**
     * Unlike Minecraft's, takes no entity type.
     */
    public WanderingTraderEntity(World world) {
        super(world);
    }
}
