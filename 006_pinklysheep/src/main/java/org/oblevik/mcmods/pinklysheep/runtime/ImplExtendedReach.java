package org.oblevik.mcmods.pinklysheep.runtime;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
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
        final Vec3d eyes = player.func_174824_e(1.0F);
        final Vec3d look = player.func_70676_i(1.0F);
        final Vec3d end = eyes.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach);
        final AxisAlignedBB sweep = player.func_174813_aQ().func_72321_a(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach).func_186662_g(1.0D);
        final List<Entity> candidates = player.func_130014_f_().func_72839_b(player, sweep);
        Entity best = null;
        double bestDist = reach;
        for (Entity candidate : candidates) {
            if (!candidate.func_70067_L()) continue;
            final RayTraceResult hit = candidate.func_174813_aQ().func_186662_g(candidate.func_70111_Y()).func_72327_a(eyes, end);
            if (hit != null) {
                final double dist = eyes.func_72438_d(hit.field_72307_f);
                if (dist < bestDist) {
                    bestDist = dist;
                    best = candidate;
                }
            }
        }
        return best;
    }
}
