/*
 * A snowball packed around a stone, dealing 2 damage, or 4 on a headshot, before tweaks. Any
 * living thing it hurts is put out and slowed. On a block hit, the alterable-block check runs
 * first, before the ordinary collision test.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;

/**
 * A snowball packed around a stone: it hurts like a stone, puts out a burning target, and
 * chills what it hits.
 */
public class SnowballSurpriseEntity extends SurpriseBallObjectEntitySkeleton {

    public SnowballSurpriseEntity(World world) {
        super(world);
    }

    public SnowballSurpriseEntity(World world, double x, double y, double z, double ax, double ay, double az, ItemStack snowball) {
        super(world, x, y, z, ax, ay, az, snowball);
    }

    public SnowballSurpriseEntity(World world, EntityPlayer thrower, ProjectileTweaks tweaks, ItemStack snowball) {
        super(world, thrower, tweaks, snowball);
    }

    @Override
    protected ItemStack newEmptySoakable(ItemStack raw_impl) {
        return new ItemStack(PinklyItems.snowball_surprise);
    }

    @Override
    protected Item getParticleRepresentive() {
        return MinecraftGlue.Items_snowball;
    }

    @Override
    protected float getBaseDamage(EntityLivingBase entityHit, boolean potion_affected, boolean headshot) {
        return headshot ? 4.0F : 2.0F;
    }

    @Override
    protected void onImpactWithLiving(EntityLivingBase entityHit, boolean headshot) {
        // It extinguishes first, then adds slowness at amplifier 0 for every hit, so a headshot
        // raises only the damage.
        entityHit.func_70066_B();
        MinecraftGlue.Potions.addPotionEffect(entityHit, MinecraftGlue.Potion_slowness, 3, 0);
    }

    @Override
    protected boolean onImpactWithBlock(RayTraceResult target, boolean server_side) {
        // The alterable-block check may answer null; Boolean.TRUE.equals treats null like false. A
        // true answer stops the ball without running the collision test.
        return Boolean.TRUE.equals(checkImpactWithAlterableBlock(target, server_side, true, false))
            || VanillaSlingables.canCollideWith(func_130014_f_(), target, false);
    }
}
