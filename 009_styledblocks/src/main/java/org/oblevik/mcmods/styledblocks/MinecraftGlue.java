package org.oblevik.mcmods.styledblocks;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityGiantZombie;
import net.minecraft.entity.passive.AbstractChestHorse;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Minecraft helper constants and utilities: tool and sound lookups, NBT tag
 * names, and checks on entities and players.
 */
public class MinecraftGlue {
    
        public static final Material Material_lava = Material.field_151587_i;
        public static final DamageSource DamageSource_void = DamageSource.field_76380_i;

        public static final String MINECRAFT_DOMAIN = "minecraft";

        /**
         * A single shared marker position. Its y of -1 is below the world's 0..256 height range.
         */
        public static final BlockPos NOWHERE = new BlockPos(-1,-1,-1);
        
        public static final int DIMENSION_SURFACE = 0;            //overworld -- surface for non-cave spaces
        @SuppressWarnings("unused")
        public static final int DIMENSION_NETHER = -1;            //lesser nightmare world
        @SuppressWarnings("unused")
        public static final int DIMENSION_END = 1;                //inscrutable space
       
        public static final int BOTTLES_PER_BUCKET = 4;
        public static final int MILLIBUCKETS_PER_BOTTLE = 250;

        public static final int CHUNK_DIM() { return 16; }
        @SuppressWarnings("unused")
        public static final int WORLD_HEIGHT() { return 256; }
        
        public static final int DEFAULT_TICKS_PER_FULL_DAYNIGHT_CYCLE() { return 24000; }
        public static final int DEFAULT_TICKS_TWEEN_TIMES() { return 1800; }                //small pauses at dawn/dusk times
        public static final int DEFAULT_TICKS_PER_DAYTIME_CYCLE() { return 13800; }
        
        @SuppressWarnings("unused")
        public static final int SECS_TO_TICKS_DURATION_MULTIPLIER() { return 20; }        //20 ticks per sec
        /**
         * An alias that always gives the same 20 as the duration multiplier.
         */
        public static final int SECS_TO_TICKS_MULTIPLIER() { return SECS_TO_TICKS_DURATION_MULTIPLIER(); }
        
        public static final int PLAYER_CRAFT_GRID_SIZE() { return 4; }                    //2x2
        @SuppressWarnings("unused")
        public static final int TABLE_CRAFT_GRID_SIZE() { return 9; }                    //3x3
        public static final int TABLE_CRAFT_GRID_SIDE() { return 3; }
        @SuppressWarnings("unused")
        public static final int MAX_STACK_SIZE() { return 64; }
        
        @SuppressWarnings("unused")
        public static final int SINGLE_CHEST_SIZE() { return 27; }
        @SuppressWarnings("unused")
        public static final int DOUBLE_CHEST_SIZE() { return 54; }        
        
        @SuppressWarnings("unused")
        public static final int VILLAGER_INVENTORY_SIZE() { return 8; }
        
        public static final int MAX_ARRAY_SIZE_OF_PERSISTABLE_INDEX_META() { return 16; }
        
        /**
         * Accepts sizes 0 through 16 inclusive, so empty arrays pass. Negative sizes and anything
         * above 16 fail.
         */
        public static final boolean validForBlockmeta(int size) {
            return (size>=0 && size<=MAX_ARRAY_SIZE_OF_PERSISTABLE_INDEX_META());
        }
        
        public static final int MAX_LEVEL_CAULDRON() { return 3; }
        @SuppressWarnings("unused")
        public static final int MAX_LIGHT_LEVEL() { return 15; }
        public static final int MIN_CROPS_SPAWN_LIGHT() { return 9; }
        public static final int MAX_MOB_SPAWN_LIGHT_LEVEL() { return 7; }
        
        public static final int DEFAULT_CROPS_MATURE_AGE() { return 7; }        //crops like carrots/wheat/potatoes
        @SuppressWarnings("unused")
        public static final int REEDS_MATURE_AGE() { return 15; }            //sugarcane
        
