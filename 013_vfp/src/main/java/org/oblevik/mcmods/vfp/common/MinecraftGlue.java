/*
 * Gathers fixed game values, aliases to the game's item, block, effect and sound registries, and
 * small helpers into one static holder, so the rest of the mod reaches game objects through a
 * single class. The top-level methods cover constants, entity and player checks, tree and sapling
 * guesses, and item-stack handling. In those stack helpers, null and the shared empty stack are
 * treated the same way. Nested classes group burn times, brewing-recipe registration, potion
 * effects, world sound and particle events, translation, fishing loot lists, and experience-point
 * arithmetic. Shared mutable state lives only in the Fishing lists and map and in
 * XpCalculations.LEVEL_ONE_XP. Every other member is either a constant or works only on the
 * arguments it is given.
 */
package org.oblevik.mcmods.vfp.common;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.IGrowable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.passive.AbstractChestHorse;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.PotionTypes;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionHelper;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootEntryItem;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraft.world.storage.loot.functions.SetMetadata;
import net.minecraftforge.event.brewing.PotionBrewEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Every member is static and the constructor is protected, so the class works as a namespace
 * rather than as an object. The nested classes are holders reached through the outer name, for
 * example MinecraftGlue.Potions or MinecraftGlue.Fishing.
 */
@SuppressWarnings("deprecation")
public class MinecraftGlue {

    //MINECRAFT DEFAULTS

    public static final int DIMENSION_SURFACE=0;

    public static final int DIMENSION_NETHER=-1;

    public static final int DIMENSION_END=1;

    /**
     * Sizes are exposed as methods rather than fields, so callers always write a call. A chunk is
     * 16 blocks on a side, and the world is 256 blocks tall.
     */
    public static final int CHUNK_DIM() {
        return 16;
    }

    public static final int WORLD_HEIGHT() {
        return 256;
    }

    /**
     * The crafting-grid values are slot counts, not side lengths. The player grid is 2*2 = 4 slots
     * and the table grid is 3*3 = 9 slots.
     */
    public static final int PLAYER_CRAFT_GRID_SIZE() {
        return 2*2;
    }

    public static final int TABLE_CRAFT_GRID_SIZE() {
        return 3*3;
    }
    
    public static final int MAX_STACK_SIZE() {
        return 64;
    }

    /**
     * Container sizes are rows times nine columns. A single chest is 3*9 = 27 slots and a double
     * chest is 6*9 = 54 slots.
     */
    public static final int SINGLE_CHEST_SIZE() {
        return 3*9;
    }

    public static final int DOUBLE_CHEST_SIZE() {
        return 6*9;
    }

    public static final int VILLAGER_INVENTORY_SIZE() {
        return 8;
    }

    public static final int MAX_ARRAY_SIZE_OF_PERSISTABLE_INDEX_META() {
        return 16;
    }

    /**
     * Accepts sizes from 0 to 16 inclusive. An empty array (0) and a full 16-entry array both
     * pass, while -1 or 17 fail. The upper bound comes from
     * MAX_ARRAY_SIZE_OF_PERSISTABLE_INDEX_META, so changing that method moves this check with it.
     */
    public static final boolean validForBlockmeta(final int size) {
        return size >= 0 && size <= MAX_ARRAY_SIZE_OF_PERSISTABLE_INDEX_META();
    }

    public static final int MAX_LEVEL_CAULDRON() {
        return 3;
    }

    public static final int MAX_LIGHT_LEVEL() {
        return 15;
    }

    /**
     * Derived from the maximum light level rather than stored, giving 15 - 6 = 9. It follows any
     * change to MAX_LIGHT_LEVEL.
     */
    public static final int MIN_CROPS_SPAWN_LIGHT() {
        return MAX_LIGHT_LEVEL()-6;
    }

    public static final int MAX_MOB_SPAWN_LIGHT_LEVEL() {
        return 7;
    }

    public static final int CROPS_MATURE_AGE() {
        return 7;
    }

    public static final int REEDS_MATURE_AGE() {
        return 15;
    }

    public static final int DEFAULT_BLOCK_TICKRATE() {
        return 10;
    }

    public static final int REDSTONE_LAMP_ONOFF_DELAY_TICKS() {
        return 4;
    }

    public static final int MAX_REDSTONE_DISTANCE() {
        return 14;
    }

    /**
     * One more than the redstone distance: 14 + 1 = 15, the same number as MAX_LIGHT_LEVEL.
     */
    public static final int MAX_REDSTONE_POWER_OUT() {
        return MAX_REDSTONE_DISTANCE()+1;
    }

    public static final int HOPPER_COOLDOWN_TICS() {
        return 8;
    }

    public static final int PLAYER_XP_CONSUME_COOLDOWN_TICKS() {
        return 2;
    }

    /**
     * Key parts for translation lookups. Item keys start with "item.", block keys start with
     * "tile.", and both end with the ".name" suffix returned by I81N_KEY_SUFFIX.
     */
    public static final String I18N_ITEM_KEY_PREFIX() {
        return "item.";
    }

    public static final String I18N_BLOCK_KEY_PREFIX() {
        return "tile.";
    }

    public static final String I81N_KEY_SUFFIX() {
        return ".name";
    }

    public static final int SKULL_META() {
        return 0;
    }

    public static final int CREEPER_SKULL_META() {
        return 4;
    }

    public static final int WITHER_SKELETON_TYPE() {
        return 1;
    }

    public static final int WHITE_BUNNY_TYPE_META() {
        return 1;
    }

    public static final int GOLD_BUNNY_TYPE_META() {
        return 4;
    }

    public static final int DEFAULT_LIQUID_USE_DURATION() {
        return 32;
    }

    /**
     * Potion durations are counted in ticks at 20 per second. Every seconds-based helper in
     * Potions multiplies by this value, so 30 seconds becomes 600 ticks.
     */
    public static final int SECS_TO_POTION_DURATION_MULTIPLIER() {
        return 20;
    }

    /**
     * The two light multipliers are reciprocals: LEVEL_TO_LIGHT is 15f and this one is 1/15f. A
     * level of 15 therefore scales to 1.0 and back to 15.
     */
    public static final float LIGHT_TO_LEVEL_MULTIPLIER() {
        return 1f/LEVEL_TO_LIGHT_MULTIPLIER();
    }

    public static final float LEVEL_TO_LIGHT_MULTIPLIER() {
        return (float) MAX_LIGHT_LEVEL();
    }

    /**
     * The hardness factor is 5, and BLAST_RESISTENCE_TO_RESISTENCE_MULTIPLIER returns this same
     * method's value, so the two always agree. The setter factor is 1/3, so a resistance of 15
     * multiplied by it gives 5.
     */
    public static final float HARDNESS_TO_RESISTENCE_MULTIPLIER() {
        return 5f;
    }

    public static final float RESISTENCE_TO_RESISTENCE_SETTER_MULTIPLIER() {
        return 1/3f;
    }

    public static final float BLAST_RESISTENCE_TO_RESISTENCE_MULTIPLIER() {
        return HARDNESS_TO_RESISTENCE_MULTIPLIER();
    }

    /**
     * Hardness and explosion resistance for obsidian-strength blocks, kept as floats for direct
     * use in block setup.
     */
    public static final float OBSIDIAN_HARDNESS() {
        return 50f;
    }

    public static final float OBSIDIAN_EXPLOSION_RESISTENCE() {
        return 2000f;
    }

    public static final String AXE_TOOLNAME() {
        return "axe";
    }

    public static final String SHOVEL_TOOLNAME() {
        return "shovel";
    }

    public static final String PICKAXE_TOOLNAME() {
        return "pickaxe";
    }

    /**
     * Harvest levels rise by one per tier: base 0, stone 1, iron 2, diamond 3. Comparisons such as
     * level >= IRON_TOOL_LEVEL() depend on this order.
     */
    public static final int BASE_TOOL_LEVEL() {
        return 0;
    }

    public static final int STONE_TOOL_LEVEL() {
        return 1;
    }

    public static final int IRON_TOOL_LEVEL() {
        return 2;
    }

    public static final int DIAMOND_TOOL_LEVEL() {
        return 3;
    }

    public static final float MAX_TOOL_EFFICIENCY() {
        return 15f;
    }

    /**
     * Relative weights used when Fishing builds loot entries: junk uses 10, uncommon uses 3, and
     * treasure is 1.
     */
    public static final int JUNK_WEIGHT() {
        return 10;
    }

    public static final int UNCOMMON_WEIGHT() {
        return 3;
    }

    public static final int TREASURE_WEIGHT() {
        return 1;
    }

    /**
     * One box 0.875 high instead of a full block, built once at class load. SOUL_SAND_AABB hands
     * out this same instance on every call.
     */
    private static final AxisAlignedBB __SOUL_SAND_AABB=new AxisAlignedBB(0,0,0,1,0.875,1);

    public static final AxisAlignedBB SOUL_SAND_AABB() {
        return __SOUL_SAND_AABB;
    }

    /**
     * Play when we do something semi-magical that has a high chance of working in-game.
     */
    public static final SoundEvent SPARKLE_SOUND() {
        return SoundEvents.field_187682_dG;
    }

    /**
     * The sound accessors return fixed entries from the game's SoundEvents table. EGG_THROWN_SOUND
     * and PEARL_THROWN_SOUND return the same entry.
     */
    public static final SoundEvent EGG_THROWN_SOUND() {
        return SoundEvents.field_187511_aA;
    }

    public static final SoundEvent PEARL_THROWN_SOUND() {
        return SoundEvents.field_187511_aA;
    }

    public static final SoundEvent SQUISHY_THROWN_SOUND() {
        return SoundEvents.field_187886_fs;
    }

    public static final SoundEvent RANDOM_CLICK_SOUND() {
        return SoundEvents.field_187576_at;
    }

    public static final SoundEvent RANDOM_FIZZ_SOUND() {
        return SoundEvents.field_187541_bC; 
    }

    public static final SoundEvent PLAYER_BURP_SOUND() {
        return SoundEvents.field_187739_dZ;
    }

    public static final SoundEvent XP_CONSUMED_SOUND() {
        return SoundEvents.field_187604_bf;
    }

    public static final SoundEvent LOCKABLE_UNLOCKED_SOUND() {
        return SoundEvents.field_187879_gP;
    }

    public static final SoundEvent LOCKABLE_LOCKED_SOUND() {
        return SoundEvents.field_187877_gO;
    }

    /**
     * Chooses by identity with Material_lava. Any other material, including water or null, gets
     * the second sound. The Effects bucket helpers turn null into Material_water before calling
     * this.
     */
    public static final SoundEvent LIQUID_SCOOPED_SOUND(final Material material) {
        return (material == Material_lava) ? SoundEvents.field_187633_N : SoundEvents.field_187630_M;
    }

    /**
     * Same lava-or-other choice as LIQUID_SCOOPED_SOUND, using the pair of sounds for pouring a
     * liquid out.
     */
    public static final SoundEvent LIQUID_PUTDOWN_SOUND(final Material material) {
        return (material == Material_lava) ? SoundEvents.field_187627_L : SoundEvents.field_187624_K;
    }

