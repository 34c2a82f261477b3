// Stand-in for Minecraft's EntityArmorStand: an armor stand.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityArmorStand extends EntityLivingBase {
    public EntityArmorStand(World world) {
        super(world);
    }
}
