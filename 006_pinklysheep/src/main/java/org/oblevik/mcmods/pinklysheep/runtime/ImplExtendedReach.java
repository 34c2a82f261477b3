package org.oblevik.mcmods.pinklysheep.runtime;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;
import org.oblevik.mcmods.pinklysheep.network.ModMessages;

/**
 * Client handler: a swing at the air with a long-reach weapon looks along the player's sight,
 * as far as the weapon reaches, and asks the server to attack the first thing it meets (the
 * server checks the reach again).
 */
@SideOnly(Side.CLIENT)
public final class ImplExtendedReach {

    @SubscribeEvent
    public void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        final EntityPlayer player = event.getEntityPlayer();
        final ItemStack held = player.func_184614_ca();
        if (held.func_190926_b()) {
            return;
        }
        final float reach = ToolMaterialHelper.getExtendedAttackReachFor(player, held);
        if (MinecraftGlue.isZeroishAbsolute(reach)) {
            return;
        }
        final Entity target = findTargetInSight(player, reach);
        if (target != null) {
            ModMessages.sendServerCheckExtendedAttackReach(player, target);
        }
    }

    /** The nearest entity whose box the player's line of sight crosses within reach. */
    static Entity findTargetInSight(EntityPlayer player, double reach) {
        final double ex = player.field_70165_t, ey = player.field_70163_u + player.func_70047_e(), ez = player.field_70161_v;
        final Vec3d look = player.func_70676_i(1.0F);
        final AxisAlignedBB sweep = new AxisAlignedBB(ex - reach, ey - reach, ez - reach, ex + reach, ey + reach, ez + reach);
        Entity best = null;
        double bestDist = reach;
        for (Entity candidate : player.func_130014_f_().func_72839_b(player, sweep)) {
            if (!candidate.func_70067_L()) continue;
            final double dist = rayDistance(candidate.func_174813_aQ(), ex, ey, ez, look.field_72450_a, look.field_72448_b, look.field_72449_c);
            if (dist >= 0 && dist < bestDist) {
                bestDist = dist;
                best = candidate;
            }
        }
        return best;
    }

    /** How far along the ray (from the point, along the unit direction) it enters the box; -1 if it misses. */
    private static double rayDistance(AxisAlignedBB box, double x, double y, double z, double dx, double dy, double dz) {
        double near = 0.0D, far = Double.MAX_VALUE;
        final double[][] slabs = {
            {box.field_72340_a, box.field_72336_d, x, dx},
            {box.field_72338_b, box.field_72337_e, y, dy},
            {box.field_72339_c, box.field_72334_f, z, dz}};
        for (double[] slab : slabs) {
            if (Math.abs(slab[3]) < 1.0E-9D) {
                if (slab[2] < slab[0] || slab[2] > slab[1]) return -1.0D;
            } else {
                double t1 = (slab[0] - slab[2]) / slab[3], t2 = (slab[1] - slab[2]) / slab[3];
                near = Math.max(near, Math.min(t1, t2));
                far = Math.min(far, Math.max(t1, t2));
                if (near > far) return -1.0D;
            }
        }
        return near;
    }
}