    /**
     * Event ids handed to Effects.play and world.func_175718_b. The bonemeal id is reused by the
     * fertilize, happy-splash and pinkly effects.
     */
    public static final int BONEMEAL_SPARKLE_SFX() {
        return 2005;
    }

    public static final int POTION_SFX() {
        return 2002;
    }

    public static final int DISPENSER_FAILED_SFX() {
        return 1001;
    }

    public static final int DISPENSER_SUCCEEDED_SFX() {
        return 1000;
    }

    public static final int BLOCK_BREAK_SFX() {
        return 2001;
    }

    public static final int ANVIL_LANDED_SFX() {
        return 1031;
    }

    /**
     * Game-rule names as the strings the rules are looked up by, so a typo here silently reads an
     * unknown rule.
     */
    public static final String GAMERULE_MOB_SPAWNING() {
        return "doMobSpawning";
    }

    public static final String GAMERULE_MOB_LOOT() {
        return "doMobLoot";
    }

    public static final String GAMERULE_TILE_DROPS() {
        return "doTileDrops";
    }

    /**
     * Flammability value treated as full; a 100-percent flammable block uses 300.
     */
    public static final int FULL_100PERCENT_FLAMMABILITY() {
        return 300;
    }

    public static final int CREEPER_NO_BOOM_STATE() {
        return -1;
    }

    public static final int SLURRY_HIT_DAMAGE() {
        return 50;
    }

    public static final int MAX_HIT_DAMAGE() {
        return 200;
    }

    public static final int CHILD_SPAWN_AGE() {
        return -24000;
    }

    /**
     * NBT tag names used as keys on stacks and entities, kept in one place so readers and writers
     * match. ITEM_INFO_HIDDEN_TAGNAME is the only one here not declared final.
     */
    public static final String DEFAULT_LOCKCODE_TAGNAME() {
        return "Lock";
    }

    public static String ITEM_INFO_HIDDEN_TAGNAME() {
        return "HideFlags";
    }

    public static final String CUSTOM_POTION_EFFECTS_TAGNAME() {
        return "CustomPotionEffects";
    }

    //THINGS

    public static final class BurnTimes {

        /**
         * All burn times are in ticks and are built from the 200-tick cook time, so changing it
         * rescales every derived value below it.
         */
        public static final int STANDARD_COOK_TIME=200;

        /**
         * A whole stack's worth of cooking: 200 * 64 = 12,800 ticks.
         */
        public static final int FULL_STACK_BURN_TIME=STANDARD_COOK_TIME*MinecraftGlue.MAX_STACK_SIZE();

        /**
         * Half a cook: 200 / 2 = 100 ticks.
         */
        public static final int STICK_BURN_TIME=STANDARD_COOK_TIME/2;

        /**
         * 200 * 8 = 1,600 ticks, enough for eight standard cooks.
         */
        public static final int COAL_BURN_TIME=BurnTimes.STANDARD_COOK_TIME*8;

        /**
         * Ten times coal: 1,600 * 10 = 16,000 ticks.
         */
        public static final int COALBLOCK_BURN_TIME=COAL_BURN_TIME*10;

        /**
         * 200 * 12 = 2,400 ticks.
         */
        public static final int BLAZEROD_BURN_TIME=BurnTimes.STANDARD_COOK_TIME*12;

        public static final int MAGMA_BURN_TIME=4800;

        /**
         * 200 * 1 + 200 / 2 = 300 ticks, the same value as PLANKS_BURN_TIME.
         */
        public static final int LOG_BURN_TIME=BurnTimes.STANDARD_COOK_TIME*1+BurnTimes.STANDARD_COOK_TIME/2;

        /**
         * 200 * 2 = 400 ticks, a third more than an ordinary log's 300.
         */
        public static final int DENSE_LOG_BURN_TIME=BurnTimes.STANDARD_COOK_TIME*2;

        public static final int PLANKS_BURN_TIME=BurnTimes.STANDARD_COOK_TIME*1+BurnTimes.STANDARD_COOK_TIME/2;

        public static final int LAVA_BUCKET_BURN_TIME=20_000;

        public static final int BIG_LAVA_BUCKET_BURN_TIME=23_040;

        /**
         * Upper cap of 32,000 * 20 = 640,000 ticks.
         */
        public static final int MAX_BURN_TIME=32_000*20;
    }

    /**
     * Passes false so the lookup does not create an entry for an unknown name. A name that exists
     * but has no registered items therefore counts as undefined here. ingredientDefinedLooking
     * only asks whether the name exists.
     */
    public static final boolean ingredientDefined(final @Nullable String name) {
        return name != null && !OreDictionary.getOres(name,false).isEmpty();
    }

    public static final boolean ingredientDefinedLooking(final @Nullable String name) {
        return name != null && OreDictionary.doesOreNameExist(name);
    }
    
    /**
     * Calls the world's difficulty getter twice and accepts only PEACEFUL or EASY. NORMAL and HARD
     * give false.
     */
    public static final boolean isLightweightDifficulty(final @Nonnull World world) {
        return world.func_175659_aa()==EnumDifficulty.PEACEFUL || world.func_175659_aa()==EnumDifficulty.EASY;
    }

    /**
     * Null gives false. Players are tested separately because EntityPlayer derives from
     * EntityLivingBase, not from EntityLiving.
     */
    public static final boolean isLivingBeing(final @Nullable Entity entity) {
        return entity == null ? false : (entity instanceof EntityLiving || entity instanceof EntityPlayer) ;
    }

    /**
     * Applies two filters. First, the entity must be an EntityLiving of the MONSTER creature type,
     * or the result is null; a null entity fails the instanceof test. Second, unless includeBoss
     * is true, the entity must also pass func_184222_aU(), the test isBoss negates. So bosses come
     * back only when includeBoss is set.
     */
    public static final EntityLiving toMob(final @Nullable Entity entity, final boolean includeBoss) {
        if (!((entity instanceof EntityLiving) && entity.isCreatureType(EnumCreatureType.MONSTER, false)))
            return null;
        return (includeBoss || entity.func_184222_aU()) ? (EntityLiving)entity : null;
    }

    /**
     * Passes includeBoss=false, so a boss monster is not counted as a monster here.
     */
    public static final boolean isMonster(final @Nullable Entity entity) {
        return toMob(entity,false) != null;
    }

    /**
     * True when the entity fails func_184222_aU(), the same test toMob uses to drop bosses. Null
     * gives false.
     */
    public static final boolean isBoss(final @Nullable Entity entity) {
        return entity != null && !entity.func_184222_aU();
    }

    /**
     * Same shape as toMob but checks the CREATURE type and applies no boss filter. Anything else,
     * or null, yields null.
     */
    public static final EntityLiving toCreature(final @Nullable Entity entity) {
        if (entity instanceof EntityLiving && entity.isCreatureType(EnumCreatureType.CREATURE,false))
            return (EntityLiving)entity;
        return null;
    }

    /**
     * Matches EntityHorse or any AbstractChestHorse subclass. Null fails both instanceof tests and
     * gives false.
     */
    public static final boolean isLivingHorseOrPackAnimal(final @Nullable Entity entity) {
        return entity instanceof EntityHorse || entity instanceof AbstractChestHorse;
    }

    /**
     * Accepts exactly the six values 0 through 5. Negatives and anything from 6 up are rejected.
     */
    public static final boolean isKnownVillagerProfession(final int profession) {
        return profession >= 0 && profession < 6;
    }

    /**
     * Copies one field value straight from source onto block. This affects only that block object
     * and does not touch any placed block state.
     */
    public static final void copySlipperiness(final @Nonnull Block block, final @Nonnull Block source) {
        block.field_149765_K=source.field_149765_K;
    }

    /**
     * Reads the compound under "PlayerPersisted" from the player's entity data. When the key is
     * missing, the compound just read is stored under that key, so edits to the returned compound
     * stay with the player. After the first call, later calls get back the stored compound.
     */
    public static final NBTTagCompound getPlayerPersistedData(final @Nonnull EntityPlayer player) {
        NBTTagCompound persisted=player.getEntityData().func_74775_l("PlayerPersisted");
        if (!player.getEntityData().func_74764_b("PlayerPersisted")) {
            player.getEntityData().func_74782_a("PlayerPersisted",persisted);
        }
        return persisted;
    }

    /**
     * Lookup-only counterpart of getPlayerPersistedData. It returns null when the key is absent
     * instead of adding an empty compound, so checking for data never creates it.
     */
    public static final NBTTagCompound getPlayerPersistedDataIfPresent(final @Nonnull EntityPlayer player) {
        NBTTagCompound persisted=null;
        if (player.getEntityData().func_74764_b("PlayerPersisted")) {
            persisted=player.getEntityData().func_74775_l("PlayerPersisted");
        }
        return persisted;
    }

    /**
     * Both methods read the same capabilities flag, and getPlayerInSurvival is its plain negation.
     * Every player is therefore exactly one of the two, whatever other game mode they are in.
     */
    public static final boolean getPlayerInCreative(final @Nonnull EntityPlayer player) {
        return player.field_71075_bZ.field_75098_d;
    }

    public static final boolean getPlayerInSurvival(final @Nonnull EntityPlayer player) {
        return !player.field_71075_bZ.field_75098_d;
    }

    /**
     * Acts only when neither the capabilities flag nor func_175149_v() is set. The speed is
     * changed by a round trip through NBT: the capabilities are written into a fresh compound,
     * "flySpeed" is replaced inside its "abilities" entry, and the whole compound is read back. If
     * no "abilities" entry of tag type 10 (compound) is written, nothing changes.
     */
    public static final void setSurvivalModeFlightSpeed(final @Nonnull EntityPlayer player, float value) {
        if (!(player.field_71075_bZ.field_75098_d || player.func_175149_v())) {
            final NBTTagCompound capabilityData=new NBTTagCompound();
            player.field_71075_bZ.func_75091_a(capabilityData);
            if (capabilityData.func_150297_b("abilities", 10)) {
                NBTTagCompound abilities = capabilityData.func_74775_l("abilities");
                // Zero or a negative value means "reset", not an error.
                if(value<=0)
                    value=new PlayerCapabilities().func_75093_a(); //default fly speed
                abilities.func_74776_a("flySpeed", value);
                player.field_71075_bZ.func_75095_b(capabilityData);
            }
        }
    }

    /**
     * Turns an empty or null held stack into null. Callers then test one value instead of two
     * empty forms. Both getPlayerUsingItem and getPlayerUsingItemItem depend on this.
     */
    public static final @Nullable ItemStack getPlayerHeldItem(final @Nonnull EntityPlayer player, final @Nonnull EnumHand hand) {
        final ItemStack helditem=player.func_184586_b(hand);
        return ItemStacks_isEmpty(helditem) ? null : helditem;
    }

