/*
 * A slime ball projectile that reflects off up to three block faces it can collide with, losing
 * speed on each bounce, before a further hit stops it. It deals 2 damage, or 3 on a headshot,
 * before tweaks.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;

/**
 * A bouncy slime ball: it glances off the first few blocks it meets, losing speed each time,
 * before it sticks.
 */
public class RicochetSlimeballEntity extends SurpriseBallObjectEntitySkeleton {

    private static final int _MAX_BOUNCES = 3;
    /**
     * Bounces made so far; once this reaches _MAX_BOUNCES, the next block it can collide with
     * stops the ball.
     */
    private int _bounces;

    public RicochetSlimeballEntity(World world) {
        super(world);
    }

    public RicochetSlimeballEntity(World world, double x, double y, double z, double ax, double ay, double az, ItemStack slimeball) {
        super(world, x, y, z, ax, ay, az, slimeball);
    }

    public RicochetSlimeballEntity(World world, EntityPlayer thrower, ProjectileTweaks tweaks, ItemStack slimeball) {
        super(world, thrower, tweaks, slimeball);
    }

    @Override
    protected ItemStack newEmptySoakable(ItemStack raw_impl) {
        return new ItemStack(PinklyItems.ricochet_slimeball);
    }

    @Override
    protected Item getParticleRepresentive() {
        return PinklyItems.ricochet_slimeball;
    }

    @Override
    protected float getBaseDamage(EntityLivingBase entityHit, boolean potion_affected, boolean headshot) {
        return headshot ? 3.0F : 2.0F;
    }

    @Override
    protected boolean onImpactWithBlock(RayTraceResult target, boolean server_side) {
        // Returning false for blocks the ball may pass through lets it fly on without counting a
        // bounce.
        if (!VanillaSlingables.canCollideWith(func_130014_f_(), target, false)) {
            return false;
        }
        // A hit that reports no side cannot be reflected, so it stops the ball instead.
        if (_bounces >= _MAX_BOUNCES || target.field_178784_b == null) {
            return true;
        }
        ++_bounces;
        // Flips only the velocity component along the struck face's axis, which mirrors the path,
        // then keeps 60% of each component. After the third bounce the speed is 0.6^3, about 22%
        // of the original.
        final EnumFacing.Axis axis = target.field_178784_b.func_176740_k();
        if (axis == EnumFacing.Axis.X) field_70159_w = -field_70159_w;
        if (axis == EnumFacing.Axis.Y) field_70181_x = -field_70181_x;
        if (axis == EnumFacing.Axis.Z) field_70179_y = -field_70179_y;
        field_70159_w *= 0.6D;
        field_70181_x *= 0.6D;
        field_70179_y *= 0.6D;
        return false;
    }
}