        public static final int MAX_WATER_FLOW_RANGE() { return 7; }                //blocks out from ANY water tile until zero
        public static final int DEFAULT_FARMLAND_HYDRATE_RANGE() { return 4; }        //blocks out from water source until zero
        
        public static final int DEFAULT_BLOCK_TICKRATE() { return 10; }        //ticks before calling back onBlockTick for interested blocks (target 2/sec but not guaranteed)
        
        public static final int REDSTONE_LAMP_ONOFF_DELAY_TICKS() { return 4; }
        
        public static final int MAX_REDSTONE_DISTANCE() { return 14; }
        /**
         * 14 + 1 = 15. Changing MAX_REDSTONE_DISTANCE moves this with it.
         */
        public static final int MAX_REDSTONE_POWER_OUT() { return (MAX_REDSTONE_DISTANCE()+1); }
        
        public static final int HOPPER_COOLDOWN_TICKS() { return 8; }
        
        public static final int PLAYER_XP_CONSUME_COOLDOWN_TICKS() { return 2; }

        /**
         * Read from the GOLD tool material on every call; it is not a value fixed here.
         */
        public static final int MAX_MATERIAL_ENCHANTIBILITY() { return Item.ToolMaterial.GOLD.func_77995_e(); }
        @SuppressWarnings("unused")
        public static final int HIGH_ANVIL_REPAIR_XP_LEVEL_COST() { return 39; }
        @SuppressWarnings("unused")
        public static final int MAX_ANVIL_REPAIR_XP_LEVEL_COST() { return 50; }
        
        public static final String I18N_ITEM_KEY_PREFIX() { return "item."; }                //localization key prefix for items
        public static final String I18N_BLOCK_KEY_PREFIX() { return "tile."; }                //localization key prefix for all *blocks* inc. decorations,etc.
        public static final String I81N_KEY_SUFFIX() { return ".name"; }                    //localization key suffix for default name -- a full key would be something like 'tile.treasure.name'
    
                // Skull item meta values
        public static final int SKELETON_SKULL_META() { return 0; }
        public static final int CREEPER_SKULL_META() { return 4; }
        public static final int WITHER_SKULL_META() { return 1; }
        public static final int ZOMBIE_SKULL_META() { return 2; }
        @SuppressWarnings("unused")
        public static final int DRAGON_HEAD_META() { return 5; }
        public static final int PLAYER_SKULL_META() { return 3; }
        
                // Common entity 'types' (usu, meta)
        public static final int WHITE_BUNNY_TYPE_META() { return 1; }
        @SuppressWarnings("unused")
        public static final int GOLD_BUNNY_TYPE_META() { return 4; }
        @SuppressWarnings("unused")
        public static final int EVIL_BUNNY_TYPE_META() { return 99; }
        @SuppressWarnings("unused")
        public static final int NUM_PARROT_TYPES() { return 5; }
        public static final int GREEN_PARROT_TYPE_META() { return 2; }
        /**
         * Only variants 0 and 3 give false. Every other int, even one outside the known variant
         * count, gives true.
         */
        public static final boolean isSolidParrotColor(int variant) { return (variant!=0 && variant!=3); }
        
        public static final int DEFAULT_LIQUID_USE_DURATION() { return 32; }
        public static final int DEFAULT_FOOD_CONSUME_DURATION() { return 32; }
        @SuppressWarnings("unused")
        public static final int SHORT_FOOD_CONSUME_DURATION() { return 20; }
        public static final int HEARTY_FOOD_CONSUME_DURATION() { return 42; }
        public static final int HEARTY_FOOD_POINTS_THRESHOLD() { return 11; }
        
        public static final int PLAYER_ONE_FOOD_LEVEL() { return 2; }
        public static final int PLAYER_ONE_AIR_LEVEL() { return 30; }                    //a brief holding of one's breath
        /**
         * 10 * 30 = 300.
         */
        public static final int PLAYER_MAX_AIR_LEVEL() { return (10 * PLAYER_ONE_AIR_LEVEL()); }
        