    /**
     * Uses the hand returned by the player's func_184600_cs(), then applies getPlayerHeldItem's
     * null-for-empty rule.
     */
    public static final @Nullable ItemStack getPlayerUsingItem(final @Nonnull EntityPlayer player) {
        return getPlayerHeldItem(player,player.func_184600_cs());
    }

    /**
     * Goes one step further than getPlayerUsingItem and returns the stack's Item, or null when the
     * hand is empty.
     */
    public static final @Nullable Item getPlayerUsingItemItem(final @Nonnull EntityPlayer player) {
        final ItemStack helditem=getPlayerHeldItem(player,player.func_184600_cs());
        return helditem != null ? helditem.func_77973_b() : null;
    }

    /**
     * A heuristic with two gates. The block must report isWood at the position, and the world
     * provider's func_76569_d() must be true. Then leaves are counted in the 7x7x7 cube centred on
     * the position: range 3 in each direction, 343 positions including the centre.
     */
    public static final boolean isLikelyTree(final World world, final BlockPos blockpos, final IBlockState blockstate) {
        if (!blockstate.func_177230_c().isWood(world,blockpos))
            return false;
        if (!world.field_73011_w.func_76569_d())  //No trees in the Nether/TheEnd ;)
            return false;
        // area is one larger than range, so the region check covers the 9x9x9 cube around the
        // scanned one. When that check fails, the scan is skipped, the count stays 0, and the
        // method returns false.
        final int range=3;
        final int area=range+1;
        int leaf_block_count=0;
        if (world.func_175707_a(blockpos.func_177982_a(-area,-area, -area), blockpos.func_177982_a(area,area, area))) {
            for(final BlockPos test_blockpos: BlockPos.func_177980_a(blockpos.func_177982_a(-range,-range,-range), blockpos.func_177982_a(range,range,range))) {
                final IBlockState test_blockstate=world.func_180495_p(test_blockpos);
                if (test_blockstate.func_177230_c().isLeaves(test_blockstate,world,test_blockpos)) //sample bounding box around targeted tree
                    leaf_block_count++;
            }
        }
        // Seven or more leaf blocks in the sampled cube give true. Six or fewer, for example a
        // bare trunk, give false.
        return leaf_block_count > 6; //this test doesn't scale to a really big tree
    }

    /**
     * Tries the cheap cases first. Any BlockSapling subclass is accepted at once. Otherwise the
     * block class's simple name must end with "Sapling" and the block must implement IGrowable. A
     * BlockBush then passes; anything else passes only if its state has a PropertyInteger named
     * "stage". For example, an IGrowable, non-bush class named "OakSapling" without "stage" gives
     * false.
     */
    public static final boolean isLikelySapling(final World world, final IBlockState blockstate) {
        final Block block=blockstate.func_177230_c();
        if (block instanceof BlockSapling) {
            return true; //easy!
        }
        // A case-sensitive suffix test on the runtime class's simple name, so "Sapling" matches
        // but "sapling" or "Saplings" do not.
        boolean likely=block.getClass().getSimpleName().endsWith("Sapling");
        if (likely && block instanceof IGrowable) {
            if ((block instanceof BlockBush)) {
                likely=true;
            } else {
                boolean found=false;
                // Scans every property of the state and stops at the first one named "stage" that
                // is also a PropertyInteger. A "stage" of any other property type does not count.
                for(final IProperty p: blockstate.func_177227_a()) {
                    if ("stage".equals(p.func_177701_a()) && (p instanceof PropertyInteger)) {
                        found=true;
                        break;
                    }
                }
                likely=found;
            }
        } else {
            likely=false;
        }
        return likely;
    }

    /**
     * Has an effect only for players where getPlayerInSurvival is true; for others the stack and
     * inventory stay untouched. The stack is decremented by one. When it becomes empty, the
     * inventory slot that held it is overwritten with the shared empty stack, so no zero-count
     * stack object is left behind.
     */
    public static final void consumeItemFromStack(final EntityPlayer player, final ItemStack stack, final EnumHand hand, final boolean updateHUD) {
        if (getPlayerInSurvival(player)) {
            if (ItemStacks_decrBy(stack,1)) {
                // For the main hand the slot is the index in the inventory's field_70461_c. For
                // the other hand it is the inventory's last index, its size minus one.
                int i = player.field_71071_by.field_70461_c;
                if (hand != EnumHand.MAIN_HAND) {
                    i = player.field_71071_by.func_70302_i_() - 1;
                }
                player.field_71071_by.func_70299_a(i, ItemStacks_NULLSTACK());
            }
            // When the HUD update is asked for, the inventory is marked changed first. Then, for
            // server-side players only, the container in field_71069_bz is sent with func_71120_a.
            if (updateHUD) {
                player.field_71071_by.func_70296_d(); //just in case next statement doesn't flush player-inventory to client
                if (player instanceof EntityPlayerMP) {
                    ((EntityPlayerMP)player).func_71120_a(player.field_71069_bz);
                }
            }
        }
    }

    public static final boolean World_canBlockBePlaced(final World world, final Block block, final BlockPos pos, final boolean flag, final EnumFacing side, final Entity entity, final ItemStack stack) {
        return world.func_190527_a(block, pos, flag, side, entity);
    }

    /**
     * Forwards the pickup to the slot, passing the player and the stack in the order the slot
     * method expects.
     */
    public static final void Slot_onPickupFromSlot(final Slot slot, final EntityPlayer player, final ItemStack stack) {
        slot.func_190901_a(player,stack);
    }

    /**
     * False for null or for anything that is not an AbstractChestHorse. Otherwise it is whatever
     * that horse's func_190695_dh() returns.
     */
    public static final boolean isPackAnimalCarrying(final Entity entity) {
        return (entity instanceof AbstractChestHorse) && ((AbstractChestHorse)entity).func_190695_dh();
    }

    
    /**
     * Returns a fresh list from NonNullList.func_191196_a(), typed to the caller's element type.
     */
    public static <E> NonNullList<E> emptyNonNullList()
    {
        return NonNullList.func_191196_a();
    }

    /**
     * Fills all size entries with the shared empty stack, so no entry is null. A size of 3 gives
     * three references to the same empty stack object.
     */
    public static NonNullList<ItemStack> emptyNonNullItemStackList(final int size)
    {
        return NonNullList.func_191197_a(size,ItemStacks_NULLSTACK()); //Just an ItemStack version of the above
    }


    //CONSTANTS

    public static final Potion Potion_absorption=MobEffects.field_76444_x;

    /**
     * Effect aliases so other code names potion effects in one place.
     */
    public static final Potion Potion_saturation=MobEffects.field_76443_y;

    public static final Potion Potion_poison=MobEffects.field_76436_u;

    public static final Potion Potion_harm=MobEffects.field_76433_i;

    public static final Potion Potion_nausea=MobEffects.field_76431_k;

    public static final Potion Potion_blindness=MobEffects.field_76440_q;

    public static final Potion Potion_weakness=MobEffects.field_76437_t;

    public static final Potion Potion_hunger=MobEffects.field_76438_s;

    public static final Potion Potion_digSpeed=MobEffects.field_76422_e;

    public static final Potion Potion_digSlowdown=MobEffects.field_76419_f;

    public static final Potion Potion_moveSpeed=MobEffects.field_76424_c;

    /**
     * Potion_moveSlowdown and Potion_slowness are the same effect object under two names, so
     * removing one removes the other.
     */
    public static final Potion Potion_moveSlowdown=MobEffects.field_76421_d;

    public static final Potion Potion_slowness=MobEffects.field_76421_d;

    public static final Potion Potion_jump=MobEffects.field_76430_j;

    public static final Potion Potion_wither=MobEffects.field_82731_v;

    public static final Potion Potion_resistance=MobEffects.field_76429_m;

    public static final Potion Potion_fireResistance=MobEffects.field_76426_n;

    public static final Potion Potion_heal=MobEffects.field_76432_h;

    public static final Potion Potion_healthBoost=MobEffects.field_180152_w;

    public static final Potion Potion_regeneration=MobEffects.field_76428_l;

    public static final Potion Potion_nightVision=MobEffects.field_76439_r;

    public static final Potion Potion_invisibility=MobEffects.field_76441_p;

    public static final Potion Potion_waterBreathing=MobEffects.field_76427_o;

    public static final Potion Potion_luck=MobEffects.field_188425_z;

    public static final Potion Potion_strength=MobEffects.field_76420_g;

    public static final Potion Potion_glowing=MobEffects.field_188423_x;

    /**
     * Item aliases, read once at class load from the game's Items table.
     */
    public static final Item Items_apple=Items.field_151034_e;

    public static final Item Items_arrow=Items.field_151032_g;

    public static final Item Items_baked_potato=Items.field_151168_bH;

    public static final Item Items_bed=Items.field_151104_aV;

    public static final Item Items_beef=Items.field_151082_bd;

    public static final Item Items_beetroot=Items.field_185164_cV;

    public static final Item Items_beetroot_seeds=Items.field_185163_cU;

    public static final Item Items_blaze_powder=Items.field_151065_br;

    public static final Item Items_blaze_rod=Items.field_151072_bj;

    public static final Item Items_boat=Items.field_151124_az;

    public static final Item Items_bone=Items.field_151103_aS;

    public static final Item Items_book=Items.field_151122_aG;

    public static final Item Items_bow=Items.field_151031_f;

    public static final Item Items_bowl=Items.field_151054_z;

    public static final Item Items_bread=Items.field_151025_P;

    public static final Item Items_brick=Items.field_151118_aC;

    public static final Item Items_bucket=Items.field_151133_ar;

    public static final Item Items_cake=Items.field_151105_aU;

    public static final Item Items_carrot=Items.field_151172_bF;

    public static final Item Items_clay_ball=Items.field_151119_aD;

    public static final Item Items_chicken=Items.field_151076_bf;

    public static final Item Items_chorus_fruit=Items.field_185161_cS;

    public static final Item Items_coal=Items.field_151044_h;

    public static final Item Items_cooked_beef=Items.field_151083_be;

    public static final Item Items_cooked_chicken=Items.field_151077_bg;

    public static final Item Items_cooked_fish=Items.field_179566_aV;

    public static final Item Items_cooked_mutton=Items.field_179557_bn;

    public static final Item Items_cooked_porkchop=Items.field_151157_am;

    public static final Item Items_cooked_rabbit=Items.field_179559_bp;

    public static final Item Items_cookie=Items.field_151106_aX;

    public static final Item Items_diamond=Items.field_151045_i;

    public static final Item Items_diamond_axe=Items.field_151056_x;

    public static final Item Items_diamond_horse_armor=Items.field_151125_bZ;

    public static final Item Items_diamond_pickaxe=Items.field_151046_w;

    public static final Item Items_diamond_shovel=Items.field_151047_v;
	
    public static final Item Items_diamond_sword=Items.field_151048_u;

    public static final Item Items_dye=Items.field_151100_aR;

    public static final Item Items_egg=Items.field_151110_aK;

    public static final ItemEnchantedBook Items_enchanted_book=Items.field_151134_bR;

    public static final Item Items_ender_eye=Items.field_151061_bv;

    public static final Item Items_emerald=Items.field_151166_bC;

