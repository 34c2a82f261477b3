/*
 * Defines a staff with eight uses whose main action works only in a server world, and only when
 * the stack in the given hand is this item and the player's field_70122_E or func_70090_H() holds.
 * When func_70093_af() is true it fires a pushout burst through MobZapHelper. Otherwise it fires a
 * deadly burst whose radius grows with the Power enchantment. Both branches record the use stat
 * and set a wait on the func_184811_cZ() tracker. The deadly branch refuses to run while that
 * tracker still holds this item, whichever branch set it. The class also limits accepted
 * enchantments and repair materials, and sets tool speed against spawner-like blocks.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.Gidable;
import org.oblevik.mcmods.pinklysheep.IWeaponry;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.PinklyToolItem;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyEgg;
import org.oblevik.mcmods.pinklysheep.apis.IBlessed;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;
import org.oblevik.mcmods.pinklysheep.protection.PinklyInfusedGem;

/**
 * Staff that pushes mobs away when sneaking, or kills nearby mobs with a burst otherwise.
 */
public final class RagersStaff extends PinklyToolItem implements Gidable, IBlessed, IWeaponry {
    public RagersStaff() {
        super("ragers_staff", Item.ToolMaterial.WOOD);
        this.field_77865_bY=1F;
        this.field_185065_c=-3F;
        // _MAX_USES goes both to func_77656_e and to getMaxDamage, so the two limits always agree.
        this.func_77656_e(_MAX_USES);
        this.func_77637_a(MinecraftGlue.CreativeTabs_combat);
        this.setNoRepair();
    }

    @Override
    public String gid(Object ignored) { return "weaponry"; }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // Always returns 8, whatever the stack's own state.
        return _MAX_USES;
    }

    @Override
    protected void addEndemicEnchantments(ItemStack stick) {
        PinklyEgg.addInfusedEnchantments(stick, false,false);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        // Forge cancels the attack when this returns true, so the staff only lands hits on
        // entities that isAnyMonsterOrPiOoed accepts for this player.
        return !MinecraftGlue.isAnyMonsterOrPiOoed(entity, player);
    }

    @Override
    public boolean isBookEnchantable(ItemStack club, ItemStack book) {
        return MinecraftGlue.Enchants.isBookEnchantable(club, book);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment e) {
        // Only the endemic infused enchantments plus Unbreaking, Looting, Power and Curse of
        // Vanishing are allowed; Power matters because it widens the deadly burst.
        return (PinklyEgg.getEndemicEnchants(false,false).contains(e)
                || e== MinecraftGlue.Enchantment_unbreaking
                || e== MinecraftGlue.Enchantment_looting
                || e== MinecraftGlue.Enchantment_power
                || e== MinecraftGlue.Enchantment_vanishingCurse
        );
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        return false;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world,EntityPlayer player,EnumHand hand) {
        // The result stays PASS when the world, stack or player checks fail, and the held stack is
        // returned unchanged in every case.
        EnumActionResult result=EnumActionResult.PASS;
        ItemStack held=player.func_184586_b(hand);
        if (MinecraftGlue.isaServerWorld(world) && held.func_77973_b()==this && (player.field_70122_E || player.func_70090_H())) {
            final BlockPos centered=player.func_180425_c();
            if (player.func_70093_af()) {
                // The pushout radius is 8, or 10 when ItemStacks_getDurabilityLeft reports more
                // than 0.25.
                int burst_radius=8;
                if (MinecraftGlue.ItemStacks_getDurabilityLeft(held)>0.25F) burst_radius+=2;
                int pushed=MobZapHelper.doPushoutBurst(world,centered,held,burst_radius,player);
                if (pushed>0) {
                    // The sound needs two or more pushed mobs, but a single push still records the
                    // stat and sets the wait.
                    if (pushed>1) {
                        MinecraftGlue.Effects.playSound(world,player, SoundEvents.field_193784_dd, SoundCategory.HOSTILE,(1F/1F),1F);
                    }
                    player.func_71029_a(StatList.func_188057_b(this));
                    player.func_184811_cZ().func_185145_a(this, MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER());
                }
                // SUCCESS is reported even when nothing was pushed, unlike the deadly branch,
                // which fails on zero.
                result=EnumActionResult.SUCCESS;
            } else {
                int killed=0;
                // While the wait is active, killed stays 0, so the failure sound below also plays
                // after the too-soon message.
                if (player.func_184811_cZ().func_185141_a(this)) {
                    PinklySheep.runtime.sendPlayerMessage(player,true,MinecraftGlue.Strings.translate("msg.useitem.too_soon"));
                } else {
                    int burst_radius=8;
                    int x=EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_power,held);
                    // The radius is 8 plus 2 per Power level, clamped to 8..16. For example, Power
                    // III gives 14, and Power V would give 18, which is clamped to 16.
                    burst_radius=MathHelper.func_76125_a(burst_radius+(x*2),burst_radius,16);
                    killed=MobZapHelper.doDeadlyBurst(world,centered,held,burst_radius,player,false);
                }
                if (killed>0) {
                    // Five or more kills trigger playGodsBOOM and double the wait; eight or more
                    // pass the larger flag and triple it. For example, 6 kills give 2 ×
                    // _COOLDOWN_TICKS.
                    boolean lots=(killed>4);
                    boolean lots_lots=(killed>7);
                    if (lots) MinecraftGlue.Effects.playGodsBOOM(world,player,centered,lots_lots);
                    // Wear is applied only when at least one mob was killed, so a failed burst
                    // costs nothing.
                    held.func_77972_a(1,player);
                    player.func_71029_a(StatList.func_188057_b(this));
                    player.func_184811_cZ().func_185145_a(this, PinklyInfusedGem._COOLDOWN_TICKS * (lots_lots ? 3 : (lots ? 2 : 1)));
                    result=EnumActionResult.SUCCESS;
                } else {
                    result=EnumActionResult.FAIL;
                    MinecraftGlue.Effects.playUseItemFailedSound(world,player);
                }
            }
        }
        return ActionResult.newResult(result,held);
    }

    @Override
    public boolean func_82789_a(ItemStack ignored, ItemStack material) {
        // A material is accepted only when PinklyEgg.isNormal holds and its func_190916_E() count
        // is exactly 2; any other count is rejected.
        return PinklyEgg.isNormal(material) && material.func_190916_E()==2;
    }

    @Override
    public float func_150893_a(ItemStack stack,IBlockState state) {
        // Spawner-like blocks get MAX_TOOL_EFFICIENCY(); every other block state gets 1.
        return (MobZapHelper.isSpawnerLikeBlock(state)?MinecraftGlue.MAX_TOOL_EFFICIENCY():1F);
    }


    private static final int _MAX_BURST_RADIUS=16;
    private static final int _MAX_USES=8;
}
