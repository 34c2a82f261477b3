/*
 * Handles right-clicks with a handheld tool, and acts only on the server and only while the player
 * can pick up xp. A plain click trades 8 player xp for a vanilla xp bottle. A sneak click at
 * nothing spends player xp mending gear one piece at a time. A sneak click on a modifiable xp
 * bottler calls its onTransferAction. Each path chooses SUCCESS, FAIL or PASS.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * Object you use to transfer player XP into empty bottles held in the offhand
 * (right-click), to mend damaged equipped <i>mending</i> items directly from
 * player xp (sneak right-click at nothing), and to trigger an xp bottler's
 * transfer action (sneak right-click on the bottler).
 */
public final class XpTransferDoodad extends PlainItem
{

    public XpTransferDoodad() {
        super(SmartItemOid.XpTransferDoodad);
        autoregister();
    }
    
    /**
     * Keeps only equipment that is non-empty, repairable, damaged and carries mending. An empty
     * source list returns an immutable empty list at once.
     */
    private List<ItemStack> getMendableDamaged(EntityPlayer player) {
        final List<ItemStack> mendables = MinecraftGlue.Enchantment_mending.func_185260_a(player);
        if (mendables.isEmpty())
            return Collections.emptyList();
        final List<ItemStack> damaged = new ArrayList(9);
        for(ItemStack mendable : mendables) {
            if (MinecraftGlue.ItemStacks_isEmpty(mendable))
                continue;
            if (mendable.func_77973_b().isRepairable() && mendable.func_77951_h() && EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_mending,mendable)>0)
                damaged.add(mendable);
        }
        return damaged;
    }
    
    private boolean onUseDirectly(ItemStack doodad,World world,EntityPlayer player) {
        int xpIn = MinecraftGlue.XpCalculations.getPlayerXP(player);
        int repairLeft = MinecraftGlue.XpCalculations.xpToDurability(xpIn);
        // Needs at least 34 durability worth of player xp before looking at any gear.
        if (repairLeft<34)
            return false;
        final List<ItemStack> damaged = getMendableDamaged(player);
        if (damaged.isEmpty())
            return false;
        int repairedCount=0;
        int loops=0;
        boolean abort=false;
        for(ItemStack next : damaged) {
            // Recomputed for each item because every repair lowers the player's xp, and the loop
            // stops once none is left.
            repairLeft = MinecraftGlue.XpCalculations.xpToDurability(MinecraftGlue.XpCalculations.getPlayerXP(player));
            if (repairLeft<=0)
                break;
            final int damageAmount = next.func_77952_i();
            // If the xp left cannot cover the full damage, it repairs only what it can and then
            // ends the loop. For example, damage 100 with 40 left ends at damage 60.
            if (repairLeft <= damageAmount) {
                next.func_77964_b(damageAmount-repairLeft);
                abort=true;
            } else
                next.func_77964_b(0);
            // The xp removed is converted from the item's damage as it was read before this
            // repair.
            MinecraftGlue.XpCalculations.addXpToPlayer(player,-MinecraftGlue.XpCalculations.durabilityToXp(damageAmount));
            repairedCount++;
            // Because loops starts at 0, the sound plays on the 1st, 3rd, 5th and later
            // odd-numbered repaired items.
            if ((loops++ % 2)==0)
                MinecraftGlue.Effects.playXpOffLoaded(world,player,0.6f);
            if (abort)
                break;
        }
        // The message carries the player's xp from before and after mending.
        if (repairedCount>0)
            SmartHoppers.runtime.sendPlayerMessage(player,false,"hord_msg.xp.used.mending",xpIn,MinecraftGlue.XpCalculations.getPlayerXP(player));
        return repairedCount>0;
    }
    
    private boolean onFillXpBottle(ItemStack offheld,World world,EntityPlayer player) {
        ItemStack filled = MinecraftGlue.ItemStacks_NULLSTACK();
        int xpIn = MinecraftGlue.XpCalculations.getPlayerXP(player);
        // Requires strictly more than XP_BOTTLE.xp1(), which is 8 (80 fragments of 0.1), so a
        // player with exactly 8 xp fills nothing.
        if (xpIn > XpType.XP_BOTTLE.xp1()) {
            filled = new ItemStack(MinecraftGlue.Items_experience_bottle);
            // Creative players keep their empty bottle.
            if (MinecraftGlue.getPlayerInSurvival(player))
                MinecraftGlue.ItemStacks_decrBy(offheld, 1);    // one empty bottle used up
            // A bottle that does not fit in the inventory is dropped by the player instead.
            if (!player.field_71071_by.func_70441_a(filled))
                player.func_71019_a(filled,false);
            // Removes the same 8 xp that the threshold check used.
            MinecraftGlue.XpCalculations.addXpToPlayer(player,-XpType.XP_BOTTLE.xp1());  
            return true;
        }
        return false;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        EnumActionResult r = EnumActionResult.PASS;
        final ItemStack stack = player.func_184586_b(hand);
        // Client worlds, empty hands and players who cannot currently pick up xp all return PASS.
        if (MinecraftGlue.isaClientWorld(world) || MinecraftGlue.ItemStacks_isEmpty(stack) || MinecraftGlue.canPlayerPickupXp(player) == false)
            return ActionResult.newResult(r,stack);
        if (!player.func_70093_af()) {
            // regular right-click is for converting player xp to an xp bottle
            final ItemStack offheld = player.func_184592_cb();
            // Filling starts only with an empty bottle in the offhand, and anything else leaves
            // PASS.
            if (!MinecraftGlue.ItemStacks_isEmpty(offheld) && XpBottlerTileEntity.is_empty_bottle(offheld)) {
                if (onFillXpBottle(offheld,world,player))
                    r = EnumActionResult.SUCCESS;
            }
            return ActionResult.newResult(r,stack);
        }
        // special interactions when player is sneaking
        final RayTraceResult raytrace = func_77621_a(world,player,false); // don't count liquids
        if (raytrace == null || raytrace.field_72313_a == RayTraceResult.Type.MISS) {
            // we are sneaking and not looking at anything nearby: mend if possible
            final boolean mended = onUseDirectly(stack,world,player);
            r = mended ? EnumActionResult.SUCCESS : EnumActionResult.FAIL;
            // A failed mend plays a failure sound, and a successful one puts xp pickup on a
            // cooldown of 2 through MinecraftGlue.
            if (!mended)
                MinecraftGlue.Effects.playUseItemFailedSound(world,player);
            else
                MinecraftGlue.setPlayerXpPickupCooldownPeriod(player,2);
            return ActionResult.newResult(r,stack);
        }
        // Entity hits return PASS.
        if (raytrace.field_72313_a != RayTraceResult.Type.BLOCK)
            return ActionResult.newResult(r,stack);
        final BlockPos hitpos = raytrace.func_178782_a();
        // Acts only on positions the player may modify, and others leave PASS.
        if (world.func_175660_a(player,hitpos)) {
            // we are sneaking and looking at a block the player may modify
            final IBlockState hit = world.func_180495_p(hitpos);
            // The identity check against Contraptions.xp_bottler is what makes the cast below
            // hold, and other blocks leave PASS.
            if (hit.func_177230_c() == Contraptions.xp_bottler) {
                final XpBottlerBlock block = (XpBottlerBlock) hit.func_177230_c();
                block.onTransferAction(world,hitpos,player,stack);
                r=EnumActionResult.SUCCESS;
            }
        }
        return ActionResult.newResult(r,stack);
    }

}