    public static final Item Items_ender_pearl=Items.field_151079_bi;

    public static final Item Items_experience_bottle=Items.field_151062_by;

    public static final Item Items_fermented_spider_eye=Items.field_151071_bq;

    public static final Item Items_feather=Items.field_151008_G;

    public static final Item Items_fish=Items.field_151115_aP;

    public static final Item Items_fishing_rod=Items.field_151112_aM;

    public static final Item Items_flint=Items.field_151145_ak;

    public static final Item Items_ghast_tear=Items.field_151073_bk;

    /**
     * Items_glass_bottle and Items_potion_empty refer to the same item, and so do Items_reeds and
     * Items_sugarcane further down.
     */
    public static final Item Items_glass_bottle=Items.field_151069_bo;

    public static final Item Items_glowstone_dust=Items.field_151114_aO;

    public static final Item Items_golden_apple=Items.field_151153_ao;

    public static final Item Items_golden_carrot=Items.field_151150_bK;

    public static final Item Items_golden_horse_armor=Items.field_151136_bY;

    public static final Item Items_gold_ingot=Items.field_151043_k;

    public static final Item Items_gold_nugget=Items.field_151074_bl;

    public static final Item Items_gunpowder=Items.field_151016_H;

    public static final Item Items_iron_axe=Items.field_151036_c;

    public static final Item Items_iron_helmet=Items.field_151028_Y;

    public static final Item Items_iron_horse_armor=Items.field_151138_bX;

    public static final Item Items_iron_ingot=Items.field_151042_j;
	
    public static final Item Items_iron_pickaxe=Items.field_151035_b;

    public static final Item Items_iron_shovel=Items.field_151037_a;

    public static final Item Items_iron_sword=Items.field_151040_l;

    public static final Item Items_lava_bucket=Items.field_151129_at;

    public static final Item Items_leather=Items.field_151116_aA;

    public static final Item Items_leather_boots=Items.field_151021_T;

    public static final Item Items_lead=Items.field_151058_ca;

    public static final Item Items_magma_cream=Items.field_151064_bs;

    public static final Item Items_melon=Items.field_151127_ba;

    public static final Item Items_melon_seeds=Items.field_151081_bc;
	
    public static final Item Items_milk_bucket=Items.field_151117_aB;

    public static final Item Items_minecart=Items.field_151143_au;

    public static final Item Items_mushroom_stew=Items.field_151009_A;

    public static final Item Items_mutton=Items.field_179561_bm;

    public static final Item Items_name_tag=Items.field_151057_cb;

    public static final Item Items_nether_wart=Items.field_151075_bm;

    public static final Item Items_paper=Items.field_151121_aF;

    public static final Item Items_prismarine_shard=Items.field_179562_cC;

    public static final Item Items_poisonous_potato=Items.field_151170_bI;

    public static final Item Items_porkchop=Items.field_151147_al;

    public static final Item Items_potato=Items.field_151174_bG;

    public static final Item Items_potion_empty=Items.field_151069_bo;

    /**
     * Typed as ItemPotion rather than Item, because gunpowderEffect passes this and
     * Items_potion_water to PotionHelper.func_185201_a.
     */
    public static final ItemPotion Items_potion_splashwater=Items.field_185155_bH;

    public static final ItemPotion Items_potion_water=Items.field_151068_bn;

    public static final Item Items_pumpkin_pie=Items.field_151158_bO;

    public static final Item Items_pumpkin_seeds=Items.field_151080_bb;

    public static final Item Items_quartz=Items.field_151128_bU;

    public static final Item Items_rabbit=Items.field_179558_bo;

    public static final Item Items_rabbit_hide=Items.field_179555_bs;

    public static final Item Items_rabbit_stew=Items.field_179560_bq;

    public static final Item Items_redstone=Items.field_151137_ax;

    public static final Item Items_reeds=Items.field_151120_aE;

    public static final Item Items_rotten_flesh=Items.field_151078_bh;

    public static final Item Items_saddle=Items.field_151141_av;

    public static final Item Items_shears=Items.field_151097_aZ;

    public static final Item Items_shulker_shell=Items.field_190930_cZ;

    public static final Item Items_skull=Items.field_151144_bL;

    public static final Item Items_slime_ball=Items.field_151123_aH;

    public static final Item Items_spider_eye=Items.field_151070_bp;

    public static final Item Items_stone_sword=Items.field_151052_q;

    public static final Item Items_stick=Items.field_151055_y;

    public static final Item Items_string=Items.field_151007_F;

    public static final Item Items_sugar=Items.field_151102_aT;

    public static final Item Items_sugarcane=Items.field_151120_aE;

    public static final Item Items_water_bucket=Items.field_151131_as;

    public static final Item Items_wheat=Items.field_151015_O;

    public static final Item Items_wheat_seeds=Items.field_151014_N;

    public static final Item Items_writable_book=Items.field_151099_bA;

    /**
     * Block aliases read once at class load.
     */
    public static final Block Blocks_activator_rail=Blocks.field_150408_cc;

    public static final Block Blocks_air=Blocks.field_150350_a;

    public static final Block Blocks_bedrock=Blocks.field_150357_h;

    public static final Block Blocks_barrier=Blocks.field_180401_cv;

    public static final Block Blocks_bone_block=Blocks.field_189880_di;

    public static final Block Blocks_brown_mushroom=Blocks.field_150338_P;

    public static final Block Blocks_brown_mushroom_block=Blocks.field_150420_aW;

    public static final Block Blocks_cactus=Blocks.field_150434_aF;

    public static final Block Blocks_carrots=Blocks.field_150459_bM;

    public static final Block Blocks_carpet=Blocks.field_150404_cg;

    public static final Block Blocks_cauldron=Blocks.field_150383_bp;

    public static final Block Blocks_chest=Blocks.field_150486_ae;

    public static final Block Blocks_clay=Blocks.field_150435_aG;

    public static final Block Blocks_coal_block=Blocks.field_150402_ci;

    public static final Block Blocks_cobblestone=Blocks.field_150347_e;

    public static final Block Blocks_deadbush=Blocks.field_150330_I;

    public static final Block Blocks_dirt=Blocks.field_150346_d;

    public static final Block Blocks_double_plant=Blocks.field_150398_cm;
    
    public static final Block Blocks_end_stone=Blocks.field_150377_bs;

    public static final Block Blocks_farmland=Blocks.field_150458_ak;

    public static final Block Blocks_flowing_lava=Blocks.field_150356_k;

    public static final Block Blocks_flowing_water=Blocks.field_150358_i;

    public static final Block Blocks_glass=Blocks.field_150359_w;

    public static final Block Blocks_glass_pane=Blocks.field_150410_aZ;

    public static final Block Blocks_glowstone=Blocks.field_150426_aN;

    public static final Block Blocks_gold_block=Blocks.field_150340_R;

    public static final Block Blocks_grass=Blocks.field_150349_c;

    public static final Block Blocks_gravel=Blocks.field_150351_n;

    public static final Block Blocks_hardened_clay=Blocks.field_150405_ch;

    public static final Block Blocks_hay_block=Blocks.field_150407_cf;

    public static final Block Blocks_ice=Blocks.field_150432_aD;

    public static final Block Blocks_iron_block=Blocks.field_150339_S;

    public static final Block Blocks_lapis_block=Blocks.field_150368_y;
	
    public static final Block Blocks_lava=Blocks.field_150353_l;

    public static final Block Blocks_leaves=Blocks.field_150362_t;

    public static final Block Blocks_lit_pumpkin=Blocks.field_150428_aP;

    /**
     * Blocks_log and Blocks_oldlog are one block, and Blocks_log2 and Blocks_newlog are another,
     * so each pair compares equal by identity.
     */
    public static final Block Blocks_log=Blocks.field_150364_r;

    public static final Block Blocks_oldlog=Blocks.field_150364_r;

    public static final Block Blocks_log2=Blocks.field_150363_s;

    public static final Block Blocks_newlog=Blocks.field_150363_s;

    public static final Block Blocks_magma=Blocks.field_189877_df;

    public static final Block Blocks_melon_block=Blocks.field_150440_ba;

    public static final Block Blocks_mossy_cobblestone=Blocks.field_150341_Y;

    public static final Block Blocks_mycelium=Blocks.field_150391_bh;

    public static final Block Blocks_nether_wart=Blocks.field_150388_bm;

    public static final Block Blocks_netherrack=Blocks.field_150424_aL;

    public static final Block Blocks_obsidian=Blocks.field_150343_Z;

    public static final Block Blocks_packed_ice=Blocks.field_150403_cj;

    public static final Block Blocks_piston=Blocks.field_150331_J;

    public static final Block Blocks_planks=Blocks.field_150344_f;

    public static final Block Blocks_potatoes=Blocks.field_150469_bN;

    public static final Block Blocks_prismarine=Blocks.field_180397_cI;

    public static final Block Blocks_pumpkin=Blocks.field_150423_aK;

    public static final Block Blocks_quartz_ore=Blocks.field_150449_bY;

    public static final Block Blocks_redstone_block=Blocks.field_150451_bX;

    public static final Block Blocks_redstone_torch=Blocks.field_150429_aA;

    public static final Block Blocks_red_flower=Blocks.field_150328_O;

    public static final Block Blocks_red_mushroom=Blocks.field_150337_Q;

    public static final Block Blocks_red_mushroom_block=Blocks.field_150419_aX;

    public static final Block Blocks_reeds=Blocks.field_150436_aH; //sugar cane

    public static final Block Blocks_sand=Blocks.field_150354_m;

    public static final Block Blocks_sandstone=Blocks.field_150322_A;

    public static final Block Blocks_sapling=Blocks.field_150345_g;
	
    public static final Block Blocks_slime_block=Blocks.field_180399_cE;

    public static final Block Blocks_snow=Blocks.field_150433_aE;

    public static final Block Blocks_snow_layer=Blocks.field_150431_aC;

    public static final Block Blocks_soul_sand=Blocks.field_150425_aM;

    public static final Block Blocks_sponge=Blocks.field_150360_v;

    public static final Block Blocks_stained_glass=Blocks.field_150399_cn;

    public static final Block Blocks_stained_glass_pane=Blocks.field_150397_co;

    public static final Block Blocks_stained_hardened_clay=Blocks.field_150406_ce;

    public static final Block Blocks_sticky_piston=Blocks.field_150320_F;

    public static final Block Blocks_stone=Blocks.field_150348_b;

    public static final Block Blocks_stone_pressure_plate=Blocks.field_150456_au;

    public static final Block Blocks_tallgrass=Blocks.field_150329_H;

    public static final Block Blocks_torch=Blocks.field_150478_aa;

    public static final Block Blocks_vine=Blocks.field_150395_bd;

    public static final Block Blocks_water=Blocks.field_150355_j;

    public static final Block Blocks_waterlily=Blocks.field_150392_bi;

    public static final Block Blocks_web=Blocks.field_150321_G;
	
    public static final Block Blocks_wheat=Blocks.field_150464_aj;
	
