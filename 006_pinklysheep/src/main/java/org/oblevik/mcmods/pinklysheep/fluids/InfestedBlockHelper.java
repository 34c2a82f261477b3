package org.oblevik.mcmods.pinklysheep.fluids;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAreaEffectCloud;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ISoakable;
import org.oblevik.mcmods.pinklysheep.protection.Location;
import org.oblevik.mcmods.pinklysheep.protection.MobLampRegistry;

/**
 * Shared spawn, drop and cloud helpers for infested fluid blocks.
 */
public final class InfestedBlockHelper {

    /**
     * Shared generator for all drops and spawns, separate from the world's random.
     */
    private static final Random RAND = new Random();

    /**
     * Requested durations at or below this value are not applied to the cloud.
     */
    public static final int BASE_CLOUD_DURATION_TICKS = 600;
    /**
     * Minimum duration for clouds built from an entity's active effects.
     */
    private static final int _HALF_CLOUD_DURATION_TICKS = 300;

    /**
     * Use to add semi-randomized chance of mob loot and darkened soul drops.
     * Only applies when fortune is above 1 and the mob loot game rule is on.
     *
     * @param world world we're added to... needed for rules
     * @param drops where to add drops to
     * @param fortune fortune value
     * @param frequency chance of a mob loot drop
     * @param souls chance of a darkened soul drop... skipped if null or a soul is already among the drops
     */
    public static final void addRandomMobDrops(World world, List<ItemStack> drops, int fortune, PinklyConfig.DropFrequency frequency, PinklyConfig.DropFrequency souls) {
        // Nothing is added at fortune 0 or 1, with a null world or list, or when the mob loot rule
        // is off.
        if (drops!=null && fortune > 1 && world!=null && world.func_82736_K().func_82766_b(MinecraftGlue.GAMERULE_MOB_LOOT()) ) {
            if (frequency.hit(RAND, fortune)) {
                PinklyBlock.addLootDrops(world, drops, fortune, PinklyItems.loot_mob_pit, null, -1);
            }
            if (souls!=null && souls.hit(RAND,fortune) ) {
                for (ItemStack drop: drops) {
                    // The soul roll is spent either way; an existing soul just stops the add.
                    if (drop.func_77973_b() == PinklyItems.darkened_soul) { //don't double stack souls
                        return;
                    }
                }
                drops.add(DarkenedSoul.create(RAND));
            }
        }
    }

    /**
     * Direct spawn into world appropriate when not dropping inside a broken block.
     * Delegates to {@linkplain #addRandomMobDrops(World, List, int, PinklyConfig.DropFrequency, PinklyConfig.DropFrequency) addRandomMobDrops}
     * and then just straight spawns and forgets.
     *
     * @param world world we're added to... needed for rules
     * @param pos where to spawn the drops
     * @param fortune fortune value
     * @param frequency chance of a mob loot drop
     * @param souls chance of a darkened soul drop... skipped if null
     */
    public static final void spawnRandomMobDrops(World world, BlockPos pos, int fortune, PinklyConfig.DropFrequency frequency, PinklyConfig.DropFrequency souls) {
        // The list starts empty, so a soul can never be blocked by an earlier drop.
        ArrayList<ItemStack> drops = new ArrayList<>();
        addRandomMobDrops(world, drops, fortune, frequency, souls);
        double x = pos.func_177958_n();
        double y = pos.func_177956_o();
        double z = pos.func_177952_p();
        for (ItemStack drop: drops) {
            InventoryHelper.func_180173_a(world, x, y, z, drop);
        }
        drops.clear();
    }

    /**
     * Spawns silverfish or cave spiders at the indicated location.
     *
     * @param silverfish
     *  if true do silverfish, else cave spider
     * @param world
     *  world where we are happening... nothing spawns on peaceful or near a mob lamp
     * @param at
     *  place to spawn at
     * @param tier
     *  how many to spawn. Negative becomes 1, capped at 9; zero spawns nothing.
     * @param lrand
     *  supplies the spawn position
     * @param target
     *  player the spawned mobs should attack (may be null)
     *
     * @return true if successfully spawned
     */
    public static final boolean spawnInfestation(final boolean silverfish, final World world, final BlockPos at, int tier, final ILocationRandom lrand, EntityPlayer target) {
        // Peaceful forces zero, so nothing spawns.
        if (world.func_175659_aa() == EnumDifficulty.PEACEFUL) {
            tier = 0;
        }
        if (tier == 0 || MobLampRegistry.isAffectedByLamp(world, new Location(world, at))) {
            return false;
        }
        if (tier < 0) {
            tier = 1;
        }
        if (tier > 9) {
            tier = 9;
        }
        // Only the first three mobs get the spawn puff.
        int leadCount = Math.min(3, tier);
        // Health is in half-hearts.
        final double maxhealth = (silverfish ? 16.0d : 20.0d); //e.g. 8 hearts vs 10
        final double minspeed = (silverfish ? 0.3d : 0.7d); //up to 0.5 faster
        // Runs tier times, passing tier counting down to the position provider. For tier 9 that is
        // 9, 8 ... 1, which gives LinedUpAt offsets 0.9 down to 0.1.
        do {
            EntityLiving mob = (silverfish ? new EntitySilverfish(world) : new EntityCaveSpider(world));
            Vec3d xyz = lrand.nextPos(RAND, at, tier);
            mob.func_70012_b(xyz.field_72450_a, xyz.field_72448_b, xyz.field_72449_c, 0f, 0f);
            mob.func_180482_a(world.func_175649_E(new BlockPos(at)), null);
            if (target != null) {
                mob.func_70624_b(target);
            }
            mob.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(maxhealth);
            // Speed is random between minspeed and minspeed + 0.5.
            mob.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(MathHelper.func_82716_a(RAND, minspeed, minspeed + 0.5d));
            // One mob in eight, and never on lightweight difficulty.
            if ( !MinecraftGlue.isLightweightDifficulty(world) && RAND.nextInt(8)==0) {
                //random spider-style potion effect that never wears off
                EntitySpider.GroupData groupData = new EntitySpider.GroupData();
                groupData.func_111104_a(RAND);
                mob.func_70690_d(MinecraftGlue.Potions.newForeverEffect(groupData.field_188478_a, 0));
            }
            world.func_72838_d(mob);
            if (leadCount-- > 0) {
                mob.func_70656_aK(); //spawn puff for the first few
            }
        } while (--tier > 0);
        return true;
    }

