// Stand-in for Forge's ForgeHooks: the game's calls into Forge, each posting its event and returning what the handlers decided.
package net.minecraftforge.common;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ForgeHooks {
    /** Whether the attack goes on (the attack event was not cancelled). */
    public static boolean onLivingAttack(EntityLivingBase entity, DamageSource src, float amount) {
        return !MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(entity, src, amount));
    }

    /** The damage after the hurt event; none if cancelled. */
    public static float onLivingHurt(EntityLivingBase entity, DamageSource src, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(entity, src, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** The damage after the damage event; none if cancelled. */
    public static float onLivingDamage(EntityLivingBase entity, DamageSource src, float amount) {
        LivingDamageEvent event = new LivingDamageEvent(entity, src, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** Whether the death was cancelled. */
    public static boolean onLivingDeath(EntityLivingBase entity, DamageSource src) {
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, src));
    }

    /** Whether the drops event was cancelled (then nothing drops). */
    public static boolean onLivingDrops(EntityLivingBase entity, DamageSource source, List<EntityItem> drops, int lootingLevel, boolean recentlyHit) {
        return MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(entity, source, drops, lootingLevel, recentlyHit));
    }

    /** The fall's distance and damage multiplier after the fall event; null if cancelled. */
    @Nullable
    public static float[] onLivingFall(EntityLivingBase entity, float distance, float damageMultiplier) {
        LivingFallEvent event = new LivingFallEvent(entity, distance, damageMultiplier);
        return MinecraftForge.EVENT_BUS.post(event) ? null : new float[] { event.getDistance(), event.getDamageMultiplier() };
    }

    /** Whether the living thing's tick was cancelled. */
    public static boolean onLivingUpdate(EntityLivingBase entity) {
        return MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(entity));
    }

    public static LivingKnockBackEvent onLivingKnockBack(EntityLivingBase target, Entity attacker, float strength, double ratioX, double ratioZ) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(target, attacker, strength, ratioX, ratioZ);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    public static void onLivingJump(EntityLivingBase entity) {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity));
    }

    /** What a crafting grid leaves behind: each ingredient's container item (a bucket from a milk bucket). */
    public static NonNullList<ItemStack> defaultRecipeGetRemainingItems(InventoryCrafting inv) {
        NonNullList<ItemStack> ret = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < ret.size(); i++)
            ret.set(i, inv.func_70301_a(i).func_77973_b() == null ? ItemStack.field_190927_a : inv.func_70301_a(i).func_77973_b().getContainerItem(inv.func_70301_a(i)));
        return ret;
    }

    /** A seed that grass drops: wheat seeds, the one seed vanilla registers. */
    public static ItemStack getGrassSeed(Random rand, int fortune) {
        return new ItemStack(Items.field_151014_N);
    }

    /** A player's total armour points. */
    public static int getTotalArmorValue(EntityPlayer player) {
        return player.func_70658_aO();
    }

    /** Whether the crop may grow: the Pre event's result, else the default. */
    public static boolean onCropsGrowPre(World world, BlockPos pos, IBlockState state, boolean def) {
        BlockEvent.CropGrowEvent.Pre event = new BlockEvent.CropGrowEvent.Pre(world, pos, state);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() == Event.Result.ALLOW || (event.getResult() == Event.Result.DEFAULT && def);
    }

    /** Tells that the crop grew. */
    public static void onCropsGrowPost(World world, BlockPos pos, IBlockState original, IBlockState state) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.CropGrowEvent.Post(world, pos, original, state));
    }

    /** Whether the player's attack goes on (the attack entity event was not cancelled). */
    public static boolean onPlayerAttackTarget(EntityPlayer player, Entity target) {
        return !MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.AttackEntityEvent(player, target));
    }
}
