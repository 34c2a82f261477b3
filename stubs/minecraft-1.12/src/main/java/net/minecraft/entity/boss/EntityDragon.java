// Stand-in for Minecraft's EntityDragon: the ender dragon.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityDragon extends EntityLiving implements IEntityMultiPart {
    public EntityDragon(World world) {
        super(world);
    }

    /** dragonPartHead */
    public final MultiPartEntityPart field_70986_h = new MultiPartEntityPart(this, "head", 16.0F, 16.0F);

    /** getWorld */
    @Override
    public World func_82194_d() {
        return field_70170_p;
    }

    /** attackEntityFromPart: a hit anywhere but the head does a quarter of the damage */
    public boolean func_70965_a(MultiPartEntityPart part, DamageSource source, float damage) {
        if (part != field_70986_h)
            damage = damage / 4.0F + Math.min(damage, 1.0F);
        return func_70097_a(source, damage);
    }
}
