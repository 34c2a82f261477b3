// Stand-in for Forge's ForgeHooks: Forge's game hooks the project calls.
package net.minecraftforge.common;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import java.util.List;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.DamageSource;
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
    /** What stays in each grid slot after crafting: the item's container item. */
    public static NonNullList<ItemStack> defaultRecipeGetRemainingItems(InventoryCrafting inv) {
        NonNullList<ItemStack> ret = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < ret.size(); i++)
            ret.set(i, inv.func_70301_a(i).func_77973_b().getContainerItem(inv.func_70301_a(i)));
        return ret;
    }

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


    /** The fall's distance and damage multiplier after the fall event; null if cancelled. */
    public static float[] onLivingFall(EntityLivingBase entity, float distance, float damageMultiplier) {
        LivingFallEvent event = new LivingFallEvent(entity, distance, damageMultiplier);
        return MinecraftForge.EVENT_BUS.post(event) ? null : new float[] { event.getDistance(), event.getDamageMultiplier() };
    }


    /** Whether the death was cancelled. */
    public static boolean onLivingDeath(EntityLivingBase entity, DamageSource src) {
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, src));
    }


    /** The looting level of a kill: the killer's looting, then what the looting level event makes of it. */
    public static int getLootingLevel(Entity target, @Nullable Entity killer, DamageSource cause) {
        int looting = killer instanceof EntityLivingBase ? net.minecraft.enchantment.EnchantmentHelper.func_185283_h((EntityLivingBase) killer) : 0;
        if (target instanceof EntityLivingBase) {
            net.minecraftforge.event.entity.living.LootingLevelEvent event = new net.minecraftforge.event.entity.living.LootingLevelEvent((EntityLivingBase) target, cause, looting);
            MinecraftForge.EVENT_BUS.post(event);
            looting = event.getLootingLevel();
        }
        return looting;
    }

    /** Whether the living thing's tick was cancelled. */
    public static boolean onLivingUpdate(EntityLivingBase entity) {
        return MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(entity));
    }

    /** Whether a crop may grow: the pre-growth event's answer, or the default. */
    public static boolean onCropsGrowPre(net.minecraft.world.World world, net.minecraft.util.math.BlockPos pos, net.minecraft.block.state.IBlockState state, boolean def) {
        net.minecraftforge.event.world.BlockEvent.CropGrowEvent.Pre event = new net.minecraftforge.event.world.BlockEvent.CropGrowEvent.Pre(world, pos, state);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() == net.minecraftforge.fml.common.eventhandler.Event.Result.ALLOW
                || (event.getResult() == net.minecraftforge.fml.common.eventhandler.Event.Result.DEFAULT && def);
    }

    /** Tells that a crop grew from one state into another. */
    public static void onCropsGrowPost(net.minecraft.world.World world, net.minecraft.util.math.BlockPos pos, net.minecraft.block.state.IBlockState state, net.minecraft.block.state.IBlockState newState) {
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.world.BlockEvent.CropGrowEvent.Post(world, pos, state, newState));
    }

    /** A seed that grass drops: wheat seeds, the one seed Forge knows unless mods add more. */
    public static ItemStack getGrassSeed(java.util.Random rand, int fortune) {
        return new ItemStack(net.minecraft.init.Items.field_151014_N);
    }

    /** The armour points of what the player wears. */
    public static int getTotalArmorValue(net.minecraft.entity.player.EntityPlayer player) {
        int total = 0;
        for (ItemStack stack : player.field_71071_by.field_70460_b)
            if (stack.func_77973_b() instanceof net.minecraft.item.ItemArmor armor)
                total += armor.field_77879_b;
        return total;
    }

    /** A right click with the item in the hand: the item-use event first; its result when a handler cancelled it, else null for the item to act. */
    public static net.minecraft.util.EnumActionResult onItemRightClick(net.minecraft.entity.player.EntityPlayer player, net.minecraft.util.EnumHand hand) {
        net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem event = new net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem(player, hand);
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : null;
    }
}
