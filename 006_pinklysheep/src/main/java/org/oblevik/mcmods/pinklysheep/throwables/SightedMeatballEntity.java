/*
 * A meatball projectile that, after its normal update each server tick, looks for the nearest
 * living monster in an 8-block box that lies ahead of its horizontal heading. It then bends its
 * velocity part of the way toward that monster. The pull aims at the current speed and only shifts
 * the direction a little, so the ball curves gradually rather than snapping onto the target. Dead
 * balls and client worlds skip the search.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;

/**
 * A meatball that sees: in flight it turns toward the nearest monster ahead of it.
 */
public class SightedMeatballEntity extends MeatballEntity {

    private static final double _SIGHT_RANGE = 8.0D;
    private static final double _TURN = 0.15D;

    public SightedMeatballEntity(World world) {
        super(world);
    }

    public SightedMeatballEntity(World world, double x, double y, double z, double ax, double ay, double az, ItemStack meatball) {
        super(world, x, y, z, ax, ay, az, meatball);
    }

    public SightedMeatballEntity(World world, EntityPlayer thrower, ProjectileTweaks tweaks, ItemStack meatball) {
        super(world, thrower, tweaks, meatball);
    }

    @Override
    protected ItemStack newEmptySoakable(ItemStack raw_impl) {
        return new ItemStack(PinklyItems.homing_meatball);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70128_L || !MinecraftGlue.isaServerWorld(func_130014_f_())) {
            return;
        }
        // The search box is the ball's own box grown 8 blocks on every side, a cube rather than a
        // sphere. Nearness is compared as squared distance, which sorts the same way as distance.
        final AxisAlignedBB sight = func_174813_aQ().func_186662_g(_SIGHT_RANGE);
        final List<EntityLiving> seen = func_130014_f_().func_72872_a(EntityLiving.class, sight);
        EntityLivingBase target = null;
        double best = Double.MAX_VALUE;
        for (EntityLiving mob : seen) {
            if (!MinecraftGlue.isMonster(mob) || !mob.func_70089_S()) continue;
            final double dx = mob.field_70165_t - field_70165_t, dz = mob.field_70161_v - field_70161_v;
            // A mob counts as ahead when its horizontal offset has a positive dot product with the
            // horizontal motion. With no horizontal motion, no mob qualifies.
            if (dx * field_70159_w + dz * field_70179_y <= 0) continue; // behind us
            final double dist = func_70068_e(mob);
            if (dist < best) {
                best = dist;
                target = mob;
            }
        }
        if (target != null) {
            final double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
            final double dx = target.field_70165_t - field_70165_t;
            // Aims at half the target's eye height above its feet.
            final double dy = target.field_70163_u + target.func_70047_e() * 0.5D - field_70163_u;
            final double dz = target.field_70161_v - field_70161_v;
            final double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (len > 0 && speed > 0) {
                // Moves each velocity component 15% of the way toward the same speed pointed at
                // the target. For example, motion (1,0,0) toward a target straight along +z
                // becomes (0.85, 0, 0.15).
                field_70159_w += (dx / len * speed - field_70159_w) * _TURN;
                field_70181_x += (dy / len * speed - field_70181_x) * _TURN;
                field_70179_y += (dz / len * speed - field_70179_y) * _TURN;
            }
        }
    }
}