    public static final boolean spawnInfestation(boolean silverfish, World world, BlockPos at, int tier, ILocationRandom lrand) {
        return spawnInfestation(silverfish, world, at, tier, lrand, null);
    }

    /**
     * Creates a lingering remnant cloud centered on the given block.
     */
    public static final void spawnRemnantCloud(World world, BlockPos at, int duration, PotionType potion, PotionEffect... effects) {
        EntityAreaEffectCloud cloud = new EntityAreaEffectCloud(world, at.func_177958_n()+0.5f, at.func_177956_o()+0.5f, at.func_177952_p()+0.5f);
        cloud.func_184481_a(null);
        // Also resizes the bounding box to match the radius.
        setCloudRadiusAndHeight(cloud, 4f);
        cloud.func_184495_b(-0.2f);
        cloud.func_184485_d(10);
        // Shorter durations are ignored.
        if (duration > BASE_CLOUD_DURATION_TICKS) {
            cloud.func_184486_b(duration);
        }
        // Shrinks the radius to zero over the cloud's duration, e.g. radius 4 over 600 ticks gives
        // about -0.0067 per tick.
        cloud.func_184487_c(-cloud.func_184490_j() / (float) cloud.func_184489_o());
        cloud.func_184484_a(potion);
        // A null array adds no extra effects.
        if (effects != null) {
            for (PotionEffect effect: effects) {
                cloud.func_184496_a(effect);
            }
        }
        world.func_72838_d(cloud);
    }

    private static void setCloudRadiusAndHeight(EntityAreaEffectCloud cloud, float radius) {
        cloud.func_184483_a(radius);
        try {
            double x = cloud.field_70165_t;
            double y = cloud.field_70163_u;
            double z = cloud.field_70161_v;
            // setSize is looked up under both its readable and runtime names.
            Method setSizeMethod = ReflectionHelper.findMethod(Entity.class, "setSize", "func_70105_a", new Class[]{float.class, float.class});
            // Width is the diameter, e.g. 8 for radius 4; height is 1.
            setSizeMethod.invoke(cloud, radius*2, 1f);
            cloud.func_70107_b(x, y, z); //restore position after resize
        } catch (Throwable ignore) {
            //radius is already set; ignore failed resize
        }
    }

    /**
     * Creates a remnant cloud (of item=soaked-with effects)
     */
    public static final void spawnRemnantCloud(World world, BlockPos at, int duration, @Nonnull ISoakable soaked_item, ItemStack projectile) {
        List<PotionEffect> effects = soaked_item.getSoakingEffectsIfPresent(projectile);
        // No cloud is made when the item carries no soaking effects.
        if (effects != null) {
            PotionEffect[] effectArray = effects.toArray(MinecraftGlue.Potions.EMPTY_EFFECTS);
            spawnRemnantCloud(world, at, duration, MinecraftGlue.PotionType_harmless, effectArray);
        }
    }

    /**
     * Creates a cloud carrying the active effects of the given entity.
     */
    public static final void spawnRemnantCloud(@Nonnull EntityLivingBase from, int duration) {
        Collection<PotionEffect> effects = from.func_70651_bq();
        // An entity with no active effects gets no cloud.
        if (!effects.isEmpty()) {
            EntityAreaEffectCloud cloud = new EntityAreaEffectCloud(from.func_130014_f_(), from.field_70165_t+0.5, from.field_70163_u+0.5, from.field_70161_v+0.5);
            cloud.func_184483_a(2.5f);
            cloud.func_184495_b(-0.5f);
            cloud.func_184485_d(10);
            // The cloud always lasts at least 300 ticks.
            if (duration > _HALF_CLOUD_DURATION_TICKS) {
                cloud.func_184486_b(duration);
            } else {
                cloud.func_184486_b(_HALF_CLOUD_DURATION_TICKS);
            }
            // Shrinks to zero radius by the end of its duration, as above.
            cloud.func_184487_c(-cloud.func_184490_j() / (float) cloud.func_184489_o());
            for (PotionEffect effect: effects) {
                cloud.func_184496_a(effect);
            }
            from.func_130014_f_().func_72838_d(cloud);
        }
    }
}
