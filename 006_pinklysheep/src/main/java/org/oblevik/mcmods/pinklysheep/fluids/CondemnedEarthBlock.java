/*
 * A dirt-like block with an age from 0 to 4 that, on random server ticks, picks a mob type from
 * config (very rarely a rabbit), checks difficulty, the mob-spawning rule, mob lamps, light and
 * headroom, and spawns that mob on top. A spawn that reports success leads to an ageTick call
 * driven by the configured expiry rate, and dry blocks may also convert one adjacent corruptible
 * block. Breaking it can release an infestation and, from age 2, add extra mob drops. Living
 * beings standing in a cluster of poisoned blocks can be hurt, set burning and withered. Landing
 * on it does extra fall damage.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.passive.EntityRabbit;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.IBioWaste;
import org.oblevik.mcmods.pinklysheep.apis.IPoisoned;
import org.oblevik.mcmods.pinklysheep.protection.Location;
import org.oblevik.mcmods.pinklysheep.protection.MobLampRegistry;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

@SuppressWarnings("deprecation")
public final class CondemnedEarthBlock extends SpawnerDirtBlock implements IPoisoned {

    /**
     * Upper bound of AGE. It is also the maturity age and the metadata of the second creative-tab
     * stack.
     */
    static final int _AGE_MAX = 4;
    public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0 /*FRESH*/, _AGE_MAX);

    private static final String _MOB_SPAWNING = MinecraftGlue.GAMERULE_MOB_SPAWNING();
    private static final String _SILVERFISH_DROPS = MinecraftGlue.GAMERULE_SILVERFISH();
    /**
     * During daytime, or on lightweight difficulty, the light above the block must be at most 5
     * for a spawn.
     */
    private static final int _MAX_SPAWN_DAYTIME_LIGHT_LEVEL = 5; //on 15 scale
    /**
     * Holds a single entry, so the rand.nextInt(set.length) pick in the random tick always gets
     * the rabbit, which adjustInitialSpawn then turns into the evil variant.
     */
    private static final ResourceLocation[] _EVIL_BUNNY = new ResourceLocation[] { new ResourceLocation("minecraft:rabbit") };

    public CondemnedEarthBlock() {
        super("dead_dirt_block", PinklyMaterials.helldirt);
        // New blocks start fresh at age 0.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(AGE, 0 /*FRESH*/));
        func_149711_c(30.0f);
        func_149752_b(300.0f);
        func_149672_a(MinecraftGlue.Block_soundType_Gravel);
        setHarvestLevel(PICKAXE, IRON_LEVEL);
        autoregister();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // AGE is the only property, so the block's state is just its age.
        return new BlockStateContainer(this, new IProperty[]{ AGE });
    }

    @Override
    protected final IProperty<Integer> AGE() {
        return AGE;
    }

    @Override
    public int getMaturityAge() {
        return _AGE_MAX;
    }

    @Override
    public boolean canPlaceTorchOnTop(IBlockState state, IBlockAccess world, BlockPos pos) {
        return false;
    }

    @Override
    public boolean canCreatureSpawn(final IBlockState state, final IBlockAccess world,
                                    final BlockPos pos, final EntityLiving.SpawnPlacementType type) {
        // Any access that is not a full World gives false. An overworld gives true, and otherwise
        // true needs a null provider and a position that inNether rejects.
        boolean can = false;
        if (world instanceof World) {
            World w = (World)world;
            can = MinecraftGlue.isOverworld(w);
            if (!can && w.field_73011_w == null)
                can = !inNether(w, pos);
        }
        return can;
    }

    @Override
    public boolean canSustainPlant(final IBlockState state, final IBlockAccess world,
            final BlockPos pos, final EnumFacing direction, final IPlantable plantable) {
        return false;
    }

    @Override
    public boolean isHarmfulFor(final Object entity) {
        return true;
    }

    @Override
    public boolean isFireSource(final World world, final BlockPos pos, final EnumFacing side) { //top burns once aged
        // Only the top face burns, and only once age is at least 1.
        return side == EnumFacing.UP && getAge(world.func_180495_p(pos)) >= 1;
    }

    /**
     * True only for a non-empty stack of the dead_dirt_block item whose stored age is above 1,
     * that is ages 2 to 4.
     */
    public static final boolean isTrulyCondemned(final ItemStack material) {
        if (MinecraftGlue.ItemStacks_isEmpty(material)) return false;
        if (Block.func_149634_a(material.func_77973_b()) != PinklyItems.dead_dirt_block)
            return false;
        final IBlockState state = MinecraftGlue.ItemStacks_toBlock(material, PinklyItems.dead_dirt_block);
        return ((IBioWaste)PinklyItems.dead_dirt_block).getAge(state) > 1;
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, final IBlockAccess world, final BlockPos pos,
                         final IBlockState state, final int fortune) {
        super.getDrops(drops, world, pos, state, fortune);
        final int age = getAge(state);
        final PinklyConfig config = PinklyConfig.getInstance();
        // Extra drops need the config switch, age 2 or more, and at least one normal drop from
        // super. The world passed on is null when the access is not a World.
        if (config.includeBlockDrops() && age > 1 && !drops.isEmpty()) {
            final World w = (world instanceof World)?((World)world):null;
            final PinklyConfig.DropFrequency soul_drops = config.rateForTaintedSouls();
            InfestedBlockHelper.addRandomMobDrops(w, drops, fortune, PinklyConfig.DropFrequency.FREQUENT, soul_drops);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        // Client worlds never start this. On the server it needs a non-peaceful difficulty plus
        // the mob-spawning rule or its config override.
        final boolean begin = !MinecraftGlue.isaServerWorld(world)? false : doMobSpawning(PinklyConfig.getInstance(), world);
        if (begin && world.func_82736_K().func_82766_b(_SILVERFISH_DROPS)) { //occasionally drop the silverfish strategy
            final int age = getAge(state);
            // The odds grow with age: age 2 gives 1 in 2 (nextInt(2) is nonzero half the time),
            // age 4 gives 3 in 4, and ages 0 and 1 never infest.
            if (age > 1 && world.field_73012_v.nextInt(age) != 0) {
                // By day this is always true. At night it is true 80% of the time.
                final boolean silverfish = world.func_72935_r() || world.field_73012_v.nextFloat() < 0.8f; //daytime || rand
                InfestedBlockHelper.spawnInfestation(silverfish, world, pos, 1, ILocationRandom.CenteredAt);
            }
        }
        // Runs whether or not an infestation spawned, so the normal drops always happen.
        super.func_180653_a(world, pos, state, chance, fortune);
    }

    @Override
    protected void checkHarvestAdvancements(final World world, final EntityPlayer player,
                                            final BlockPos pos, final IBlockState state, final ItemStack with) {
        // Only real players breaking a block of age 1 or more trigger the advancement.
        if (MinecraftGlue.isRealPlayer(player) && getAge(state) > 0)
            InternalAdvancement.CONDEMNED_EARTH_HARVESTED.trigger(player);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_180655_c(final IBlockState state, final World world, final BlockPos pos, final Random rand) {
        super.func_180655_c(state, world, pos, rand);
        MinecraftGlue.Effects.spawnWarningParticle(world, pos, rand, EnumParticleTypes.SMOKE_LARGE);
    }

    //

    private boolean doMobSpawning(final PinklyConfig config, final World world) {
        // Peaceful always blocks spawning. Otherwise the game rule or the config override must
        // allow it.
        return world.func_175659_aa() != EnumDifficulty.PEACEFUL && (world.func_82736_K().func_82766_b(_MOB_SPAWNING) || config.ignoreMobSpawnRule());
    }

    /**
     * Adds the mob lamp check on top of the basic rules: when anti-mob functionality is enabled, a
     * lamp covering this position for the chosen entity type vetoes the spawn.
     */
    private boolean doMobSpawning(final PinklyConfig config, final World world, final BlockPos pos, final ResourceLocation spawn_pick) {
        boolean can = doMobSpawning(config, world);
        if (can && config.allowAntiMobFunctionality()) { //mob lamp support
            Location spawnLoc = new Location(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()); //getX,getY,getZ
            spawnLoc.setEntityType(spawn_pick);
            if (MobLampRegistry.isAffectedByLamp(world, spawnLoc)) {
                can = false;
            }
        }
        return can;
    }

    /**
     * At night on a difficulty that is not lightweight, any light level counts as dark enough.
     * Otherwise the light must be at most 5 out of 15.
     */
    private boolean isBaddLight(final World world, final BlockPos pos) {
        final boolean lightweight = MinecraftGlue.isLightweightDifficulty(world);
        if (!world.func_72935_r() && !lightweight) //isDaytime()
            return true;
        final int lightLevel = this.getLightLevel(world, pos);
        return (lightLevel <= _MAX_SPAWN_DAYTIME_LIGHT_LEVEL);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void func_180650_b(final World world, final BlockPos pos, final IBlockState state, final Random rand) {
        // The two-block radius covers the reads of the blocks two above and the writes to touching
        // blocks made below.
        if (!world.func_175697_a(pos, 2)) //surrounding area must be loaded
            return;
        final PinklyConfig config = PinklyConfig.getInstance();
        boolean checkAge = false;
        final boolean server_side = MinecraftGlue.isaServerWorld(world);
        boolean inwater = false;
        ResourceLocation spawn_pick = null;
        if (server_side) {
            inwater = isInWater(world, pos);
            ResourceLocation[] set;
            // A VERY_RARE hit swaps the configured list for the rabbit, when evil bunnies are
            // enabled.
            if (config.includeEvilBunnies() && PinklyConfig.DropFrequency.VERY_RARE.hit(rand))
                set = _EVIL_BUNNY;
            else
                set = config.getCondemnedSpawnEntities(inwater);
            // An empty configured list leaves spawn_pick null. That blocks spawning and aging, but
            // the spread check below still runs.
            if (set.length >= 1)
                spawn_pick = set[rand.nextInt(set.length)]; //pick one
        }
        final boolean begin = server_side && spawn_pick != null && doMobSpawning(config, world, pos, spawn_pick);
        // Light is measured at the block above, where the mob would stand, and the placement type
        // follows the water state.
        if (begin && isBaddLight(world, pos.func_177984_a()) && canCreatureSpawn(state, world, pos, inwater ? EntityLiving.SpawnPlacementType.IN_WATER : EntityLiving.SpawnPlacementType.ON_GROUND)) {
            final PinklyConfig.SpawnFrequency frequency = config.rateForCondemnedSpawns();
            // frequency.value is a 1-in-N chance: for example, a value of 4 spawns on a quarter of
            // the eligible ticks.
            if (!frequency.isOff() && rand.nextInt(frequency.value) == 0) {
                final BlockPos up1 = pos.func_177984_a();
                final BlockPos up2 = up1.func_177984_a();
                // Water blocks need still water two blocks up. Dry blocks need air in both blocks
                // above.
                final boolean upok = (inwater && PinklyBlock.IsWater.still(world.func_180495_p(up2)))
                        || (!inwater && world.func_175623_d(up1) && world.func_175623_d(up2)); //isAirBlock
                if (upok) {
                    checkAge = spawnBaddie(spawn_pick, world, pos, inwater, rand, config);
                }
            }
        }
        // Aging only advances after a spawn that spawnBaddie reports as successful.
        if (checkAge)
            ageTick(world, pos, state, config.rateCondemnedEarthExpires()); //timer to die
        // Only dry blocks on the server can corrupt their neighbours.
        if (server_side && !inwater) //check/run contagion check
            checkSpreadBaddness(world, pos, state, rand, checkAge, config);
    }

    private boolean spawnBaddie(final ResourceLocation entityname, final World world, final BlockPos pos,
                                final boolean inwater, final Random rand, final PinklyConfig config) {
        // A failed creation falls back to a guardian in water or a rabbit on land, and that
        // fallback is always forced through the spawn checks.
        boolean forced = config.ignoreMobSpawnAI();
        EntityLiving e = MinecraftGlue.toMob(EntityList.func_188429_b(entityname, world), false);
        if (e == null) { //fallback in case entity creation failed
            e = (inwater ? new EntityGuardian(world) : new EntityRabbit(world));
            forced = true;
        }
        return spawnCreature(e, forced, world, pos, inwater, rand);
    }

    /**
     * Below hard difficulty, a hard DifficultyInstance is built from world time, the chunk's
     * inhabited time and the moon factor. On hard, the world's own local difficulty at the entity
     * is used.
     */
    private static DifficultyInstance getDifficultyInitialSpawn(final World world, final BlockPos pos, final EntityLiving entity) {
        DifficultyInstance difficulty = null;
        if (world.func_175659_aa() != EnumDifficulty.HARD) { //always spawn as if on hard
            long i = world.func_175726_f(pos).func_177416_w(); //getChunkFromBlockCoords.getInhabitedTime
            float moonFactor = world.func_130001_d();
            difficulty = new DifficultyInstance(EnumDifficulty.HARD, world.func_72820_D() /*worldTime*/, i, moonFactor);
        } else {
            difficulty = world.func_175649_E(new BlockPos(entity));
        }
        return difficulty;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void adjustInitialSpawn(final World world, final BlockPos pos, final Random rand, final EntityLiving entity) {
        // Mobs are always set up as if on hard. Rabbits also get the evil type data, and all other
        // mobs get null data.
        final DifficultyInstance di = getDifficultyInitialSpawn(world, pos, entity);
        EntityRabbit.RabbitTypeData data = null;
        if (entity instanceof EntityRabbit) {
            data = new EntityRabbit.RabbitTypeData(MinecraftGlue.EVIL_BUNNY_TYPE_META());
        }
        entity.func_180482_a(di, data);
    }

    private void checkSpreadBaddness(final World world, final BlockPos pos, final IBlockState state,
                                    final Random rand, final boolean spawned, final PinklyConfig config) {
        // A fully aged block (age 4) never spreads. Younger blocks use the configured rot rate.
        final PinklyConfig.MaturationFrequency frequency = getAge(state) >= 4 ? PinklyConfig.MaturationFrequency.DISABLED : config.rateSlurryRotsOthers();
        if (frequency.hit(rand)) {
            // Each candidate pairs a touching position with the state it would become. One
            // candidate is chosen uniformly and written.
            List<PinklyBlock.BlockXyz> touching = PinklyBlock.getAllSurroundingDirectly(world, pos, SlurryBlock.IsCorruptible.check_sludge, true);
            if (!touching.isEmpty()) {
                PinklyBlock.BlockXyz corrupted = touching.get(rand.nextInt(touching.size()));
                world.func_175656_a(corrupted.pos, (IBlockState)corrupted.data);
            }
        }
    }

    //
    //Contact Damage, General

    public static final class IsPoisonedBlock implements Predicate<IBlockState> {

        /**
         * Shared stateless instance used by the contact-damage scan.
         */
        public static final IsPoisonedBlock check = new IsPoisonedBlock();

        @Override
        public boolean apply(final IBlockState instate) {
            boolean is = false;
            if (instate != null) {
                final Block block = instate.func_177230_c();
                // A null state, or a block missing either type, does not count.
                if (block instanceof PinklyBlock && block instanceof IPoisoned)
                    is = true;
            }
            return is;
        }

    }

    @Override
    public void func_176199_a(final World world, final BlockPos pos, final Entity entity) {
        if (!MinecraftGlue.isLivingBeing(entity)) return;
        // Each contact has a 1 in 16 chance of going further.
        if (world.field_73012_v.nextInt(16) != 0) return; //16:1 chance of doing something 'interesting' on a tick
        final int age = getAge(world.func_180495_p(pos));
        // This needs a target that is not fire-immune, a block aged 1 or more, and an entity for
        // which toMob(entity, true) returns null.
        if (!entity.func_70045_F() && age >= 1 && MinecraftGlue.toMob(entity, true) == null) { //decayish damage in range
            final List<PinklyBlock.BlockXyz> touching = getAllSurrounding(world, pos, IsPoisonedBlock.check, 2, -1, false, EnumFacing.Axis.X);
            // At least 8 poisoned blocks must be found nearby before any harm is done.
            if (touching.size() >= 8) {
                entity.func_70097_a(PinklyDamageSource.deadearth, 1f);
                // Lightweight difficulty stops at the 1 point of damage, with no fire or wither.
                if (!MinecraftGlue.isLightweightDifficulty(world)) {
                    // Burns 8 seconds at full age 4, and 5 seconds at ages 1 to 3.
                    entity.func_70015_d(age >= 4 ? 8 : 5); //set on fire, longer when fully aged
                    // For example, an additional difficulty of 2.0 gives a 30% wither chance (0.15
                    // × 2.0).
                    if (world.field_73012_v.nextFloat() < 0.15f * world.func_175649_E(new BlockPos(entity)).func_180170_c()) { //wither chance scales with local difficulty
                        SlurryBlock.addIllPotionEffect((EntityLivingBase) entity, MinecraftGlue.Potion_wither, 5);
                    }
                }
            }
        }
    }

    @Override
    public void func_180658_a(World world, BlockPos pos, Entity faller, float fallDistance) {
        // Passes a 1.25 damage multiplier, so falls hurt a quarter more than normal.
        faller.func_180430_e(fallDistance, 1.25f); //extra fall damage
    }

    //
    //Client-Side Rendering

    @Override
    public String[] getInventoryRenderingNames() {
        String[] locations = super.getInventoryRenderingNames();
        // Entry 4 matches age 4, so the fully aged item uses the base name plus "_degraded".
        locations[4] = locations[0] + "_degraded"; //index 4 is the fully aged variant
        return locations;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void func_149666_a(final CreativeTabs tab, NonNullList<ItemStack> subBlocks) {
        // Only the search tab and this block's own tab list it, and only as a fresh stack and a
        // fully aged stack.
        if (tab == MinecraftGlue.CreativeTabs_search || tab == func_149708_J()) {
            subBlocks.add(new ItemStack(this, 1, 0));
            subBlocks.add(new ItemStack(this, 1, _AGE_MAX));
        }
    }
}