    public static final Block Blocks_wooden_button=Blocks.field_150471_bO;

    public static final Block Blocks_wool=Blocks.field_150325_L;

    public static final Block Blocks_yellow_flower=Blocks.field_150327_N;


    public static final Block Blocks_brown_shulkerbox=Blocks.field_190989_dx;

    public static final Block Blocks_gray_shulkerbox=Blocks.field_190984_ds;

    /**
     * Material aliases. Material_lava is compared by identity in the liquid-sound accessors, and
     * Material_water is what the Effects bucket helpers use in place of null.
     */
    public static final Material Material_air=Material.field_151579_a;

    public static final Material Material_cloth=Material.field_151580_n;

    public static final Material Material_glass=Material.field_151592_s;

    public static final Material Material_grass=Material.field_151577_b;

    public static final Material Material_ground=Material.field_151578_c;

    public static final Material Material_gourd=Material.field_151572_C;

    public static final Material Material_lava=Material.field_151587_i;

    public static final Material Material_leaves=Material.field_151584_j;

    public static final Material Material_plants=Material.field_151585_k;

    public static final Material Material_rock=Material.field_151576_e;

    public static final Material Material_sand=Material.field_151595_p;

    public static final Material Material_snow=Material.field_151597_y;

    public static final Material Material_sponge=Material.field_151583_m;

    public static final Material Material_vine=Material.field_151582_l;

    public static final Material Material_water=Material.field_151586_h;

    public static final Material Material_wood=Material.field_151575_d;

    /**
     * Creative-tab aliases for registering items and blocks in the right tab.
     */
    public static final CreativeTabs CreativeTabs_block=CreativeTabs.field_78030_b;
	
    public static final CreativeTabs CreativeTabs_brewing=CreativeTabs.field_78038_k;
	
    public static final CreativeTabs CreativeTabs_combat=CreativeTabs.field_78037_j;
	
    public static final CreativeTabs CreativeTabs_decorations=CreativeTabs.field_78031_c;
	
    public static final CreativeTabs CreativeTabs_food=CreativeTabs.field_78039_h;

    public static final CreativeTabs CreativeTabs_materials=CreativeTabs.field_78035_l;
	
    public static final CreativeTabs CreativeTabs_misc=CreativeTabs.field_78026_f;
	
    public static final CreativeTabs CreativeTabs_redstone=CreativeTabs.field_78028_d;

    public static final CreativeTabs CreativeTabs_tools=CreativeTabs.field_78040_i;

    public static final CreativeTabs CreativeTabs_transport=CreativeTabs.field_78029_e;

    /**
     * Block sound-type aliases. Ground shares its object with Gravel, and Leaves shares its object
     * with Grass.
     */
    public static final SoundType Block_soundType_Anvil=SoundType.field_185858_k;

    public static final SoundType Block_soundType_Cloth=SoundType.field_185854_g;

    public static final SoundType Block_soundType_Glass=SoundType.field_185853_f;

    public static final SoundType Block_soundType_Grass=SoundType.field_185850_c;

    public static final SoundType Block_soundType_Gravel=SoundType.field_185849_b;

    public static final SoundType Block_soundType_Ground=SoundType.field_185849_b;

    public static final SoundType Block_soundType_Leaves=SoundType.field_185850_c;

    public static final SoundType Block_soundType_Sand=SoundType.field_185855_h;

    public static final SoundType Block_soundType_Slime=SoundType.field_185859_l;

    public static final SoundType Block_soundType_Stone=SoundType.field_185851_d;

    public static final SoundType Block_soundType_Wood=SoundType.field_185848_a;

    /**
     * Map-colour aliases for block material setup.
     */
    public static final MapColor MapColor_ADOBE=MapColor.field_151676_q;
	
    public static final MapColor MapColor_BLACK=MapColor.field_151646_E;
	
    public static final MapColor MapColor_BROWN=MapColor.field_151650_B;
	
    public static final MapColor MapColor_CLAY=MapColor.field_151667_k;
	
    public static final MapColor MapColor_DARK_PRISMARINE=MapColor.field_151679_y;

    public static final MapColor MapColor_DIRT=MapColor.field_151664_l;

    public static final MapColor MapColor_GREEN=MapColor.field_151651_C;

    public static final MapColor MapColor_LIGHTBLUE=MapColor.field_151674_s;
	
    public static final MapColor MapColor_LIME=MapColor.field_151672_u;
	
    public static final MapColor MapColor_MAGENTA=MapColor.field_151675_r;

    public static final MapColor MapColor_NETHERRACK=MapColor.field_151655_K;

    public static final MapColor MapColor_NONE=MapColor.field_151660_b;

    public static final MapColor MapColor_PINK=MapColor.field_151671_v;

    public static final MapColor MapColor_PRISMARINE=MapColor.field_151648_G;
	
    public static final MapColor MapColor_QUARTZ=MapColor.field_151677_p;

    public static final MapColor MapColor_RED=MapColor.field_151645_D;

    public static final MapColor MapColor_SAND=MapColor.field_151658_d;
	
    public static final MapColor MapColor_SILVER=MapColor.field_151680_x;

    public static final MapColor MapColor_SNOW=MapColor.field_151666_j;
	
    public static final MapColor MapColor_STONE=MapColor.field_151665_m;
	
    public static final MapColor MapColor_WOOD=MapColor.field_151663_o;
	
    public static final MapColor MapColor_YELLOW=MapColor.field_151673_t;

    /**
     * Enchantment aliases.
     */
    public static final Enchantment Enchantment_aquaAffinity=Enchantments.field_185299_g;

    public static final Enchantment Enchantment_baneOfArthropods=Enchantments.field_180312_n;

    public static final Enchantment Enchantment_bindingCurse=Enchantments.field_190941_k;

    public static final Enchantment Enchantment_blastProtection=Enchantments.field_185297_d;

    public static final Enchantment Enchantment_depthStrider=Enchantments.field_185300_i;

    public static final Enchantment Enchantment_efficiency=Enchantments.field_185305_q;

    public static final Enchantment Enchantment_featherFalling=Enchantments.field_180309_e;

    public static final Enchantment Enchantment_fireAspect=Enchantments.field_77334_n;

    public static final Enchantment Enchantment_fireProtection=Enchantments.field_77329_d;

    public static final Enchantment Enchantment_flame=Enchantments.field_185311_w;

    public static final Enchantment Enchantment_fortune=Enchantments.field_185308_t;

    public static final Enchantment Enchantment_infinity=Enchantments.field_185312_x;

    public static final Enchantment Enchantment_knockback=Enchantments.field_180313_o;

    public static final Enchantment Enchantment_looting=Enchantments.field_185304_p;

    public static final Enchantment Enchantment_luckOfTheSea=Enchantments.field_151370_z;

    public static final Enchantment Enchantment_lure=Enchantments.field_151369_A;

    public static final Enchantment Enchantment_mending=Enchantments.field_185296_A;

    public static final Enchantment Enchantment_protection=Enchantments.field_180310_c;

    public static final Enchantment Enchantment_power=Enchantments.field_185309_u;

    public static final Enchantment Enchantment_punch=Enchantments.field_185310_v;

    public static final Enchantment Enchantment_respiration=Enchantments.field_185298_f;

    public static final Enchantment Enchantment_sharpness=Enchantments.field_185302_k;

    public static final Enchantment Enchantment_silkTouch=Enchantments.field_185306_r;

    public static final Enchantment Enchantment_smite=Enchantments.field_185303_l;

    public static final Enchantment Enchantment_thorns=Enchantments.field_92091_k;

    public static final Enchantment Enchantment_unbreaking=Enchantments.field_185307_s;

    public static final Enchantment Enchantment_vanishingCurse=Enchantments.field_190940_C;

    /**
     * Ingredient predicates for the two upgrade mixes in BrewEffect.addRecipeFor. Redstone leads
     * to the longer form and glowstone dust to the stronger one, and both are shared by every
     * recipe that uses them.
     */
    public static final PotionHelper.ItemPredicateInstance IS_DURATION_EXTENDER=new PotionHelper.ItemPredicateInstance(Items_redstone);

    public static final PotionHelper.ItemPredicateInstance IS_STRENGTH_EXTENDER=new PotionHelper.ItemPredicateInstance(Items_glowstone_dust);


    /**
     * Each constant registers its own set of brewing mixes through register(Predicate<ItemStack>).
     * A mix maps an input PotionType plus an ingredient to an output PotionType. The II variants
     * use the same inputs but register different outputs. Nothing records what was registered, so
     * registering an effect twice adds the same mixes twice.
     */
    public static enum BrewEffect {

        goldenCarrotEffect {

            public void register(final Predicate<ItemStack> is_ingredient) {
                // A single mix from the field_185233_e base type. Most constants below start from
                // that same base.
                PotionHelper.func_185204_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185234_f);
            }
        },