        /**
         * Light 15 maps to 1.0, and light 7 maps to about 0.467.
         */
        public static final float LIGHT_TO_LEVEL_MULTIPLIER() { return (1/15f); }
        @SuppressWarnings("unused")
        public static final float LEVEL_TO_LIGHT_MULTIPLIER() { return 15f; }
        
        public static final float HARDNESS_TO_RESISTENCE_MULTIPLIER() { return 5f; }                //block hardness*5 -> explosion resistence
        /**
         * For example, a resistance of 30 times this gives 10.
         */
        public static final float RESISTENCE_TO_RESISTENCE_SETTER_MULTIPLIER() { return (1/3f); }
        /**
         * Shares the hardness factor of 5, so a hardness of 50 gives 250.
         */
        public static final float BLAST_RESISTENCE_TO_RESISTENCE_MULTIPLIER() { return HARDNESS_TO_RESISTENCE_MULTIPLIER(); }
        
        public static final float ENDERCHEST_HARDNESS() { return 23f; }
        public static final float OBSIDIAN_HARDNESS() { return 50f; }
        public static final float OBSIDIAN_EXPLOSION_RESISTENCE() { return 2000f; }
        
        /**
         * Blocks in this fixed list always count as unbreakable, whatever the world or position.
         * Any other block is judged by its hardness, which needs both world and pos; if either is
         * null, the answer is false.
         */
        public static final boolean isUnbreakable(@Nullable World world, @Nonnull IBlockState bs, @Nullable BlockPos pos) {
            Block myGreatMystery = bs.func_177230_c();
            if (myGreatMystery==Blocks.field_150357_h || 
                myGreatMystery==Blocks.field_180401_cv || 
                myGreatMystery==Blocks.field_150384_bq || 
                myGreatMystery==Blocks.field_150378_br ||
                myGreatMystery==Blocks.field_185775_db ||
                myGreatMystery==Blocks.field_185779_df ||
                myGreatMystery==Blocks.field_189881_dj) {
                return true;
                }
            boolean unbreakable = false;
            if (world!=null && pos!=null) {
                float hardness = bs.func_185887_b(world,pos);
                // A negative hardness marks a block that cannot be broken. Zero or any positive
                // hardness counts as breakable.
                unbreakable = (hardness<0f);
                }
            return unbreakable;
            }
        /**
         * Returns false for primed TNT, fireballs, the dragon, the wither and ghasts, and true for
         * every other entity. A null entity also gets true, because instanceof is false for null.
         */
        public static final boolean isUnbreakableToAttackByExploders(Entity e) {
            boolean allowed = true;
            if ((e instanceof EntityTNTPrimed) || 
                 (e instanceof EntityFireball) || 
                 (e instanceof EntityDragon) ||
                 (e instanceof EntityWither) ||
                 (e instanceof EntityGhast))
                 allowed = false;
            return allowed;
            }
        
        public static final String AXE_TOOLNAME() { return "axe"; }
        public static final String SHOVEL_TOOLNAME() { return "shovel"; }
        public static final String PICKAXE_TOOLNAME() { return "pickaxe"; }
        public static final String HOE_TOOLNAME() { return "hoe"; }
        @SuppressWarnings("unused")
        public static final String HAMMER_TOOLNAME() { return "hammer"; }
        public static final String CLUB_TOOLNAME() { return "club"; }                        //machete/poker/etc are types of clubs, too...
        @SuppressWarnings("unused")
        public static final String SWORD_TOOLNAME() { return "sword"; }
        @SuppressWarnings("unused")
        public static final String SLINGSHOT_TOOLNAME() { return "slingshot"; }
        
        public static final boolean isAxeOrShovelOrHoe(String toolCat) { return AXE_TOOLNAME().equals(toolCat) || SHOVEL_TOOLNAME().equals(toolCat) || HOE_TOOLNAME().equals(toolCat); }
        public static final boolean isBluntTool(String toolCat) { return AXE_TOOLNAME().equals(toolCat) || CLUB_TOOLNAME().equals(toolCat) || HAMMER_TOOLNAME().equals(toolCat); }
        
