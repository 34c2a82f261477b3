// Stand-in for Minecraft's ItemArrow: the arrow, which a bow turns into an arrow entity.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.world.World;

public class ItemArrow extends Item {
    public ItemArrow() {
    }

}