        blazePowderEffect {

            public void register(final Predicate<ItemStack> is_ingredient) {
                PotionHelper.func_185204_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185223_F);
            }
        },

        blazePowderEffectII {

            public void register(final Predicate<ItemStack> is_ingredient) {
                PotionHelper.func_185204_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185225_H);
            }
        },

        ghastTearEffect {

            public void register(final Predicate<ItemStack> is_ingredient) {
                // Two mixes for one ingredient: one from the common field_185233_e base, and a
                // second from field_185232_d.
                PotionHelper.func_185204_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185220_C);
                PotionHelper.func_185204_a(PotionTypes.field_185232_d, is_ingredient, PotionTypes.field_185250_v);
            }
        },

        ghastTearEffectII {

            public void register(final Predicate<ItemStack> is_ingredient) {
                PotionHelper.func_185204_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185222_E);
                PotionHelper.func_185204_a(PotionTypes.field_185232_d, is_ingredient, PotionTypes.field_185251_w);
            }
        },

        gunpowderEffect {

            public void register(final Predicate<ItemStack> is_ingredient) {
                // Registers an item-to-item mix, water potion into splash water, rather than a
                // PotionType mix. The cast means the predicate must be a
                // PotionHelper.ItemPredicateInstance. register(Item) and registerAll both supply
                // one; any other Predicate throws ClassCastException here.
                PotionHelper.func_185201_a(Items_potion_water,(PotionHelper.ItemPredicateInstance)is_ingredient,Items_potion_splashwater);
            }
        },

        spiderEyeEffect {

            public void register(final Predicate<ItemStack> is_ingredient) {
                PotionHelper.func_185204_a(PotionTypes.field_185230_b, is_ingredient, PotionTypes.field_185254_z);
                PotionHelper.func_185204_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185254_z);
            }
        },

        spiderEyeEffectII {

            public void register(final Predicate<ItemStack> is_ingredient) {
                // Reuses spiderEyeEffect's two mixes, then adds two more that lead to
                // field_185219_B. Registering both spiderEyeEffect and spiderEyeEffectII for one
                // ingredient therefore repeats the first pair.
                spiderEyeEffect.register(is_ingredient);
                PotionHelper.func_185204_a(PotionTypes.field_185254_z, is_ingredient, PotionTypes.field_185219_B);
                PotionHelper.func_185204_a(PotionTypes.field_185232_d, is_ingredient, PotionTypes.field_185219_B);
            }
        },

        fermentedSpiderEyeEffect {

            public void register(final Predicate<ItemStack> is_ingredient) {
                // Nine mixes, each from a different input type, with outputs that repeat.
                // field_185226_I, field_185252_x and field_185247_s are each reached from two
                // inputs.
                PotionHelper.func_185204_a(PotionTypes.field_185230_b, is_ingredient, PotionTypes.field_185226_I);
                PotionHelper.func_185204_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185252_x);
                PotionHelper.func_185204_a(PotionTypes.field_185250_v, is_ingredient, PotionTypes.field_185252_x);
                PotionHelper.func_185204_a(PotionTypes.field_185251_w, is_ingredient, PotionTypes.field_185253_y);
                PotionHelper.func_185204_a(PotionTypes.field_185243_o, is_ingredient, PotionTypes.field_185246_r);
                PotionHelper.func_185204_a(PotionTypes.field_185244_p, is_ingredient, PotionTypes.field_185247_s);
                PotionHelper.func_185204_a(PotionTypes.field_185245_q, is_ingredient, PotionTypes.field_185247_s);
                PotionHelper.func_185204_a(PotionTypes.field_185223_F, is_ingredient, PotionTypes.field_185226_I);
                PotionHelper.func_185204_a(PotionTypes.field_185234_f, is_ingredient, PotionTypes.field_185236_h);
            }
        },

        magmaCreamEffect {

            public void register(final Predicate<ItemStack> is_ingredient) {
                PotionHelper.func_185204_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185241_m);
            }
        },

        magmaCreamEffectII {

            public void register(final Predicate<ItemStack> is_ingredient) {
                PotionHelper.func_185204_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185242_n);
            }
        },

        sugarbombEffect {

            public void register(final Predicate<ItemStack> is_ingredient) {
                // The same output, field_185244_p, is reached from three different base inputs.
                PotionHelper.func_185204_a(PotionTypes.field_185230_b, is_ingredient, PotionTypes.field_185244_p);
                PotionHelper.func_185204_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185244_p);
                PotionHelper.func_185204_a(PotionTypes.field_185232_d, is_ingredient, PotionTypes.field_185244_p);
            }
        },