        public static final int BASE_TOOL_LEVEL() { return 0; }                    //the pick level you can use to mine (e.g.) dirt
        public static final int STONE_TOOL_LEVEL() { return 1; }
        public static final int IRON_TOOL_LEVEL() { return 2; }
        public static final int DIAMOND_TOOL_LEVEL() { return 3; }
        
        public static final float MAX_TOOL_EFFICIENCY() { return 15f; }
        
        public static final int UNREPAIRABLE_TOOL_COST() { return 150; }                    //arbitrarily large cost to prevent repair
        
        @SuppressWarnings("unused")
        public static final String WEAPON_MODIFIER_ATTRNAME() { return "Weapon modifier"; }    //here are the standard name strings as used in ItemTool.java "getItemAttributeModifiers"
        @SuppressWarnings("unused")
        public static final String TOOL_MODIFIER_ATTRNAME() { return "Tool modifier"; }        
        
        public static final int JUNK_WEIGHT() { return 10; }                                    //loot weights
        public static final int UNCOMMON_WEIGHT() { return 3; }
        public static final int UNCOMMON_WEIGHT_CHESTS() { return 5; }
        @SuppressWarnings("unused")
        public static final int TREASURE_WEIGHT() { return 1; }
        
        private static final AxisAlignedBB __SOUL_SAND_AABB = new AxisAlignedBB(0,0,0, 1,0.875,1);

        public static final String NBT_INSTRUCTIONS = "_Hord_Instructions";
        public static final String NBT_VERSION = "Version";
        public static final String NBT_MOD_ID = "ModId";
        public static final String NBT_GENERIC_UITIP = "UiTip";
        public static final String NBT_ADVANCED_UITIP = "AdvancedUiTip";
        public static final String NBT_X_ENCHANT = "PrizeEnchant";
        public static final String NBT_X_ENCHANT_MAX = "MaxPrizeEnchant";
        public static final String NBT_X_GEAR_FLAG = "XGear";
        public static final String NBT_ORIGIN = "Origin";
        public static final String NBT_X_FOOD_FLAG = "XFood";
        public static final String NBT_OWNERID = "OwnerUUID";
        public static final String NBT_OWNERNAME = "OwnerName";

        /**
         * Returns the same shared box on every call. Its height of 0.875 is below a full block.
         */
        public static final AxisAlignedBB SOUL_SAND_AABB() { return __SOUL_SAND_AABB; }
        
        @SuppressWarnings("unused")
        public static final SoundEvent SPARKLE_SOUND() { return SoundEvents.field_187682_dG; }
        @SuppressWarnings("unused")
        public static final SoundEvent EGG_THROWN_SOUND() { return SoundEvents.field_187511_aA; }
        @SuppressWarnings("unused")
        public static final SoundEvent PEARL_THROWN_SOUND() { return SoundEvents.field_187595_bc; }                
        @SuppressWarnings("unused")
        public static final SoundEvent SQUISHY_THROWN_SOUND() { return SoundEvents.field_187886_fs; }
        @SuppressWarnings("unused")
        public static final SoundEvent SNOWBALL_THROWN_SOUND() { return SoundEvents.field_187797_fA; }
        public static final SoundEvent RANDOM_CLICK_SOUND() { return SoundEvents.field_187576_at; }
        @SuppressWarnings("unused")
        public static final SoundEvent RANDOM_FIZZ_SOUND() { return SoundEvents.field_187541_bC; }
        public static final SoundEvent PLAYER_BURP_SOUND() { return SoundEvents.field_187739_dZ; }
        public static final SoundEvent XP_INTERACT_SOUND() { return SoundEvents.field_187604_bf; }
        @SuppressWarnings("unused")
        public static final SoundEvent LOCKABLE_UNLOCKED_SOUND() { return SoundEvents.field_187879_gP; }
        @SuppressWarnings("unused")
        public static final SoundEvent LOCKABLE_LOCKED_SOUND() { return SoundEvents.field_187877_gO; }
        @SuppressWarnings("unused")
        public static final SoundEvent LIQUID_SCOOPED_SOUND(Material m) { return (m==Material_lava? SoundEvents.field_187633_N : SoundEvents.field_187630_M); }
        @SuppressWarnings("unused")
        public static final SoundEvent LIQUID_PUTDOWN_SOUND(Material m) { return (m==Material_lava? SoundEvents.field_187627_L : SoundEvents.field_187624_K); }

