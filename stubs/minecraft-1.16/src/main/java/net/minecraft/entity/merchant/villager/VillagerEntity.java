// Stand-in for Minecraft's VillagerEntity.
package net.minecraft.entity.merchant.villager;

import net.minecraft.world.World;

public class VillagerEntity extends AbstractVillagerEntity {
    /**
     * Unlike Minecraft's, takes no entity type.
     */
    public VillagerEntity(World world) {
        super(world);
    }
}
