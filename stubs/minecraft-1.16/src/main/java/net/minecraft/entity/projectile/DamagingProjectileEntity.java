// Stand-in for Minecraft's DamagingProjectileEntity: a fireball or wither skull in flight.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class DamagingProjectileEntity extends Entity {
    public DamagingProjectileEntity(World world) {
        super(world);
    }
}