        @SuppressWarnings("unused")
        public static final int BONEMEAL_SPARKLE_SFX() { return 2005; }
        @SuppressWarnings("unused")
        public static final int POTION_SFX() { return 2002; }                            //splash/break sfx
        
        @SuppressWarnings("unused")
        public static final int DISPENSER_FAILED_SFX() { return 1001; }
        @SuppressWarnings("unused")
        public static final int DISPENSER_SUCCEEDED_SFX() { return 1000; }
        @SuppressWarnings("unused")
        public static final int BLOCK_BREAK_SFX() { return 2001; }
        @SuppressWarnings("unused")
        public static final int ANVIL_LANDED_SFX() { return 1031; }
        
        @SuppressWarnings("unused")
        public static final int PORTAL_TRAVEL_SFX() { return 1032; }
        
        public static final String GAMERULE_MOB_SPAWNING() { return "doMobSpawning"; }        //natural mob spawning
        public static final String GAMERULE_MOB_LOOT() { return "doMobLoot"; }                //drops from mob deaths
        public static final String GAMERULE_TILE_DROPS() { return "doTileDrops"; }            //drops from block destruction
        /**
         * Shares the doTileDrops rule. There is no separate silverfish rule name.
         */
        public static final String GAMERULE_SILVERFISH() { return GAMERULE_TILE_DROPS(); }
        
        @SuppressWarnings("unused")
        public static final int FULL_100PERCENT_FLAMMABILITY() { return 300; }            //for block fire/ignite probability
        
        public static final int CREEPER_NO_BOOM_STATE() { return -1; }
        
        public static final int SLURRY_HIT_DAMAGE() { return 50; }
        public static final int MAX_HIT_DAMAGE() { return 200; }
        
        /**
         * The negative of the full daynight cycle, -24000.
         */
        public static final int CHILD_SPAWN_AGE() { return -24000; }  //~1 in-game day
        
        public static final int DEFAULT_XP_PICKUP_COOLDOWN_TICKS() { return 2; }
        
        /**
         * 300 * 20 = 6000 ticks.
         */
        public static final int DEFAULT_DROPPED_ITEM_LIFESPAN_TICKS() {  return 300*SECS_TO_TICKS_DURATION_MULTIPLIER(); }                        //300 secs = 5 mins
        
        public static final String DEFAULT_NONBOOK_ENCHANTS_TAGNAME() { return "ench"; }                            //enchantments list on non-book items
        public static final String DEFAULT_BOOK_ENCHANTS_TAGNAME() { return "StoredEnchantments"; }                    //enchantments list on enchanted books
        
        public static final String DEFAULT_LOCKCODE_TAGNAME() { return "Lock"; }
        public static final String DEFAULT_ITEMLIST_TAGNAME() { return "Items"; }
        public static final String DEFAULT_CUSTOM_NAME_TAGNAME() { return "CustomName"; } 
        @SuppressWarnings("unused")
        public static final String DEFAULT_LOOT_TABLE_TAGNAME() { return "LootTable"; }
        
        public static String ITEM_INFO_HIDDEN_TAGNAME() { return "HideFlags"; }

        public static final String CUSTOM_POTION_EFFECTS_TAGNAME() { return "CustomPotionEffects"; }

        public static final String BLOCK_TILEENTITY_NBT_TAGNAME() { return "BlockEntityTag"; }
            