;
        /**
         * Register a new brewing-type recipe with this effect.
         *
         * @param is_ingredient predicate that says when a given ItemStack is good enough.
         */
        public abstract void register(final Predicate<ItemStack> is_ingredient);

        /**
         * Wraps the item in an ItemPredicateInstance, which also satisfies the cast in
         * gunpowderEffect.
         */
        public void register(final Item item) {
            register((Predicate<ItemStack>)new PotionHelper.ItemPredicateInstance(item));
        }

        /**
         * Runs after a brew finishes and walks slots 0, 1 and 2. For each non-empty stack whose
         * PotionType is a key in typeToColorMap, it stores the mapped int under
         * "CustomPotionColor". Empty slots and unmapped types are left alone. For example, a map
         * with one type mapped to 0xFF0000 tags only the slots holding that type.
         */
        public static final void onBrewedSwitchColor(final PotionBrewEvent.Post event, final Map<PotionType,Integer> typeToColorMap) {
            for(int slotindex=0;slotindex<3;slotindex++) {
                final ItemStack brewed=event.getItem(slotindex);
                Integer color=null;
                // The assignment inside the condition fetches and null-checks in one step. A key
                // mapped to null behaves exactly like a missing key.
                if (!ItemStacks_isEmpty(brewed) && (color=typeToColorMap.get(PotionUtils.func_185191_c(brewed))) != null)
                    brewed.func_77983_a("CustomPotionColor",new NBTTagInt(color));
            }
        }

        /**
         * Builds one predicate for item and meta and shares it across every listed effect. With no
         * effects given, nothing is registered.
         */
        public static void registerAll(final Item item, final int meta, final BrewEffect... effects) {
            final Predicate<ItemStack> predicate=new PotionHelper.ItemPredicateInstance(item,meta);
            for(final BrewEffect effect: effects) effect.register(predicate);
        }

        /**
         * Registers a mix from the field_185230_b input. addRecipeFor below differs only in
         * starting from field_185233_e.
         */
        public static final void addWaterConversionFor(final Item item, final int meta, final PotionType named_effect) {
            final Predicate<ItemStack> predicate=new PotionHelper.ItemPredicateInstance(item,meta);
            PotionHelper.func_185204_a(PotionTypes.field_185230_b,predicate,named_effect);
        }

        public static final void addRecipeFor(final Item item, final int meta, final PotionType named_effect) {
            final Predicate<ItemStack> predicate=new PotionHelper.ItemPredicateInstance(item,meta);
            PotionHelper.func_185204_a(PotionTypes.field_185233_e,predicate,named_effect);
        }

        /**
         * Registers the base mix first, then optional upgrades that start from named_effect:
         * glowstone leads to strong_effect and redstone to longer_effect. A null for either skips
         * that upgrade. Both upgrade predicates accept those items no matter which ingredient made
         * named_effect.
         */
        public static final void addRecipeFor(final Item item, final int meta, final PotionType named_effect, final PotionType strong_effect, final PotionType longer_effect) {
            addRecipeFor(item,meta,named_effect);
            if (strong_effect != null)
                PotionHelper.func_185204_a(named_effect,IS_STRENGTH_EXTENDER,strong_effect); //named_effect->(strong_effect)
            if (longer_effect != null)
                PotionHelper.func_185204_a(named_effect,IS_DURATION_EXTENDER,longer_effect); //named_effect->(longer_effect)
        }
    }

    /**
     * Effect helpers. The newPotionEffect overloads take ticks, while every other duration
     * parameter here is in seconds and is multiplied by SECS_TO_POTION_DURATION_MULTIPLIER.
     */
    public static final class Potions {

        /**
         * The duration is passed through unchanged as ticks; no seconds conversion happens.
         */
        public static final PotionEffect newPotionEffect(final Potion potion, final int duration, final int amplifier, final boolean ambient, final boolean particles) {
            return new PotionEffect(potion,duration,amplifier,ambient,particles);
        }

        public static final PotionEffect newPotionEffect(final Potion potion, final int duration, final int amplifier) {
            return new PotionEffect(potion,duration,amplifier);
        }

        /**
         * Converts seconds and sets ambient false and particles true. For example, 30 seconds at
         * amplifier 0 becomes a 600-tick effect.
         */
        public static final PotionEffect newPotionTypeEffect(final Potion potion, final int duration_secs, final int amplifier) {
            return new PotionEffect(potion,duration_secs*SECS_TO_POTION_DURATION_MULTIPLIER(),amplifier,false,true);
        }

        public static final void removePotionEffect(final @Nonnull EntityLivingBase player, final @Nonnull Potion potion) {
            player.func_184589_d(potion);
        }

        /**
         * Removes by Potion, once for each effect the type contains. An effect of the same Potion
         * from any other source is removed too, and a type with no effects removes nothing.
         */
        public static final void removePotionEffect(@Nonnull final EntityLivingBase player, final @Nonnull PotionType potion) {
            for(final PotionEffect e: potion.func_185170_a()) //a PotionType consists of one or more effects
                player.func_184589_d(e.func_188419_a());
        }

        /**
         * Forwards to the entity. Which effects are removed depends on the curative items each
         * effect carries; see the addPotionEffect overload that takes cures.
         */
        public static final void curePotionEffects(final EntityLivingBase player, final ItemStack with) {
            player.curePotionEffects(with);
        }

        /**
         * Seconds are converted to ticks before the effect is applied, so 10 becomes 200.
         */
        public static final void addPotionEffect(final EntityLivingBase entity, final Potion potion, final int duration_secs, final int amplifier, final boolean ambient, final boolean particles) {
            entity.func_70690_d(newPotionEffect(potion,duration_secs*SECS_TO_POTION_DURATION_MULTIPLIER(),amplifier,ambient,particles));
        }

        public static final void addPotionEffect(final EntityLivingBase entity, Potion potion, final int duration_secs, final int amplifier) {
            entity.func_70690_d(newPotionEffect(potion,duration_secs*SECS_TO_POTION_DURATION_MULTIPLIER(),amplifier));
        }
	
        public static final void addPotionEffect(final ItemFood food, final Potion potion, final int duration_secs, final int amplifier, final float chance) {
            // The chance is the probability passed along with the effect when the food is set up,
            // so 1.0f means every time it is eaten.
            food.func_185070_a(newPotionEffect(potion,duration_secs*SECS_TO_POTION_DURATION_MULTIPLIER(),amplifier),chance);
        }

        public static final void addPotionEffects(final @Nonnull EntityLivingBase player, final @Nonnull PotionType potion) {
            // Each applied effect keeps the duration and amplifier defined by the type, with no
            // seconds conversion.
            for(final PotionEffect e: potion.func_185170_a()) //a PotionType consists of one or more effects
                player.func_70690_d(new PotionEffect(e)); //PotionEffect is mutable; CTOR makes a copy
        }

        /**
         * A null cures array, or an empty one, leaves the effect's curative list as the
         * constructor set it. Each cure is added as a one-item stack of that item.
         */
        public static final void addPotionEffect(final EntityLivingBase player, final Potion potion, final int duration_secs, final int amplifier, final Item... cures) {
            final PotionEffect potioneffect=newPotionEffect(potion,duration_secs*SECS_TO_POTION_DURATION_MULTIPLIER(),amplifier);
            if (cures != null)
                for(final Item cure: cures)
                    potioneffect.addCurativeItem(new ItemStack(cure)); 
            player.func_70690_d(potioneffect);
        }

        public static boolean isBadEffect(final Potion potion) {
            // Reads a private boolean field on Potion by reflection each time it is called, trying
            // "isBadEffect" first and then "field_76418_K". The value is unboxed for the return.
            return (boolean)ObfuscationReflectionHelper.getPrivateValue(Potion.class,potion,"isBadEffect","field_76418_K");
        }

        /**
         * The duration is in seconds and the chance is fixed at 1.0f.
         */
        public static final void addMilkBasedRegenEffect(final ItemFood milkbasedfood, final int duration, final int amplifier) {
            addPotionEffect(milkbasedfood,Potion_regeneration,duration,amplifier,1.0f);
        }

        public static final void addMilkBasedRegenEffect(final ItemFood milkbasedfood) {
            // Defaults to 15 seconds (300 ticks) at amplifier 2.
            addMilkBasedRegenEffect(milkbasedfood,15,2);
        }

        /**
         * Null-tolerant. It collects the bad effects' Potions first and removes them only after
         * the loop, so the collection being walked is never changed mid-iteration. The list is
         * created only once a bad effect is found.
         */
        public static final void cureAllBadEffects(final @Nullable EntityLivingBase player) {
            if (player != null) {
                final Collection<PotionEffect> effects=player.func_70651_bq();
                List<Potion> remove=null;
                for(final PotionEffect effect: effects) {
                    if (isBadEffect(effect.func_188419_a())) {
                        if (remove == null)
                            remove=new ArrayList<>();
                        remove.add(effect.func_188419_a());
                    }
                }
                if (remove != null)
                    for(final Potion badpotion: remove)
                        player.func_184589_d(badpotion);
            }
        }

        /**
         * Removes a fixed set of five effects without consulting isBadEffect. With muscle_boosted
         * set, it also removes the three effects cleared by cureBadPotionEffectsWithMuscleBoost.
         */
        public static final void cureBadPotionEffectsWithMilk(final @Nullable EntityPlayer player, final boolean muscle_boosted) {
            if (player != null) {
                player.func_184589_d(Potion_harm);
                player.func_184589_d(Potion_blindness);
                player.func_184589_d(Potion_nausea);
                player.func_184589_d(Potion_poison);
                player.func_184589_d(Potion_hunger);
                if (muscle_boosted)
                    cureBadPotionEffectsWithMuscleBoost(player);
            }
        }

        public static final void cureBadPotionEffectsWithMilkBucket(final @Nullable EntityPlayer player) {
            if (player != null) {
                // Unlike cureBadPotionEffectsWithMilk, this clears every effect isBadEffect flags.
                // It then applies 10 seconds (200 ticks) of regeneration at amplifier 2 with no
                // particles.
                cureAllBadEffects(player);
                addPotionEffect(player,Potion_regeneration,10,2,false,false); //short regen-III
            }
        }

        /**
         * Removes weakness, movement slowdown and dig slowdown. A null player is ignored.
         */
        public static final void cureBadPotionEffectsWithMuscleBoost(final EntityPlayer player) {
            if (player != null) {
                player.func_184589_d(Potion_weakness);
                player.func_184589_d(Potion_moveSlowdown);
                player.func_184589_d(Potion_digSlowdown);
            }
        }

        /**
         * Non-positive minutes become 2. Minutes are turned into seconds here and into ticks
         * inside addPotionEffect, so 2 minutes gives 120 seconds and 2,400 ticks of absorption,
         * resistance and strength, each at amplifier 1.
         */
        public static final void addMuscleBoostPotionEffect(final EntityPlayer player, int duration_mins) {
            if (player != null) {
                if (duration_mins <= 0)
                    duration_mins=2;
                final int duration=60*duration_mins;
                addPotionEffect(player,Potion_absorption,duration,1,false,false);
                addPotionEffect(player,Potion_resistance,duration,1,false,false);
                addPotionEffect(player,Potion_strength,duration,1,false,false);
            }
        }

        /**
         * Cures first, then grants the boost. The added effects are not among those removed, so
         * swapping the two steps would give the same result.
         */
        public static final void onMuscleFoodEaten(final EntityPlayer player, int duration_mins) {
            cureBadPotionEffectsWithMuscleBoost(player);
            addMuscleBoostPotionEffect(player,duration_mins);
        }

        private Potions() { }
    }

    /**
     * Sound and particle helpers. World events take an event id plus a data value, while named
     * sounds play at the player's coordinates.
     */
    public static final class Effects {

        public static final void play(final int eventid, final World world, final BlockPos at) {
            // The data value is fixed at 0. Use the four-argument overload to pass one.
            world.func_175718_b(eventid, at, 0);
        }

        public static final void play(final int eventid, final World world, final BlockPos at, final int data) {
            world.func_175718_b(eventid, at, data);
        }

        public static final void playThisBlockBreak(final World world, final BlockPos at, final Block block) {
            // Passes a numeric value for the block, computed by Block.func_149682_b, as the event
            // data.
            world.func_175718_b(MinecraftGlue.BLOCK_BREAK_SFX(), at, Block.func_149682_b(block));
        }

        public static final void playFertilizedSuccessfully(final World world, final BlockPos at) {
            play(MinecraftGlue.BONEMEAL_SPARKLE_SFX(),world,at);
        }

        public static final void playHappySplashed(final World world, final BlockPos at) {
            play(MinecraftGlue.BONEMEAL_SPARKLE_SFX(),world,at);
        }

        public static final void playPoisonSplashed(final World world, final BlockPos at) {
            // Sends the potion event with the fixed data value 32660.
            world.func_175718_b(MinecraftGlue.POTION_SFX(),at,32660);
        }

        public static final void playThrowingItemSound(final World world, final EntityPlayer player, final SoundEvent sound, final float volume, final float pitch) {
            // Plays at the player's position with a null first argument in the PLAYERS category.
            // This is the same call that playSound makes.
            world.func_184148_a(null,player.field_70165_t, player.field_70163_u, player.field_70161_v, sound, SoundCategory.PLAYERS, volume, pitch);
        }

        public static final void playUseItemFailedSound(final World world, final EntityPlayer player) {
            // Pitch is nextFloat()*0.1+0.9, which lies in [0.9, 1.0), taken from the player's own
            // random source. Volume is fixed at 0.9.
            world.func_184148_a(null,player.field_70165_t, player.field_70163_u, player.field_70161_v, MinecraftGlue.RANDOM_CLICK_SOUND(), SoundCategory.BLOCKS, 0.9f,player.func_70681_au().nextFloat()*0.1f+0.9f);
        }

        public static final void playTargetedItemSound(final World world, final EntityPlayer player) {
            world.func_184148_a(null,player.field_70165_t, player.field_70163_u, player.field_70161_v, MinecraftGlue.RANDOM_FIZZ_SOUND(), SoundCategory.NEUTRAL, 0.9f,player.func_70681_au().nextFloat()*0.1f+0.9f);
        }

        public static final void playDispenserSound(final World world, final BlockPos at, final boolean successful) {
            world.func_175718_b((successful ? MinecraftGlue.DISPENSER_SUCCEEDED_SFX() : MinecraftGlue.DISPENSER_FAILED_SFX()),at,0);
        }

        public static final void playVeryHeavyThingLanded(final World world, final BlockPos at) {
            play(MinecraftGlue.ANVIL_LANDED_SFX(),world,at);
        }

        public static final void playSound(final World world, final EntityPlayer player, final SoundEvent sound, final float volume, final float pitch) {
            world.func_184148_a(null,player.field_70165_t, player.field_70163_u, player.field_70161_v, sound, SoundCategory.PLAYERS, volume, pitch);
        }

        public static final void playBlockSound(final World world, final EntityPlayer player, final SoundEvent sound, final float volume, final float pitch) {
            // Same as playSound except for the BLOCKS category.
            world.func_184148_a(null,player.field_70165_t, player.field_70163_u, player.field_70161_v, sound, SoundCategory.BLOCKS, volume, pitch);
        }

        public static final void playMagicalInteraction(final World world, final EntityPlayer player, final float volume, final float pitch) {
            world.func_184148_a(null,player.field_70165_t, player.field_70163_u, player.field_70161_v, MinecraftGlue.SPARKLE_SOUND(), SoundCategory.PLAYERS, volume, pitch);
        }

        public static final void playFoodConsumed(final World world, final EntityPlayer player, final float volume, final float pitch) {
            playSound(world,player,MinecraftGlue.PLAYER_BURP_SOUND(),volume,pitch);
        }

        public static final void playFoodConsumed(final World world, final EntityPlayer player) {
            // Half volume, with pitch between 0.9 and 1.0 drawn from the world's random source.
            playSound(world,player,MinecraftGlue.PLAYER_BURP_SOUND(),1.0f*0.5f,world.field_73012_v.nextFloat()*0.1f+0.9f);
        }

        public static final void playXpSiphonedFrom(final World world, final EntityPlayer player, final boolean burp) {
            // Burp or the other fixed sound, at the same half volume and randomized pitch as
            // playFoodConsumed.
            playSound(world,player,(burp ? MinecraftGlue.PLAYER_BURP_SOUND() : SoundEvents.field_187664_bz),1.0f*0.5f,world.field_73012_v.nextFloat()*0.1f+0.9f);
        }

        public static final void playBucketOfLiquidScoopedUp(final World world, final EntityPlayer player, final @Nullable Material liquid) {
            // A null liquid is treated as water before the sound is chosen.
            playSound(world,player,MinecraftGlue.LIQUID_SCOOPED_SOUND(liquid==null ? MinecraftGlue.Material_water : liquid),1.0f,1.0f);
        }

        public static final void playBucketOfLiquidPlacedDown(final World world, final EntityPlayer player, final @Nullable Material liquid) {
            playSound(world,player,MinecraftGlue.LIQUID_PUTDOWN_SOUND(liquid==null ? MinecraftGlue.Material_water : liquid),1.0f,1.0f);
        }

        public static final void playBOOM(final World world, final @Nullable EntityPlayer player, final BlockPos at) {
            // Plays at the block's integer corner coordinates, not its centre, and passes the
            // given player, which may be null, as the first argument.
            world.func_184148_a(player,at.func_177958_n(),at.func_177956_o(),at.func_177952_p(),SoundEvents.field_187754_de,SoundCategory.BLOCKS,1.0F,1.0F);
        }

        public static final void spawnWarningParticle(final World world, final BlockPos at, final Random rand, final EnumParticleTypes particleType) {
            // Spawns on about one call in 20. x and z are random within the block, and y is one
            // block above its base.
            if (rand.nextInt(20) == 0)
                world.func_175688_a(particleType,at.func_177958_n()+rand.nextFloat(),at.func_177956_o()+1.0f,at.func_177952_p()+rand.nextFloat(),0.0D,0.0D,0.0D,ArrayUtils.EMPTY_INT_ARRAY);
        }

        public static final void spawnPinklyParticles(final World world, final BlockPos at, final Random rand) {
            final EnumParticleTypes particleType=EnumParticleTypes.VILLAGER_HAPPY;
            // Uses the same one-in-20 gate, then the do-while spawns exactly three particles, for
            // n = 0, 1 and 2, each at a random point inside the block.
            if (rand.nextInt(20) == 0) {
                int n=0;
                do {
                    world.func_175688_a(particleType,at.func_177958_n()+rand.nextFloat(),at.func_177956_o()+rand.nextFloat(),at.func_177952_p()+rand.nextFloat(),0.0D,0.0D,0.0D,ArrayUtils.EMPTY_INT_ARRAY);
                } while (++n < 3);
            }
        }

        /**
         * This overload spawns nothing itself; it plays the bonemeal world event instead.
         */
        public static final void spawnPinklyParticles(final World world, final BlockPos at) {
            play(MinecraftGlue.BONEMEAL_SPARKLE_SFX(),world,at);
        }

        public static final void spawnPinklyExplosion(final World world, final BlockPos at) {
            // Plays two world events at the same position: the bonemeal one, then event 2003.
            play(MinecraftGlue.BONEMEAL_SPARKLE_SFX(),world,at);
            play(2003,world,at);
        }

        public static final void spawnTpParticles(final World world, final BlockPos at, Random rand) {
            // A null rand falls back to the world's random source. Then 32 particles are spawned
            // at the block corner, with y raised by up to 2, gaussian x and z velocities, and no
            // vertical velocity.
            if (rand == null)
                rand=world.field_73012_v;
            for(int i=0; i<32; ++i) {
                world.func_175688_a(EnumParticleTypes.PORTAL,at.func_177958_n(),(at.func_177956_o()+rand.nextDouble()*2.0D),at.func_177952_p(),rand.nextGaussian(),0.0D,rand.nextGaussian(),ArrayUtils.EMPTY_INT_ARRAY);
            }
        }
    }

    /**
     * The one shared empty stack. setSingle, setSize and decrBy compare against it by identity so
     * they never resize it.
     */
    public static final @Nonnull ItemStack ItemStacks_NULLSTACK() {
        return ItemStack.field_190927_a;
    }

    public static final @Nonnull ItemStack ItemStacks_safe(final @Nullable ItemStack stack) {
        return (stack == null ? ItemStacks_NULLSTACK() : stack); //nulls become the shared empty stack
    }

    /**
     * Null counts as size 0.
     */
    public static final int ItemStacks_getSize(final @Nullable ItemStack stack) {
        return (stack != null ? stack.func_190916_E() : 0);
    }

    /**
     * Null and the empty stack are both empty, which is the rule the null-returning helpers above
     * build on.
     */
    public static final boolean ItemStacks_isEmpty(final @Nullable ItemStack stack) {
        return stack == null || stack.func_190926_b();
    }

    /**
     * Only a non-null stack with a count of exactly 1 qualifies.
     */
    public static final boolean ItemStacks_isSingle(final @Nullable ItemStack stack) {
        return (stack != null ? stack.func_190916_E() == 1 : false);
    }

    public static final void ItemStacks_setSingle(final @Nonnull ItemStack stack) {
        // Null is not allowed here: it passes this identity test and is then dereferenced.
        if (stack != ItemStack.field_190927_a) //never resize the shared empty stack
            stack.func_190920_e(1);
    }

    /**
     * Returns true when the stack is null or the shared empty stack, neither of which is touched,
     * or when the resized stack reads as empty. Size 0 gives true and size 5 gives false.
     */
    public static final boolean ItemStacks_setSize(final @Nullable ItemStack stack, final int size) {
        boolean is=true;
        if (stack != null && stack != ItemStack.field_190927_a) {
            stack.func_190920_e(size);
            is=stack.func_190926_b();
        }
        return is;
    }

    /**
     * Adds -by to the count and reports whether the stack is now empty. A stack of 3 decremented
     * by 1 leaves 2 and returns false. A stack of 1 returns true, which consumeItemFromStack uses
     * to clear the slot.
     */
    public static final boolean ItemStacks_decrBy(final @Nullable ItemStack stack, final int by) {
        boolean is=true;
        if (stack != null && stack != ItemStack.field_190927_a) {
            stack.func_190917_f(-by);
            is=stack.func_190926_b();
        }
        return is;
    }

    public static boolean ItemStacks_areItemStacksEqual(final @Nullable ItemStack stackA, final @Nullable ItemStack stackB) {
        // Two nulls are equal and exactly one null is unequal. Otherwise ItemStack.func_77989_b
        // decides.
        return ((stackA == null && stackB == null) ? true : (stackA != null && stackB != null ? ItemStack.func_77989_b(stackA,stackB) : false));
    }

    public static @Nullable ItemStack ItemStacks_copyItemStack(final @Nullable ItemStack stack) {
        // Null stays null. Otherwise the result comes from the stack's func_77946_l().
        return (stack == null ? null : stack.func_77946_l());
    }

    public static final NBTTagCompound ItemStacks_getTagCompoundNonNull(final ItemStack stack, final String key) {
        return stack.func_190925_c(key);
    }

    public static final void ItemStacks_setStackUnlocalizedName(final ItemStack stack, final String key) {
        // Null and empty stacks are skipped, so the shared empty stack is never given a name.
        if (!ItemStacks_isEmpty(stack)) {
            stack.func_190924_f(key);
        }
    }

    public static final class Strings {

        public static final String translate(final String key) {
            // Looks up the key in the game's translation tables. translateFormatted also fills in
            // the format arguments.
            return I18n.func_74838_a(key);
        }

        public static final String translateFormatted(final String key, final Object... format) {
            return I18n.func_74837_a(key,format);
        }
    }

    /**
     * Holds extra fishing loot. additionalLootPools maps two loot-table ids to the two lists, and
     * the create methods append entries. The map is concurrent and the lists are Vectors, so
     * single adds and reads are synchronized; walking a list while another thread adds to it still
     * needs care.
     */
    public static final class Fishing {

        public static final Map<ResourceLocation,List<LootEntryItem>> additionalLootPools=new ConcurrentHashMap<>();
        /**
         * The numbers are initial capacities only; the lists grow past 31 and 19 as needed.
         */
        public static final List<LootEntryItem> Junk_List=new Vector<>(31);
        public static final List<LootEntryItem> Loot_List=new Vector<>(19);
        /**
         * One zero-length conditions array shared by every entry built here and by SetMetadata, so
         * these entries have no conditions.
         */
        private static final LootCondition[] _NOC=new LootCondition[0];

        static {
            // Filled once at class load, so the map holds both lists before any create call runs.
            additionalLootPools.put(LootTableList.field_186388_am,Junk_List);
            additionalLootPools.put(LootTableList.field_186389_an,Loot_List);
        }

        public static final boolean isEnabled() {
            // True once either list holds at least one entry. Before any create call it is false.
            return (Junk_List.size()+Loot_List.size()) > 0;
        }

        public static final void createJunk(final String oid, final Item item) {
            // Weight 10 and quality 0. oid is passed as the entry's name, so each call should use
            // a distinct one.
            Junk_List.add(createLootEntryItem(oid,item,MinecraftGlue.JUNK_WEIGHT(),0));
        }

        public static final void createUncommon(final String oid, final Item item) {
            // Weight 3 and quality 1.
            Junk_List.add(createLootEntryItem(oid,item,MinecraftGlue.UNCOMMON_WEIGHT(),1));
        }

        public static final LootEntryItem createLootEntryItem(final String oid, final Item item, final int weight, final int quality) {
            // Uses no functions and no conditions, so the entry yields the item at its default
            // meta.
            return new LootEntryItem(item,weight,quality,new LootFunction[0],_NOC,oid); //NOC=no-conditions
        }

        public static final void createJunk(final String oid, final ItemStack item) {
            Junk_List.add(createLootEntryItem(oid,item,MinecraftGlue.JUNK_WEIGHT(),0));
        }

        public static final void createUncommon(final String oid, final ItemStack item) {
            Junk_List.add(createLootEntryItem(oid,item,MinecraftGlue.UNCOMMON_WEIGHT(),1));
        }

        public static final LootEntryItem createLootEntryItem(final String oid, final ItemStack item, final int weight, final int quality) {
            // Carries the stack's item and its func_77960_j() value, fixed through SetMetadata
            // with a single-value RandomValueRange. The stack's count is not carried over.
            return new LootEntryItem(item.func_77973_b(),weight,quality,new LootFunction[]{new SetMetadata(_NOC,new RandomValueRange(item.func_77960_j()))},_NOC,oid);
        }

        public static final LootEntryItem createLootEntryItem(final String oid, final Item item, final int weight, final int quality, final LootFunction[] functions, final LootCondition... conditions) {
            // The caller supplies functions and conditions. Passing no conditions gives an empty
            // varargs array, which is equivalent to _NOC.
            return new LootEntryItem(item,weight,quality,functions,conditions,oid);
        }
    }

    public static final class XpCalculations {

        /**
         * Equals the per-level cost in the first band of getExperienceForLevel, where level 1
         * costs 17. It is a mutable static, not a constant.
         */
        public static int LEVEL_ONE_XP=17;

        /**
         * Total XP-points needed to reach the given level.
         */
        public static int getExperienceForLevel(final int level) {
            // Thresholds are cumulative and piecewise, in three bands.
            if (level == 0) {
                return 0;
            }
            if (level > 0 && level < 16) {
                // Levels 1 to 15 cost 17 each, so level 10 needs 170 and level 15 needs 255.
                return (17*level);
            }
            if (level > 15 && level < 31) {
                // Levels 16 to 30 use a quadratic truncated to int. Level 16 gives 384 - 472 + 360
                // = 272, and level 30 gives 1350 - 885 + 360 = 825.
                return (int)(1.5*Math.pow(level,2)-29.5*level+3_60);
            }
            // Level 31 and above: level 31 gives 3363.5 - 4696.5 + 2220 = 887. Negative levels
            // also fall through to this formula.
            return (int)(3.5*Math.pow(level,2)-151.5*level+22_20);
        }

        /**
         * Linear search upward from level 0 until a threshold exceeds the experience, then steps
         * back one. For 170, level 11's threshold of 187 stops the search and 10 is returned; 186
         * also gives 10, and 0 gives 0. A negative amount never enters the loop and yields -1,
         * which addXpToPlayer avoids by clamping.
         */
        public static int getLevelForExperience(final int int_experience) {
            int i=0;
            while (getExperienceForLevel(i) <= int_experience) {
                i++;
            }
            return i-1;
        }

        /**
         * XP-points needed to move from given level to the next.
         */
        public static int getXpToNextLevel(final int forLevel)
        {
            // The difference of two cumulative thresholds. Level 10 gives 187 - 170 = 17, level 15
            // gives 272 - 255 = 17, and level 16 gives 292 - 272 = 20.
            return getExperienceForLevel(forLevel+1)-getExperienceForLevel(forLevel);
        }

        public static int getPlayerXP(final @Nullable EntityPlayer player) {
            // Rebuilds the total as the level's threshold plus field_71106_cc times
            // func_71050_bK(). This is the inverse of how addXpToPlayer stores progress, so the
            // two agree. A null player counts as 0.
            return (player == null ? 0 : 
                    (int)(getExperienceForLevel(player.field_71068_ca)+player.field_71106_cc*player.func_71050_bK()));
        }

        /**
         * Works from the recomputed total, not from field_71067_cb. It returns false without
         * changes only when the total is at most 0 and amount is at most 0. Otherwise the sum is
         * clamped at 0. For example, 170 plus 20 gives 190 at level 11, with 3 points of progress
         * past the 187 threshold.
         */
        public static boolean addXpToPlayer(final EntityPlayer player, final int amount) {
            final int current_experience=getPlayerXP(player);
            if (current_experience<=0 && amount<=0) {
                return false;
            }
            int experience=current_experience+amount;
            if (experience<0) {
                experience=0;
            }
            // Writes all three player fields from the one clamped total, so the level and the
            // progress fraction always match the stored total.
            player.field_71067_cb=experience;
            player.field_71068_ca=getLevelForExperience(experience);
            int expForLevel=getExperienceForLevel(player.field_71068_ca);
            player.field_71106_cc=(float)(experience-expForLevel)/(float)player.func_71050_bK();
            return true;
        }
    }


    /**
     * Protected rather than private, so the holder cannot be instantiated directly but can still
     * be subclassed.
     */
    protected MinecraftGlue() { }
}
