// Stand-in for Minecraft's EntityEnderPearl: a thrown ender pearl; where it lands its thrower appears, taking five points of fall damage (after Forge's ender teleport event).
package net.minecraft.entity.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;

public class EntityEnderPearl extends EntityThrowable {
    public EntityEnderPearl(World world) {
        super(world);
    }

    public EntityEnderPearl(World world, EntityLivingBase thrower) {
        super(world, thrower);
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        EntityLivingBase thrower = func_85052_h();
        if (result.field_72308_g != null) {
            if (result.field_72308_g == thrower)
                return;
            result.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, thrower), 0.0F);
        }
        if (field_70170_p.field_72995_K)
            return;
        // Any living thrower gets the event and fall damage here; in Minecraft only a player does,
        // with a chance of an endermite, while others just move.
        if (thrower != null && thrower.field_70170_p == field_70170_p && thrower.func_70089_S()) {
            EnderTeleportEvent event = new EnderTeleportEvent(thrower, field_70165_t, field_70163_u, field_70161_v, 5.0F);
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                thrower.func_70634_a(event.getTargetX(), event.getTargetY(), event.getTargetZ());
                thrower.field_70143_R = 0.0F;
                thrower.func_70097_a(DamageSource.field_76379_h, event.getAttackDamage());
            }
        }
        func_70106_y();
    }
}