        /**
         * All values are in ticks, measured against one item-cook of 200. NONE (-1) marks
         * something that does not burn.
         */
        public static final class BurnTimes {
            public static final int NONE = -1;
            public static final int STANDARD_COOK_TIME = 200 /* one item-cook */;
            /**
             * 200 * 64 = 12800 ticks.
             */
            public static final int FULL_STACK_BURN_TIME = STANDARD_COOK_TIME * MAX_STACK_SIZE();
            /**
             * 200 / 2 = 100. Wool and books build on this: wool is 100, and books are 2 * 100 =
             * 200.
             */
            public static final int STICK_BURN_TIME = STANDARD_COOK_TIME / 2;
            public static final int WOOL_BURN_TIME = STICK_BURN_TIME;
            /**
             * 200 + 100 = 300.
             */
            public static final int WOODEN_ITEM_BURN_TIME = STANDARD_COOK_TIME + STICK_BURN_TIME;
            public static final int BOOK_BURN_TIME = 2*STICK_BURN_TIME;
            /**
             * 8 * 200 = 1600. Dense coal is 32 * 200 = 6400, and a coal block is 80 * 200 = 16000.
             */
            public static final int COAL_BURN_TIME = 8 * STANDARD_COOK_TIME;
            public static final int DENSE_COAL_BURN_TIME = 32 * STANDARD_COOK_TIME;
            public static final int COALBLOCK_BURN_TIME = 80 * STANDARD_COOK_TIME;
            public static final int BLAZEROD_BURN_TIME = 12 * STANDARD_COOK_TIME;
            public static final int MAGMA_BURN_TIME = 24 * STANDARD_COOK_TIME;
            /**
             * The multiply runs before the divide, so the result is exactly (3 * 200) / 2 = 300
             * with no loss to integer division. Planks share this value.
             */
            public static final int LOG_BURN_TIME = (3 * STANDARD_COOK_TIME) / 2;
            /**
             * 2 * 200 = 400.
             */
            public static final int DENSE_LOG_BURN_TIME = 2 * STANDARD_COOK_TIME;
            public static final int PLANKS_BURN_TIME = LOG_BURN_TIME;
            public static final int LAVA_BUCKET_BURN_TIME = 20000;
            public static final int BIG_LAVA_BUCKET_BURN_TIME = 23040;
            public static final int MAX_BURN_TIME = 640000;
        
            }
        
                // OreDict support
        
        public static final boolean ingredientDefined(@Nullable String oredict) {
            // A null name gives false. The false flag keeps the lookup from adding an entry for a
            // name nobody registered. The name must map to at least one item.
            return oredict==null? false : (!OreDictionary.getOres(oredict,false).isEmpty());
            }

        public static final boolean ingredientDefinedLooking(@Nullable String oredict) {
            // Needs the name to be registered and to have at least one item. The existence check
            // runs first, so unknown names never reach getOres.
            return oredict==null? false : (OreDictionary.doesOreNameExist(oredict) && ingredientDefined(oredict));
            }
        
        public static final boolean isLightweightDifficulty(@Nonnull World world) { 
            return (world.func_175659_aa()==EnumDifficulty.PEACEFUL || world.func_175659_aa()==EnumDifficulty.EASY); 
            }
        
        public static final boolean isLivingBeing(@Nullable Entity e) {
            return (e==null)? false : ((e instanceof EntityLiving) || (e instanceof EntityPlayer));
            }
        
        /**
         * Returns null for null and for anything that is not an EntityLiving. An entity counts as
         * a mob if it is of MONSTER creature type or its sound category is HOSTILE. Failing both,
         * its registry id is passed to NPE.isModdedBadGuy.
         */
        public static final EntityLiving toMob(@Nullable Entity owner, boolean includeBosses) {
            EntityLiving bozz = null;
            if (owner instanceof EntityLiving) {
                EntityLiving mob = null;
                if (owner.isCreatureType(EnumCreatureType.MONSTER,false) || (owner.func_184176_by()==SoundCategory.HOSTILE))
                    mob = (EntityLiving) owner;
                else 
                    {
                    ResourceLocation eId = EntityList.func_191301_a(owner);        //modded id
                    if (NPE.isModdedBadGuy(eId)) mob = (EntityLiving) owner;
                    }
                // When includeBosses is false, mobs for which func_184222_aU() is false are
                // dropped. isBoss treats exactly those entities as bosses.
                if (mob!=null) bozz = (includeBosses) ? mob : (owner.func_184222_aU()? mob : null);
                }
            return bozz;
            }
        
