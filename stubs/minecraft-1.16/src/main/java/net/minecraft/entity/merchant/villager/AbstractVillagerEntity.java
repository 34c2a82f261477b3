// Stand-in for Minecraft's AbstractVillagerEntity: villagers and wandering traders.
package net.minecraft.entity.merchant.villager;

import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public abstract class AbstractVillagerEntity extends MobEntity {
    protected AbstractVillagerEntity(World world) {
        super(world);
    }
}
