// Stand-in for Forge's ForgeEventFactory: posts Forge's game events on the Forge bus and reads back their outcome.
package net.minecraftforge.event;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.brewing.PotionBrewEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraftforge.common.capabilities.CapabilityDispatcher;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.player.UseHoeEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ForgeEventFactory {
    public static void onPotionBrewed(NonNullList<ItemStack> brewingItemStacks) {
        MinecraftForge.EVENT_BUS.post(new PotionBrewEvent.Post(brewingItemStacks));
    }

    /** Posts the harvest of a block's drops; the chance each drop falls. */
    public static float fireBlockHarvesting(List<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune, float dropChance, boolean silkTouch,
            @Nullable EntityPlayer player) {
        BlockEvent.HarvestDropsEvent event = new BlockEvent.HarvestDropsEvent(world, pos, state, fortune, dropChance, drops, player, silkTouch);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getDropChance();
    }

    /** Whether the entity may change blocks: the mobGriefing rule. */
    public static boolean getMobGriefingEvent(World world, Entity entity) {
        return world.func_82736_K().func_82766_b("mobGriefing");
    }

    /** Posts a loaded loot table; null when a listener cancels it. */
    @Nullable
    public static LootTable loadLootTable(ResourceLocation name, LootTable table, LootTableManager lootTableManager) {
        LootTableLoadEvent event = new LootTableLoadEvent(name, table, lootTableManager);
        if (MinecraftForge.EVENT_BUS.post(event))
            return LootTable.field_186464_a;
        return event.getTable();
    }

    /** Whether the projectile's hit was cancelled. */
    public static boolean onProjectileImpact(Entity entity, RayTraceResult ray) {
        return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(entity, ray));
    }

    public static boolean onProjectileImpact(EntityArrow arrow, RayTraceResult ray) {
        return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent.Arrow(arrow, ray));
    }

    public static boolean onProjectileImpact(EntityThrowable throwable, RayTraceResult ray) {
        return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent.Throwable(throwable, ray));
    }

    /** The amount a living thing heals after the heal event; nothing if cancelled. */
    public static float onLivingHeal(EntityLivingBase entity, float amount) {
        LivingHealEvent event = new LivingHealEvent(entity, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** The providers mods attach to a new entity, or null if none. */
    @Nullable
    public static CapabilityDispatcher gatherCapabilities(Entity entity) {
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, entity);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getCapabilities().isEmpty() ? null : new CapabilityDispatcher(event.getCapabilities(), null);
    }

    /** The providers of a new stack: its item's own, wrapped with those mods attach when there are any. */
    @Nullable
    public static ICapabilityProvider gatherCapabilities(ItemStack stack, @Nullable ICapabilityProvider parent) {
        AttachCapabilitiesEvent<ItemStack> event = new AttachCapabilitiesEvent<>(ItemStack.class, stack);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getCapabilities().isEmpty() ? parent : new CapabilityDispatcher(event.getCapabilities(), parent);
    }

    /** The experience a mob drops for the player, after the experience drop event; none when cancelled */
    public static int getExperienceDrop(EntityLivingBase entity, EntityPlayer attackingPlayer, int originalExperience) {
        LivingExperienceDropEvent event = new LivingExperienceDropEvent(entity, attackingPlayer, originalExperience);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getDroppedExperience();
    }

    /** A hoe used on a block: -1 when a handler cancelled it, 1 when one tilled (the hoe then wears by one), else 0. */
    public static int onHoeUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos) {
        net.minecraftforge.event.entity.player.UseHoeEvent event = new net.minecraftforge.event.entity.player.UseHoeEvent(player, stack, world, pos);
        if (MinecraftForge.EVENT_BUS.post(event))
            return -1;
        if (event.getResult() == net.minecraftforge.fml.common.eventhandler.Event.Result.ALLOW) {
            stack.func_77972_a(1, player);
            return 1;
        }
        return 0;
    }

    /** Posts the placing of the block now at the snapshot's place, against the block on the other side of the face. */
    public static BlockEvent.PlaceEvent onPlayerBlockPlace(EntityPlayer player, net.minecraftforge.common.util.BlockSnapshot snapshot, net.minecraft.util.EnumFacing direction,
            net.minecraft.util.EnumHand hand) {
        World world = snapshot.getWorld();
        BlockEvent.PlaceEvent event = new BlockEvent.PlaceEvent(world, snapshot.getPos(), world.func_180495_p(snapshot.getPos()),
                world.func_180495_p(snapshot.getPos().func_177972_a(direction.func_176734_d())), player, hand);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }
}