        /**
         * Leaves out bosses. Use isAnyMonster to include them.
         */
        public static final boolean isMonster(@Nullable Entity o) { return (toMob(o,false)!=null); }
        
        public static final boolean isAnyMonster(@Nullable Entity o) { return toMob(o,true)!=null; }
        
        public static final boolean isBoss(@Nullable Entity o) { return (o==null)? false : (!o.func_184222_aU()); }
        
        /**
         * Null is never boss-like. Anything isBoss accepts is boss-like. Otherwise only a giant
         * zombie, or a living entity whose func_110138_aP() is at least 200, qualifies.
         */
        public static final boolean isBossLike(@Nullable Entity o) {
            boolean likely = false;
            if (o!=null)
                if (!o.func_184222_aU())
                    likely = true;
                else {
                    likely = (o instanceof EntityGiantZombie);
                    likely = likely || ((o instanceof EntityLiving) && ((EntityLiving)o).func_110138_aP()>=200.0f);
                    }
            return likely;
            }
        
        /**
         * Only an EntityLiving of CREATURE creature type is returned. Anything else, including
         * null, gives null.
         */
        public static final EntityLiving toCreature(@Nullable Entity owner) {
            EntityLiving chosen = null;
            if (owner instanceof EntityLiving) {
                if (owner.isCreatureType(EnumCreatureType.CREATURE,false)) chosen = (EntityLiving)owner;
                }
            return chosen;
            }

        public static final boolean isLivingHorseOrPackAnimal(@Nullable Entity o) {
            return (o instanceof EntityHorse) || (o instanceof AbstractChestHorse);
            }
        
        /**
         * Leaves out FakePlayer instances and players for whom func_180431_b is true against the
         * void damage source. Null and non-players give false.
         */
        public static final boolean isRealPlayer(@Nullable Entity o) { return (o instanceof EntityPlayer) && (!(o instanceof FakePlayer)) && (!((EntityPlayer)o).func_180431_b(DamageSource_void)); }
        
        /**
         * The cast is reached only after isRealPlayer has passed, so o is known to be an
         * EntityPlayer there.
         */
        public static final boolean isRealNonSpectatingPlayer(@Nullable Entity o) { return isRealPlayer(o) && !((EntityPlayer)o).func_175149_v(); }
        
        public static final void copySlipperiness(@Nonnull Block forBlock, @Nonnull Block parentBlock) { forBlock.field_149765_K = parentBlock.field_149765_K; }
        
        /**
         * Once this returns, the "PlayerPersisted" key is always present. If the key was missing,
         * the compound just fetched is stored under it, so the caller's changes stay attached to
         * the entity data. The fetch must come first so that the stored object and the returned
         * one are the same.
         */
        public static final NBTTagCompound getPlayerPersistedData(@Nonnull EntityPlayer p) {
            NBTTagCompound nbt = p.getEntityData().func_74775_l("PlayerPersisted");
            if (!p.getEntityData().func_74764_b("PlayerPersisted"))
                p.getEntityData().func_74782_a("PlayerPersisted", nbt);
            return nbt;
            }
        /**
         * Never creates the key. Returns null when "PlayerPersisted" is absent.
         */
        public static final NBTTagCompound getPlayerPersistedDataIfPresent(@Nonnull EntityPlayer p) {
            NBTTagCompound nbt = null;
            if (p.getEntityData().func_74764_b("PlayerPersisted"))
                nbt = p.getEntityData().func_74775_l("PlayerPersisted");
            return nbt;
            }
        
        public static final boolean getPlayerInCreative(@Nonnull EntityPlayer p) { return p.field_71075_bZ.field_75098_d; }
        
        /**
         * This is always the exact negation of getPlayerInCreative, so every non-creative state
         * counts as survival.
         */
        public static final boolean getPlayerInSurvival(@Nonnull EntityPlayer p) { return !p.field_71075_bZ.field_75098_d; }
    }
