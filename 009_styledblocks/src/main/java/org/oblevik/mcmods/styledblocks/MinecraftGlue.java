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
import com.google.common.base.Predicate;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.IGrowable;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.PotionTypes;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.Slot;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemElytra;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraft.block.BlockSkull;
import net.minecraft.block.material.MapColor;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemPotion;
import java.util.List;
import java.util.ListIterator;
import net.minecraft.item.EnumAction;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionHelper;
import net.minecraft.potion.PotionUtils;
import net.minecraftforge.event.brewing.PotionBrewEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.UniversalBucket;
import java.util.ArrayList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemFood;
import java.util.Random;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.EnumParticleTypes;
import net.minecraftforge.items.IItemHandlerModifiable;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.RandomStringUtils;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.village.Village;
import net.minecraft.world.storage.loot.LootEntry;
import net.minecraft.world.storage.loot.LootEntryEmpty;
import net.minecraft.world.storage.loot.LootEntryItem;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.conditions.RandomChance;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraft.world.storage.loot.functions.SetCount;
import net.minecraft.world.storage.loot.functions.SetMetadata;
import net.minecraft.world.storage.loot.functions.SetNBT;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.LootTableLoadEvent;
import org.apache.commons.lang3.StringUtils;
import java.util.Vector;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.monster.AbstractIllager;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.item.ItemFishFood;
import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.Validate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMapperBase;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fluids.capability.templates.EmptyFluidHandler;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Minecraft helper constants and utilities: tool and sound lookups, NBT tag
 * names, and checks on entities and players.
 */
@SuppressWarnings("OverlyCoupledClass")
public class MinecraftGlue {
    
        /**
         * Compared by identity in LIQUID_SCOOPED_SOUND and LIQUID_PUTDOWN_SOUND to pick the lava
         * variant of the bucket sounds; any other material gets the other sound.
         */
        public static final Material Material_lava = Material.field_151587_i;
        /**
         * isRealPlayer passes this damage source to func_180431_b; a player for which that call
         * returns true is not treated as a real player.
         */
        public static final DamageSource DamageSource_void = DamageSource.field_76380_i;

        /**
         * Resource namespace of vanilla content; Loot.getModdedLootTable tests the same literal to
         * decide whether a table skips its cache.
         */
        public static final String MINECRAFT_DOMAIN = "minecraft";

        /**
         * Sentinel position with every coordinate set to -1; it differs from the BlockPos constant
         * that isLikelyRealPosition rejects.
         */
        public static final BlockPos NOWHERE = new BlockPos(-1,-1,-1);
        
        /**
         * Dimension ids are plain ints: 0 here, -1 and 1 in the two constants below.
         */
        public static final int DIMENSION_SURFACE = 0;            //overworld -- surface for non-cave spaces
        @SuppressWarnings("unused")
        public static final int DIMENSION_NETHER = -1;            //lesser nightmare world
        @SuppressWarnings("unused")
        public static final int DIMENSION_END = 1;                //inscrutable space
       
        /**
         * Together with MILLIBUCKETS_PER_BOTTLE this gives 4 × 250 = 1000 millibuckets per bucket.
         */
        public static final int BOTTLES_PER_BUCKET = 4;
        public static final int MILLIBUCKETS_PER_BOTTLE = 250;

        /**
         * Side length of a chunk in blocks, so a chunk covers 16 × 16 = 256 block columns.
         */
        public static final int CHUNK_DIM() { return 16; }
        @SuppressWarnings("unused")
        public static final int WORLD_HEIGHT() { return 256; }
        
        /**
         * A full day-night cycle in ticks; StubbornPotionEffect multiplies it by five to get its
         * 120000-tick duration ceiling.
         */
        public static final int DEFAULT_TICKS_PER_FULL_DAYNIGHT_CYCLE() { return 24000; }
        public static final int DEFAULT_TICKS_TWEEN_TIMES() { return 1800; }                //small pauses at dawn/dusk times
        /**
         * Length of the daytime part in ticks, against 24000 for the whole cycle.
         */
        public static final int DEFAULT_TICKS_PER_DAYTIME_CYCLE() { return 13800; }
        
        @SuppressWarnings("unused")
        public static final int SECS_TO_TICKS_DURATION_MULTIPLIER() { return 20; }        //20 ticks per sec
        /**
         * Alias of SECS_TO_TICKS_DURATION_MULTIPLIER, so both convert seconds to ticks at 20 per
         * second: 30 seconds becomes 600 ticks.
         */
        public static final int SECS_TO_TICKS_MULTIPLIER() { return SECS_TO_TICKS_DURATION_MULTIPLIER(); }
        
        /**
         * Crafting sizes count slots, not sides: 4 for the 2x2 grid and 9 for the 3x3 table grid.
         */
        public static final int PLAYER_CRAFT_GRID_SIZE() { return 4; }                    //2x2
        @SuppressWarnings("unused")
        public static final int TABLE_CRAFT_GRID_SIZE() { return 9; }                    //3x3
        /**
         * Side length of the table grid; its square equals TABLE_CRAFT_GRID_SIZE (3 × 3 = 9).
         */
        public static final int TABLE_CRAFT_GRID_SIDE() { return 3; }
        /**
         * Stack limit used by BurnTimes.FULL_STACK_BURN_TIME, giving 200 × 64 = 12800 ticks for a
         * full stack.
         */
        @SuppressWarnings("unused")
        public static final int MAX_STACK_SIZE() { return 64; }
        
        /**
         * Slot counts of single and double chests; the double is twice the single (2 × 27 = 54).
         */
        @SuppressWarnings("unused")
        public static final int SINGLE_CHEST_SIZE() { return 27; }
        @SuppressWarnings("unused")
        public static final int DOUBLE_CHEST_SIZE() { return 54; }        
        
        @SuppressWarnings("unused")
        public static final int VILLAGER_INVENTORY_SIZE() { return 8; }
        
        /**
         * Upper bound checked by validForBlockmeta.
         */
        public static final int MAX_ARRAY_SIZE_OF_PERSISTABLE_INDEX_META() { return 16; }
        
        /**
         * Accepts sizes from 0 through 16 inclusive: 16 passes, while 17 and -1 fail.
         */
        public static final boolean validForBlockmeta(int size) {
            return (size>=0 && size<=MAX_ARRAY_SIZE_OF_PERSISTABLE_INDEX_META());
        }
        
        /**
         * Highest fill level of a cauldron.
         */
        public static final int MAX_LEVEL_CAULDRON() { return 3; }
        @SuppressWarnings("unused")
        public static final int MAX_LIGHT_LEVEL() { return 15; }
        /**
         * Light thresholds on the 0 to 15 scale given by MAX_LIGHT_LEVEL.
         */
        public static final int MIN_CROPS_SPAWN_LIGHT() { return 9; }
        public static final int MAX_MOB_SPAWN_LIGHT_LEVEL() { return 7; }
        
        /**
         * Crop age at maturity; REEDS_MATURE_AGE below uses 15 instead.
         */
        public static final int DEFAULT_CROPS_MATURE_AGE() { return 7; }        //crops like carrots/wheat/potatoes
        @SuppressWarnings("unused")
        public static final int REEDS_MATURE_AGE() { return 15; }            //sugarcane
        
        /**
         * Flow and hydration distances counted in blocks.
         */
        public static final int MAX_WATER_FLOW_RANGE() { return 7; }                //blocks out from ANY water tile until zero
        public static final int DEFAULT_FARMLAND_HYDRATE_RANGE() { return 4; }        //blocks out from water source until zero
        
        public static final int DEFAULT_BLOCK_TICKRATE() { return 10; }        //ticks before calling back onBlockTick for interested blocks (target 2/sec but not guaranteed)
        
        public static final int REDSTONE_LAMP_ONOFF_DELAY_TICKS() { return 4; }
        
        /**
         * MAX_REDSTONE_POWER_OUT is derived as one more than this distance: 14 + 1 = 15.
         */
        public static final int MAX_REDSTONE_DISTANCE() { return 14; }
        public static final int MAX_REDSTONE_POWER_OUT() { return (MAX_REDSTONE_DISTANCE()+1); }
        
        /**
         * Cooldowns counted in ticks.
         */
        public static final int HOPPER_COOLDOWN_TICKS() { return 8; }
        
        public static final int PLAYER_XP_CONSUME_COOLDOWN_TICKS() { return 2; }

        /**
         * Computed on each call from the GOLD tool material's func_77995_e() rather than stored as
         * a literal.
         */
        public static final int MAX_MATERIAL_ENCHANTIBILITY() { return Item.ToolMaterial.GOLD.func_77995_e(); }
        /**
         * Anvil cost thresholds in XP levels; XpCalculations.clampRepairCost falls back to
         * HIGH_ANVIL_REPAIR_XP_LEVEL_COST (39) when given no positive maximum.
         */
        @SuppressWarnings("unused")
        public static final int HIGH_ANVIL_REPAIR_XP_LEVEL_COST() { return 39; }
        @SuppressWarnings("unused")
        public static final int MAX_ANVIL_REPAIR_XP_LEVEL_COST() { return 50; }
        
        /**
         * Key parts concatenate as prefix + name + suffix, for example "item." + name + ".name"
         * for items and "tile." + name + ".name" for blocks.
         */
        public static final String I18N_ITEM_KEY_PREFIX() { return "item."; }                //localization key prefix for items
        public static final String I18N_BLOCK_KEY_PREFIX() { return "tile."; }                //localization key prefix for all *blocks* inc. decorations,etc.
        public static final String I81N_KEY_SUFFIX() { return ".name"; }                    //localization key suffix for default name -- a full key would be something like 'tile.treasure.name'
    
                // Skull item meta values
        public static final int SKELETON_SKULL_META() { return 0; }
        /**
         * Values are declared out of numeric order: skeleton 0, wither 1, zombie 2, player 3,
         * creeper 4, dragon 5.
         */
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
         * True for every variant except 0 and 3; for example GREEN_PARROT_TYPE_META (2) gives
         * true.
         */
        public static final boolean isSolidParrotColor(int variant) { return (variant!=0 && variant!=3); }
        
        /**
         * Use durations in ticks; HEARTY_FOOD_POINTS_THRESHOLD below is a food-point count, not a
         * duration.
         */
        public static final int DEFAULT_LIQUID_USE_DURATION() { return 32; }
        public static final int DEFAULT_FOOD_CONSUME_DURATION() { return 32; }
        @SuppressWarnings("unused")
        public static final int SHORT_FOOD_CONSUME_DURATION() { return 20; }
        public static final int HEARTY_FOOD_CONSUME_DURATION() { return 42; }
        public static final int HEARTY_FOOD_POINTS_THRESHOLD() { return 11; }
        
        /**
         * Air is counted in units of PLAYER_ONE_AIR_LEVEL, so the maximum is 10 × 30 = 300.
         */
        public static final int PLAYER_ONE_FOOD_LEVEL() { return 2; }
        public static final int PLAYER_ONE_AIR_LEVEL() { return 30; }                    //a brief holding of one's breath
        public static final int PLAYER_MAX_AIR_LEVEL() { return (10 * PLAYER_ONE_AIR_LEVEL()); }
        
        /**
         * Maps the 0 to 15 light scale onto 0 to 1: light 9 gives 0.6 and light 15 gives 1.0;
         * LEVEL_TO_LIGHT_MULTIPLIER is its inverse.
         */
        public static final float LIGHT_TO_LEVEL_MULTIPLIER() { return (1/15f); }
        @SuppressWarnings("unused")
        public static final float LEVEL_TO_LIGHT_MULTIPLIER() { return 15f; }
        
        /**
         * Hardness 10 becomes resistance 50 with this factor.
         */
        public static final float HARDNESS_TO_RESISTENCE_MULTIPLIER() { return 5f; }                //block hardness*5 -> explosion resistence
        /**
         * Scales a resistance value by one third, e.g. OBSIDIAN_EXPLOSION_RESISTENCE of 2000
         * becomes about 666.7.
         */
        public static final float RESISTENCE_TO_RESISTENCE_SETTER_MULTIPLIER() { return (1/3f); }
        /**
         * Same factor as HARDNESS_TO_RESISTENCE_MULTIPLIER, so hardness and blast resistance
         * convert identically.
         */
        public static final float BLAST_RESISTENCE_TO_RESISTENCE_MULTIPLIER() { return HARDNESS_TO_RESISTENCE_MULTIPLIER(); }
        
        /**
         * Fixed reference values for block tuning, in hardness and resistance units.
         */
        public static final float ENDERCHEST_HARDNESS() { return 23f; }
        public static final float OBSIDIAN_HARDNESS() { return 50f; }
        public static final float OBSIDIAN_EXPLOSION_RESISTENCE() { return 2000f; }
        
        /**
         * True when the state's block is one of seven fixed block singletons, or when world and
         * position are both given and the state's func_185887_b value (stored as hardness) is
         * negative; with a null world or position only the fixed list decides.
         */
        public static final boolean isUnbreakable(@Nullable World world, @Nonnull IBlockState bs, @Nullable BlockPos pos) {
            Block myGreatMystery = bs.func_177230_c();
            // Identity checks against block singletons, two of which this class also aliases as
            // Blocks_bedrock and Blocks_barrier; any match returns before hardness is read.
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
            // Hardness needs a world and a position, so it is skipped when either is null and the
            // result stays false.
            if (world!=null && pos!=null) {
                float hardness = bs.func_185887_b(world,pos);
                unbreakable = (hardness<0f);
                }
            return unbreakable;
            }
        /**
         * Returns false for primed TNT, fireballs, the dragon, the wither and ghasts, and true for
         * every other entity, including null, since instanceof fails on null.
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
        
        /**
         * Tool class names compared by the two predicates below.
         */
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
        
        /**
         * Calls equals on the constant side, so a null category yields false instead of throwing.
         */
        public static final boolean isAxeOrShovelOrHoe(String toolCat) { return AXE_TOOLNAME().equals(toolCat) || SHOVEL_TOOLNAME().equals(toolCat) || HOE_TOOLNAME().equals(toolCat); }
        /**
         * Counts axe, club and hammer; the axe belongs to both this group and isAxeOrShovelOrHoe.
         */
        public static final boolean isBluntTool(String toolCat) { return AXE_TOOLNAME().equals(toolCat) || CLUB_TOOLNAME().equals(toolCat) || HAMMER_TOOLNAME().equals(toolCat); }
        
        /**
         * Harvest levels ordered base 0, stone 1, iron 2, diamond 3.
         */
        public static final int BASE_TOOL_LEVEL() { return 0; }                    //the pick level you can use to mine (e.g.) dirt
        public static final int STONE_TOOL_LEVEL() { return 1; }
        public static final int IRON_TOOL_LEVEL() { return 2; }
        public static final int DIAMOND_TOOL_LEVEL() { return 3; }
        
        public static final float MAX_TOOL_EFFICIENCY() { return 15f; }
        
        /**
         * Set higher than both anvil thresholds above (150 against 39 and 50).
         */
        public static final int UNREPAIRABLE_TOOL_COST() { return 150; }                    //arbitrarily large cost to prevent repair
        
        @SuppressWarnings("unused")
        public static final String WEAPON_MODIFIER_ATTRNAME() { return "Weapon modifier"; }    //here are the standard name strings as used in ItemTool.java "getItemAttributeModifiers"
        @SuppressWarnings("unused")
        public static final String TOOL_MODIFIER_ATTRNAME() { return "Tool modifier"; }        
        
        /**
         * Loot weights; Loot.addFishedUpJunk, addFishedUpUncommon and addFishedUpTreasure use
         * JUNK_WEIGHT, UNCOMMON_WEIGHT and TREASURE_WEIGHT respectively.
         */
        public static final int JUNK_WEIGHT() { return 10; }                                    //loot weights
        public static final int UNCOMMON_WEIGHT() { return 3; }
        public static final int UNCOMMON_WEIGHT_CHESTS() { return 5; }
        @SuppressWarnings("unused")
        public static final int TREASURE_WEIGHT() { return 1; }
        
        /**
         * Full-width box 0.875 high, one eighth lower than a full block; shared through
         * SOUL_SAND_AABB().
         */
        private static final AxisAlignedBB __SOUL_SAND_AABB = new AxisAlignedBB(0,0,0, 1,0.875,1);

        /**
         * Key of the instructions compound; Instructions writes the same literal and the key
         * literals below inside it.
         */
        public static final String NBT_INSTRUCTIONS = "_Hord_Instructions";
        /**
         * Keys stored inside that compound; Instructions uses the Version, ModId, PrizeEnchant,
         * XGear, XFood, OwnerUUID and OwnerName literals directly rather than these fields.
         */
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
         * Returns the one shared box instance, not a copy, so callers must not change it.
         */
        public static final AxisAlignedBB SOUL_SAND_AABB() { return __SOUL_SAND_AABB; }
        
        /**
         * Vanilla sound events reached through fixed SoundEvents fields.
         */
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
        /**
         * Identity comparison against Material_lava: lava gets its own scoop sound and every other
         * material, null included, gets the other one.
         */
        @SuppressWarnings("unused")
        public static final SoundEvent LIQUID_SCOOPED_SOUND(Material m) { return (m==Material_lava? SoundEvents.field_187633_N : SoundEvents.field_187630_M); }
        /**
         * Same lava-or-other choice as LIQUID_SCOOPED_SOUND, for emptying a bucket.
         */
        @SuppressWarnings("unused")
        public static final SoundEvent LIQUID_PUTDOWN_SOUND(Material m) { return (m==Material_lava? SoundEvents.field_187627_L : SoundEvents.field_187624_K); }

        /**
         * World event ids passed to World.func_175718_b through Effects.play and the other Effects
         * helpers.
         */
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
        
        /**
         * Game rule names as strings.
         */
        public static final String GAMERULE_MOB_SPAWNING() { return "doMobSpawning"; }        //natural mob spawning
        public static final String GAMERULE_MOB_LOOT() { return "doMobLoot"; }                //drops from mob deaths
        public static final String GAMERULE_TILE_DROPS() { return "doTileDrops"; }            //drops from block destruction
        /**
         * Returns the tile-drops rule name rather than a rule of its own.
         */
        public static final String GAMERULE_SILVERFISH() { return GAMERULE_TILE_DROPS(); }
        
        @SuppressWarnings("unused")
        public static final int FULL_100PERCENT_FLAMMABILITY() { return 300; }            //for block fire/ignite probability
        
        /**
         * The value kept for a creeper that is not exploding.
         */
        public static final int CREEPER_NO_BOOM_STATE() { return -1; }
        
        /**
         * Hit damage values; MAX_HIT_DAMAGE is four times SLURRY_HIT_DAMAGE.
         */
        public static final int SLURRY_HIT_DAMAGE() { return 50; }
        public static final int MAX_HIT_DAMAGE() { return 200; }
        
        /**
         * Negative age of a newly spawned child: -24000 ticks counts up to zero over one full
         * day-night cycle.
         */
        public static final int CHILD_SPAWN_AGE() { return -24000; }  //~1 in-game day
        
        public static final int DEFAULT_XP_PICKUP_COOLDOWN_TICKS() { return 2; }
        
        /**
         * 300 seconds × 20 = 6000 ticks.
         */
        public static final int DEFAULT_DROPPED_ITEM_LIFESPAN_TICKS() {  return 300*SECS_TO_TICKS_DURATION_MULTIPLIER(); }                        //300 secs = 5 mins
        
        /**
         * Items keep enchantments under "ench" and books under "StoredEnchantments"; Enchants
         * reads and writes these.
         */
        public static final String DEFAULT_NONBOOK_ENCHANTS_TAGNAME() { return "ench"; }                            //enchantments list on non-book items
        public static final String DEFAULT_BOOK_ENCHANTS_TAGNAME() { return "StoredEnchantments"; }                    //enchantments list on enchanted books
        
        public static final String DEFAULT_LOCKCODE_TAGNAME() { return "Lock"; }
        public static final String DEFAULT_ITEMLIST_TAGNAME() { return "Items"; }
        public static final String DEFAULT_CUSTOM_NAME_TAGNAME() { return "CustomName"; } 
        @SuppressWarnings("unused")
        public static final String DEFAULT_LOOT_TABLE_TAGNAME() { return "LootTable"; }
        
        /**
         * Tag read and written by Enchants: hideEnchantments stores 1 and areHidden tests bit 0x1.
         */
        public static String ITEM_INFO_HIDDEN_TAGNAME() { return "HideFlags"; }

        /**
         * Tag name for custom potion effects on a stack.
         */
        public static final String CUSTOM_POTION_EFFECTS_TAGNAME() { return "CustomPotionEffects"; }

        public static final String BLOCK_TILEENTITY_NBT_TAGNAME() { return "BlockEntityTag"; }
            
        /**
         * Furnace burn times in ticks, derived from 200 ticks per cooked item: coal 8 × 200 =
         * 1600, a coal block 80 × 200 = 16000, a full stack 200 × 64 = 12800.
         */
        public static final class BurnTimes {
            /**
             * -1 marks an item with no burn time.
             */
            public static final int NONE = -1;
            public static final int STANDARD_COOK_TIME = 200 /* one item-cook */;
            public static final int FULL_STACK_BURN_TIME = STANDARD_COOK_TIME * MAX_STACK_SIZE();
            /**
             * Half an item, 100 ticks; wool reuses it and books double it to 200.
             */
            public static final int STICK_BURN_TIME = STANDARD_COOK_TIME / 2;
            public static final int WOOL_BURN_TIME = STICK_BURN_TIME;
            /**
             * 200 + 100 = 300 ticks, equal to LOG_BURN_TIME ((3 × 200) / 2 = 300) and
             * PLANKS_BURN_TIME.
             */
            public static final int WOODEN_ITEM_BURN_TIME = STANDARD_COOK_TIME + STICK_BURN_TIME;
            public static final int BOOK_BURN_TIME = 2*STICK_BURN_TIME;
            public static final int COAL_BURN_TIME = 8 * STANDARD_COOK_TIME;
            /**
             * Dense coal 32 × 200 = 6400 ticks; blaze rod 2400 and magma 4800 follow the same
             * multiple-of-200 pattern.
             */
            public static final int DENSE_COAL_BURN_TIME = 32 * STANDARD_COOK_TIME;
            public static final int COALBLOCK_BURN_TIME = 80 * STANDARD_COOK_TIME;
            public static final int BLAZEROD_BURN_TIME = 12 * STANDARD_COOK_TIME;
            public static final int MAGMA_BURN_TIME = 24 * STANDARD_COOK_TIME;
            public static final int LOG_BURN_TIME = (3 * STANDARD_COOK_TIME) / 2;
            /**
             * Dense logs burn 2 × 200 = 400 ticks.
             */
            public static final int DENSE_LOG_BURN_TIME = 2 * STANDARD_COOK_TIME;
            public static final int PLANKS_BURN_TIME = LOG_BURN_TIME;
            /**
             * Lava buckets and the ceiling are literal tick counts rather than multiples of
             * STANDARD_COOK_TIME.
             */
            public static final int LAVA_BUCKET_BURN_TIME = 20000;
            public static final int BIG_LAVA_BUCKET_BURN_TIME = 23040;
            public static final int MAX_BURN_TIME = 640000;
        
            }
        
                // OreDict support
        
        public static final boolean ingredientDefined(@Nullable String oredict) {
            // Null yields false; otherwise true when OreDictionary.getOres(name, false) returns at
            // least one stack.
            return oredict==null? false : (!OreDictionary.getOres(oredict,false).isEmpty());
            }

        public static final boolean ingredientDefinedLooking(@Nullable String oredict) {
            // Also requires doesOreNameExist, checked first so ingredientDefined runs only for
            // names the dictionary knows.
            return oredict==null? false : (OreDictionary.doesOreNameExist(oredict) && ingredientDefined(oredict));
            }
        
        public static final boolean isLightweightDifficulty(@Nonnull World world) { 
            // True for PEACEFUL and EASY only.
            return (world.func_175659_aa()==EnumDifficulty.PEACEFUL || world.func_175659_aa()==EnumDifficulty.EASY); 
            }
        
        public static final boolean isLivingBeing(@Nullable Entity e) {
            // True for EntityLiving instances and players; null yields false.
            return (e==null)? false : ((e instanceof EntityLiving) || (e instanceof EntityPlayer));
            }
        
        /**
         * Returns the entity as EntityLiving when it counts as hostile: MONSTER creature type,
         * HOSTILE sound category, or a registry id in NPE's modded list. Without includeBosses,
         * entities for which func_184222_aU() is false, which isBoss calls bosses, give null.
         */
        public static final EntityLiving toMob(@Nullable Entity owner, boolean includeBosses) {
            EntityLiving bozz = null;
            // Non-living entities and null never qualify.
            if (owner instanceof EntityLiving) {
                EntityLiving mob = null;
                if (owner.isCreatureType(EnumCreatureType.MONSTER,false) || (owner.func_184176_by()==SoundCategory.HOSTILE))
                    mob = (EntityLiving) owner;
                else 
                    {
                    // Fallback for entities the vanilla checks miss: the registry id is matched
                    // against ids added with NPE.addModdedBadGuy.
                    ResourceLocation eId = EntityList.func_191301_a(owner);        //modded id
                    if (NPE.isModdedBadGuy(eId)) mob = (EntityLiving) owner;
                    }
                // includeBosses keeps any hostile mob; otherwise only mobs for which
                // func_184222_aU() is true are kept.
                if (mob!=null) bozz = (includeBosses) ? mob : (owner.func_184222_aU()? mob : null);
                }
            return bozz;
            }
        
        /**
         * Hostile and not a boss.
         */
        public static final boolean isMonster(@Nullable Entity o) { return (toMob(o,false)!=null); }
        
        /**
         * Hostile, bosses included.
         */
        public static final boolean isAnyMonster(@Nullable Entity o) { return toMob(o,true)!=null; }
        
        /**
         * A boss is an entity for which func_184222_aU() is false; null is not a boss.
         */
        public static final boolean isBoss(@Nullable Entity o) { return (o==null)? false : (!o.func_184222_aU()); }
        
        /**
         * Broader than isBoss: besides bosses, a giant zombie, or any EntityLiving whose
         * func_110138_aP() is at least 200, also counts.
         */
        public static final boolean isBossLike(@Nullable Entity o) {
            boolean likely = false;
            if (o!=null)
                if (!o.func_184222_aU())
                    likely = true;
                else {
                    likely = (o instanceof EntityGiantZombie);
                    // A living entity with func_110138_aP() of 250 qualifies; one with 199.5 does
                    // not.
                    likely = likely || ((o instanceof EntityLiving) && ((EntityLiving)o).func_110138_aP()>=200.0f);
                    }
            return likely;
            }
        
        /**
         * Returns living entities of the CREATURE type and null for everything else.
         */
        public static final EntityLiving toCreature(@Nullable Entity owner) {
            EntityLiving chosen = null;
            if (owner instanceof EntityLiving) {
                if (owner.isCreatureType(EnumCreatureType.CREATURE,false)) chosen = (EntityLiving)owner;
                }
            return chosen;
            }

        public static final boolean isLivingHorseOrPackAnimal(@Nullable Entity o) {
            // Horses and the chest-carrying horse types; null fails both instanceof tests.
            return (o instanceof EntityHorse) || (o instanceof AbstractChestHorse);
            }
        
        /**
         * A real player is an EntityPlayer that is not a FakePlayer and for which
         * func_180431_b(DamageSource_void) is false.
         */
        public static final boolean isRealPlayer(@Nullable Entity o) { return (o instanceof EntityPlayer) && (!(o instanceof FakePlayer)) && (!((EntityPlayer)o).func_180431_b(DamageSource_void)); }
        
        /**
         * Adds a func_175149_v() test; the cast follows isRealPlayer, which has already checked
         * the type.
         */
        public static final boolean isRealNonSpectatingPlayer(@Nullable Entity o) { return isRealPlayer(o) && !((EntityPlayer)o).func_175149_v(); }
        
        /**
         * Copies the parent's field_149765_K value onto the target block once; later changes to
         * the parent are not followed.
         */
        public static final void copySlipperiness(@Nonnull Block forBlock, @Nonnull Block parentBlock) { forBlock.field_149765_K = parentBlock.field_149765_K; }
        
        /**
         * Reads the "PlayerPersisted" compound from the entity data; when the key is absent the
         * compound just read is attached under it, so the caller's writes are kept in the entity
         * data.
         */
        public static final NBTTagCompound getPlayerPersistedData(@Nonnull EntityPlayer p) {
            NBTTagCompound nbt = p.getEntityData().func_74775_l("PlayerPersisted");
            if (!p.getEntityData().func_74764_b("PlayerPersisted"))
                p.getEntityData().func_74782_a("PlayerPersisted", nbt);
            return nbt;
            }
        /**
         * Unlike getPlayerPersistedData, attaches nothing and returns null when the key is absent.
         */
        public static final NBTTagCompound getPlayerPersistedDataIfPresent(@Nonnull EntityPlayer p) {
            NBTTagCompound nbt = null;
            if (p.getEntityData().func_74764_b("PlayerPersisted"))
                nbt = p.getEntityData().func_74775_l("PlayerPersisted");
            return nbt;
            }
        
        /**
         * Reads field_75098_d of the player's capabilities; getPlayerInSurvival is its plain
         * negation.
         */
        public static final boolean getPlayerInCreative(@Nonnull EntityPlayer p) { return p.field_71075_bZ.field_75098_d; }
        
        public static final boolean getPlayerInSurvival(@Nonnull EntityPlayer p) { return !p.field_71075_bZ.field_75098_d; }

    /**
     * Static helpers that wrap Minecraft and Forge calls for players, items, enchantments,
     * biomes and potions.
     */


    public static final Item Items_elytra = Items.field_185160_cR;

    /**
     * The two enchantments that Enchants.checkedXLevel clamps to their maximum level.
     */
    public static final Enchantment Enchantment_depthStrider = Enchantments.field_185300_i;
    public static final Enchantment Enchantment_respiration = Enchantments.field_185298_f;

    /**
     * True when field_75101_c of the capabilities is set, or when elytra is requested and
     * func_184613_cA() holds; otherwise, with elytra requested, the chest slot must hold
     * Items_elytra and ItemElytra.func_185069_d must accept that stack.
     */
    public static final boolean getPlayerCanFly(@Nonnull EntityPlayer player, boolean elytra) {
        if (player.field_71075_bZ.field_75101_c || (elytra && player.func_184613_cA()))
            return true;
        if (elytra) {
            ItemStack chestpiece = player.func_184582_a(EntityEquipmentSlot.CHEST);
            if (chestpiece.func_77973_b() == Items_elytra) {
                // An elytra stack that fails func_185069_d gives false straight away.
                if (!ItemElytra.func_185069_d(chestpiece))
                    return false;
                return true;
            }
        }
        return false;
    }

    /**
     * Pickup is allowed once field_71090_bL has counted down to zero or below.
     */
    public static final boolean canPlayerPickupXp(@Nonnull EntityPlayer player) {
        return player.field_71090_bL<=0;
    }

    /**
     * Sets the cooldown to multiplier × 2 ticks; zero or negative multipliers become 1, so -5
     * gives 2 ticks and 3 gives 6.
     */
    public static final void setPlayerXpPickupCooldownPeriod(@Nonnull EntityPlayer player, int multiplier) {
        if (multiplier<=0)
            multiplier = 1;
        player.field_71090_bL = multiplier * DEFAULT_XP_PICKUP_COOLDOWN_TICKS();
    }

    /**
     * Changes fly speed only for players that are neither in creative (field_75098_d) nor
     * spectating (func_175149_v).
     */
    public static final void setSurvivalModeFlightSpeed(@Nonnull EntityPlayer player, float value) {
        if (player.field_71075_bZ.field_75098_d || player.func_175149_v())
            return;
        // Capabilities are written into a scratch compound, edited there and read back, so the
        // speed changes through their NBT form.
        NBTTagCompound playerData = new NBTTagCompound();
        player.field_71075_bZ.func_75091_a(playerData);
        // Without an "abilities" compound nothing is changed.
        if (playerData.func_150297_b("abilities",10/*hack:TAG_COMPOUND*/)) {
            NBTTagCompound abilities = playerData.func_74775_l("abilities");
            // Zero or negative values are replaced by the default read from a fresh
            // PlayerCapabilities.
            if (value<=0f)
                value = new PlayerCapabilities().func_75093_a();
            abilities.func_74776_a("flySpeed",value);
            // Reading the edited compound back applies the new speed to the player's capabilities.
            player.field_71075_bZ.func_75095_b(playerData);
        }
    }

    /**
     * Turns the empty stack into null, so callers test for null rather than emptiness.
     */
    @Nullable
    public static final ItemStack getPlayerHeldItem(@Nonnull EntityPlayer player, @Nonnull EnumHand hand) {
        ItemStack helditem = player.func_184586_b(hand);
        return (ItemStacks_isEmpty(helditem))? null : helditem;
    }

    /**
     * Held stack of the hand returned by func_184600_cs(), or null when that hand is empty.
     */
    @Nullable
    public static final ItemStack getPlayerUsingItem(@Nonnull EntityPlayer player) {
        return getPlayerHeldItem(player,player.func_184600_cs());
    }

    /**
     * Item of that stack, or null when nothing is held.
     */
    @Nullable
    public static final Item getPlayerUsingItemItem(@Nonnull EntityPlayer player) {
        ItemStack helditem = getPlayerHeldItem(player,player.func_184600_cs());
        return (helditem!=null? helditem.func_77973_b() : null);
    }

    /**
     * Downcasts server-side player objects; any other player, and null, gives null.
     */
    @Nullable
    public static final EntityPlayerMP getPlayerMPOrNull(@Nullable EntityPlayer player) {
        return (player instanceof EntityPlayerMP)?(EntityPlayerMP)player:null;
    }

    /**
     * True when InventoryPlayer.func_184435_e accepts the slot index or when the stack is the same
     * object as either held stack; equal but distinct stacks do not match.
     */
    public static final boolean isAffectingPlayer(ItemStack stack, EntityPlayer player, int slotindex) {
        return InventoryPlayer.func_184435_e(slotindex) ||
               player.func_184592_cb()==stack ||
               player.func_184614_ca()==stack;
    }

    /**
     * Returns the first stack the predicate accepts, searching armor when requested, then
     * func_184592_cb(), then func_184614_ca(), then inventory slots 0 to 8; a null predicate or no
     * match gives the empty stack. The predicate is also handed empty stacks.
     */
    @Nonnull
    public static final ItemStack isAffectingPlayer(Predicate<ItemStack> test, EntityPlayer player,
                                                           boolean includeArmor) {
        if (test==null)
            return ItemStack.field_190927_a;
        if (includeArmor) {
            for(ItemStack astack : player.func_184193_aE()) {
                if (test.apply(astack))
                    return astack;
            }
        }
        ItemStack stack = player.func_184592_cb();
        if (test.apply(stack))
            return stack;
        stack = player.func_184614_ca();
        if (test.apply(stack))
            return stack;
        // Only the first nine inventory slots are scanned.
        for(int i=0; i<9; ++i) {
            stack = player.field_71071_by.func_70301_a(i);
            if (test.apply(stack))
                return stack;
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Item-based wrapper: the predicate rejects empty stacks and compares items by identity, so
     * meta and NBT are ignored.
     */
    public static final boolean isAffectingPlayer(final Item item, EntityPlayer player, boolean includeArmor) {
        final ItemStack hit = isAffectingPlayer(new Predicate<ItemStack>() {
            @Override
            public boolean apply(ItemStack stack) {
                return !stack.func_190926_b() && stack.func_77973_b()==item;
            }
        },player,includeArmor); 
        return !hit.func_190926_b();
    }

    /**
     * A null provider, or one lacking the capability on that side, gives null; otherwise the
     * provider's own instance is returned.
     */
    @Nullable
    public static final <T> T getCapability(@Nullable ICapabilityProvider provider, Capability<T> capability,
                                            @Nullable EnumFacing facing) {
        return (provider!=null && provider.hasCapability(capability, facing))?
                provider.getCapability(capability, facing):null;
    }

    /**
     * @param baseline  biome whose dictionary types are all required
     * @param plus  optional additional types required
     */
    public static final boolean isBiomeLike(Biome biome, Biome baseline, BiomeDictionary.Type... plus) {
        // Every dictionary type of the baseline must appear among the biome's types; for example a
        // baseline typed FOREST and COLD rejects a biome typed only FOREST.
        Set<BiomeDictionary.Type> biomeTypes = BiomeDictionary.getTypes(biome);
        for(BiomeDictionary.Type wantedType : BiomeDictionary.getTypes(baseline)) {
            if (!biomeTypes.contains(wantedType))
                return false;
        }
        // Extra types add further requirements; a null array adds none.
        if (plus!=null) {
            for(BiomeDictionary.Type wantedType : plus) {
                if (!biomeTypes.contains(wantedType))
                    return false;
            }
        }
        return true;
    }

    /**
     * A null world gives false; otherwise the result of field_73011_w.func_76569_d().
     */
    public static final boolean isOverworld(World world) {
        return (world!=null && world.field_73011_w.func_76569_d());
    }

    /**
     * Rejects BlockPos.field_177992_a outright; a World defers to func_175667_e, and any other
     * IBlockAccess gives false.
     */
    public static final boolean isLikelyRealPosition(IBlockAccess blockAccess, BlockPos blockpos) {
        if (BlockPos.field_177992_a.equals(blockpos))
            return false;
        if (blockAccess instanceof World) {
            return ((World)blockAccess).func_175667_e(blockpos);
        }
        return false;
    }

    /**
     * Heuristic: the block must pass isWood and the world isOverworld, then more than six leaf
     * blocks must lie in the 7×7×7 cube centred on the position (343 positions).
     */
    public static final boolean isLikelyTree(World world, BlockPos blockpos, IBlockState blockstate) {
        if (!blockstate.func_177230_c().isWood(world, blockpos))
            return false;
        if (!isOverworld(world))
            return false;
        // A radius of 3 sets the scanned cube; an extent of 4 sets the 9×9×9 box whose corners are
        // checked first with func_175707_a.
        final byte radius = 3;
        final int extent = radius+1;
        int leaf_block_count = 0;
        // When that check fails the scan is skipped, the count stays 0 and the result is false.
        if (world.func_175707_a(blockpos.func_177982_a(-extent,-extent,-extent), blockpos.func_177982_a(extent,extent,extent))) {
            for(BlockPos test_blockpos : BlockPos.func_177980_a(blockpos.func_177982_a(-radius, -radius, -radius),
                                                              blockpos.func_177982_a(radius, radius, radius))) {
                IBlockState test_blockstate = world.func_180495_p(test_blockpos);
                if (test_blockstate.func_177230_c().isLeaves(test_blockstate, world, test_blockpos))
                    ++leaf_block_count;
            }
        }
        // Seven or more leaf blocks count as a tree; six do not.
        return (leaf_block_count>6);
    }

    /**
     * BlockSapling subclasses are accepted at once; any other block needs a simple class name
     * ending in "Sapling" and must be IGrowable.
     */
    public static final boolean isLikelySapling(World world, IBlockState blockstate) {
        final Block block = blockstate.func_177230_c();
        if (block instanceof BlockSapling)
            return true;
        boolean likely = block.getClass().getSimpleName().endsWith("Sapling");
        if (likely && block instanceof IGrowable) {
            // Name-matched blocks that are not BlockBush also need an integer property named
            // "stage" or "age"; BlockBush ones are accepted as they are.
            if (!(block instanceof BlockBush)) {
                likely = false;                         // require a stage or age property
                for(IProperty p : blockstate.func_177227_a()) {
                    if (p instanceof PropertyInteger &&
                        ("stage".equals(p.func_177701_a()) || "age".equals(p.func_177701_a()))) {
                        likely = true;
                        break;
                    }
                }
            }
        } else {
            likely = false;
        }
        return likely;
    }

    /**
     * Only survival players lose an item: one is removed, and when the stack ends up empty (or was
     * null or the shared empty stack) the empty stack is written into the slot.
     */
    public static final void consumeItemFromStack(EntityPlayer player, ItemStack stack, EnumHand hand,
                                                  boolean updateHUD) {
        if (getPlayerInSurvival(player)) {
            if (ItemStacks_decrBy(stack,1)) {
                // The main hand uses the selected index field_70461_c; any other hand writes to
                // the last inventory index, func_70302_i_() - 1.
                int i = player.field_71071_by.field_70461_c;
                if (hand!=EnumHand.MAIN_HAND)
                    i = player.field_71071_by.func_70302_i_()-1;
                player.field_71071_by.func_70299_a(i, ItemStacks_NULLSTACK());
            }
            // The HUD refresh runs only for survival players and only when requested.
            if (updateHUD)
                refreshPlayerHUD(player);
        }
    }

    /**
     * Calls func_70296_d on the inventory and, for EntityPlayerMP, func_71120_a with the container
     * field_71069_bz.
     */
    public static final void refreshPlayerHUD(@Nonnull EntityPlayer player) {
        player.field_71071_by.func_70296_d();
        if (player instanceof EntityPlayerMP)
            ((EntityPlayerMP)player).func_71120_a(player.field_71069_bz);
    }

    /**
     * Reads and edits enchantment lists kept in stack NBT: the "ench" list on items, the stored
     * list on books, and a "BrokenEnchantments" list read for the caller's chosen broken item.
     */
    public static final class Enchants {

        /**
         * Removes the whole "ench" list, only when func_77948_v() reports the stack enchanted.
         */
        public static final void removeEnchantments(@Nonnull ItemStack stack) {
            if (stack.func_77948_v())
                stack.func_77978_p().func_82580_o(DEFAULT_NONBOOK_ENCHANTS_TAGNAME());
        }

        /**
         * Replaces the target's list with a copy of the source's; the target's list is cleared
         * even when the source has none.
         */
        public static final void copyinitEnchantments(@Nonnull ItemStack from, @Nonnull ItemStack to) {
            removeEnchantments(to);
            if (from.func_77948_v())
                to.func_77983_a(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(), from.func_77986_q().func_74737_b());
        }

        /**
         * Writes HideFlags = 1, overwriting any other bits, and only on stacks that already have a
         * tag.
         */
        public static final void hideEnchantments(@Nonnull ItemStack on) {
            if (on.func_77942_o())
                on.func_77978_p().func_74768_a(ITEM_INFO_HIDDEN_TAGNAME(), 0x1);
        }

        /**
         * Empty stacks count as hidden; otherwise HideFlags must be numeric (type 99 accepts any
         * number type) with bit 0x1 set, so 3 is hidden and 2 is not.
         */
        public static final boolean areHidden(@Nonnull ItemStack on) {
            boolean hidden = false;
            if (on.func_190926_b()) {
                hidden = true;
            } else if (on.func_77942_o() && on.func_77978_p().func_150297_b(ITEM_INFO_HIDDEN_TAGNAME(),
                        99 /*hack:ANY_NUMERIC*/)) {
                int flags = on.func_77978_p().func_74762_e(ITEM_INFO_HIDDEN_TAGNAME());
                hidden = ((flags & 0x1)==0x1);
            }
            return hidden;
        }

        /**
         * Only respiration and depth strider are capped at their func_77325_b() value; every other
         * enchantment and level passes through unchanged.
         */
        public static final int checkedXLevel(Enchantment e, int level) {
            if ((e==Enchantment_respiration || e==Enchantment_depthStrider) && level>e.func_77325_b()) {
                level = e.func_77325_b();
            }
            return level;
        }

        /**
         * Keys of one enchantment compound: numeric id, level and an optional resource name used
         * as a fallback.
         */
        public static final String _NBT_ID = "id";
        public static final String _NBT_LEVEL = "lvl";
        public static final String _NBT_RES = "res";

        /**
         * Returns the "BrokenEnchantments" compound list, or null when the stack has no tag or the
         * list is empty.
         */
        @Nullable
        public static final NBTTagList getBrokenEnchantments(@Nonnull ItemStack stack) {
            NBTTagList enchList = null;
            if (stack.func_77942_o()) {
                enchList = stack.func_77978_p().func_150295_c("BrokenEnchantments", 10/*hack:TAG_COMPOUND*/);
                if (enchList!=null && enchList.func_74745_c()<=0)
                    enchList = null;
            }
            return enchList;
        }

        /**
         * A null or empty list removes the key instead of storing an empty list.
         */
        public static final void setBrokenEnchantments(@Nonnull ItemStack stack, @Nullable NBTTagList enchList) {
            if (enchList!=null && enchList.func_74745_c()!=0)
                stack.func_77983_a("BrokenEnchantments", enchList);
            else
                stack.func_190919_e("BrokenEnchantments");
        }

        /**
         * Builds EnchantmentData from one list entry, or null when neither the id nor the "res"
         * name resolves.
         */
        @Nullable
        public static final EnchantmentData getData(@Nonnull NBTTagCompound enchantmentNbt, boolean clamp) {
            // Looks up by numeric id first; the "res" string tag (type 8) is used only when the id
            // finds nothing.
            Enchantment enchantment = Enchantment.func_185262_c(enchantmentNbt.func_74765_d(_NBT_ID));
            int level = enchantmentNbt.func_74765_d(_NBT_LEVEL);
            if (enchantment==null && enchantmentNbt.func_150297_b(_NBT_RES,8/*hack:TAG_STRING*/)) {
                final String resource = enchantmentNbt.func_74779_i(_NBT_RES);
                enchantment = Enchantment.func_180305_b(resource);
            }
            EnchantmentData edata = null;
            if (enchantment!=null) {
                // Levels are clamped into [func_77319_d(), func_77325_b()] on request, and also
                // whenever the stored level is zero or negative; a level 0 entry of an enchantment
                // ranging 1 to 5 becomes 1.
                if (clamp || level<=0)
                    level = MathHelper.func_76125_a(level, enchantment.func_77319_d(), enchantment.func_77325_b());
                edata = new EnchantmentData(enchantment,level);
            }
            return edata;
        }

        /**
         * Collects enchantments into an insertion-ordered map; empty stacks, and hidden ones when
         * hiddenOk is false, give an empty map.
         */
        @Nonnull
        public static final Map<Enchantment,Integer> getEnchantments(@Nonnull ItemStack stack, boolean hiddenOk,
                                                                     Item broken) {
            Map<Enchantment,Integer> map = new LinkedHashMap<Enchantment, Integer>();
            if (ItemStacks_isEmpty(stack) || (!hiddenOk && areHidden(stack)))
                return map;
            NBTTagList enchList = null;
            Item stackitem = stack.func_77973_b();
            // Books read their stored list; the item equal to broken reads BrokenEnchantments; all
            // other items read their normal list.
            if (stackitem instanceof ItemEnchantedBook) {
                enchList = ItemEnchantedBook.func_92110_g(stack);
            } else {
                enchList = (stackitem==broken)? getBrokenEnchantments(stack) : stack.func_77986_q();
            }
            if (enchList!=null) {
                for(int i=0; i<enchList.func_74745_c(); ++i) {
                    // Unresolvable entries are skipped, and positive levels are kept unclamped
                    // here.
                    EnchantmentData edata = Enchants.getData(enchList.func_150305_b(i),false);
                    if (edata==null)
                        continue;
                    // Duplicates keep the highest level: entries at levels 2, 4 and 1 for one
                    // enchantment leave 4.
                    Integer oldLevel = map.put(edata.field_76302_b, edata.field_76303_c);
                    if (oldLevel!=null && oldLevel.intValue()>edata.field_76303_c)
                        map.put(edata.field_76302_b, oldLevel);
                }
            }
            return map;
        }

        /**
         * Hidden lists are included and, with broken null, no item reads BrokenEnchantments.
         */
        @Nonnull
        public static final Map<Enchantment,Integer> getEnchantments(@Nonnull ItemStack stack) {
            return getEnchantments(stack,true,null);
        }

        /**
         * True as soon as one entry resolves; unlike getEnchantments it never reads
         * BrokenEnchantments.
         */
        public static final boolean isEnchanted(@Nonnull ItemStack stack, boolean hiddenOk) {
            if (ItemStacks_isEmpty(stack) || (!hiddenOk && areHidden(stack)))
                return false;
            NBTTagList enchList = null;
            if (stack.func_77973_b() instanceof ItemEnchantedBook) {
                enchList = ItemEnchantedBook.func_92110_g(stack);
            } else {
                enchList = stack.func_77986_q();
            }
            if (enchList!=null) {
                for(int i=0; i<enchList.func_74745_c(); ++i) {
                    EnchantmentData edata = Enchants.getData(enchList.func_150305_b(i),false);
                    if (edata!=null)
                        return true;
                }
            }
            return false;
        }

        /**
         * @param stack  candidate for book conferring {@code book} enchantment levels
         * @param book  enchanted book
         */
        public static final boolean isBookEnchantable(ItemStack stack, ItemStack book) {
            // False for an empty stack or one whose item fails func_77616_k; otherwise every
            // enchantment on the book must pass canApplyAtEnchantingTable, and a book with none
            // leaves the result true.
            boolean result = !ItemStacks_isEmpty(stack);
            if (result) {
                Item stackItem = stack.func_77973_b();
                if (stackItem.func_77616_k(stack)) {
                    for(Enchantment e : getEnchantments(book).keySet()) {
                        result = stackItem.canApplyAtEnchantingTable(stack, e);
                        if (!result)
                            break;
                    }
                } else {
                    result = false;
                }
            }
            return result;
        }

        /**
         * @param filterList  optional enchantments to keep; null or empty removes all
         */
        public static final void removeEnchantments(ItemStack stack, @Nullable Collection<Enchantment> filterList) {
            // Null or unenchanted stacks are left alone.
            if (stack==null || !stack.func_77948_v())
                return;
            // A null filter is treated as empty, which clears every enchantment.
            if (filterList==null)
                filterList = Collections.emptyList();
            if (filterList.isEmpty()) {
                removeEnchantments(stack);
            } else {
                NBTTagList curList = stack.func_77986_q();
                NBTTagList newList = new NBTTagList();
                // Keeps entries whose enchantment is in the filter; unresolvable entries are
                // dropped with the rest.
                for(int i=0; i<curList.func_74745_c(); ++i) {
                    EnchantmentData edata = Enchants.getData(curList.func_150305_b(i), false);
                    if (edata!=null && filterList.contains(edata.field_76302_b))
                        newList.func_74742_a(curList.func_150305_b(i));
                }
                // The stack changes only when something was dropped; if nothing survives, the list
                // is removed rather than stored empty.
                if (newList.func_74745_c()!=curList.func_74745_c()) {
                    if (newList.func_74745_c()==0)
                        removeEnchantments(stack);
                    else
                        stack.func_77983_a(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(), newList);
                }
            }
        }
    }

    public static final void Slot_onPickupFromSlot(Slot slot, EntityPlayer player, ItemStack stack) {
        // Forwards to the slot's func_190901_a with the player and stack.
        slot.func_190901_a(player, stack);
    }

    public static final ItemStack LootBox_createShulkerbox(EnumDyeColor color) {
        // A null colour falls back to WHITE.
        return BlockShulkerBox.func_190953_b((color!=null)?color:EnumDyeColor.WHITE);
    }

    public static final boolean isPackAnimalCarrying(Entity entity) {
        // True only for chest-horse types whose func_190695_dh() holds.
        return ((entity instanceof AbstractChestHorse) && ((AbstractChestHorse)entity).func_190695_dh());
    }

    /**
     * Wrappers for the NonNullList factories; the sized one below fills every position with the
     * empty stack.
     */
    public static <E> NonNullList<E> emptyNonNullList() {
        return NonNullList.func_191196_a();
    }

    public static NonNullList<ItemStack> emptyNonNullItemStackList(int size) {
        return NonNullList.func_191197_a(size,ItemStack.field_190927_a);
    }

    /**
     * Reads the material's private name field under either of two field names; any failure, and a
     * null material, gives an empty string.
     */
    @Nonnull
    public static String getArmorMaterialName(@Nullable ItemArmor.ArmorMaterial material) {
        String name = "";
        if (material!=null) {
            try {
                name = ReflectionHelper.getPrivateValue(ItemArmor.ArmorMaterial.class, material, new String[] {
                        // ArmorMaterial.name
                        "name", "field_179243_f"
                });
            } catch(Throwable e) {
                // no-op
            }
        }
        return name;
    }

    /**
     * Potion aliases, compared by identity in Potions and the cure helpers.
     */
    public static final Potion Potion_absorption = MobEffects.field_76444_x;

    public static final Potion Potion_saturation = MobEffects.field_76443_y;

    public static final Potion Potion_poison = MobEffects.field_76436_u;

    public static final Potion Potion_harm = MobEffects.field_76433_i;

    public static final Potion Potion_nausea = MobEffects.field_76431_k;

    public static final Potion Potion_blindness = MobEffects.field_76440_q;

    public static final Potion Potion_weakness = MobEffects.field_76437_t;

    public static final Potion Potion_hunger = MobEffects.field_76438_s;

    public static final Potion Potion_digSpeed = MobEffects.field_76422_e;
    public static final Potion Potion_digSlowdown = MobEffects.field_76419_f;

    public static final Potion Potion_moveSpeed = MobEffects.field_76424_c;
    /**
     * Potion_moveSlowdown and Potion_slowness below are the same object.
     */
    public static final Potion Potion_moveSlowdown = MobEffects.field_76421_d;
    public static final Potion Potion_slowness = MobEffects.field_76421_d;

    public static final Potion Potion_jump = MobEffects.field_76430_j;

    public static final Potion Potion_wither = MobEffects.field_82731_v;

    public static final Potion Potion_resistance = MobEffects.field_76429_m;

    public static final Potion Potion_fireResistance = MobEffects.field_76426_n;

    public static final Potion Potion_heal = MobEffects.field_76432_h;

    public static final Potion Potion_healthBoost = MobEffects.field_180152_w;

    public static final Potion Potion_regeneration = MobEffects.field_76428_l;

    public static final Potion Potion_nightVision = MobEffects.field_76439_r;

    public static final Potion Potion_invisibility = MobEffects.field_76441_p;

    public static final Potion Potion_waterBreathing = MobEffects.field_76427_o;

    public static final Potion Potion_luck = MobEffects.field_188425_z;
    public static final Potion Potion_badLuck = MobEffects.field_189112_A;

    public static final Potion Potion_strength = MobEffects.field_76420_g;

    public static final Potion Potion_glowing = MobEffects.field_188423_x;

    public static final Potion Potion_levitation = MobEffects.field_188424_y;

    /**
     * Potion type aliases; PotionType_slowness is also a result registered by
     * BrewEffect.fermentedSpiderEyeEffect.
     */
    public static final PotionType PotionType_harmless = PotionTypes.field_185231_c;
    public static final PotionType PotionType_slowness = PotionTypes.field_185246_r;

    /**
     * Default item of ItemStackDef; ItemStackDef.isEmpty treats it as empty.
     */
    public static final Item Items_air = Items.field_190931_a;

    public static final Item Items_apple = Items.field_151034_e;

    public static final Item Items_arrow = Items.field_151032_g;

    public static final Item Items_baked_potato = Items.field_151168_bH;

    public static final Item Items_bed = Items.field_151104_aV;

    public static final Item Items_beef = Items.field_151082_bd;

    public static final Item Items_beetroot = Items.field_185164_cV; 
    public static final Item Items_beetroot_seeds = Items.field_185163_cU; 
    public static final Item Items_beetroot_soup = Items.field_185165_cW; 

    public static final Item Items_blaze_powder = Items.field_151065_br;

    public static final Item Items_blaze_rod = Items.field_151072_bj;

    public static final Item Items_boat = Items.field_151124_az;

    public static final Item Items_bone = Items.field_151103_aS;

    public static final Item Items_book = Items.field_151122_aG;

    // Constant aliases for game items, blocks, materials, creative tabs, sound types and map colors.


	/* ITEMS */
	public static final Item Items_bow = net.minecraft.init.Items.field_151031_f;
	public static final Item Items_bowl = net.minecraft.init.Items.field_151054_z;
	public static final Item Items_bread = net.minecraft.init.Items.field_151025_P;
	public static final Item Items_brick = net.minecraft.init.Items.field_151118_aC;
	public static final Item Items_bucket = net.minecraft.init.Items.field_151133_ar;
	public static final Item Items_cake = net.minecraft.init.Items.field_151105_aU;
	public static final Item Items_carrot = net.minecraft.init.Items.field_151172_bF;
	public static final Item Items_clay_ball = net.minecraft.init.Items.field_151119_aD;
	public static final Item Items_clock = net.minecraft.init.Items.field_151113_aN;
	public static final Item Items_chicken = net.minecraft.init.Items.field_151076_bf;
	public static final Item Items_chorus_fruit = net.minecraft.init.Items.field_185161_cS;
	public static final Item Items_coal = net.minecraft.init.Items.field_151044_h;
	public static final Item Items_compass = net.minecraft.init.Items.field_151111_aL;
	public static final Item Items_cooked_beef = net.minecraft.init.Items.field_151083_be;
	public static final Item Items_cooked_chicken = net.minecraft.init.Items.field_151077_bg;
	public static final Item Items_cooked_fish = net.minecraft.init.Items.field_179566_aV;
	public static final Item Items_cooked_mutton = net.minecraft.init.Items.field_179557_bn;
	public static final Item Items_cooked_porkchop = net.minecraft.init.Items.field_151157_am;
	public static final Item Items_cooked_rabbit = net.minecraft.init.Items.field_179559_bp;
	public static final Item Items_cookie = net.minecraft.init.Items.field_151106_aX;
	public static final Item Items_diamond = net.minecraft.init.Items.field_151045_i;
	public static final Item Items_diamond_axe = net.minecraft.init.Items.field_151056_x;
	public static final Item Items_diamond_horse_armor = net.minecraft.init.Items.field_151125_bZ;
	public static final Item Items_diamond_pickaxe = net.minecraft.init.Items.field_151046_w;
	public static final Item Items_diamond_shovel = net.minecraft.init.Items.field_151047_v;
	public static final Item Items_diamond_sword = net.minecraft.init.Items.field_151048_u;
	public static final Item Items_dragon_breath = net.minecraft.init.Items.field_185157_bK;
	public static final Item Items_dye = net.minecraft.init.Items.field_151100_aR;
	public static final Item Items_egg = net.minecraft.init.Items.field_151110_aK;
	public static final Item Items_enchanted_book = net.minecraft.init.Items.field_151134_bR;
	public static final Item Items_ender_eye = net.minecraft.init.Items.field_151061_bv;
	public static final Item Items_emerald = net.minecraft.init.Items.field_151166_bC;
	public static final Item Items_ender_pearl = net.minecraft.init.Items.field_151079_bi;
	public static final Item Items_experience_bottle = net.minecraft.init.Items.field_151062_by;
	public static final Item Items_fermented_spider_eye = net.minecraft.init.Items.field_151071_bq;
	public static final Item Items_feather = net.minecraft.init.Items.field_151008_G;
	public static final Item Items_fish = net.minecraft.init.Items.field_151115_aP;
	public static final Item Items_fishing_rod = net.minecraft.init.Items.field_151112_aM;
	public static final Item Items_flint = net.minecraft.init.Items.field_151145_ak;
	public static final Item Items_flint_steel = net.minecraft.init.Items.field_151033_d;
	public static final Item Items_ghast_tear = net.minecraft.init.Items.field_151073_bk;
	/**
	 * Items_potion_empty below refers to this same object.
	 */
	public static final Item Items_glass_bottle = net.minecraft.init.Items.field_151069_bo;
	public static final Item Items_glowstone_dust = net.minecraft.init.Items.field_151114_aO;
	public static final Item Items_golden_apple = net.minecraft.init.Items.field_151153_ao;
	public static final Item Items_golden_axe = net.minecraft.init.Items.field_151006_E;
	public static final Item Items_golden_carrot = net.minecraft.init.Items.field_151150_bK;
	public static final Item Items_golden_chestplate = net.minecraft.init.Items.field_151171_ah;
	public static final Item Items_golden_helmet = net.minecraft.init.Items.field_151169_ag;
	public static final Item Items_golden_hoe = net.minecraft.init.Items.field_151013_M;
	public static final Item Items_golden_horse_armor = net.minecraft.init.Items.field_151136_bY;
	public static final Item Items_golden_pickaxe = net.minecraft.init.Items.field_151005_D;
	public static final Item Items_golden_sword = net.minecraft.init.Items.field_151010_B;
	public static final Item Items_gold_ingot = net.minecraft.init.Items.field_151043_k;
	public static final Item Items_gold_nugget = net.minecraft.init.Items.field_151074_bl;
	public static final Item Items_gunpowder = net.minecraft.init.Items.field_151016_H;
	public static final Item Items_iron_axe = net.minecraft.init.Items.field_151036_c;
	public static final Item Items_iron_helmet = net.minecraft.init.Items.field_151028_Y;
	public static final Item Items_iron_horse_armor = net.minecraft.init.Items.field_151138_bX;
	public static final Item Items_iron_ingot = net.minecraft.init.Items.field_151042_j;
	public static final Item Items_iron_nugget = net.minecraft.init.Items.field_191525_da;
	public static final Item Items_iron_pickaxe = net.minecraft.init.Items.field_151035_b;
	public static final Item Items_iron_shovel = net.minecraft.init.Items.field_151037_a;
	public static final Item Items_iron_sword = net.minecraft.init.Items.field_151040_l;
	public static final Item Items_iron_hoe = net.minecraft.init.Items.field_151019_K;
	public static final Item Items_lava_bucket = net.minecraft.init.Items.field_151129_at;
	public static final Item Items_leather = net.minecraft.init.Items.field_151116_aA;
	public static final Item Items_leather_boots = net.minecraft.init.Items.field_151021_T;
	public static final Item Items_lead = net.minecraft.init.Items.field_151058_ca;
	public static final Item Items_magma_cream = net.minecraft.init.Items.field_151064_bs;
	public static final Item Items_melon = net.minecraft.init.Items.field_151127_ba;
	public static final Item Items_melon_seeds = net.minecraft.init.Items.field_151081_bc;
	public static final Item Items_milk_bucket = net.minecraft.init.Items.field_151117_aB;
	public static final Item Items_minecart = net.minecraft.init.Items.field_151143_au;
	public static final Item Items_mushroom_stew = net.minecraft.init.Items.field_151009_A;
	public static final Item Items_mutton = net.minecraft.init.Items.field_179561_bm;
	public static final Item Items_name_tag = net.minecraft.init.Items.field_151057_cb;
	public static final Item Items_nether_star = net.minecraft.init.Items.field_151156_bN;
	public static final Item Items_nether_wart = net.minecraft.init.Items.field_151075_bm;
	public static final Item Items_paper = net.minecraft.init.Items.field_151121_aF;
	public static final Item Items_prismarine_crystals = net.minecraft.init.Items.field_179563_cD;
	public static final Item Items_prismarine_shard = net.minecraft.init.Items.field_179562_cC;
	public static final Item Items_poisonous_potato = net.minecraft.init.Items.field_151170_bI;
	public static final Item Items_porkchop = net.minecraft.init.Items.field_151147_al;
	public static final Item Items_potato = net.minecraft.init.Items.field_151174_bG;
	/**
	 * Same object as Items_glass_bottle.
	 */
	public static final Item Items_potion_empty = net.minecraft.init.Items.field_151069_bo;
	/**
	 * Typed as ItemPotion; BrewEffect's item conversions and Potions.newPotionHeldItem use these
	 * bottles.
	 */
	public static final ItemPotion Items_potion_lingering = net.minecraft.init.Items.field_185156_bI;
	public static final ItemPotion Items_potion_splashwater = net.minecraft.init.Items.field_185155_bH;
	public static final ItemPotion Items_potion_water = net.minecraft.init.Items.field_151068_bn;
	public static final Item Items_pumpkin_pie = net.minecraft.init.Items.field_151158_bO;
	public static final Item Items_pumpkin_seeds = net.minecraft.init.Items.field_151080_bb;
	public static final Item Items_quartz = net.minecraft.init.Items.field_151128_bU;
	public static final Item Items_rabbit = net.minecraft.init.Items.field_179558_bo;
	public static final Item Items_rabbit_foot = net.minecraft.init.Items.field_179556_br;
	public static final Item Items_rabbit_hide = net.minecraft.init.Items.field_179555_bs;
	public static final Item Items_rabbit_stew = net.minecraft.init.Items.field_179560_bq;
	public static final Item Items_redstone = net.minecraft.init.Items.field_151137_ax;
	/**
	 * Items_sugarcane below is the same object.
	 */
	public static final Item Items_reeds = net.minecraft.init.Items.field_151120_aE;
	public static final Item Items_rotten_flesh = net.minecraft.init.Items.field_151078_bh;
	public static final Item Items_saddle = net.minecraft.init.Items.field_151141_av;
	public static final Item Items_shears = net.minecraft.init.Items.field_151097_aZ;
	public static final Item Items_shield = net.minecraft.init.Items.field_185159_cQ;
	public static final Item Items_shulker_shell = net.minecraft.init.Items.field_190930_cZ;
	public static final Item Items_skull = net.minecraft.init.Items.field_151144_bL;
	public static final Item Items_slime_ball = net.minecraft.init.Items.field_151123_aH;
	public static final Item Items_snowball = net.minecraft.init.Items.field_151126_ay;
	public static final Item Items_spawn_egg = net.minecraft.init.Items.field_151063_bx;
	public static final Item Items_spider_eye = net.minecraft.init.Items.field_151070_bp;
	public static final Item Items_stone_sword = net.minecraft.init.Items.field_151052_q;
	public static final Item Items_stick = net.minecraft.init.Items.field_151055_y;
	public static final Item Items_string = net.minecraft.init.Items.field_151007_F;
	public static final Item Items_speckled_melon = net.minecraft.init.Items.field_151060_bw;
	public static final Item Items_spectral_arrow = net.minecraft.init.Items.field_185166_h;
	public static final Item Items_sugar = net.minecraft.init.Items.field_151102_aT;
	public static final Item Items_sugarcane = net.minecraft.init.Items.field_151120_aE;
	/**
	 * Base item of Potions.newTippedArrow.
	 */
	public static final Item Items_tipped_arrow = net.minecraft.init.Items.field_185167_i;
	public static final Item Items_totem = net.minecraft.init.Items.field_190929_cY;
	public static final Item Items_water_bucket = net.minecraft.init.Items.field_151131_as;
	public static final Item Items_wheat = net.minecraft.init.Items.field_151015_O;
	public static final Item Items_wheat_seeds = net.minecraft.init.Items.field_151014_N;
	public static final Item Items_wooden_shovel = net.minecraft.init.Items.field_151038_n;
	public static final Item Items_wooden_hoe = net.minecraft.init.Items.field_151017_I;
	public static final Item Items_writable_book = net.minecraft.init.Items.field_151099_bA;
	
	/* BLOCKS */
	public static final Block Blocks_activator_rail = net.minecraft.init.Blocks.field_150408_cc;
	/**
	 * Air block; ItemStacks_toBlock returns its default state for empty input or air results.
	 */
	public static final Block Blocks_air = net.minecraft.init.Blocks.field_150350_a;
	public static final Block Blocks_barrier = net.minecraft.init.Blocks.field_180401_cv;
	public static final Block Blocks_beacon = net.minecraft.init.Blocks.field_150461_bJ;
	public static final Block Blocks_bedrock = net.minecraft.init.Blocks.field_150357_h;
	public static final Block Blocks_beetroots = net.minecraft.init.Blocks.field_185773_cZ;
	public static final Block Blocks_bone_block = net.minecraft.init.Blocks.field_189880_di;
	public static final Block Blocks_bookshelf = net.minecraft.init.Blocks.field_150342_X;
	public static final Block Blocks_brick_block = net.minecraft.init.Blocks.field_150336_V;
	public static final Block Blocks_brown_mushroom = net.minecraft.init.Blocks.field_150338_P;
	public static final Block Blocks_brown_mushroom_block = net.minecraft.init.Blocks.field_150420_aW;
	public static final Block Blocks_cactus = net.minecraft.init.Blocks.field_150434_aF;
	public static final Block Blocks_carrots = net.minecraft.init.Blocks.field_150459_bM;
	public static final Block Blocks_carpet = net.minecraft.init.Blocks.field_150404_cg;
	public static final Block Blocks_cauldron = net.minecraft.init.Blocks.field_150383_bp;
	public static final Block Blocks_chest = net.minecraft.init.Blocks.field_150486_ae;
	public static final Block Blocks_chorus_flower = net.minecraft.init.Blocks.field_185766_cS;
	public static final Block Blocks_clay = net.minecraft.init.Blocks.field_150435_aG;
	public static final Block Blocks_coal_block = net.minecraft.init.Blocks.field_150402_ci;
	public static final Block Blocks_coal_ore = net.minecraft.init.Blocks.field_150365_q;
	public static final Block Blocks_cobblestone = net.minecraft.init.Blocks.field_150347_e;
	public static final Block Blocks_concrete = net.minecraft.init.Blocks.field_192443_dR;
	public static final Block Blocks_concrete_powder = net.minecraft.init.Blocks.field_192444_dS;
	public static final Block Blocks_deadbush = net.minecraft.init.Blocks.field_150330_I;
	public static final Block Blocks_diamond_block = net.minecraft.init.Blocks.field_150484_ah;
	public static final Block Blocks_diamond_ore = net.minecraft.init.Blocks.field_150482_ag;
	public static final Block Blocks_dirt = net.minecraft.init.Blocks.field_150346_d;
	public static final Block Blocks_dispenser = net.minecraft.init.Blocks.field_150367_z;
	public static final Block Blocks_double_plant = net.minecraft.init.Blocks.field_150398_cm;
	public static final Block Blocks_emerald_block = net.minecraft.init.Blocks.field_150475_bE;
	public static final Block Blocks_emerald_ore = net.minecraft.init.Blocks.field_150412_bA;
	public static final Block Blocks_end_stone = net.minecraft.init.Blocks.field_150377_bs;
	public static final Block Blocks_ender_chest = net.minecraft.init.Blocks.field_150477_bB;
	public static final Block Blocks_farmland = net.minecraft.init.Blocks.field_150458_ak;
	public static final Block Blocks_flowing_lava = net.minecraft.init.Blocks.field_150356_k;
	public static final Block Blocks_flowing_water = net.minecraft.init.Blocks.field_150358_i;
	public static final Block Blocks_glass = net.minecraft.init.Blocks.field_150359_w;
	public static final Block Blocks_glass_pane = net.minecraft.init.Blocks.field_150410_aZ;
	public static final Block Blocks_glowstone = net.minecraft.init.Blocks.field_150426_aN;
	public static final Block Blocks_gold_block = net.minecraft.init.Blocks.field_150340_R;
	public static final Block Blocks_gold_ore = net.minecraft.init.Blocks.field_150352_o;
	public static final Block Blocks_grass = net.minecraft.init.Blocks.field_150349_c;
	public static final Block Blocks_grass_path = net.minecraft.init.Blocks.field_185774_da;
	public static final Block Blocks_gravel = net.minecraft.init.Blocks.field_150351_n;
	public static final Block Blocks_hardened_clay = net.minecraft.init.Blocks.field_150405_ch;
	public static final Block Blocks_hay_block = net.minecraft.init.Blocks.field_150407_cf;
	public static final Block Blocks_hopper = net.minecraft.init.Blocks.field_150438_bZ;
	public static final Block Blocks_ice = net.minecraft.init.Blocks.field_150432_aD;
	public static final Block Blocks_iron_bars = net.minecraft.init.Blocks.field_150411_aY;
	public static final Block Blocks_iron_block = net.minecraft.init.Blocks.field_150339_S;
	public static final Block Blocks_iron_ore = net.minecraft.init.Blocks.field_150366_p;
	public static final Block Blocks_ladder = net.minecraft.init.Blocks.field_150468_ap;
	public static final Block Blocks_lapis_block = net.minecraft.init.Blocks.field_150368_y;
	public static final Block Blocks_lapis_ore = net.minecraft.init.Blocks.field_150369_x;
	public static final Block Blocks_lava = net.minecraft.init.Blocks.field_150353_l;
	public static final Block Blocks_leaves = net.minecraft.init.Blocks.field_150362_t;
	public static final Block Blocks_lit_pumpkin = net.minecraft.init.Blocks.field_150428_aP;
	/**
	 * Blocks_log and Blocks_oldlog are one object, as are Blocks_log2 and Blocks_newlog.
	 */
	public static final Block Blocks_log = net.minecraft.init.Blocks.field_150364_r;
	public static final Block Blocks_oldlog = net.minecraft.init.Blocks.field_150364_r;
	public static final Block Blocks_log2 = net.minecraft.init.Blocks.field_150363_s;
	public static final Block Blocks_newlog = net.minecraft.init.Blocks.field_150363_s;
	public static final Block Blocks_magma = net.minecraft.init.Blocks.field_189877_df;
	public static final Block Blocks_melon_block = net.minecraft.init.Blocks.field_150440_ba;
	public static final Block Blocks_mob_spawner = net.minecraft.init.Blocks.field_150474_ac;
	public static final Block Blocks_monster_egg = net.minecraft.init.Blocks.field_150418_aU;
	public static final Block Blocks_mossy_cobblestone = net.minecraft.init.Blocks.field_150341_Y;
	public static final Block Blocks_mycelium = net.minecraft.init.Blocks.field_150391_bh;
	public static final Block Blocks_nether_wart = net.minecraft.init.Blocks.field_150388_bm;
	public static final Block Blocks_netherrack = net.minecraft.init.Blocks.field_150424_aL;
	public static final Block Blocks_obsidian = net.minecraft.init.Blocks.field_150343_Z;
	public static final Block Blocks_packed_ice = net.minecraft.init.Blocks.field_150403_cj;
	public static final Block Blocks_piston = net.minecraft.init.Blocks.field_150331_J;
	public static final Block Blocks_planks = net.minecraft.init.Blocks.field_150344_f;
	public static final Block Blocks_potatoes = net.minecraft.init.Blocks.field_150469_bN;
	public static final Block Blocks_prismarine = net.minecraft.init.Blocks.field_180397_cI;
	public static final Block Blocks_pumpkin = net.minecraft.init.Blocks.field_150423_aK;
	public static final Block Blocks_quartz_ore = net.minecraft.init.Blocks.field_150449_bY;
	public static final Block Blocks_redstone_block = net.minecraft.init.Blocks.field_150451_bX;
	public static final Block Blocks_redstone_ore = net.minecraft.init.Blocks.field_150450_ax;
	public static final Block Blocks_redstone_torch = net.minecraft.init.Blocks.field_150429_aA;
	public static final Block Blocks_red_flower = net.minecraft.init.Blocks.field_150328_O;
	public static final Block Blocks_red_mushroom = net.minecraft.init.Blocks.field_150337_Q;
	public static final Block Blocks_red_mushroom_block = net.minecraft.init.Blocks.field_150419_aX;
	public static final Block Blocks_red_sandstone = net.minecraft.init.Blocks.field_180395_cM;
	public static final Block Blocks_reeds = net.minecraft.init.Blocks.field_150436_aH;
	public static final Block Blocks_sand = net.minecraft.init.Blocks.field_150354_m;
	public static final Block Blocks_sandstone = net.minecraft.init.Blocks.field_150322_A;
	public static final Block Blocks_sapling = net.minecraft.init.Blocks.field_150345_g;
	/**
	 * Typed as BlockSkull rather than Block.
	 */
	public static final BlockSkull Blocks_skull = net.minecraft.init.Blocks.field_150465_bP;
	public static final Block Blocks_slime_block = net.minecraft.init.Blocks.field_180399_cE;
	public static final Block Blocks_snow = net.minecraft.init.Blocks.field_150433_aE;
	public static final Block Blocks_snow_layer = net.minecraft.init.Blocks.field_150431_aC;
	public static final Block Blocks_soul_sand = net.minecraft.init.Blocks.field_150425_aM;
	public static final Block Blocks_sponge = net.minecraft.init.Blocks.field_150360_v;
	public static final Block Blocks_stained_glass = net.minecraft.init.Blocks.field_150399_cn;
	public static final Block Blocks_stained_glass_pane = net.minecraft.init.Blocks.field_150397_co;
	public static final Block Blocks_stained_hardened_clay = net.minecraft.init.Blocks.field_150406_ce;
	public static final Block Blocks_sticky_piston = net.minecraft.init.Blocks.field_150320_F;
	public static final Block Blocks_stone = net.minecraft.init.Blocks.field_150348_b;
	public static final Block Blocks_stone_pressure_plate = net.minecraft.init.Blocks.field_150456_au;
	public static final Block Blocks_stone_slab = net.minecraft.init.Blocks.field_150333_U;
	public static final Block Blocks_stonebrick = net.minecraft.init.Blocks.field_150417_aV;
	public static final Block Blocks_tallgrass = net.minecraft.init.Blocks.field_150329_H;
	public static final Block Blocks_tnt = net.minecraft.init.Blocks.field_150335_W;
	public static final Block Blocks_torch = net.minecraft.init.Blocks.field_150478_aa;
	public static final Block Blocks_trapped_chest = net.minecraft.init.Blocks.field_150447_bR;
	public static final Block Blocks_tripwire_hook = net.minecraft.init.Blocks.field_150479_bC;
	public static final Block Blocks_vine = net.minecraft.init.Blocks.field_150395_bd;
	public static final Block Blocks_water = net.minecraft.init.Blocks.field_150355_j;
	public static final Block Blocks_waterlily = net.minecraft.init.Blocks.field_150392_bi;
	public static final Block Blocks_web = net.minecraft.init.Blocks.field_150321_G;
	public static final Block Blocks_wheat = net.minecraft.init.Blocks.field_150464_aj;
	public static final Block Blocks_wooden_button = net.minecraft.init.Blocks.field_150471_bO;
	public static final Block Blocks_wool = net.minecraft.init.Blocks.field_150325_L;
	public static final Block Blocks_yellow_flower = net.minecraft.init.Blocks.field_150327_N;
	/**
	 * Nine of the coloured shulker boxes; LootBox_createShulkerbox builds stacks by colour
	 * instead.
	 */
	public static final Block Blocks_brown_shulkerbox = net.minecraft.init.Blocks.field_190989_dx;
	public static final Block Blocks_green_shulkerbox = net.minecraft.init.Blocks.field_190990_dy;
	public static final Block Blocks_gray_shulkerbox = net.minecraft.init.Blocks.field_190984_ds;
	public static final Block Blocks_black_shulkerbox = net.minecraft.init.Blocks.field_190975_dA;
	public static final Block Blocks_white_shulkerbox = net.minecraft.init.Blocks.field_190977_dl;
	public static final Block Blocks_silver_shulkerbox = net.minecraft.init.Blocks.field_190985_dt;
	public static final Block Blocks_pink_shulkerbox = net.minecraft.init.Blocks.field_190983_dr;
	public static final Block Blocks_yellow_shulkerbox = net.minecraft.init.Blocks.field_190981_dp;
	public static final Block Blocks_lime_shulkerbox = net.minecraft.init.Blocks.field_190982_dq;
	
	/* MATERIALS */
	public static final Material Material_air = net.minecraft.block.material.Material.field_151579_a;
	public static final Material Material_cactus = net.minecraft.block.material.Material.field_151570_A;
	public static final Material Material_clay = net.minecraft.block.material.Material.field_151571_B;
	public static final Material Material_cloth = net.minecraft.block.material.Material.field_151580_n;
	public static final Material Material_glass = net.minecraft.block.material.Material.field_151592_s;
	public static final Material Material_grass = net.minecraft.block.material.Material.field_151577_b;
	public static final Material Material_ground = net.minecraft.block.material.Material.field_151578_c;
	public static final Material Material_gourd = net.minecraft.block.material.Material.field_151572_C;
	public static final Material Material_handmade_snow = net.minecraft.block.material.Material.field_151596_z;
	public static final Material Material_leaves = net.minecraft.block.material.Material.field_151584_j;
	public static final Material Material_metal = net.minecraft.block.material.Material.field_151573_f;
	public static final Material Material_plants = net.minecraft.block.material.Material.field_151585_k;
	public static final Material Material_redstone_light = net.minecraft.block.material.Material.field_151591_t;
	public static final Material Material_rock = net.minecraft.block.material.Material.field_151576_e;
	public static final Material Material_sand = net.minecraft.block.material.Material.field_151595_p;
	public static final Material Material_snow = net.minecraft.block.material.Material.field_151597_y;
	public static final Material Material_sponge = net.minecraft.block.material.Material.field_151583_m;
	public static final Material Material_vine = net.minecraft.block.material.Material.field_151582_l;
	/**
	 * Default liquid for the bucket sound helpers in Effects when they are given null.
	 */
	public static final Material Material_water = net.minecraft.block.material.Material.field_151586_h;
	public static final Material Material_web = net.minecraft.block.material.Material.field_151569_G;
	public static final Material Material_wood = net.minecraft.block.material.Material.field_151575_d;
	
	/* CREATIVE TABS */
	public static final CreativeTabs CreativeTabs_block = net.minecraft.creativetab.CreativeTabs.field_78030_b;
	/**
	 * Creative tab aliases.
	 */
	public static final CreativeTabs CreativeTabs_brewing = net.minecraft.creativetab.CreativeTabs.field_78038_k;
	public static final CreativeTabs CreativeTabs_combat = net.minecraft.creativetab.CreativeTabs.field_78037_j;
	public static final CreativeTabs CreativeTabs_decorations = net.minecraft.creativetab.CreativeTabs.field_78031_c;
	public static final CreativeTabs CreativeTabs_food = net.minecraft.creativetab.CreativeTabs.field_78039_h;
	public static final CreativeTabs CreativeTabs_materials = net.minecraft.creativetab.CreativeTabs.field_78035_l;
	public static final CreativeTabs CreativeTabs_misc = net.minecraft.creativetab.CreativeTabs.field_78026_f;
	public static final CreativeTabs CreativeTabs_redstone = net.minecraft.creativetab.CreativeTabs.field_78028_d;
	public static final CreativeTabs CreativeTabs_search = net.minecraft.creativetab.CreativeTabs.field_78027_g;
	public static final CreativeTabs CreativeTabs_tools = net.minecraft.creativetab.CreativeTabs.field_78040_i;
	public static final CreativeTabs CreativeTabs_transport = net.minecraft.creativetab.CreativeTabs.field_78029_e;
	
	/* BLOCK SOUND TYPES */
	public static final net.minecraft.block.SoundType Block_soundType_Anvil = net.minecraft.block.SoundType.field_185858_k;
	public static final net.minecraft.block.SoundType Block_soundType_Cloth = net.minecraft.block.SoundType.field_185854_g;
	public static final net.minecraft.block.SoundType Block_soundType_Glass = net.minecraft.block.SoundType.field_185853_f;
	/**
	 * Grass, leaves and plant aliases share one sound type, and gravel and ground share another.
	 */
	public static final net.minecraft.block.SoundType Block_soundType_Grass = net.minecraft.block.SoundType.field_185850_c;
	public static final net.minecraft.block.SoundType Block_soundType_Gravel = net.minecraft.block.SoundType.field_185849_b;
	public static final net.minecraft.block.SoundType Block_soundType_Ground = net.minecraft.block.SoundType.field_185849_b;
	public static final net.minecraft.block.SoundType Block_soundType_Leaves = net.minecraft.block.SoundType.field_185850_c;
	public static final net.minecraft.block.SoundType Block_soundType_Metal = net.minecraft.block.SoundType.field_185852_e;
	public static final net.minecraft.block.SoundType Block_soundType_Plant = net.minecraft.block.SoundType.field_185850_c;
	public static final net.minecraft.block.SoundType Block_soundType_Sand = net.minecraft.block.SoundType.field_185855_h;
	public static final net.minecraft.block.SoundType Block_soundType_Slime = net.minecraft.block.SoundType.field_185859_l;
	public static final net.minecraft.block.SoundType Block_soundType_Stone = net.minecraft.block.SoundType.field_185851_d;
	public static final net.minecraft.block.SoundType Block_soundType_Wood = net.minecraft.block.SoundType.field_185848_a;	
	
	/* BLOCK MAP COLORS */
	public static final MapColor MapColor_ADOBE = MapColor.field_151676_q;
	/**
	 * MapColor_BEDROCK and MapColor_GRAY name the same colour, as do MapColor_RAWSTONE and
	 * MapColor_SILVER below.
	 */
	public static final MapColor MapColor_BEDROCK = MapColor.field_151670_w;
	public static final MapColor MapColor_BLACK = MapColor.field_151646_E;
	public static final MapColor MapColor_BROWN = MapColor.field_151650_B;
	public static final MapColor MapColor_CLAY = MapColor.field_151667_k;
	public static final MapColor MapColor_DARK_PRISMARINE = MapColor.field_151679_y;
	public static final MapColor MapColor_DIRT = MapColor.field_151664_l;
	public static final MapColor MapColor_LEAVES = MapColor.field_151669_i;
	public static final MapColor MapColor_GRAY = MapColor.field_151670_w;
	public static final MapColor MapColor_GREEN = MapColor.field_151651_C;
	public static final MapColor MapColor_LIGHTBLUE = MapColor.field_151674_s;
	public static final MapColor MapColor_LIME = MapColor.field_151672_u;
	public static final MapColor MapColor_MAGENTA = MapColor.field_151675_r;
	public static final MapColor MapColor_NETHERRACK = MapColor.field_151655_K;

    // Aliases for vanilla map colors.
    public static final MapColor MapColor_NONE = MapColor.field_151660_b;
    public static final MapColor MapColor_PINK = MapColor.field_151671_v;
    public static final MapColor MapColor_PRISMARINE = MapColor.field_151648_G;
    public static final MapColor MapColor_QUARTZ = MapColor.field_151677_p;
    public static final MapColor MapColor_RAWSTONE = MapColor.field_151680_x;
    public static final MapColor MapColor_RED = MapColor.field_151645_D;
    public static final MapColor MapColor_SAND = MapColor.field_151658_d;
    public static final MapColor MapColor_SILVER = MapColor.field_151680_x;
    public static final MapColor MapColor_SNOW = MapColor.field_151666_j;
    public static final MapColor MapColor_STONE = MapColor.field_151665_m;
    public static final MapColor MapColor_WOOD = MapColor.field_151663_o;
    public static final MapColor MapColor_YELLOW = MapColor.field_151673_t;

    // Aliases for vanilla enchantments.
    public static final Enchantment Enchantment_aquaAffinity = Enchantments.field_185299_g;
    /**
     * Enchantment aliases.
     */
    public static final Enchantment Enchantment_baneOfArthropods = Enchantments.field_180312_n;
    public static final Enchantment Enchantment_bindingCurse = Enchantments.field_190941_k;
    public static final Enchantment Enchantment_blastProtection = Enchantments.field_185297_d;
    public static final Enchantment Enchantment_efficiency = Enchantments.field_185305_q;
    public static final Enchantment Enchantment_featherFalling = Enchantments.field_180309_e;
    public static final Enchantment Enchantment_fireAspect = Enchantments.field_77334_n;
    public static final Enchantment Enchantment_fireProtection = Enchantments.field_77329_d;
    public static final Enchantment Enchantment_flame = Enchantments.field_185311_w;
    public static final Enchantment Enchantment_fortune = Enchantments.field_185308_t;
    public static final Enchantment Enchantment_frostWalker = Enchantments.field_185301_j;
    public static final Enchantment Enchantment_infinity = Enchantments.field_185312_x;
    public static final Enchantment Enchantment_knockback = Enchantments.field_180313_o;
    public static final Enchantment Enchantment_looting = Enchantments.field_185304_p;
    public static final Enchantment Enchantment_luckOfTheSea = Enchantments.field_151370_z;
    public static final Enchantment Enchantment_lure = Enchantments.field_151369_A;
    public static final Enchantment Enchantment_mending = Enchantments.field_185296_A;
    public static final Enchantment Enchantment_projectile_protection = Enchantments.field_180308_g;
    public static final Enchantment Enchantment_protection = Enchantments.field_180310_c;
    public static final Enchantment Enchantment_power = Enchantments.field_185309_u;
    public static final Enchantment Enchantment_punch = Enchantments.field_185310_v;
    public static final Enchantment Enchantment_sharpness = Enchantments.field_185302_k;
    public static final Enchantment Enchantment_silkTouch = Enchantments.field_185306_r;
    public static final Enchantment Enchantment_smite = Enchantments.field_185303_l;
    public static final Enchantment Enchantment_sweeping = Enchantments.field_191530_r;
    public static final Enchantment Enchantment_thorns = Enchantments.field_92091_k;
    public static final Enchantment Enchantment_unbreaking = Enchantments.field_185307_s;
    public static final Enchantment Enchantment_vanishingCurse = Enchantments.field_190940_C;


    /**
     * Read once at class load from fortune's func_77325_b(); the MAX_ values next to these are
     * fixed numbers.
     */
    public static final int HIGH_FORTUNE = Enchantment_fortune.func_77325_b();
    public static final int MAX_FORTUNE = 10; // higher than vanilla
    public static final int HIGH_LOOTING = Enchantment_looting.func_77325_b();
    public static final int MAX_LOOTING = 10; // higher than vanilla
    public static final int MAX_ATTACK_DAMAGE = 10;
    public static final int HIGH_PROTECTION = 7;
    /**
     * Also read from the enchantment at class load, as is HIGH_CURSED_BINDING.
     */
    public static final int HIGH_UNBREAKING = Enchantment_unbreaking.func_77325_b();
    public static final int MAX_UNBREAKING = 7;
    public static final int HIGH_CURSED_BINDING = Enchantment_bindingCurse.func_77325_b();
    public static final int MAX_CURSED_BINDING = 3;
    public static final int HIGH_EFFICIENCY = 5;
    public static final int MAX_EFFICIENCY = 10;

    /**Brewing inputs that extend a potion's duration or strength.
     */
    public static final Ingredient
        IS_DURATION_EXTENDER = Ingredient.func_193367_a(Items_redstone),
        IS_STRENGTH_EXTENDER = Ingredient.func_193367_a(Items_glowstone_dust)
    ;

    /**Brewing effects that register potion recipes for a given ingredient.
     */
    public static enum BrewEffect {

        /**
         * Each constant registers potion mixes for the ingredient it is given; its base and result
         * types are fixed PotionTypes fields.
         */
        goldenCarrotEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                // One mix from the same base type that addRecipeFor uses; the II variant differs
                // only in its result.
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185234_f);
            }
        },
        goldenCarrotEffectII {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185235_g);
            }
        },
        blazePowderEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185223_F);
            }
        },
        blazePowderEffectII {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185225_H);
            }
        },
        ghastTearEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                // Two mixes: one from the addRecipeFor base type and one from the
                // addThickConversionFor base type.
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185220_C);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185232_d, is_ingredient, 
                    PotionTypes.field_185250_v);
            }
        },
        ghastTearEffectII {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185222_E);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185232_d, is_ingredient, 
                    PotionTypes.field_185251_w);
            }
        },
        /**Normal->Splash water.
         */
        gunpowderEffect {
            // For this constant only register(Item) adds anything: an item-to-item conversion from
            // the water bottle to the splash bottle; registerAnyOf and registerAll reach the empty
            // register(Ingredient).
            @Override
            public void register(Item item) { //override!
                PotionHelper.func_193355_a(
                    Items_potion_water, item,
                    Items_potion_splashwater);
            }
            @Override
            public void register(Ingredient is_ingredient) {
                // ... undefined.
            }
        },
        spiderEyeEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                // Two mixes into one result, from the addWaterConversionFor base and from the
                // addRecipeFor base.
                PotionHelper.func_193356_a(
                    PotionTypes.field_185230_b, is_ingredient, 
                    PotionTypes.field_185254_z);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185254_z);
            }
        },
        spiderEyeEffectII {
            @Override
            public void register(Ingredient is_ingredient) {
                // Four mixes into one result: from the water base, the recipe base,
                // spiderEyeEffect's result and the thick base.
                PotionHelper.func_193356_a(
                    PotionTypes.field_185230_b, is_ingredient, 
                    PotionTypes.field_185219_B);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185219_B);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185254_z, is_ingredient, 
                    PotionTypes.field_185219_B);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185232_d, is_ingredient, 
                    PotionTypes.field_185219_B);
            }
        },
        fermentedSpiderEyeEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                // Nine separate input-to-result mixes; several inputs are results registered by
                // other constants, such as those of goldenCarrotEffect, blazePowderEffect and
                // sugarbombEffect.
                PotionHelper.func_193356_a(
                    PotionTypes.field_185230_b, is_ingredient, 
                    PotionTypes.field_185226_I);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185252_x);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185250_v, is_ingredient,
                    PotionTypes.field_185252_x);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185251_w, is_ingredient,
                    PotionTypes.field_185253_y);
                // The first of these three results is the type aliased as PotionType_slowness.
                PotionHelper.func_193356_a(
                    PotionTypes.field_185243_o, is_ingredient, 
                    PotionTypes.field_185246_r);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185244_p, is_ingredient, 
                    PotionTypes.field_185247_s);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185245_q, is_ingredient, 
                    PotionTypes.field_185247_s);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185223_F, is_ingredient, 
                    PotionTypes.field_185226_I);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185234_f, is_ingredient,
                    PotionTypes.field_185236_h);
            }
        },
        magmaCreamEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                // One mix from the recipe base; the II variant differs only in its result.
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185241_m);
            }
        },
        magmaCreamEffectII {
            @Override
            public void register(Ingredient is_ingredient) {
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185242_n);
            }
        },
        /**Splash->Lingering water.
         */
        dragonbreathEffect {
            // Splash bottle to lingering bottle; as with gunpowderEffect only the Item overload
            // adds anything.
            @Override
            public void register(Item item) { //override!
                PotionHelper.func_193355_a(
                    Items_potion_splashwater, item,
                    Items_potion_lingering);
            }
            @Override
            public void register(Ingredient is_ingredient) {
                // ... undefined.
            }
        },
        /**Water or splash to lingering.
         */
        dragonbreathEffectII {
            // Adds both water-to-lingering and splash-to-lingering conversions.
            @Override
            public void register(Item item) { //override!
                PotionHelper.func_193355_a(
                    Items_potion_water, item,
                    Items_potion_lingering);
                PotionHelper.func_193355_a(
                    Items_potion_splashwater, item,
                    Items_potion_lingering);
            }
            @Override
            public void register(Ingredient is_ingredient) {
                // ... undefined.
            }
        },
        sugarbombEffect {
            @Override
            public void register(Ingredient is_ingredient) {
                // Same result from the water, recipe and thick base types.
                PotionHelper.func_193356_a(
                    PotionTypes.field_185230_b, is_ingredient, 
                    PotionTypes.field_185244_p);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185233_e, is_ingredient, 
                    PotionTypes.field_185244_p);
                PotionHelper.func_193356_a(
                    PotionTypes.field_185232_d, is_ingredient, 
                    PotionTypes.field_185244_p);
            }
        }
        ;

        
        /**
         * Per-constant mix registration for a ready-made ingredient.
         */
        public abstract void register(Ingredient is_ingredient);

        /**
         * Wraps the item with Ingredient.func_193368_a before delegating; constants that override
         * this method skip the wrap.
         */
        public void register(Item item) {
            Ingredient predicate = Ingredient.func_193368_a(item);
            register(predicate);
        }

        /**
         * Same, but builds the ingredient with func_193367_a, the factory also used for the
         * extender ingredients.
         */
        public void registerAnyOf(Item item) {
            Ingredient predicate = Ingredient.func_193367_a(item);
            register(predicate);
        }

        /**
         * The ingredient matches one stack of the given item and meta.
         */
        public static final void addWaterConversionFor(Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            // Mix from the water base type.
            PotionHelper.func_193356_a(PotionTypes.field_185230_b, predicate, named_effect);
        }

        public static final void addThickConversionFor(Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            // Mix from the thick base type.
            PotionHelper.func_193356_a(PotionTypes.field_185232_d, predicate, named_effect);
        }

        public static final void addRecipeFor(Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            // Mix from the recipe base type, also used by the suite method below.
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, predicate, named_effect);
        }

        /**
         * A null base falls back to the recipe base type.
         */
        public static final void addRecipeForAnyOf(Item item, PotionType base, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193367_a(item);
            PotionHelper.func_193356_a(base==null?PotionTypes.field_185233_e:base, predicate, named_effect);
        }

        public static final void addConversionFor(@Nonnull PotionType named_base, Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            PotionHelper.func_193356_a(named_base, predicate, named_effect);
        }

        /**
         * The redstone-based ingredient IS_DURATION_EXTENDER turns the base into the longer type.
         */
        public static final void addDurationConversionFor(@Nonnull PotionType named_base, @Nonnull PotionType longer_effect) {
            PotionHelper.func_193356_a(named_base, IS_DURATION_EXTENDER, longer_effect);
        }

        /**
         * The glowstone-based ingredient IS_STRENGTH_EXTENDER turns the base into the stronger
         * type.
         */
        public static final void addStrengthConversionFor(@Nonnull PotionType named_base, @Nonnull PotionType stronger_effect) {
             PotionHelper.func_193356_a(named_base, IS_STRENGTH_EXTENDER, stronger_effect);
        }

        /**Adds a full suite such that given item can generate stronger/longer versions too.
         */
        public static final void addRecipeFor(Item item, int meta, PotionType named_effect, PotionType stronger_effect,
                                              PotionType longer_effect) {
            // Registers base-to-effect first, then effect plus glowstone to stronger and effect
            // plus redstone to longer; a null stronger or longer type skips that step.
            addRecipeFor(item, meta, named_effect);
            if (stronger_effect != null) {
                PotionHelper.func_193356_a(named_effect, IS_STRENGTH_EXTENDER, stronger_effect);
            }
            if (longer_effect != null) {
                PotionHelper.func_193356_a(named_effect, IS_DURATION_EXTENDER, longer_effect);
            }
        }

        public static final void onBrewedSwitchColor(PotionBrewEvent.Post event, Map<PotionType,Integer> typeToColorMap) {
            // recolor each brewed potion whose type has a custom color in the map
            for (int slotindex=0; slotindex<3; slotindex++) {
                // The loop reads event slots 0, 1 and 2.
                ItemStack brewed = event.getItem(slotindex);
                Integer color = null;
                // Only non-empty stacks whose potion type has a map entry are recoloured; an
                // absent entry leaves the stack untouched.
                if (!ItemStacks_isEmpty(brewed) && (color=typeToColorMap.get(PotionUtils.func_185191_c(brewed))) != null) {
                    // Stores the colour as an int tag under "CustomPotionColor", replacing any
                    // earlier value.
                    brewed.func_77983_a("CustomPotionColor", new NBTTagInt(color));
                }
            }
        }

        /**
         * Builds one ingredient for item and meta and passes it to each effect's
         * register(Ingredient); constants whose Ingredient overload is empty add nothing here.
         */
        public static void registerAll(Item item, int meta, BrewEffect... effects) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            for (BrewEffect effect: effects) {
                effect.register(predicate);
            }
        }

    }//BrewEffect


    /**Builds upon vanilla potion effect capabilities to make "stubborn" potions.
     *
     * Combining a stubborn effect with another of the same potion does not simply
     * take the new effect: a weaker or equal effect only adds (part of) its duration
     * to the current one, and the result is capped at an upper duration limit. Milk
     * is removed from the items that cure the effect.
     */
    public static class StubbornPotionEffect extends PotionEffect {
        /**
         * 5 × 24000 = 120000 ticks.
         */
        static final int _MAX_EXTENDED_DURATION; static {
            // upper limit for durations reached by combining effects
            _MAX_EXTENDED_DURATION = 5 * MinecraftGlue.DEFAULT_TICKS_PER_FULL_DAYNIGHT_CYCLE();
        }


        /**
         * Remembers the starting duration; MagnifyingPotionEffect caps its duration growth at this
         * value.
         */
        public StubbornPotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean particles) {
            super(potion, duration, amplifier, ambient, particles);
            _original_duration = duration;
        }

        public StubbornPotionEffect(Potion potion, int duration, int amplifier) {
            // Defaults: not ambient, particles shown.
            this(potion, duration, amplifier, false, true);
        }

        /**
         * Type tag string; MagnifyingPotionEffect overrides it.
         */
        public String getType() {
            return "stubborn";
        }

        /**
         * Milk is the vanilla milk bucket, or a stack whose contained fluid is named "milk" and
         * that is a UniversalBucket or used by drinking or eating; with modded, fluids whose name
         * starts with "milk_" also count. Empty stacks are not milk.
         */
        public static final boolean isMilk(ItemStack stack, boolean modded) {
            Item item = ItemStacks_isEmpty(stack)?null:stack.func_77973_b();
            if (item != null) {
                if (item == Items_milk_bucket) {
                    return true;
                }
                FluidStack fluidstack = FluidUtil.getFluidContained(stack);
                if (fluidstack != null && "milk".equals(fluidstack.getFluid().getName())) {
                    if (item instanceof UniversalBucket) {
                        return true;
                    }
                    EnumAction useaction = stack.func_77975_n();
                    if (useaction==EnumAction.DRINK || useaction==EnumAction.EAT)
                        return true;
                }
                if (fluidstack != null && modded && fluidstack.getFluid().getName().startsWith("milk_"))
                    return true;
            }
            return false;
        }

        /**Needed to clean out milk from effect-cancelling items list.
         */
        @Override
        public List<ItemStack> getCurativeItems() {
            // Removes the first milk stack from the curative list and stops; the list returned by
            // super is edited in place and returned.
            List<ItemStack> l = super.getCurativeItems();
            ListIterator<ItemStack> litr = l.listIterator();
            while (litr.hasNext()) {
                ItemStack stack = litr.next();
                if (isMilk(stack, true)) {
                    litr.remove();
                    break;
                }
            }
            return l;
        }

        /**
         * Merges an incoming effect of the same potion. A stronger incoming effect, or any
         * negative amplifier, is returned unchanged. Otherwise durations add, in full for equal
         * amplifiers and scaled for weaker ones, capped at 120000 ticks unless the current
         * duration is already at or past that.
         */
        protected PotionEffect combineInternal(PotionEffect other) {
            if (other.func_188419_a() == this.func_188419_a()) {
                final int new_amplifier = other.func_76458_c();
                final int cur_amplifier = this.func_76458_c();
                if (new_amplifier<0 || cur_amplifier<0 || new_amplifier>cur_amplifier) {
                    return other; // keep it simple
                }
                final int cur_duration = this.func_76459_b();
                // The ceiling applies only when the current duration is below it; an effect
                // already past 120000 ticks can keep growing.
                final boolean check_duration = (cur_duration < _MAX_EXTENDED_DURATION);
                int new_duration = cur_duration;
                if (new_amplifier == cur_amplifier) {
                    new_duration += other.func_76459_b();
                } else { // less amplified contributes partial duration, so boost it
                    // Weaker effects add (new+1)/(cur+1) + 0.2 of their duration: current
                    // amplifier 1 and incoming 0 with 600 ticks gives 0.5 + 0.2 = 0.7 and adds 420
                    // ticks.
                    float percent = ((new_amplifier+1)/(cur_amplifier+1f)) + 0.2f;
                    new_duration += (int)(percent * other.func_76459_b());
                }
                if (check_duration && new_duration>_MAX_EXTENDED_DURATION) {
                    new_duration = _MAX_EXTENDED_DURATION; // hit the effects ceiling
                }
                // A plain PotionEffect with the current amplifier and the summed duration replaces
                // the incoming one, reusing the incoming effect's ambient and particle values; if
                // nothing grew, the incoming effect passes through as is.
                if (new_duration>cur_duration) {
                    other = new PotionEffect(this.func_188419_a(), new_duration, cur_amplifier,
                                             other.func_82720_e(), other.func_188418_e());
                }
            }
            return other;
        }

        /**
         * Incoming effects past the forever threshold skip the merge; whatever results then goes
         * to the normal PotionEffect combine.
         */
        @Override
        public final void func_76452_a(PotionEffect other) {
            if (!Potions.isLikelyForever(other))
                other = combineInternal(other);
            // pass to real guy, now that we've performed stubbornization
            super.func_76452_a(other);
        }

        
        /**
         * Starting duration, fixed at construction.
         */
        protected final int _original_duration;
    }//StubbornPotionEffect



    /**Builds upon regular stubborn potion effects to make ones whose strength grows when combined.
     * 
     * The amplifier is capped at a fixed maximum; a stronger incoming effect can also
     * extend the duration, but never beyond the original duration.
     */
    public static final class MagnifyingPotionEffect extends StubbornPotionEffect {
        /**
         * Amplifier ceiling for growth.
         */
        private static final int _MAX_AMPLIFIER = 3;

        public MagnifyingPotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean particles) {
            super(potion, duration, amplifier, ambient, particles);
        }

        public MagnifyingPotionEffect(Potion potion, int duration, int amplifier) {
            super(potion, duration, amplifier);
        }

        @Override
        public String getType() {
            return "magnifier";
        }

        /**
         * Incoming amplifier 0 raises the current amplifier by one and keeps the current duration:
         * 2 becomes 3 and 3 stays 3. A stronger incoming amplifier n gives n + 1 capped at 3, with
         * both durations summed and capped at the original duration. Any other case falls back to
         * the stubborn merge.
         */
        @Override
        protected PotionEffect combineInternal(PotionEffect other) {
            PotionEffect out = null;
            if (other.func_188419_a() == this.func_188419_a()) {
                int new_amplifier = other.func_76458_c();
                final int cur_amplifier = this.func_76458_c();
                if (new_amplifier<0 || cur_amplifier<0) {
                    return other; // keep it simple
                }
                if (new_amplifier==0) {
                    // +1 on top, capped at the maximum amplifier
                    new_amplifier = Math.min(cur_amplifier+1, _MAX_AMPLIFIER);
                    out = new PotionEffect(this.func_188419_a(), this.func_76459_b(), new_amplifier,
                                           other.func_82720_e(), other.func_188418_e());
                } else if (new_amplifier > cur_amplifier) {
                    // cur + (new - cur) + 1 reduces to new + 1: current 0 and incoming 1 gives 2;
                    // incoming 3 gives 3 after the cap.
                    new_amplifier = Math.min(cur_amplifier+(new_amplifier-cur_amplifier)+1, _MAX_AMPLIFIER);
                    // increase duration, up to the original limit
                    int new_duration = Math.min(_original_duration, other.func_76459_b()+this.func_76459_b());
                    out = new PotionEffect(this.func_188419_a(), new_duration, new_amplifier,
                                           other.func_82720_e(), other.func_188418_e());
                }
            }
            // Incoming amplifiers from 1 up to the current one, and other potions, reach this
            // fallback.
            if (out == null) { // fall back to stubborn combining
                out = super.combineInternal(other);
            }
            return out;
        }
    }
    
    /**
     * Manages potion stuff with a helper for <tt>PotionEffect</tt>.
     */
    public static final
    class Potions
    {
        /**
         * 0x3FFFFFFF = 1073741823 ticks; isLikelyForever needs a longer duration.
         */
        private static final int _FOREVER_THRESHOLD_DURATION =0x3FFFFFFF;

        /**
         * Hueristic that checks if the PotionEffect passed is unlikely to go away.
         * @param e a potion effect (can be null)
         * @return true if most likely to be forever, false if not
         */
        public static final boolean isLikelyForever(PotionEffect e)
        { return (e!=null && e.func_76459_b()>_FOREVER_THRESHOLD_DURATION); }
        
        /**
         * Create a new <tt>ItemStack</tt> of a water bottle with the 
         * specified potion type.
         * @param potion type
         * @return the potion bottle
         */
        public static final ItemStack newPotionHeldItem(PotionType potion) {
            // Starts from a water bottle.
            ItemStack potionitem =new ItemStack(Items_potion_water);
            // When PotionType.field_185176_a.func_148741_d fails for the type's registry name, its
            // effect list is written through PotionUtils.func_185184_a; otherwise the type is
            // applied with PotionUtils.func_185188_a, the call newTippedArrow also uses.
            if (!PotionType.field_185176_a.func_148741_d(potion.getRegistryName())) {
                potionitem =PotionUtils.func_185184_a(potionitem, potion.func_185170_a());
            }
            else {
                potionitem =PotionUtils.func_185188_a(potionitem, potion);
            }
            return potionitem;
        }

        /**
         * New potion effect instance generated with the specified user
         * settings.
         * @param potion potion called for (required)
         * @param duration time in game ticks
         * @param amplifier effect amplifier
         * @param isAmbientEffect if true marks the effect as ambient
         * @param showParticles if true shows particles around the entity
         * @return a new potion effect instance
         */
        public static final PotionEffect newPotionEffect(Potion potion, int duration, int amplifier, boolean isAmbientEffect, boolean showParticles) {
            return new PotionEffect(potion, duration, amplifier, isAmbientEffect, showParticles);
        }
        
        /**
         * Potion effect with the default ambient and particle settings.
         * @param potion potion called for (required)
         * @param duration time in game ticks
         * @param amplifier effect amplifier
         * @return a new potion effect instance
         */
        public static final PotionEffect newPotionEffect(Potion potion, int duration, int amplifier) {
            return new PotionEffect(potion, duration, amplifier); 
        }
        
        /**
         * Potion effect created in a way that mirrors how the PotionType effects
         * are generated: not ambient, with particles.
         * @param potion potion called for
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @return a new potion effect instance
         */
        public static final PotionEffect newPotionTypeEffect(Potion potion, int duration_secs, int amplifier) {
            // Seconds × 20: 45 seconds becomes 900 ticks.
            return new PotionEffect(potion, duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER(), amplifier, false, true);
        }
        
        /**
         * Like {@link #newPotionTypeEffect(Potion, int, int)} but without particles.
         * @param potion potion called for
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @return a new potion effect instance
         * @see #newPotionTypeEffect(Potion, int, int)
         */
        public static final PotionEffect newHiddenPotionTypeEffect(Potion potion, int duration_secs, int amplifier) {
            // Same conversion with particles off.
            return new PotionEffect(potion, duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER(), amplifier, false, false);
        }
        
        /**
         * Creates a <tt>StubbornPotionEffect</tt> with the given settings.
         * @param potion 
         * @param duration time in game ticks
         * @param amplifier effect amplifier
         * @param isAmbientEffect if true marks the effect as ambient
         * @param showParticles if true shows particles around the entity
         * @return a new stubborn potion effect
         * @see #newPotionEffect(Potion, int, int) 
         */
        public static final PotionEffect newStubbornPotionEffect(Potion potion, int duration, int amplifier, boolean isAmbientEffect, boolean showParticles) {
            // Returns the stubborn subclass typed as PotionEffect.
            return new StubbornPotionEffect(potion,duration,amplifier,isAmbientEffect,showParticles);
        }

        /**
         * Convenience method that creates a potion effect with the maximum
         * duration and ambient = false and particles = false, so effect is
         * 'indefinite'.
         * @param potion
         * @param amplifier
         * @return potion effect with very long duration
         */
        public static final PotionEffect newForeverEffect(Potion potion, int amplifier) {
            // Integer.MAX_VALUE exceeds the forever threshold, so isLikelyForever is true and
            // stubborn effects skip merging with it.
            return new PotionEffect(potion, Integer.MAX_VALUE, amplifier, false,false);
        }

        /**
         * Convenience method to remove the specified effect by potion. The
         * call is basically an alias for<pre>
         *      <tt>entity.func_184589_d(potion);</tt>
         * </pre>
         * @param entity
         * @param potioneffect
         */
        public static final void removePotionEffect(@Nonnull EntityLivingBase entity, @Nonnull Potion potioneffect) {
            entity.func_184589_d(potioneffect);
        }

        /**
         * Bulk remove effects using all the potion effect types contained in
         * the specified <tt>PotionType</tt>.
         * @param entity
         * @param potion
         */
        public static final void removePotionEffect(@Nonnull EntityLivingBase entity, @Nonnull PotionType potion) {
            // Removes by each contained effect's potion, so a same-potion effect from another
            // source is removed too.
            for (PotionEffect e : potion.func_185170_a()) { entity.func_184589_d(e.func_188419_a()); }
        }

        /**
         * Wrapper for the core <tt>EntityLivingBase.curePotionEffects</tt>
         * method.
         * @param entity to clear of their effects
         * @param withItem the curative item
         * @see #cureAllBadEffects(EntityLivingBase)
         */
        public static final void curePotionEffects(EntityLivingBase entity, ItemStack withItem) {
            entity.curePotionEffects(withItem);
        }

        /**
         * Adds a new potion effect to the passed entity but using the
         * duration_secs value not raw ticks (see
         * {@link #newPotionEffect(Potion, int, int, boolean, boolean) }).
         * No error checking is done for you on the duration_secs, amplifier, etc.
         * @param living
         * @param potion
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @param ambient if true marks the effect as ambient
         * @param particles if true shows particles
         */
        public static final void addPotionEffect(EntityLivingBase living,Potion potion,int duration_secs,int amplifier,boolean ambient,boolean particles) {
            // Seconds × 20 ticks, e.g. 10 seconds becomes 200 ticks.
            living.func_70690_d(newPotionEffect(potion, duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier,ambient,particles));
        }
        public static final void addPotionEffect(EntityLivingBase living,Potion potion,int duration_secs,int amplifier) {
            living.func_70690_d(newPotionEffect(potion,duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier));
        }

        /**
         * Adds a potion effect to a food item, using the passed effect chance.
         * @param food
         * @param potion
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @param effect_chance 0.0-1.0f hit
         */
        public static final
        void addPotionEffect(ItemFood food, Potion potion, int duration_secs, int amplifier, float effect_chance) {
            // Food effect with the given chance; 1.0 applies it on every use.
            food.func_185070_a(newPotionEffect(potion, duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(), amplifier),effect_chance);
        }
        
        /**
         * Adds copies of all the effects within a potion type to the 
         * specific entity.
         * @param victim
         * @param potion
         * @see #addPotionEffect(EntityLivingBase, Potion, int, int, Object[]) 
         */
        public static final
        void addPotionEffects(@Nonnull EntityLivingBase victim, @Nonnull PotionType potion) {
            // Copies each of the type's effects through the PotionEffect copy constructor before
            // adding it.
            for (PotionEffect e : potion.func_185170_a()) {
                victim.func_70690_d(new PotionEffect(e));
            }
        }
        
        /**
         * Adds a potion effect with one or more curative items in a single
         * call. The caller may pass a mix of stacks and item types for the
         * curatives.
         * @param victim entity receiving the effect
         * @param potion potion called for
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @param optional_cures must be ItemStack or Item
         */
        public static final
        void addPotionEffect(EntityLivingBase victim, Potion potion, int duration_secs, int amplifier, Object ... optional_cures) {
            // Each cure must be an ItemStack or an Item; Items are wrapped in a new one-item
            // stack, and any other type fails the cast.
            final PotionEffect potioneffect =newPotionEffect(potion,duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier);
            if (optional_cures!=null) for (Object o : optional_cures) {
                potioneffect.addCurativeItem(o instanceof ItemStack ? (ItemStack)o : new ItemStack((Item)o));
            }
            victim.func_70690_d(potioneffect);
        }
        
        /**
         * Works like {@link #addPotionEffect(EntityLivingBase, Potion, int, int, boolean, boolean) } only using
         * the stubborn potion effect instead of regular.
         * @param entity
         * @param potion
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @param ambient if true marks the effect as ambient
         * @param particles if true shows particles
         */
        public static final void addStubbornPotionEffect(EntityLivingBase entity, Potion potion, int duration_secs, int amplifier, boolean ambient, boolean particles) {
            // Stubborn effect with the duration given in seconds.
            entity.func_70690_d(newStubbornPotionEffect(potion, duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier,ambient,particles));
        }
        /**
         * Adds a <tt>StubbornPotionEffect</tt> to an entity using the same
         * values as<pre>
         *      <tt>{@link #addPotionEffect(EntityLivingBase, Potion, int, int, Object[])}</tt>
         * </pre>
         * @param entity
         * @param potion
         * @param duration_secs
         * @param amplifier
         * @param optional_cures
         */
        public static final
        void addStubbornPotionEffect(EntityLivingBase entity, Potion potion, int duration_secs, int amplifier, Object ... optional_cures) {
            // Here ambient and particles are both false.
            final PotionEffect potioneffect =newStubbornPotionEffect(potion, duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier,false,false);
            if (optional_cures!=null) for (Object o : optional_cures) {
                potioneffect.addCurativeItem(o instanceof ItemStack ? (ItemStack)o : new ItemStack((Item)o));
            }
            entity.func_70690_d(potioneffect);
        }
        
        /**
         * Works like {@link #addPotionEffect(EntityLivingBase, Potion, int, int, boolean, boolean) } only using
         * the magnifying potion effect.
         * @param entity
         * @param potion
         * @param duration_secs time in seconds not ticks
         * @param amplifier effect amplifier
         * @param ambient if true marks the effect as ambient
         * @param particles if true shows particles
         */
        public static final void addMagniferPotionEffect(EntityLivingBase entity,Potion potion,int duration_secs,int amplifier,boolean ambient,boolean particles) {
            // Magnifying effect; its starting duration becomes the limit for later growth.
            PotionEffect e =new MagnifyingPotionEffect(potion, duration_secs*SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier,ambient,particles);
            entity.func_70690_d(e);
        }

        /**
         * Determines whether the specific player has an active potion effect that
         * can be removed by the specified item.
         * @param player of note (must not be null)
         * @param cure test item (can be null or empty)
         * @return true if the passed item can remove a currently active effect
         */
        public static final boolean isCurative(@Nonnull EntityPlayer player, ItemStack cure) {
            // Null or empty cures give false; otherwise any active effect accepting the stack
            // gives true.
            if (!ItemStacks_isEmpty(cure)) {
                for (PotionEffect e : player.func_70651_bq()) {
                    if (e.isCurativeItem(cure)) { return true; }
                }
            }
            return false;
        }
        
        /**
         * Convenience method to add a regeneration potion effect to an
         * already created food item; the effect always applies.
         * @param food to consume and give the player a kick
         * @param duration measured in *seconds* not ticks!
         * @param amplifier
         */
        public static final void addMilkBasedRegenEffect(ItemFood food, int duration, int amplifier) {
            // Chance 1.0, so the effect applies on every use.
            addPotionEffect(food, Potion_regeneration, duration, amplifier, 1.0f);
        }
        
        /**
         * Convenience method to add a regeneration potion effect to an
         * already created food item. The duration is 15 seconds and the 
         * amplifier is 2. Effect applies all the time.
         * @param food to consume and give the player a kick
         */
        public static final void addMilkBasedRegenEffect(ItemFood food) {
            // 10 + 5 = 15 seconds, 300 ticks, at amplifier 2.
            addMilkBasedRegenEffect(food, 10+5, 2);
        }
        
        /**
         * Removes every active effect, good or bad, from a living entity.
         * @param player severed of all effects
         * @see #cureBadPotionEffectsWithMilkBucket(EntityPlayer)
         */
        public static final void removeAllEffects(@Nullable EntityLivingBase player) {
            // Works on a copy of the active effects, since removing while iterating the live
            // collection would change it mid-loop; null or dead entities are skipped.
            if (player!=null && player.func_70089_S()) {
                final List<PotionEffect> all =new ArrayList<PotionEffect>(player.func_70651_bq());
                for (PotionEffect goodOrBad : all) {
                    player.func_184589_d(goodOrBad.func_188419_a());
                }
            }
        }

        /**
         * Determines if the effect reported is bad. We keep this logic
         * separated from {@link #cureAllBadEffects} so inclusion can be
         * determined ahead of time.
         * @param effect potion effect to check (must not be null)
         * @return true if effect is NOT a good effect
         */
        public static final boolean isEffectivelyBad(PotionEffect effect) {
            // Bad when the potion's func_76398_f() says so, or when health boost, speed,
            // resistance, jump boost or haste carries a negative amplifier.
            final Potion potion =effect.func_188419_a();
            boolean is =potion.func_76398_f();
            if (!is) {
                // things like resistance set to -3 can be bad like harm
                final boolean inversed =(effect.func_76458_c()<0);
                if (inversed) {
                    if (potion==Potion_healthBoost || potion==Potion_moveSpeed ||
                        potion==Potion_resistance || potion==Potion_jump || potion==Potion_digSpeed) {
                        is =true;
                    }
                }
            }
            return is;
        }
        
        /**
         * Removes all potion effects that are effectively bad.
         * @see #isEffectivelyBad(PotionEffect)
         * @param player severed of all pain (but good times are retained)
         */
        public static final void cureAllBadEffects(@Nullable EntityLivingBase player) {
            // Collects bad potions first and removes them after the loop, so the active collection
            // does not change while it is iterated.
            if (player!=null) {
                final Collection<PotionEffect> effects =player.func_70651_bq();
                List<Potion> remove =null;
                for (PotionEffect effect : effects) {
                    if (isEffectivelyBad(effect)) {
                        if (remove==null) { remove=new ArrayList<Potion>(); }
                        remove.add(effect.func_188419_a());
                    }
                }
                if (remove!=null) {
                    for (Potion badpotion : remove) {
                        player.func_184589_d(badpotion);
                    }
                }
            }
        }

        /**
         * Choose a few things to 'cure' or otherwise remove from the affected
         * player (and a few things to leave alone): harm, blindness, nausea,
         * poison and hunger. Honors the supplied flags to remove more things.
         * @param player curing
         * @param curewither if true will also remove wither and negative resistance
         * @param cureboosts if true will also apply the muscle boost cure
         * @see #cureBadPotionEffectsWithMilkBucket(EntityPlayer)
         * @see #cureBadPotionEffectsWithMuscleBoost(EntityPlayer)
         */
        public static final void cureBadPotionEffectsWithMilk(@Nullable EntityPlayer player, boolean curewither, boolean cureboosts) {
            // For a non-null player removes harm, blindness, nausea, poison and hunger; curewither
            // also removes wither and a negatively amplified resistance, and cureboosts runs the
            // muscle boost cure.
            if (player!=null) {
                player.func_184589_d(Potion_harm);
                player.func_184589_d(Potion_blindness);
                player.func_184589_d(Potion_nausea);
                player.func_184589_d(Potion_poison);
                player.func_184589_d(Potion_hunger);
                if (curewither) {
                    player.func_184589_d(Potion_wither);
                    final PotionEffect e =player.func_70660_b(Potion_resistance);
                    if (e!=null && e.func_76458_c()<0) { player.func_184589_d(Potion_resistance); }
                }
                if (cureboosts) { cureBadPotionEffectsWithMuscleBoost(player); }
            }
        }

        /**
         * Removes all effectively bad effects and then gives the player a
         * 10-second regeneration effect with amplifier 2.
         * @param player curing (and regenerating)
         * @see #cureBadPotionEffectsWithMilk(EntityPlayer, boolean, boolean)
         */
        public static final void cureBadPotionEffectsWithMilkBucket(@Nullable EntityPlayer player) {
            // Regeneration lasts 10 seconds (200 ticks) at amplifier 2 with ambient and particles
            // off.
            if (player!=null) {
                cureAllBadEffects(player);
                addPotionEffect(player, Potion_regeneration, 10, 2, false, false);
            }
        }
        
        /**
         * Removes these potion effects (as though they were never there):
         * <li>weakness</li>
         * <li>slowdown</li>
         * <li>dig slowdown</li>
         * <li>negative jump boost (if present)</li>
         * @param player curing
         * @see #cureBadPotionEffectsWithMilk(EntityPlayer, boolean, boolean)
         */
        public static final void cureBadPotionEffectsWithMuscleBoost(EntityPlayer player) {
            // Jump boost is removed only when its amplifier is negative.
            if (player!=null) {
                player.func_184589_d(Potion_weakness);
                player.func_184589_d(Potion_moveSlowdown);
                player.func_184589_d(Potion_digSlowdown);
                PotionEffect e =player.func_70660_b(Potion_jump);
                if (e!=null && e.func_76458_c()<0) { player.func_184589_d(Potion_jump); }
            }
        }
        
        /**
         * For the given number of minutes, with amplifier 1:
         * <li>health boost</li>
         * <li>strength</li>
         * <li>resistance</li>
         * @param player the adventurer with gains
         * @param duration_mins if &lt;= 0 defaults to 2 mins
         */
        public static final void addMuscleBoostPotionEffect(EntityPlayer player, int duration_mins) {
            // Minutes become seconds here (×60) and ticks inside addPotionEffect (×20): 3 minutes
            // becomes 180 seconds and 3600 ticks.
            if (player!=null) {
                if (duration_mins<=0) { duration_mins =2; }
                final int duration =60*duration_mins;
                addPotionEffect(player,Potion_healthBoost,duration,1,false,false);
                addPotionEffect(player,Potion_strength,duration,1,false,false);
                addPotionEffect(player,Potion_resistance,duration,1,false,false);
            }
        }

        /**
         * Applies the muscle boost cure and then the muscle boost effects.
         * @param player effected
         * @param duration_mins duration of the boost in minutes
         * @see #cureBadPotionEffectsWithMuscleBoost(EntityPlayer)
         * @see #addMuscleBoostPotionEffect(EntityPlayer, int)
         */
        public static final void onMuscleFoodEaten(EntityPlayer player, int duration_mins) {
            // The cure runs before the boost is added.
            cureBadPotionEffectsWithMuscleBoost(player);
            addMuscleBoostPotionEffect(player, duration_mins);
        }

        /**
         * Tipped arrow tagged with the type through PotionUtils.func_185188_a.
         */
        public static final ItemStack newTippedArrow(PotionType effect) {
            final ItemStack arrow =new ItemStack(Items_tipped_arrow);
            return PotionUtils.func_185188_a(arrow, effect);
        }
        
        /**
         * Only static members; no instances.
         */
        private Potions() { }        
    }
    
    /**
     * Manages commonly needed audio effects.
     */
    public static final
    class Effects
    {
        /**
         * Plays a world event with no extra data.
         * @param eventid world event id
         * @param world to play it in
         * @param at where
         * @see #play(int, World, BlockPos, int) 
         */
        public static final void play(int eventid, World world, BlockPos at) {
            // World event with data 0.
            world.func_175718_b(eventid, at, 0);
        }
        /**
         * Plays a world event with the given extra data.
         * @param eventid world event id
         * @param world to play it in
         * @param at where
         * @param data event data
         * @see #play(int, World, BlockPos) 
         */
        public static final void play(int eventid, World world, BlockPos at, int data) {
            world.func_175718_b(eventid, at, data);
        }

        /**
         * Plays the break effects of the specified block.
         * @param world to play it in
         * @param at location of block (such as where it used to be)
         * @param init block that was destroyed
         * @see #play(int, World, BlockPos, int) 
         */
        public static final void playThisBlockBreak(World world, BlockPos at, Block init) {
            // The block's func_149682_b value is passed as the event data.
            world.func_175718_b(BLOCK_BREAK_SFX(), at, Block.func_149682_b(init));
        }
        /**
         * Plays the bonemeal sparkle effect at the block.
         * @param world to play it in
         * @param at target
         * @see #play(int, World, BlockPos) 
         */
        public static final void playHappySplashed(World world, BlockPos at) {
            // Same event as playFertilizedSuccessfully.
            play(BONEMEAL_SPARKLE_SFX(), world, at);
        }
        /**
         * Plays the bonemeal sparkle effect at the block. Used
         * when targeted block was fertilized.
         * @param world to play it in
         * @param at target
         * @see #play(int, World, BlockPos) 
         */
        public static final void playFertilizedSuccessfully(World world, BlockPos at) {
            play(BONEMEAL_SPARKLE_SFX(), world, at);
        }
        /**
         * Sound normally heard when using a hoe to till a block.
         * @param world to play it in
         * @param at target
         */
        public static final void playUsedHoeSuccessfully(World world, BlockPos at) {
            // Null source player, BLOCKS category, volume and pitch 1.
            world.func_184133_a(null, at, SoundEvents.field_187693_cj, SoundCategory.BLOCKS, 1.0f, 1.0f);
        }
        /**
         * Plays the potion splash effect at the target with a fixed color.
         * @param world to play it in
         * @param at target
         */
        public static final void playPoisonSplashed(World world, BlockPos at) {
            // Uses POTION_SFX with one fixed data value for every call.
            world.func_175718_b(POTION_SFX(), at, 32660);
        }        
        /**
         * Play the sound for an item being manually thrown from the player.
         * @param world to echo through
         * @param player performing throw
         * @param sound sound to play
         * @param volume
         * @param pitch
         */
        public static final void playThrowingItemSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            // Sound placed 0.5 above the player's field_70163_u with a null source player.
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v, sound, SoundCategory.PLAYERS, volume, pitch);
        }
        /**
         * Plays a click sound when the player tries but fails to use an item.
         * @param world to echo through
         * @param player hearer of the click
         */
        public static final void playUseItemFailedSound(World world, @Nonnull EntityPlayer player) {
            // Pitch 0.9 plus up to 0.1 of random, so 0.9 to 1.0.
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                RANDOM_CLICK_SOUND(),SoundCategory.BLOCKS,0.9f,(player.func_70681_au().nextFloat()*0.1f)+0.9f);
        }
        /**
         * Plays a fizz sound at the player for a targeted item use.
         * @param world to echo through
         * @param player player-targeter
         */
        public static final void playTargetedItemSound(World world, @Nonnull EntityPlayer player) {
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                    RANDOM_FIZZ_SOUND(),SoundCategory.NEUTRAL,0.9f,(player.func_70681_au().nextFloat()*0.1f)+0.9f);
        }
        /**
         * Plays the dispenser success or failed dispatch world event.
         * @param world to be loud in
         * @param at dispenser's block
         * @param successful if true plays <tt>DISPENSER_SUCCEEDED_SFX</tt>
         */
        public static final void playDispenserSound(World world, BlockPos at, boolean successful) {
            // One of two world event ids, with data 0.
            world.func_175718_b((successful ? DISPENSER_SUCCEEDED_SFX() : DISPENSER_FAILED_SFX()), at, 0);
        }
        /**
         * Plays a fizz sound at the center of the given position with a
         * random pitch and the passed volume.
         * @param world
         * @param at could be a block or entity location
         * @param volume sssssssss-volume
         */
        public static final void playExtinguishingHissss(World world, BlockPos at, float volume) {
            // Centred in the block (+0.5 on each axis); pitch 0.9 to 1.0 from the world's random.
            world.func_184148_a(null, at.func_177958_n()+0.5D,at.func_177956_o()+0.5D,at.func_177952_p()+0.5D,
                RANDOM_FIZZ_SOUND(),SoundCategory.NEUTRAL,volume, (world.field_73012_v.nextFloat()*0.1f+0.9f));
        }
        /**
         * Plays a hissing sound from the player at volume 0.7 with a random
         * pitch of 1.2-2.0f.
         * @param world
         * @param player
         */
        public static final void playExtinguishedBurning(World world, @Nonnull EntityPlayer player) {
            // 1.6 + (a - b) × 0.4 with a and b in [0,1) lies between 1.2 and 2.0.
            player.func_184185_a(SoundEvents.field_187541_bC, 0.7f, 1.6f+(world.field_73012_v.nextFloat()-world.field_73012_v.nextFloat())*0.4f);
        }
        /**
         * Dramatic, heavy falling sound. Anvils are a comin'!
         * @param world
         * @param at
         */
        public static final void playVeryHeavyThingLanded(World world, BlockPos at) {
            play(ANVIL_LANDED_SFX(), world, at);
        }
        /**
         * Versatile version of <tt>playSound</tt> to use; a null category
         * defaults to <tt>NEUTRAL</tt>.
         * @param sound
         * @param category
         * @param volume
         * @param pitch
         */
        public static final void playSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, SoundCategory category, float volume, float pitch) {
            // A null category becomes NEUTRAL.
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                    sound,(category==null ? SoundCategory.NEUTRAL : category),volume,pitch);
        }
        /**
         * Version of <tt>playSound</tt> that passes the player as the
         * sound's source player -- categorizes the sound as type <tt>PLAYERS</tt>.
         * @param sound
         * @param volume
         * @param pitch
         */
        public static final void playSoundFor(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            // Unlike the other helpers, the player is passed as the sound's source.
            world.func_184148_a(player,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                    sound,SoundCategory.PLAYERS,volume,pitch);
        }
        /**
         * Simple version of <tt>playSound</tt> that computes location for you.
         * <p>Categorizes the sound as type <tt>PLAYERS</tt> for the mixer.</p>
         * @param sound
         * @param volume
         * @param pitch
         * @see #playAttackedSound
         * @see #playSoundFor(World, EntityPlayer, SoundEvent, float, float) 
         * @see #playMagicalInteraction
         */
        public static final void playSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            // Null source with the PLAYERS category.
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                    sound,SoundCategory.PLAYERS,volume,pitch);
        }
        /**
         * Works like <tt>playSound</tt> only sets the sound to <tt>HOSTILE</tt>
         * category.
         */
        public static final void playAttackedSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            // Null source with the HOSTILE category.
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                    sound,SoundCategory.HOSTILE,volume,pitch);
        }
        /**
         * Works like <tt>playSound</tt> only sets the sound to <tt>BLOCKS</tt>
         * category.
         * @param world
         * @param player
         * @param sound
         * @param volume
         * @param pitch
         */
        public static final void playBlockSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                    sound,SoundCategory.BLOCKS,volume,pitch);
        }
        /**
         * Plays the sparkle sound at the player in the <tt>RECORDS</tt> category.
         * @param world
         * @param player
         * @param volume
         * @param pitch
         */
        public static final void playMagicalInteraction(World world, @Nonnull EntityPlayer player, float volume, float pitch) {
            // Plays SPARKLE_SOUND in the PLAYERS category.
            world.func_184148_a(null,player.field_70165_t,player.field_70163_u+0.5D,player.field_70161_v,
                SPARKLE_SOUND(),SoundCategory.PLAYERS,volume,pitch);
        }
        /**
         * @param world
         * @param player
         * @param volume
         * @param pitch
         * @see #playFoodConsumed(World, EntityPlayer)
         */
        public static final void playFoodConsumed(World world, EntityPlayer player, float volume, float pitch) {
            playSound(world, player, PLAYER_BURP_SOUND(), volume,pitch);
        }

        /**
         * Similar to ... playFoodConsumed(world, player, 0.5f, 0.9 to 1.0f) only its baked in.
         * @param world
         * @param player
         * @see #playFoodConsumed(World, EntityPlayer, float, float) 
         */
        public static final void playFoodConsumed(World world, EntityPlayer player) {
            // Volume 0.5, pitch 0.9 to 1.0.
            playSound(world,player,PLAYER_BURP_SOUND(),0.5f, (world.field_73012_v.nextFloat()*0.1f)+0.9f);
        }
        /**
         * Plays a chomping sound centered on the plant's block.
         */
        public static final void playFeedMeSeymourChomp(World world, EntityPlayer player, BlockPos plant) {
            // Block-centred position, volume 0.9, pitch 0.9 to 1.0.
            world.func_184148_a(null, plant.func_177958_n()+0.5D,plant.func_177956_o()+0.5D,plant.func_177952_p()+0.5D,
                 SoundEvents.field_187537_bA, SoundCategory.NEUTRAL, 0.9f, world.field_73012_v.nextFloat()*0.1f+0.9f);
        }
        /**
         * @param world
         * @param player
         * @see #playFoodConsumed(World, EntityPlayer, float, float)
         */
        public static final void playXpEaten(World world, @Nonnull EntityPlayer player) {
            // burp at low volume
            playSound(world,player,PLAYER_BURP_SOUND(), 0.15f, 0.5f*((world.field_73012_v.nextFloat()-world.field_73012_v.nextFloat())*0.7f+1.8f));
        }
        /**
         * Plays either the soft burp sound or a fixed vanilla sound.
         * @param world
         * @param player receiving
         * @param winner true if burp
         */
        public static final void playXpSiphonedFrom(World world, EntityPlayer player, boolean winner) {
           // winner picks the burp; otherwise a fixed SoundEvents entry plays at the same volume
           // and pitch.
           playSound(world,player,
                  (winner ? PLAYER_BURP_SOUND() : SoundEvents.field_187664_bz),0.5f,(world.field_73012_v.nextFloat()*0.1f)+0.9f);
        }
        
        /**
        * Plays the XP interaction sound with the same pitch as
        * {@link #playXpEaten(World, EntityPlayer) } and the given volume.
        * @param world loud loud loud
        * @param player to service
        * @param volume (vs 0.15f from playXpEaten)
        */
       public static final void playXpOffLoaded(World world, EntityPlayer player, float volume) {
           // Pitch 0.5 × ((a - b) × 0.7 + 1.8) ranges from 0.55 to 1.25.
           playSound(world, player, 
               XP_INTERACT_SOUND(), volume, 0.5f*((world.field_73012_v.nextFloat()-world.field_73012_v.nextFloat())*0.7f+1.8f));
       } 
       /**
        * Plays the sound of a bucket scooping up the liquid.
        * @param liquid null to default to water
        */
       public static final void playBucketOfLiquidScoopedUp(World world, EntityPlayer player, @Nullable Material liquid) {
           // A null liquid falls back to Material_water, which selects the non-lava sound.
           playSound(world, player, LIQUID_SCOOPED_SOUND(liquid==null ? Material_water : liquid), 1.f, 1.f);
      }
       /**
        * Plays the sound of a bucket emptying the liquid.
        * @param liquid null defaults to water
        */
      public static final void playBucketOfLiquidPlacedDown(World world, EntityPlayer player, @Nullable Material liquid) {
           // Same fallback for emptying.
           playSound(world,player,LIQUID_PUTDOWN_SOUND(liquid==null ? Material_water : liquid), 1.f, 1.f);
      }
       /**
       * Plays the sound of a bottle being filled with water.
       * @param world
       * @param player
       */ 
      public static final void playBottleOfWaterScoopedUp(World world, EntityPlayer player) {
          // Uses the player's exact position without the 0.5 offset, with the player as source.
          world.func_184148_a(player, player.field_70165_t,player.field_70163_u,player.field_70161_v,
               SoundEvents.field_187615_H, SoundCategory.NEUTRAL, 1.f, 1.f);
      }
      /**
       * Plays an explosion-like sound at the block position.
       * @param world
       * @param player (can be null)
       * @param at where to play
       * @see #playGodsBOOM(World, EntityPlayer, BlockPos, boolean) 
       */
      public static final void playBlockBOOM(World world, @Nullable EntityPlayer player, BlockPos at) {
          // Plays at the block corner coordinates, not the centre.
          world.func_184148_a(player, at.func_177958_n(),at.func_177956_o(),at.func_177952_p(),
               SoundEvents.field_187539_bB, SoundCategory.BLOCKS, 1.f, 1.f);
      }
      /**
       * Plays thunder-like weather sounds at the center of the block. If
       * <tt>fromOnHigh</tt> is true a very loud, far-reaching sound is played
       * first.
       * @param world
       * @param player
       * @param at where to play
       * @param fromOnHigh if true adds the far-reaching sound
       */
      public static final void playGodsBOOM(World world, @Nullable EntityPlayer player, BlockPos at, boolean fromOnHigh) {
          final double x =at.func_177958_n()+0.5D;
          final double y =at.func_177956_o()+0.5D;
          final double z =at.func_177952_p()+0.5D;
          // The far-reaching part plays at volume 10000 before the nearer one at volume 2.
          if (fromOnHigh) {
              world.func_184148_a(null,x,y,z, SoundEvents.field_187754_de, SoundCategory.WEATHER,
                 10000.f, 0.8f+world.field_73012_v.nextFloat()*0.2f);
          }
          world.func_184148_a(null,x,y,z, SoundEvents.field_187752_dd, SoundCategory.WEATHER,
              2.f, 0.5f+world.field_73012_v.nextFloat()*0.2f);
      }

        public static final void playCreepyGroan(World world, EntityPlayer player,
                                                 boolean squishy) {
            // A null category, so playSound uses NEUTRAL; volume 0.3 to 0.6 from
            // MathHelper.func_151240_a, pitch 0.8 to 0.9.
            playSound(world, player,
                      (squishy
                            ? SoundEvents.field_190031_ew
                            : SoundEvents.field_190026_er),
                      null,
                      MathHelper.func_151240_a(world.field_73012_v, 0.3F, 0.6F),
                      world.field_73012_v.nextFloat() * 0.1F + 0.8F
            );
        }
        public static final void playAmbientGroan(World world, BlockPos at,
                                                  boolean squishy) {
            double x = at.func_177958_n() + 0.5;
            double y = at.func_177956_o() + 0.5;
            double z = at.func_177952_p() + 0.5;
            // Same sounds and ranges, centred in the block with no player.
            world.func_184148_a(null, x, y, z,
                                (squishy
                                       ? SoundEvents.field_190031_ew
                                            : SoundEvents.field_190026_er),
                                SoundCategory.NEUTRAL,
                                MathHelper.func_151240_a(world.field_73012_v, 0.3F, 0.6F),
                                world.field_73012_v.nextFloat() * 0.1F + 0.8F
            );
        }
        public static final void playLockableUnlocked(World world, BlockPos at,
                                                      boolean metal) {
            // metal chooses between two fixed world event ids; playLockableLocked below does the
            // same with two others.
            play((metal ? 1037 : 1007), world, at);
        }
        public static final void playLockableLocked(World world, BlockPos at,
                                                    boolean metal) {
            play((metal ? 1036 : 1013), world, at);
        }

        public static final void playItemPickedUp(World world, EntityPlayer player,
                                                  float volume) {
            // A negative volume becomes 0.2; pitch ((a - b) × 0.7 + 1) × 2 lies between 0.6 and
            // 3.4.
            playSound(world, player, SoundEvents.field_187638_cR, SoundCategory.PLAYERS,
                      (volume < 0 ? 0.2f : volume), 
                      ((world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.7F + 1.0F) * 2.0F
            );
        }

        public static final void spawnWarningParticle(World world, BlockPos at, Random rand,
                                                      @Nonnull EnumParticleTypes particleType) {
            // One chance in 20 per call; the particle sits at a random x/z within the block, one
            // block up, motionless.
            if (rand.nextInt(20)==0) {                
                world.func_175688_a(particleType,
                                    at.func_177958_n()+rand.nextFloat(), 
                                    at.func_177956_o()+1.0f,
                                    at.func_177952_p()+rand.nextFloat(), 
                                    0, 0, 0, ArrayUtils.EMPTY_INT_ARRAY
                );
            }
        }

        public static final void spawnSmallArrayOfParticles(@Nonnull World world, BlockPos at, Random rand,
                                                            @Nonnull EnumParticleTypes particleType) {
            // A null random falls back to the world's; three particles at random points in the
            // block's unit cube, motionless.
            if (rand==null)
                rand = world.field_73012_v;
            for (int n=0;n<3;++n) {
                world.func_175688_a(particleType, 
                                    at.func_177958_n()+rand.nextFloat(),
                                    at.func_177956_o()+rand.nextFloat(),
                                    at.func_177952_p()+rand.nextFloat(), 
                                    0, 0, 0, 
                                    ArrayUtils.EMPTY_INT_ARRAY
                );
            }
        }

        public static final void spawnPinklyParticles(World world, BlockPos at,
                                                      @Nullable EnumParticleTypes particleType, 
                                                      Random rand) {
            // The burst happens one call in 20; a null type defaults to VILLAGER_HAPPY.
            if (rand==null) rand = world.field_73012_v;
            if (rand.nextInt(20)==0) {
                if (particleType==null)
                    particleType = EnumParticleTypes.VILLAGER_HAPPY;
                spawnSmallArrayOfParticles(world, at, rand, particleType);
            }
        }

        public static final void spawnLoveyDoveyParticles(World world, BlockPos at) {
            // Three hearts through spawnSmallArrayOfParticles with the world's random.
            spawnSmallArrayOfParticles(world, at, world.field_73012_v, EnumParticleTypes.HEART);
        }

        public static final void spawnPiOoedParticles(World world, BlockPos at) {
            spawnSmallArrayOfParticles(world, at, world.field_73012_v, EnumParticleTypes.VILLAGER_ANGRY);
        }

        /**
         * This overload plays the bonemeal event rather than spawning particles.
         */
        public static final void spawnPinklyParticles(World world, BlockPos at) {
            play(BONEMEAL_SPARKLE_SFX(), world, at);
        }
        public static final void spawnPinklyExplosion(World world, BlockPos at) {
            play(BONEMEAL_SPARKLE_SFX(), world, at);
            // A second world event follows the sparkle.
            play(2003, world, at);
        }

        public static final void spawnTpParticles(World world, BlockPos at, Random rand) {
            if (rand==null)
                rand = world.field_73012_v;
            // 32 portal particles at the block corner, heights 0 to 2 above, with Gaussian x/z
            // motion.
            for (int i=0;i<32;++i) {
                world.func_175688_a(EnumParticleTypes.PORTAL, at.func_177958_n(), at.func_177956_o()+rand.nextDouble()*2.0D, at.func_177952_p(), 
                                    rand.nextGaussian(), 0, rand.nextGaussian(), 
                                    ArrayUtils.EMPTY_INT_ARRAY
                );
            }
        }
        public static final void playTpArrival(World world, BlockPos at) {
            play(PORTAL_TRAVEL_SFX(), world, at);
        }

        public static final void spawnVisualBOOM(@Nonnull World world, 
                                                 double atX, double atY, double atZ,
                                                 @Nullable Random rand,
                                                 @Nullable EnumParticleTypes particleType) {
            if (particleType==null)
                particleType = EnumParticleTypes.VILLAGER_HAPPY;
            if (rand==null)
                rand = world.field_73012_v;
            // 20 particles spread ±1 horizontally and 0 to 2 up, with Gaussian speeds scaled by
            // 0.02.
            for (int i=0;i<20;++i) {
                double speedx = rand.nextGaussian()*0.02D;
                double speedy = rand.nextGaussian()*0.02D;
                double speedz = rand.nextGaussian()*0.02D;
                world.func_175688_a(particleType,
                                    atX+rand.nextFloat()*2.0f-1.0D, atY+rand.nextFloat()*2.0f,
                                    atZ+rand.nextFloat()*2.0f-1.0D, speedx, speedy, speedz, ArrayUtils.EMPTY_INT_ARRAY
                );
            }
        }
        public static final void spawnVisualWhack(@Nonnull World world, @Nonnull Entity at,
                                                  @Nullable Random rand,
                                                  @Nullable EnumParticleTypes particleType) {
            // Centred on the entity, raised by 0.5.
            spawnVisualBOOM(world, at.field_70165_t, at.field_70163_u+0.5D, at.field_70161_v,
                            rand, particleType);
        }
    }

    /* Generic */

    public static final DamageSource DamageSource_dragonBreath = DamageSource.field_188407_q;
    /**
     * Damage source aliases.
     */
    public static final DamageSource DamageSource_drown = DamageSource.field_76369_e;
    public static final DamageSource DamageSource_fall = DamageSource.field_76379_h;
    public static final DamageSource DamageSource_lava = DamageSource.field_76371_c;
    public static final DamageSource DamageSource_lightingBolt = DamageSource.field_180137_b;
    public static final DamageSource DamageSource_magic = DamageSource.field_76376_m;
    public static final DamageSource DamageSource_starve = DamageSource.field_76366_f;
    public static final DamageSource DamageSource_wither = DamageSource.field_82727_n;
        
    /* ItemStack Helpers */
    
    @Nonnull
    public static final ItemStack ItemStacks_NULLSTACK() {
        // Shared empty-stack instance; the ItemStacks helpers compare against it by identity.
        return ItemStack.field_190927_a;
    }

    @Nonnull
    public static final ItemStack ItemStacks_safe(@Nullable ItemStack stack) {
        // Null becomes the empty stack.
        return (stack==null ? ItemStacks_NULLSTACK() : stack);
    }
    
    public static final int ItemStacks_getSize(@Nullable ItemStack stack) {
        // Null counts as size 0.
        return (stack!=null ? stack.func_190916_E() : 0);
    }
    
    public static final boolean ItemStacks_isEmpty(@Nullable ItemStack stack) {
        // Null or an empty stack.
        return (stack==null || stack.func_190926_b());
    }
    
    public static final boolean ItemStacks_isSingle(@Nullable ItemStack stack) {
        // Exactly one item; null is not single.
        return (stack!=null ? stack.func_190916_E()==1 : false);
    }
    
    public static final void ItemStacks_setSingle(@Nonnull ItemStack stack) {
        // Skips the shared empty instance so it is never resized.
        if (stack!=ItemStack.field_190927_a)
            stack.func_190920_e(1);
    }

    /**
     * Sets the size of the item stack.
     * @return true if stack is now empty; otherwise false.
     */
    public static final boolean ItemStacks_setSize(@Nullable ItemStack stack, int size) {
        // Null and the shared empty instance report empty without change; otherwise the result
        // reflects the resized stack, so size 0 or less gives true.
        boolean is = true;
        if (stack!=null && stack!=ItemStack.field_190927_a) {
            stack.func_190920_e(size);
            is = stack.func_190926_b();
        }
        return is;
    }

    /**
     * Decreases the size of the item stack.
     * @param stack the stack to update (if not null and not empty)
     * @param by the decrement value
     * @return true if stack is empty (or null!); false otherwise.
     */
    public static final boolean ItemStacks_decrBy(@Nullable ItemStack stack, int by) {
        // Same contract as ItemStacks_setSize: 5 decremented by 2 leaves 3 and returns false; by 5
        // it returns true.
        boolean is = true;
        if (stack!=null && stack!=ItemStack.field_190927_a) {
            stack.func_190918_g(by);
            is = stack.func_190926_b();
        }
        return is;
    }
    
    public static final void ItemStacks_incrBy(@Nullable ItemStack stack, int by) {
        // Leaves null and the shared empty instance alone.
        if (stack!=null && stack!=ItemStack.field_190927_a)
            stack.func_190917_f(by);
    }

    /**
     * Compares two item stacks to see if they are both null or both equal stacks.
     */
    public static boolean ItemStacks_areItemStacksEqual(@Nullable ItemStack stackA, @Nullable ItemStack stackB) {
        // Two nulls are equal and one null is not; otherwise ItemStack.func_77989_b decides.
        return ((stackA==null && stackB==null) ?
                 true :
                 ((stackA!=null && stackB!=null) ? 
                   (ItemStack.func_77989_b(stackA, stackB)) :
                   (false))
        );
    }
    
    /**
     * Copies an item stack while also null-safe.
     */
    @Nullable
    public static ItemStack ItemStacks_copyItemStack(@Nullable ItemStack stack) {
        // Null stays null and the shared empty instance is returned as is; other stacks are
        // copied.
        return (stack==null ?
                 null :
                 (stack==ItemStack.field_190927_a ? 
                   ItemStack.field_190927_a :
                   stack.func_77946_l()
                 )
        );
    }

    /**
     * Helper: copies ONLY the custom name and/or localized name from the source item stack.
     * 
     * @param from the stack to grab custom/loc names from
     * @param to the stack to potentially stamp
     * @return the updated <i>to</i> stack
     */
    @Nonnull
    public static ItemStack ItemStacks_copyDisplayName(@Nonnull ItemStack from, 
                                                       @Nonnull ItemStack to) {
        // Nothing happens when both are the same object or the source has no tag.
        if ((from!=to) && from.func_77942_o()) {
            // The display sub-compound may be absent, hence the null check.
            NBTTagCompound displayData = from.func_179543_a("display");
            if (displayData!=null) {
                // Only string tags (type 8) are copied: "Name" through func_151001_c and "LocName"
                // through func_190924_f.
                if (displayData.func_150297_b("Name",8)) {
                    to.func_151001_c(displayData.func_74779_i("Name"));
                }
                if (displayData.func_150297_b("LocName",8)) {
                    to.func_190924_f(displayData.func_74779_i("LocName"));
                }
            }
        }
        return to;
    }

    @Nonnull
    public static ItemStack ItemStack_withUnlocalizedName(@Nonnull ItemStack stack, String key) {
        // Sets the key in place and returns the same stack.
        stack.func_190924_f(key);
        return stack;
    }
    
    /**
     * Attaches a new empty tag when the stack has none, so the returned compound is the stack's
     * own.
     */
    @Nonnull public static final NBTTagCompound ItemStacks_getTagCompoundNonNull(@Nonnull ItemStack stack) {
        if (!(stack.func_77942_o()))
            stack.func_77982_d(new NBTTagCompound());        
        return stack.func_77978_p();
    }
    
    public static final NBTTagCompound ItemStacks_getTagCompoundNonNull(@Nonnull ItemStack stack, String key) {
        // Named sub-compound from func_190925_c; Instructions.createshell relies on this overload.
        return stack.func_190925_c(key);
    }
    
    public static final void ItemStacks_setStackUnlocalizedName(ItemStack stack, String key) {
        // Skipped for empty stacks.
        if (!ItemStacks_isEmpty(stack))
            stack.func_190924_f(key);
    }
    
    /**
     * Writes "CHAOS"; with no supplied string it builds prefix + nanoTime + six random
     * alphanumerics, and a null prefix becomes empty.
     */
    public static final void ItemStacks_stampUnique(@Nonnull NBTTagCompound subcompound,
                                                    String prefix, String chaosString) {        
        if (prefix==null) prefix = "";
        if (chaosString==null) {
            chaosString = (prefix+System.nanoTime()+RandomStringUtils.randomAlphanumeric(6));
        }
        subcompound.func_74778_a("CHAOS", chaosString);        
    }
    
    public static final void ItemStacks_stampUnique(@Nonnull ItemStack stack, String prefix) {            
        // Stamps into the stack's root tag, creating it if needed.
        ItemStacks_stampUnique(ItemStacks_getTagCompoundNonNull(stack), prefix, null);    
    }

    @Nonnull public static final IBlockState ItemStacks_toBlock(@Nullable ItemStack sourcestack,
                                                               @Nullable Block sourceblock) {
        // Air is returned for empty input and for stacks whose block resolves to air.
        IBlockState air = Blocks_air.func_176223_P();
        if (ItemStacks_isEmpty(sourcestack))
            return air;        
        // Without a given block, the block is derived from the stack's item.
        if (sourceblock==null)
            sourceblock = Block.func_149634_a(sourcestack.func_77973_b());        
        // Otherwise the state comes from the block's func_176203_a with the stack's metadata.
        return (sourceblock==Blocks_air ? air : 
                 sourceblock.func_176203_a(sourcestack.func_77960_j()));
    }

    @Nonnull public static final IBlockState ItemStacks_toBlock(@Nullable ItemStack sourcestack) {
        return ItemStacks_toBlock(sourcestack, null);
    }

    /** 
     * Percentage of life still left for item stack.
     * 
     * @return 1.0 == brand new; 0.0 == (just busted/broken); otherwise a value between 0 and 1. For an empty stack,
     * will always return 0.0F.
     */
    public static final float ItemStacks_getDurabilityLeft(@Nonnull ItemStack stack) {
        // 1 - damage / max: damage 25 of 100 gives 0.75.
        return (ItemStacks_isEmpty(stack) ? 
                 0.0F : 
                 (1.0F - ((float)stack.func_77952_i()/stack.func_77958_k()))
        );
    }

    /** 
     * Percentage of life used-up for item stack.
     * 
     * @return 0.0 == shiny and new; 1.0 == (just busted/broken); otherwise a value between 0 and 1. For an empty stack,
     * will always return 1.0F.
     */
    public static final float ItemStacks_getDurabilityUsed(@Nonnull ItemStack stack) {
        // damage / max: damage 25 of 100 gives 0.25.
        return (ItemStacks_isEmpty(stack) ? 
                 1.0F :
                 ((float)stack.func_77952_i()/stack.func_77958_k())
        );
    }




    /* IInventory Helpers */

    /**
     * Returns an IInventory.getStackInSlot compatible object set to hold <i>nslots</i> slots
     * each holding EMPTY at init time and filled using the NULLSTACK marker.
     */
    public static final ItemStack[] Inventory_newStackArray(int nslots) {
        // Delegates to ItemStackArray.create.
        return ItemStackArray.create(nslots);
    }
        
    /**
     * Builds a list of empty slots, shuffled by a Random instance if one is given.
     * 
     * @return List of 0-based slot indices that are empty/nullstack.
     */
    public static final List<Integer> Inventory_getEmptySlots(IInventory inventory, Random rand) {
        // Indices of slots holding null or empty stacks, in ascending order unless a random is
        // given.
        ArrayList<Integer> empty_slots = new ArrayList<>();
        for (int i=0;i<inventory.func_70302_i_();++i) {
            if (ItemStacks_isEmpty(inventory.func_70301_a(i)))
                empty_slots.add(Integer.valueOf(i));
        }
        // Collections.shuffle with the given random; null keeps the ascending order.
        if (rand!=null) 
            Collections.shuffle(empty_slots, rand);            	
        return empty_slots;
    }

    /**
     * Pairs a slot index with a copy of the stack it held, for rollback in
     * ItemStackArray.mergeInternal.
     */
    public static final class ItemStackSnapshot {
        public ItemStack savedstack;
        public int iindex;
        public ItemStackSnapshot(@Nullable ItemStack original, int i) {
            this.iindex = i;
            // Copies the stack so later edits to the live stack do not reach the snapshot; null
            // becomes the empty stack.
            this.savedstack = ((original==null) ? 
            				    ItemStacks_NULLSTACK() : 
                                original.func_77946_l());
        }
    }

    public final static class ItemStackArray {

        /**
         * Returns an IInventory.getStackInSlot compatible object set to hold <i>nslots</i> slots
         * each holding EMPTY at init time and filled using the NULLSTACK marker.
         * 
         * @param nslots the desired array size
         * @return nicely expanded array (could be length 0) filled with a repeated NULLSTACK marker.
         */
        @Nonnull public static final ItemStack[] create(int nslots) {
            // Every slot shares the one empty instance.
            ItemStack nullstack = ItemStacks_NULLSTACK();
            ItemStack[] inventoryImpl = new ItemStack[nslots];
            for (int i=0;i<inventoryImpl.length;++i)
                inventoryImpl[i] = nullstack;
            return inventoryImpl;
        }

        /**
         * Counts slots holding non-empty stacks.
         */
        public static final int count(@Nonnull ItemStack[] inventoryImpl) {
            int n = 0;
            for (int i=0;i<inventoryImpl.length;++i) {
                if (!ItemStacks_isEmpty(inventoryImpl[i]) &&
                    (inventoryImpl[i].func_77973_b() != null)) {
                    ++n;
                }
            }
            return n;
        }

        /**
         * Resets every slot to the shared empty instance.
         */
        public static final void clear(@Nonnull ItemStack[] inventoryImpl) {
            ItemStack nullstack = ItemStacks_NULLSTACK();
            for (int i=0;i<inventoryImpl.length;++i) {
                inventoryImpl[i] = nullstack;
            }
        }

        /**
         * Helper: returns a fixed-size stacks array read from an IInventory-like compound
         * that saves each ItemStack as a child compound with attribute <b>Slot</b> as index of
         * the item.
         */
        @Nonnull public static final ItemStack[] readOrderedFrom(@Nonnull NBTTagCompound compound, 
                                                                 @Nonnull String storageId, 
                                                                 int size) {
            // Starts all-empty, so slots missing from the NBT stay empty.
            ItemStack[] inventoryImpl = create(size);
            if (compound.func_74764_b(storageId)) {
                // List of compounds (type 10) under storageId.
                NBTTagList slotsNbt = compound.func_150295_c(storageId, 10);
                for (int i=0;i<slotsNbt.func_74745_c();++i) {
                    NBTTagCompound slotNbt = slotsNbt.func_150305_b(i);
                    // The "Slot" byte is range-checked: negative or too-large indices are dropped,
                    // and a repeated index keeps the later entry.
                    byte slot_index = slotNbt.func_74771_c("Slot");
                    if ((slot_index>=0)&&(slot_index<inventoryImpl.length)) {
                        inventoryImpl[slot_index] = new ItemStack(slotNbt);
                    }
                }
            }
            return inventoryImpl;
        }

        /**
         * For usage with {@link #readOrderedFrom(NBTTagCompound,String,int)}: saves each non-empty
         * stack as a child compound with its <b>Slot</b> index into one list, and optionally the
         * number of saved stacks under <i>countId</i>.
         */
        public static final void writeOrderedTo(@Nonnull ItemStack[] inventoryImpl,
                                                @Nonnull NBTTagCompound compound, 
                                                @Nonnull String storageId,
                                                String countId) {
            // Empty slots are not written.
            NBTTagList slotsNbt = new NBTTagList();
            for (int i=0;i<inventoryImpl.length;++i) {
                if (!ItemStacks_isEmpty(inventoryImpl[i])) {
                    NBTTagCompound slotNbt = new NBTTagCompound();
                    // The index is stored as a byte: 127 round-trips, while 128 becomes -128,
                    // which readOrderedFrom drops.
                    slotNbt.func_74774_a("Slot", (byte)i);
                    inventoryImpl[i].func_77955_b(slotNbt);
                    slotsNbt.func_74742_a(slotNbt);
                }
            }            
            // The list replaces any previous value under storageId.
            compound.func_74782_a(storageId, slotsNbt);
            if (countId!=null) {
                // Optional count of written stacks, also stored as a byte.
                compound.func_74774_a(countId, (byte)slotsNbt.func_74745_c());
            }
        }
        
        /** 
         * Helper: returns an <i>expandable</i> ArrayList of the non-empty stacks in an IInventory-like compound
         * that saves each ItemStack as a child compound. Unlike {@link #readOrderedFrom(NBTTagCompound,String,int)}
         * any slot indices are ignored.
         */
        @Nonnull public static final List<ItemStack> readFrom(@Nonnull NBTTagCompound compound,
                                                              @Nonnull String storageId) {
            // Slot indices are ignored and empty stacks skipped, so the list is compact.
            NBTTagList slotsNbt = compound.func_150295_c(storageId, 10);
            List<ItemStack> out = new ArrayList<ItemStack>(31);
            for (int i=0;i<slotsNbt.func_74745_c();++i) {
                NBTTagCompound slotNbt = slotsNbt.func_150305_b(i);
                ItemStack slotstack = new ItemStack(slotNbt);
                if (!ItemStacks_isEmpty(slotstack)) {
                    out.add(slotstack);
                }
            }
            return out;
        }

        /**
         * An empty target accepts anything; an empty candidate is rejected; otherwise item,
         * metadata and ItemStack.func_77970_a must all agree.
         */
        private static boolean can_represent_strictly(ItemStack existing, ItemStack with) {
            if (existing.func_190926_b())
                return true;
            if (with.func_190926_b())
                return false;            
            if (existing.func_77973_b() != with.func_77973_b())
                return false;
            if (existing.func_77960_j()!=with.func_77960_j())
                return false;
            return ItemStack.func_77970_a(existing, with);
        }

        /**
         * Merges the stack into the given slots. Can handle lossy vs inviolable merging: when lossy
         * merging is not allowed and the stack cannot be placed completely, the touched slots and the
         * stack are restored.
         */
        public static final boolean mergeInternal(IItemHandlerModifiable into,
                                                  @Nonnull ItemStack stack, 
                                                  int[] slots, 
                                                  boolean lossy_allowed) {
            // Two passes: top up matching non-empty slots, then put the remainder into the first
            // empty slot. Without lossy_allowed, each slot is snapshotted before it changes.
            boolean processed_something = false;            
            ArrayList<ItemStackSnapshot> slot_snapshots = 
                ((lossy_allowed ? null : new ArrayList<ItemStackSnapshot>()));            
            // The original count is kept for rollback.
            int original_count = stack.func_190916_E();
            int stack_maxsize = stack.func_77976_d();            
            // The top-up pass runs only for stacks where func_77985_e() holds.
            if (stack.func_77985_e()) {
                // Stops once the stack is used up.
                for (int ii=0;((stack.func_190916_E()>0) && (ii<slots.length));++ii) {
                    int iindex = slots[ii];
                    ItemStack slot_stack = into.getStackInSlot(iindex);
                    if ((!slot_stack.func_190926_b()) && (can_represent_strictly(stack, slot_stack))) {
                        // Capacity is the smaller of the stack's max size and the handler's slot
                        // limit.
                        int slot_max = Math.min(stack_maxsize, into.getSlotLimit(iindex));
                        int n = (slot_stack.func_190916_E() + stack.func_190916_E());
                        // The whole stack fits: 20 into a slot holding 30 with limit 64 makes 50
                        // and empties the stack.
                        if (n<=slot_max) {
                            if (!lossy_allowed)
                                slot_snapshots.add(new ItemStackSnapshot(slot_stack, iindex));                                
                            stack.func_190920_e(0);
                            slot_stack.func_190920_e(n);
                            processed_something = true;
                        } else if (slot_stack.func_190916_E() < slot_max) {
                            if (!lossy_allowed)
                                slot_snapshots.add(new ItemStackSnapshot(slot_stack, iindex));
                            stack.func_190918_g(slot_max-slot_stack.func_190916_E());
                            slot_stack.func_190920_e(slot_max);
                            processed_something = true;
                        }
                    }
                }
            }
            // Only the first empty slot is used; whatever exceeds its capacity stays in the stack.
            if (!stack.func_190926_b()) {
                for (int ii=0;ii<slots.length;++ii) {
                    int iindex = slots[ii];
                    ItemStack slot_stack = into.getStackInSlot(iindex);
                    if (slot_stack.func_190926_b()) {                        
                        int slot_max = Math.min(stack_maxsize, into.getSlotLimit(iindex));
                        ItemStack copy = stack.func_77946_l();
                        // Over capacity, the copy is cut to slot_max and the stack keeps the rest.
                        if (copy.func_190916_E()>slot_max) {
                            copy.func_190920_e(slot_max);
                            stack.func_190918_g(slot_max);
                        } else {
                            stack.func_190920_e(0);
                        }
                        if (!lossy_allowed)
                            slot_snapshots.add(new ItemStackSnapshot(slot_stack, iindex));
                        into.setStackInSlot(iindex, copy);
                        processed_something = true;
                        break;
                    }
                }                
            }            
            // When merging may not lose items and some remain, every snapshot is restored, the
            // stack gets its original count back and false is returned.
            if (processed_something && (!lossy_allowed)) {
                if (!stack.func_190926_b()) {
                    for (ItemStackSnapshot snapshot : slot_snapshots) {
                        into.setStackInSlot(snapshot.iindex, snapshot.savedstack);
                        snapshot.savedstack = null;
                    }
                    stack.func_190920_e(original_count);
                    processed_something = false;                    
                }
            }
            return processed_something;
        }


    }


	public static final class Strings {
		
		/**
		 * Grabs the localized string translation for the given key id, if it is defined
		 * else just the key id itself.
		 */
		public static final String translate(String key) {
			// Translation through I18n.func_74838_a.
			return I18n.func_74838_a(key);
		}

		/**
		 * Grabs the localized string translation for the given key id but if it is not defined
		 * returns the default value (instead of just returning the key id).
		 */
		public static final String translateDefault(String key, String defaultValue) {
			// Falls back to defaultValue when the translation equals the key or is blank.
			final String out = translate(key);
			return (key.equals(out) || StringUtils.isBlank(out)) ? defaultValue : out;
		}
		
		/**
		 * Grabs the localized and formatted string value for the given key id and runs the
		 * formatter on it. If the key is not defined this just returns the key id (no format).
		 * 
		 * @param key The key to locate
		 * @param format Zero, one or more objects to use for formatting
		 */
		public static final String translateFormatted(String key, Object...format) {
			///- For speed notice we don't check for formatting arity/types mismatches
			return I18n.func_74837_a(key, format);
		}

		/**
		 * Checks whether the given key has an entry. 
		 */
		public static final boolean hasTranslation(String key) {
			// Delegates to I18n.func_94522_b.
			return I18n.func_94522_b(key); 
		}
    }
	
	public static final class Loot {

		/**
		 * Pool name used when addLootEntry gets a null or empty pool id.
		 */
		public static final String MINECRAFT_POOLNAME = "main";		
		/**
		 * Prefix of extension pools; merge creates missing pools whose id starts with it but is
		 * not exactly it.
		 */
		public static final String DEFAULT_EXTENSION_POOLNAME = "hord_" + "xlootpool";
		
		// Per-mod loot entries, keyed by loot table then by pool id
		static final Map<String,ConcurrentMap<ResourceLocation,Map<String,List<LootEntry>>>> lootDefsINSTANCE = new ConcurrentHashMap<String,ConcurrentMap<ResourceLocation,Map<String,List<LootEntry>>>>();
		
		/**
		 * A mod counts as enabled once it has any entry, since getModDefs adds the mod key on
		 * first use.
		 */
		public static final boolean isEnabled(String modid) {
			return (modid != null && lootDefsINSTANCE.containsKey(modid));
		}
		
		/**
		 * Null clears every mod.
		 */
		public static final void clearAll(String modid) {
			if (modid != null)
				lootDefsINSTANCE.remove(modid);
			else
				lootDefsINSTANCE.clear();
		}

		/**
		 * Creates and stores the mod's table map on first request.
		 */
		static final ConcurrentMap<ResourceLocation,Map<String,List<LootEntry>>> getModDefs(@Nonnull String modid) {
			ConcurrentMap<ResourceLocation,Map<String,List<LootEntry>>> modDefs = lootDefsINSTANCE.get(modid);
			if (modDefs == null) {
				modDefs = new ConcurrentHashMap<ResourceLocation,Map<String,List<LootEntry>>>();
				lootDefsINSTANCE.put(modid, modDefs);
			}
			return modDefs;
		}

		/**
		 * Negative quality becomes 0; no functions or conditions.
		 */
		public final static LootEntryItem createEntryItem(String oid, Item item, int weight, int quality) {
			return new LootEntryItem(item, weight, (quality < 0 ? 0 : quality), _NOF, _NOC, oid);
		}
		public final static LootEntryItem createEntryItem(String oid, Item item, int count, int weight, int quality) {
			// Fixed count through SetCount.
			return new LootEntryItem(item, weight, (quality < 0 ? 0 : quality), new LootFunction[] {new SetCount(_NOC, new RandomValueRange(count))}, _NOC,oid);
		}
		public final static LootEntryItem createEntryItem(String oid, Item item, int min, int max, int weight, int quality) {
			// Count drawn between min and max.
			return new LootEntryItem(item, weight, (quality < 0 ? 0 : quality), new LootFunction[] {new SetCount(_NOC, new RandomValueRange(min, max))}, _NOC,oid);
		}
		public final static LootEntryItem createEntryItem(String oid, ItemStack item, int weight, int quality, float chance) {
			// Functions are metadata first, count only when above 1, NBT last when the tag is
			// non-empty: count 3 with NBT gives [meta, count, nbt]; count 1 with NBT gives [meta,
			// nbt].
			final boolean nbt = (item.func_77942_o() && !item.func_77978_p().func_82582_d());
			final int count = item.func_190916_E();
			int nFunc = ((count > 1 ? 2 : 1) + (nbt ? 1 : 0));
			LootFunction[] functions = new LootFunction[nFunc];
			// Metadata is fixed to the stack's own value through a single-point range.
			functions[0] = new SetMetadata(_NOC, new RandomValueRange(item.func_77960_j()));
			if (count > 1)
				functions[1] = new SetCount(_NOC, new RandomValueRange(count));
			if (nbt) {
				// The tag is copied so later edits to the stack do not change the entry.
				final NBTTagCompound body = item.func_77978_p().func_74737_b();
				functions[nFunc - 1] = new SetNBT(_NOC, body);
			}
			LootCondition[] conditions = _NOC;
			// A positive chance adds a RandomChance condition; zero or less adds none.
			if (chance > 0.0f) {
				conditions = new LootCondition[] { new RandomChance(chance) };
			}
			return new LootEntryItem(item.func_77973_b(), weight, (quality < 0 ? 0 : quality), functions, conditions, oid);
		}
		public final static LootEntryItem createEntryItem(String oid, ItemStack item, int weight) {
			// Quality -1 becomes 0 and no chance condition is added.
			return createEntryItem(oid, item, weight, -1, 0.0f);
		}
		public final static LootEntryItem createEntryItem(String oid, ItemStack item, int min, int max, int weight, int quality, float chance) {
			// Here the count function is always present, drawn between min and max.
			final boolean nbt = (item.func_77942_o() && !item.func_77978_p().func_82582_d());
			LootFunction[] functions = new LootFunction[2 + (nbt ? 1 : 0)];
			functions[0] = new SetMetadata(_NOC, new RandomValueRange(item.func_77960_j()));
			functions[1] = new SetCount(_NOC, new RandomValueRange(min, max));
			if (nbt) {
				final NBTTagCompound body = item.func_77978_p().func_74737_b();
				functions[2] = new SetNBT(_NOC, body);
			}
			LootCondition[] conditions = _NOC;
			if (chance > 0.0f) {
				conditions = new LootCondition[] { new RandomChance(chance) };
			}
			return new LootEntryItem(item.func_77973_b(), weight, (quality < 0 ? 0 : quality), functions, conditions, oid);
		}
		public final static LootEntryItem createEntryItem(String oid, ItemStack item, int min, int max, int weight) {
			return createEntryItem(oid, item, min, max, weight, -1, 0.0f);
		}
		public final static LootEntryItem createEntryItem(String oid, Item item, int weight, int quality, LootFunction...functions) {
			// These two overloads pass quality through unclamped.
			return new LootEntryItem(item, weight, quality, functions, _NOC, oid);
		}
		public final static LootEntryItem createEntryItem(String oid, Item item, int weight, int quality, LootCondition[] conditions, LootFunction...functions) {
			return new LootEntryItem(item, weight, quality, functions, conditions, oid);
		}
		
		/**
		 * Shared empty condition and function arrays.
		 */
		public final static LootCondition[] _NOC = new LootCondition[0];
		private final static LootFunction[] _NOF = new LootFunction[0];

		/**
		 * Files the entry under mod, table and pool, creating the maps as needed; null or empty
		 * pool ids become "main".
		 */
		public final static void addLootEntry(String modid, ResourceLocation tableid, String poolid, LootEntry e) {
			final ConcurrentMap<ResourceLocation,Map<String,List<LootEntry>>> modDefs = getModDefs(modid);
			Map<String,List<LootEntry>> poolDefs = modDefs.get(tableid);
			if (poolDefs == null) {
				poolDefs = new HashMap<String,List<LootEntry>>();
				modDefs.put(tableid, poolDefs);
			}				
			if (poolid==null || poolid.isEmpty())
				poolid = MINECRAFT_POOLNAME;
			List<LootEntry> loot = poolDefs.get(poolid);
			if (loot == null) {
				loot = new ArrayList<LootEntry>();
				poolDefs.put(poolid, loot);
			}
					
			loot.add(e);
		}
		
		public final static void addFiller(String modid, ResourceLocation tableid, String poolid, int weight) {
			// Empty entry named with six random characters; the overload below uses the caller's
			// number instead.
			LootEntryEmpty e = new LootEntryEmpty(weight, 0, _NOC, "empty_"+RandomStringUtils.randomAlphanumeric(6));
			addLootEntry(modid, tableid, poolid, e);
		}
		public final static void addFiller(String modid, ResourceLocation tableid, String poolid, int weight, int n) {
			LootEntryEmpty e = new LootEntryEmpty(weight, 0, _NOC, "empty_"+n);
			addLootEntry(modid, tableid, poolid, e);
		}
		
		public final static void addFishedUpJunk(String modid, String oid, Item item) {
			// Junk and uncommon entries go to the LootTableList.field_186388_am table and treasure
			// to field_186389_an, all in the main pool.
			addLootEntry(modid, LootTableList.field_186388_am, null, createEntryItem(oid, item, JUNK_WEIGHT(), -1));
		}
		public final static void addFishedUpJunk(String modid, String oid, ItemStack item) {
			addLootEntry(modid, LootTableList.field_186388_am, null, createEntryItem(oid, item, JUNK_WEIGHT()));
		}
		public final static void addFishedUpUncommon(String modid, String oid, Item item) {
			addLootEntry(modid, LootTableList.field_186388_am, null, createEntryItem(oid, item, UNCOMMON_WEIGHT(), -1));
		}
		public final static void addFishedUpUncommon(String modid, String oid, ItemStack item) {
			addLootEntry(modid, LootTableList.field_186388_am, null, createEntryItem(oid, item, UNCOMMON_WEIGHT()));
		}
		public final static void addFishedUpTreasure(String modid, String oid, Item item) {
			addLootEntry(modid, LootTableList.field_186389_an, null, createEntryItem(oid, item, TREASURE_WEIGHT(), -1));
		}
		public final static void addFishedUpTreasure(String modid, String oid, ItemStack item) {
			addLootEntry(modid, LootTableList.field_186389_an, null, createEntryItem(oid, item, TREASURE_WEIGHT()));
		}
		
		// Adds the mod's registered entries to the matching pools of the loaded table;
		// missing extension pools (other than the main one) are created on the fly.
		public final static void merge(String modid, LootTableLoadEvent event) {
			// Only mods with entries are merged.
			if (isEnabled(modid)) {
				final ConcurrentMap<ResourceLocation,Map<String,List<LootEntry>>> modDefs = getModDefs(modid);
				// Entries for the table named by the event; a table without entries is skipped.
				final Map<String,List<LootEntry>> poolDefs = modDefs.get(event.getName());
				if (poolDefs != null) for (String poolid : poolDefs.keySet()) {
					LootPool pool = event.getTable().getPool(poolid);
					// Existing pools receive the entries directly.
					if (pool != null) {
						for (LootEntry e : poolDefs.get(poolid)) {
							pool.addEntry(e);
						}
					}
					else if (isExtensionPool(poolid) && !isMainExtensionPool(poolid)) {
						// New pool with no entries or conditions, one roll and no bonus rolls; an
						// id made of the extension prefix plus "_fish" is created here, while the
						// exact prefix must already exist.
						pool = new LootPool(new LootEntry[0], _NOC, new RandomValueRange(1.0f),new RandomValueRange(0.0f, 0.0f), poolid);
						event.getTable().addPool(pool);
						for (LootEntry e : poolDefs.get(poolid)) {
							pool.addEntry(e);
						}
					}
					// Pools neither found nor created are reported on standard error and their
					// entries are not added.
					if (pool == null)
						System.err.println(modid + " unable to find pool id='" + poolid + "' for loot load for "+event.getName());
				}
			}
		}
		
		public static final boolean isMainExtensionPool(String poolid) {
			return DEFAULT_EXTENSION_POOLNAME.equals(poolid);
		}

		public static final boolean isExtensionPool(String poolid) {
			return (poolid != null && poolid.startsWith(DEFAULT_EXTENSION_POOLNAME));
		}

		/**
		 * Cache of non-vanilla tables, filled by getModdedLootTable.
		 */
		static final Map<ResourceLocation,LootTable> xlootTablesINSTANCE = new ConcurrentHashMap<ResourceLocation,LootTable>();

		// Vanilla tables come straight from the manager; other tables are loaded once,
		// passed through the Forge load event, frozen and cached.
		@Nonnull
		public static final LootTable getModdedLootTable(@Nonnull ResourceLocation tableLoc, @Nonnull World world) {
			// Vanilla tables come uncached from the world's manager; a null result becomes
			// LootTable.field_186464_a.
			if ("minecraft".equals(tableLoc.func_110624_b())) {
				LootTable loottable_minecraft = world.func_184146_ak().func_186521_a(tableLoc);
				return (loottable_minecraft != null ? loottable_minecraft : LootTable.field_186464_a);
			}
			LootTable table;
			// The whole lookup runs under the cache's lock, so each location is loaded once and
			// then served from the cache.
			synchronized (xlootTablesINSTANCE) {
				LootTable loottable = xlootTablesINSTANCE.get(tableLoc);
				if (loottable == null) {
					loottable = world.func_184146_ak().func_186521_a(tableLoc);
					// Frozen tables are cached as they are; others pass through
					// ForgeEventFactory.loadLootTable first.
					if (!loottable.isFrozen()) {
						LootTable loottable_modded = ForgeEventFactory.loadLootTable(tableLoc, loottable, world.func_184146_ak());
						if (loottable_modded == null)
							loottable_modded = LootTable.field_186464_a;
						// Frozen before caching, except the shared field_186464_a table.
						if (loottable_modded != LootTable.field_186464_a && !loottable_modded.isFrozen())
							loottable_modded.freeze();
						loottable = loottable_modded;
					}
					xlootTablesINSTANCE.put(tableLoc, loottable);
				}
				table = loottable;
			}
			return table;
		}
	}

	/* ========================================================================= */
	
	public static final class XpCalculations {
		
		/**
		 * 17 XP per level up to level 15; LEVEL_ONE_XP_MENDABILITY is twice that.
		 */
		public static final int LEVEL_ONE_XP = 17;
		public static final int LEVEL_ONE_XP_MENDABILITY = 34;
		/**
		 * 31.25 millibuckets per XP; MIN_XP_FOR_MILLIBUCKET is its inverse, 1 / 31.25 = 0.032, the
		 * smallest XP that yields 1.
		 */
		public static final float XP_TO_MILLIBUCKET_MULTIPLIER = 31.25f;
		public static final float MIN_XP_FOR_MILLIBUCKET = 0.032f;
		
		/**
		 * Total XP for a level: 17 × level for 1 to 15, 1.5L² - 29.5L + 360 for 16 to 30, and
		 * 3.5L² - 151.5L + 2220 beyond. Level 15 gives 255, 16 gives 272, 30 gives 825, 31 gives
		 * 887.
		 */
		public static final int getExperienceForLevel(int level) {
			if(level == 0) {
				return 0;
			}
			if(level > 0 && level < 16) {
				return level * LEVEL_ONE_XP;
			}
			else if(level > 15 && level < 31) {
				return (int) ((1.5 * Math.pow(level, 2)) - (29.5 * level) + 360);
			}
			else {
				// Negative levels also land in this branch.
				return (int) (((3.5 * Math.pow(level, 2)) - (151.5 * level)) + 2220);
			}
		}
		
		/**
		 * Scans up from level 0 to the first level whose total exceeds the XP, then steps back
		 * one: 300 XP passes level 17 (292) but not 18 (315), giving 17. Negative XP gives -1.
		 */
		public static final int getLevelForExperience(int experience) {
			int i = 0;
			while(getExperienceForLevel(i) <= experience){
				i++;
			}
			return i - 1;
		}

		/**
		 * Get xp needed to go from the given level to the next one.
		 */
		public static final int getXpToNextLevel(int level) {
			// Level 15 needs 272 - 255 = 17; level 16 needs 292 - 272 = 20.
			return getExperienceForLevel(level+1) - getExperienceForLevel(level);
		}
		
		public static final int getPlayerXP(@Nullable EntityPlayer player) {
			// Level total plus field_71106_cc × func_71050_bK(); null gives 0.
			return (player==null ? 0 : (int)(getExperienceForLevel(player.field_71068_ca) + (player.field_71106_cc * player.func_71050_bK())));
		}
		
		public static final boolean addXpToPlayer(EntityPlayer player, int amount) {
			final int current_experience = getPlayerXP(player);
			// A player at zero XP given nothing or a loss is left untouched and false is returned.
			if (current_experience > 0 || amount > 0) {
			    int experience = current_experience + amount;
			    // Totals are floored at zero.
			    if (experience < 0) experience = 0;
			    player.field_71067_cb = experience;
			    player.field_71068_ca = getLevelForExperience(experience);
			    int expForLevel = getExperienceForLevel(player.field_71068_ca);
			    // The remainder over the level's total becomes the fraction of func_71050_bK(),
			    // the inverse of getPlayerXP.
			    player.field_71106_cc = (float)(experience - expForLevel) / (float)player.func_71050_bK();
			    return true;
			} 
			return false;
		}
		
		public static final void spawnXP(@Nonnull World world, double x, double y, double z, int amount, @Nullable Random rand) {
			// With a random each axis is offset by 0.1 to 0.9; without one the orb spawns at the
			// exact point.
			float dx = (rand != null ? ((rand.nextFloat() * 0.8f) + 0.1f) : 0.0f);
			float dy = (rand != null ? ((rand.nextFloat() * 0.8f) + 0.1f) : 0.0f);
			float dz = (rand != null ? ((rand.nextFloat() * 0.8f) + 0.1f) : 0.0f);

			final EntityXPOrb orb = new EntityXPOrb(world, x+dx, y+dy, z+dz, amount);
			world.func_72838_d(orb);
		}
		
		public static final void spawnXPBurst(@Nonnull World world, double x, double y, double z, int amount, @Nullable Random rand) {
			while (amount > 0) {
				// Splits the amount into the orb sizes given by EntityXPOrb.func_70527_a until
				// nothing remains.
				int subamount = EntityXPOrb.func_70527_a(amount);
				amount -= subamount;
				spawnXP(world, x,y,z, subamount, rand);
			}
		}
		
		public static final int durabilityToXp(int durability) {
			// Integer halving: 7 durability gives 3 XP; xpToDurability doubles that back to 6.
			return durability / 2;
		}
		
		public static final int xpToDurability(int xp) {
			return xp * 2;
		}
		
		public static final int xpToMillibuckets(float xp) {
			// The sign is ignored and the result truncated: 2 XP gives 62 and -3.2 gives 100.
			return (int)(Math.abs(xp) * XP_TO_MILLIBUCKET_MULTIPLIER);
		}
		
		public static final int clampRepairCost(int cost, int max) {
			// A non-positive max falls back to 39; cost is then clamped to [0, max], so 45 gives
			// 39 and -3 gives 0.
			if (max <= 0) max = HIGH_ANVIL_REPAIR_XP_LEVEL_COST();
			if (cost > max) cost = max;
			if (cost < 0) cost = 0;
			return cost;
		}

		public static final int clampRepairCost(int cost) {
			// Uses the default maximum.
			return clampRepairCost(cost, -1);
		}
	}

	public static final class Villagers {
		
		public static final ResourceLocation FARMER_TYPE = new ResourceLocation("minecraft:farmer");
		public static final ResourceLocation NITWIT_TYPE = new ResourceLocation("minecraft:nitwit");

		// Vanilla profession ids run from 0 through 5.
		public static final boolean isKnownVillagerProfession(int profession) {
			return (profession >= 0 && profession < 6);
		}		
				
		public static boolean isFarmer(@Nullable EntityVillager villager) {
			// Compares the Forge profession's registry name with the fixed farmer id; isNitwit
			// does the same with its own id.
			return (villager != null && FARMER_TYPE.equals( villager.getProfessionForge().getRegistryName()));
		}
		
		public static boolean isNitwit(@Nullable EntityVillager villager) {
			return (villager != null && NITWIT_TYPE.equals( villager.getProfessionForge().getRegistryName()));
		}

		/**
		 * Reads the private village field under either of two names; a null villager or any
		 * failure gives null.
		 */
		public static final Village getVillagerVillage(@Nullable EntityVillager villager) {
			if (villager != null) {
		        try {
		        	return ((Village)ReflectionHelper.getPrivateValue(EntityVillager.class, villager, "villageObj", "field_70954_d"));
		        }
		        catch (Throwable e) { }
			}
	        return null;
		}
				
		public static boolean isPlayerReputationTooLow(@Nullable EntityVillager villager, EntityPlayer player) {
		    // Non-real players count as too low; real players with no village do not.
		    if (!isRealPlayer(player)) {
		        return true;
		    } else {
		    	Village village = getVillagerVillage(villager);
		        return (village != null ? village.isPlayerReputationTooLow(player.func_110124_au()) : false);
		    }
		}

		/**
		 * Reads the career field by name; -1 when unavailable. The career level below follows the
		 * same pattern.
		 */
		public static int getVillagerCareer(@Nullable EntityVillager villager) {
			if (villager != null) {
		        try {
		        	return ((Integer)ReflectionHelper.getPrivateValue(EntityVillager.class, villager, "careerId", "field_175563_bv")).intValue();
		        }
		        catch (Throwable e) { }
			}
	        return -1;
		}

		public static int getVillagerCareerLevel(@Nullable EntityVillager villager) {
			if (villager != null) {
		        try {
		        	return ((Integer)ReflectionHelper.getPrivateValue(EntityVillager.class, villager, "careerLevel", "field_175562_bw")).intValue();
		        }
		        catch (Throwable e) { }
			}
	        return -1;
		}
	}
	
	/**
	 * Simple holder for a player's string uuid and name.
	 */
	public static final class OwnerDef {
		/**
		 * uuid comes from func_189512_bd() and name from func_70005_c_().
		 */
		public String uuid;
		public String name;
		
		/**
		 * Package-private; getOwnerDef fills the fields.
		 */
		OwnerDef() {}
		
		OwnerDef(@Nonnull EntityPlayer player) {
			uuid = player.func_189512_bd();
			name = player.func_70005_c_();			
		}
    }

  /**
   * Helpers for the instructions compound kept in an item stack's NBT data (version, mod id,
   * owner and other flags).
   */
  public static final class Instructions {

    @Nonnull
    public static final NBTTagCompound createshell(@Nonnull final ItemStack stack) {
      // Gets or creates the instructions sub-compound.
      return ItemStacks_getTagCompoundNonNull(stack,"_Hord_Instructions");
    }

    @Nonnull
    public static final NBTTagCompound createshell(@Nonnull final ItemStack stack,@Nonnull final String modid) {
      final NBTTagCompound nbt_instr=createshell(stack);
      // An empty mod id writes nothing.
      if ((! modid.isEmpty())) {
        nbt_instr.func_74778_a("ModId",modid);
      }
      return nbt_instr;
    }

    @Nonnull
    public static final NBTTagCompound create(@Nonnull final ItemStack stack,final int currentVersion) {
      // The version must fit a positive byte, 1 to 127, since it is stored as one; 128 would read
      // back as -128.
      Validate.isTrue(currentVersion > 0 && currentVersion<128,"Invalid version");
      final NBTTagCompound nbt_instr=createshell(stack);
      nbt_instr.func_74774_a("Version",(byte)currentVersion);
      return nbt_instr;
    }

    @Nonnull
    public static final NBTTagCompound create(@Nonnull final ItemStack stack,final int currentVersion,@Nonnull final String modid) {
      assert(modid != null);  // empty strings are accepted, null is not
      final NBTTagCompound nbt_instr=create(stack,currentVersion);
      // an empty modid sets the version but no mod id
      if (! modid.isEmpty()) {
        nbt_instr.func_74778_a("ModId",modid);
      }
      return nbt_instr;
    }

    public static final boolean present(@Nullable final ItemStack stack) {
      // Empty stacks have no instructions.
      return (!ItemStacks_isEmpty(stack) ? (stack.func_179543_a("_Hord_Instructions") != null) : false);
    }

    @Nullable
    public static final NBTTagCompound get(@Nullable final ItemStack stack) {
      NBTTagCompound nbt_instr=null;
      if (! ItemStacks_isEmpty(stack)) {
        nbt_instr=stack.func_179543_a("_Hord_Instructions");
      }
      return nbt_instr;
    }

    @Nullable
    public static final NBTTagCompound get(@Nullable final ItemStack stack,final int requiredVersion,final boolean olderOk) {
      // Same 1 to 127 range as create.
      Validate.isTrue(requiredVersion > 0 && requiredVersion < 128,"Invalid version (not allowed to be lte 0");
      NBTTagCompound nbt_instr=null;

      final NBTTagCompound tst_instr=get(stack);
      // The version must be stored as a byte (type 1); other numeric types do not match.
      if ((tst_instr != null && tst_instr.func_150297_b("Version",1))) {
        // a zero version never matches
        final byte v=tst_instr.func_74771_c("Version");
        // With olderOk any stored byte below the requirement, negatives included, is accepted: v =
        // 2 satisfies required 3, v = 4 does not.
        if ((v != 0) && (requiredVersion == v || (olderOk && v < requiredVersion))) {
          nbt_instr=tst_instr;
        }
      }

      return nbt_instr;
    }

    public static final void remove(@Nonnull final ItemStack stack) {
      stack.func_190919_e("_Hord_Instructions");
    }

    public static final void copyinit(@Nonnull final ItemStack from,@Nonnull final ItemStack to) {
      // The source compound is fetched before the target's is removed, then a copy is attached; a
      // source without instructions leaves the target without them.
      final NBTTagCompound nbt_instr=Instructions.get(from);
      to.func_190919_e("_Hord_Instructions");
      if (nbt_instr != null) {
        final NBTTagCompound cpy_instr=nbt_instr.func_74737_b();
        to.func_77983_a("_Hord_Instructions",cpy_instr);
      }
    }

    public static final boolean isCustomFor(@Nullable final ItemStack stack,@Nonnull final String modid) {
      assert(modid != null);
      final NBTTagCompound instr=Instructions.get(stack);
      // Requires instructions whose ModId equals modid.
      return instr != null && modid.equals(instr.func_74779_i("ModId"));
    }

    public static final boolean isXEnchanted(@Nullable final ItemStack stack,@Nonnull final String modid) {
      assert(modid != null);
      final NBTTagCompound nbt_instr=Instructions.get(stack);
      // Also requires PrizeEnchant above zero.
      return (nbt_instr != null && modid.equals(nbt_instr.func_74779_i("ModId")) && nbt_instr.func_74762_e("PrizeEnchant")>0);
    }

    public static final boolean hasXGearFlag(@Nullable final ItemStack stack,@Nonnull final String modid) {
      assert(modid != null);
      final NBTTagCompound nbt_instr=Instructions.get(stack);
      // isXEnchanted runs first and guarantees the compound is non-null before XGear is read.
      return (isXEnchanted(stack,modid) && nbt_instr.func_74767_n("XGear"));
    }

    public static final boolean hasXFoodFlag(@Nullable final ItemStack stack) {
      final NBTTagCompound nbt_instr=Instructions.get(stack);
      // Requires the XFood key to exist and be true.
      return (nbt_instr != null && nbt_instr.func_74764_b("XFood") && nbt_instr.func_74767_n("XFood"));
    }

    public static final int getInteger(@Nullable final ItemStack stack,@Nonnull final String tagid,final int defaultValue) {
      final NBTTagCompound nbt_instr=Instructions.get(stack);
      // Any numeric type (99) counts; otherwise the default is returned.
      if ((nbt_instr != null && nbt_instr.func_150297_b(tagid,99))) {
        return nbt_instr.func_74762_e(tagid);
      }
      return defaultValue;
    }

    /**
     * @param nullValue what to use as old value when none found
     */
    public static final int setInteger(@Nullable final ItemStack stack,@Nonnull final String tagid,final int value,final int nullValue) {
      // The old value is read before writing, with nullValue standing in when none is stored.
      final int oldValue=Instructions.getInteger(stack,tagid,nullValue);
      Instructions.createshell(stack).func_74768_a(tagid,value);
      return oldValue;
    }

    /**
     * Renames the stack the way an anvil does; a blank name clears a custom name.
     * 
     * @return the cost as anvil operations, not XP levels
     */
    public static final int renameLikeAnvil(@Nonnull final ItemStack target,String newname) {
      int cost=0;
      // A blank name removes an existing custom name (cost 1) or does nothing (cost 0).
      if (StringUtils.isBlank(newname)) {
        if (target.func_82837_s()) {
          target.func_135074_t();
          cost++;
        }
      } else if (! newname.equals(target.func_82833_r())) {
        // A differing non-blank name costs 1; the same name costs 0.
        target.func_151001_c(newname);
        cost++;
      }
      return cost;
    }

    /**
     * @param creation the item in the result slot
     * @param original the item in the input slot
     * @param newname the new display name
     * @return the cost as anvil operations
     */
    public static final int namedOnAvil(@Nonnull final ItemStack creation,@Nonnull final ItemStack original,final String newname) {
      int cost=0;

      // a blank name leaves the creation's name as it is
      if (! StringUtils.isBlank(newname) && ! newname.equals(original.func_82833_r())) {
        // Compared against the original's name but written to the creation.
        creation.func_151001_c(newname);
        cost++;
      }

      return cost;
    }

    /**
     * When the stack has no owner (or <code>forced</code> is set) ownership is given to the player.
     * Otherwise, if the present owner does <b>not</b> match the player, nothing changes.
     * 
     * @return whether or not player was set as owner
     */
    public static final boolean setOwner(final ItemStack stack,final EntityPlayer player,final boolean forced) {
      // Empty stacks and non-real players are rejected first.
      if (ItemStacks_isEmpty(stack) || ! isRealPlayer(player)) return false;
      boolean setted=false;
      final String uuid=player.func_189512_bd();
      // A blank uuid sets nothing and returns false.
      if (! StringUtils.isBlank(uuid)) {
        final NBTTagCompound instr=Instructions.createshell(stack);
        // Unless forced, a present non-empty owner different from the player blocks the change;
        // the same owner is rewritten and true returned.
        if (! forced && instr.func_150297_b("OwnerUUID",8)) {
          String uuid_present=instr.func_74779_i("OwnerUUID");
          if (! uuid_present.isEmpty() && ! uuid.equals(uuid_present)) {
            return false;
          }
        }
        instr.func_74778_a("OwnerUUID",uuid);
        instr.func_74778_a("OwnerName",player.func_70005_c_());
        setted=true;
      }
      return setted;
    }

    /**
     * Writes the uuid as given and drops any stored name.
     */
    public static final boolean setOwner(final ItemStack stack,final String uuid) {
      if (ItemStacks_isEmpty(stack)) return false;
      final NBTTagCompound instr=Instructions.createshell(stack);
      instr.func_74778_a("OwnerUUID",uuid);
      instr.func_82580_o("OwnerName");
      return true;
    }

    public static final boolean setOwner(final ItemStack stack,@Nonnull final OwnerDef owner) {
      // A blank uuid is rejected; a blank name removes the stored one.
      if (ItemStacks_isEmpty(stack) || StringUtils.isBlank(owner.uuid)) return false;
      final NBTTagCompound instr=Instructions.createshell(stack);
      instr.func_74778_a("OwnerUUID",owner.uuid);
      if (StringUtils.isBlank(owner.name))
        instr.func_82580_o("OwnerName");
      else
        instr.func_74778_a("OwnerName",owner.name);
      return true;
    }

    @Nullable
    public static String getOwner(final ItemStack stack) {
      final OwnerDef owner=getOwnerDef(stack);
      // Only the uuid part of getOwnerDef.
      return (owner != null ? owner.uuid : null);
    }

    @Nullable
    public static OwnerDef getOwnerDef(final ItemStack stack) {
      OwnerDef owner=null;
      if (! ItemStacks_isEmpty(stack)) {
        final NBTTagCompound instr=get(stack);
        if (instr != null) {
          // Blank stored uuids count as no owner.
          final String uuid=StringUtils.trimToNull(instr.func_74779_i("OwnerUUID"));
          if (uuid != null) {
            owner=new OwnerDef();
            owner.uuid=uuid;
            if (instr.func_150297_b("OwnerName",8)) {
              owner.name=instr.func_74779_i("OwnerName");
            }
          }
        }
      }
      return owner;
    }

    /**
     * Tests for ownership by the player.
     * 
     * @param emptyIsMatch result to give when the stack is unowned
     * @return matching result
     */
    public static final boolean isOwner(final ItemStack stack,final EntityPlayer player,final boolean emptyIsMatch) {
      // Missing instructions or an empty OwnerUUID give emptyIsMatch; otherwise the stored uuid
      // must equal the player's func_189512_bd().
      NBTTagCompound instr=Instructions.get(stack);
      boolean is=(instr != null);
      if (is) {
        String uuid=instr.func_74779_i("OwnerUUID");
        if (uuid.isEmpty()) {
          is=emptyIsMatch;
        } else {
          is=uuid.equals(player.func_189512_bd());
        }
      } else {
        is=emptyIsMatch;
      }
      return is;
    }

    public static final boolean isOwnerOrUnowned(final ItemStack stack,final EntityPlayer player) {
      // Unowned stacks count as matching.
      return isOwner(stack,player,true);
    }

    public static final void clearOwner(final ItemStack stack) {
      if (ItemStacks_isEmpty(stack)) return;
      // Removes both owner keys but keeps the rest of the instructions.
      final NBTTagCompound instr=Instructions.get(stack);
      if (instr != null) {
        instr.func_82580_o("OwnerUUID");
        instr.func_82580_o("OwnerName");
      }
    }

    public static final boolean hasOwner(final ItemStack stack) {
      final NBTTagCompound instr=Instructions.get(stack);
      // An owner is present when OwnerUUID is non-empty.
      return(instr != null ? ! instr.func_74779_i("OwnerUUID").isEmpty() : false);
    }
  }

  public static final class NPE {

    public static final boolean isaWitch(final EnumCreatureAttribute creatureType,final boolean modded) {
      // UNDEFINED counts in both modes; with modded, attribute names containing "WITCH" also
      // count.
      return (creatureType == EnumCreatureAttribute.UNDEFINED) || (modded && (creatureType != null) && creatureType.name().contains("WITCH"));
    }

    public static final boolean isaWitch(final Entity target,final boolean modded) {
      // EntityWitch instances, or with modded one fixed modded registry id compared as a string.
      return (target != null) && (target instanceof EntityWitch || (modded && "enderzoo:witherwitch".equals(String.valueOf(EntityList.func_191301_a(target)))));
    }

    /**
     * ItemFishFood counts; with modded, class names matching two fixed package-and-suffix patterns
     * also count.
     */
    public static final boolean isaFish(final ItemStack stack,final boolean modded) {
      if (ItemStacks_isEmpty(stack)) return false;
      final Item item=stack.func_77973_b();
      if (item instanceof ItemFishFood) return true;
      if (modded) {
        final String cn=item.getClass().getName();
        if (cn.endsWith("ItemFish") && cn.contains(".aquaculture.")) return true;
        if (cn.endsWith("Cod") && cn.contains(".combustfish.")) return true;
      }
      return false;
    }

    public static final boolean isaSilverfish(final Entity target,final boolean modded) {
      // when not modded only the exact vanilla class counts
      return (modded && target instanceof EntitySilverfish) || ((! modded) && (target != null) && target.getClass().equals(EntitySilverfish.class));
    }

    public static final boolean isaSkeleton(final Entity target,final boolean modded) {
      // Any AbstractSkeleton; modded is not consulted, nor is it in isaSpider.
      return (target instanceof AbstractSkeleton);
    }

    /**
     * Checks run in order, zombies first, so pig zombies are decided by strict before any later
     * test.
     */
    public static final boolean isaTaintableSoul(final Entity victim,final boolean modded,final boolean strict) {
      // zombies (pigmen only when not strict), illagers and witches qualify; villagers and real
      // players qualify only when not strict
      if (victim != null) {
        if (victim instanceof EntityZombie) {
          return (! strict || ! (victim instanceof EntityPigZombie));
        } else if (victim instanceof AbstractIllager) {
          return true;
        } else if ((victim instanceof EntityVillager)) {
          return (! strict);
        } else if (isaWitch(victim,modded)) {
          return true;
        } else if (! strict && isRealPlayer(victim)) return true;
      }

      return false;
    }

    public static final boolean isaTaintedSoul(final Entity victim,final boolean modded) {
      // Strict variant: pig zombies, villagers and players are excluded.
      return isaTaintableSoul(victim,modded,true);
    }

    public static final boolean isaSpider(final Entity target,final boolean modded) {
      return (target instanceof EntitySpider);
    }

    /**
     * Looks up "entity.<id>.name"; a blank or null id uses "UNKNOWN".
     */
    public static final String getTranslatedName(String translatedId) {
      translatedId=(String)StringUtils.defaultIfBlank(translatedId,"UNKNOWN");
      final String lookup="entity."+translatedId+".name";
      return Strings.translate(lookup);
    }

    public static final String getTranslatedName(@Nullable final ResourceLocation subject) {
      // Converts the resource location with EntityList.func_191302_a first.
      final String translatedId=EntityList.func_191302_a(subject);
      return getTranslatedName(translatedId);
    }

    public static final String getTranslatedName(final Entity subject) {
      return getTranslatedName(EntityList.func_191301_a(subject));
    }

    /**
     * Ids registered through addModdedBadGuy and consulted by toMob.
     */
    private static final List<ResourceLocation> _BAD_GUYS=new Vector<ResourceLocation>(40);
    public static final void addModdedBadGuy(final ResourceLocation rLoc) {
      if (rLoc != null) {
        // Check and add run under one lock so concurrent calls cannot insert a duplicate.
        synchronized (_BAD_GUYS) {
          if (! _BAD_GUYS.contains(rLoc)) _BAD_GUYS.add(rLoc);
        }
      }
    }

    public static final boolean isModdedBadGuy(final ResourceLocation rLoc) {
      // Null never matches.
      return (rLoc != null && _BAD_GUYS.contains(rLoc));
    }

    public static final void resetModdedBadGuys() {
      _BAD_GUYS.clear();
    }
  }

  /**
   * Ore dictionary names.
   */
  public static final class RID {

    /**
     * Ore dictionary names; matches compares stacks against them.
     */
    public static final String anyBone="bone";
    public static final String anyChest="chest";
    public static final String anyDirt="dirt";
    public static final String anyDye="dye";
    public static final String anyEgg="egg";
    public static final String anyFeather="feather";
    public static final String anyGlass="blockGlass";
    public static final String anyPaper="paper";
    public static final String anyString="string";
    public static final String anyStone="stone";
    public static final String anyVine="vine";
    public static final String bonemeal="bonemeal";
    public static final String cactusBlock="blockCactus";
    public static final String clayball="clayball";
    public static final String coalBlock="blockCoal";
    public static final String cobblestone="cobblestone";
    public static final String diamond="gemDiamond";
    public static final String dirtDust="dustDirt";
    public static final String emerald="gemEmerald";
    public static final String emptyBottle="itemEmptyBottle";
    public static final String emptyBowl="bowlWood";
    public static final String emptyBucket="itemEmptyBucket";
    public static final String emptyJar="itemEmptyJar";
    public static final String enderpearl="enderpearl";
    public static final String flint="itemRawFlint";
    public static final String glowstoneDust="dustGlowstone";
    public static final String goldIngot="ingotGold";
    public static final String goldNugget="nuggetGold";
    public static final String gravel="gravel";
    public static final String gunpowder="gunpowder";
    public static final String ironBlock="blockIron";
    public static final String ironIngot="ingotIron";
    public static final String ironNugget="nuggetIron";
    public static final String lapis="gemLapis";
    public static final String lapisNugget="nuggetLapis";
    public static final String lavaBucket="itemLavaBucket";
    public static final String mendingTwine="itemTwineMends";
    public static final String milkBucket="itemMilkBucket";
    public static final String obsidian="obsidian";
    public static final String paper="paper";
    public static final String pinkWool="itemPinkWool";
    public static final String quartz="gemQuartz";
    public static final String quartzNugget="nuggetQuartz";
    public static final String redstoneBlock="blockRedstone";
    public static final String redstoneDust="dustRedstone";
    public static final String rottenflesh="rottenflesh";
    public static final String sand="sand";
    public static final String slimeball="slimeball";
    public static final String slimeBucket="itemSlimeBucket";
    public static final String slimeNugget="nuggetSlime";
    public static final String strongTie="itemTieNormal";
    public static final String treeLeaves="treeLeaves";
    public static final String treeSapling="treeSapling";
    public static final String waterBottle="itemWaterBottle";
    public static final String waterBucket="itemWaterBucket";
    public static final String wheatCrop="cropWheat";
    public static final String woodChest="chestWood";
    public static final String woodFence="fenceWood";
    public static final String woodLog="logWood";
    public static final String woodPlank="plankWood";
    public static final String woodSlab="slabWood";
    public static final String woodStick="stickWood";
    public static final String woolBlock="blockWool";

    /**
     * True when the stack's item is the preferred one (by identity) or any ore entry matches
     * non-strictly; empty stacks never match.
     */
    public static final boolean matches(final ItemStack stack,@Nonnull final String oreList,@Nullable final Item preference) {
      if (! ItemStacks_isEmpty(stack)) {
        // the preferred item is checked before the ore dictionary entries
        if (stack.func_77973_b() == preference) return true;
        for (final ItemStack check:OreDictionary.getOres(oreList,false)) {
          if (OreDictionary.itemMatches(check,stack,false)) return true;
        }
      }
      return false;
    }

    public static final boolean matches(final ItemStack stack,@Nonnull final String oreList) {
      return matches(stack,oreList,null);
    }
  }

  /**
   * Lightweight description of an item stack, given either by item or by item registry name.
   */
  public static final class ItemStackDef {

    /**
     * Defaults describe air with meta 0 and count 1, which isEmpty reports as empty.
     */
    public Item item=Items_air;
    public int meta=0;
    public int count=1;

    /**
     * Registry name resolved lazily by getnamed while item is null.
     */
    private String _item_resource=null;

    /**
     * The official "this is empty" instance.
     */
    public static final ItemStackDef EMPTY=new ItemStackDef();

    /**
     * A non-empty placeholder instance.
     */
    public static final ItemStackDef UNUSED=new ItemStackDef(Items_boat,123,0);

    /**
     * Creates an empty def (air with a count of one).
     */
    public ItemStackDef() {
    }

    /**
     * Parameter order: num is the count and id the meta.
     */
    public ItemStackDef(final Item obj,final int num,final int id) {
      item=obj;
      meta=id;
      count=num;
    }

    public ItemStackDef(final Item obj,final int num) {
      item=obj;
      count=num;
    }

    public ItemStackDef(final Item obj) {
      item=obj;
    }

    public ItemStackDef(final Block obj,final int num,final int id) {
      // Block forms convert through Item.func_150898_a.
      this(Item.func_150898_a(obj),num,id);
    }

    public ItemStackDef(final Block obj,final int num) {
      this(Item.func_150898_a(obj),num);
    }

    public ItemStackDef(final Block obj) {
      this(Item.func_150898_a(obj));
    }

    public ItemStackDef(@Nonnull final ItemStack obj) {
      // Copies item, count and meta from a stack.
      this(obj.func_77973_b(),obj.func_190916_E(),obj.func_77960_j());
    }

    public ItemStackDef(final String rid,final int num,final int id) {
      // Blank names are rejected with an exception.
      Validate.notBlank(rid,"A non-blank item resource name is required");
      _item_resource=rid;
      item=null; // looked up by name on first get
      count=num;
      meta=id;
    }

    /**
     * Used by copy to keep a pending name.
     */
    private ItemStackDef(final Item obj,final int num,final int id,final String rid) {
      this(obj,num,id);
      _item_resource=rid;
    }

    public final Item getItem() {
      return item;
    }

    public final int getMetadata() {
      return meta;
    }

    public final int getCount() {
      return count;
    }

    public final ItemStackDef copy() {
      // Copies every field, including an unresolved name.
      return new ItemStackDef(item,count,meta,_item_resource);
    }

    /**
     * @return a new item stack for this def, or the empty stack when there is no item
     */
    public final ItemStack get() {
      // EMPTY gives the empty stack; a set item builds a new stack; otherwise a name is resolved;
      // with neither, the empty stack.
      return this==EMPTY?ItemStack.field_190927_a
          :item!=null?new ItemStack(item,count,meta)
              :_item_resource!=null?getnamed()
                  :ItemStack.field_190927_a;
    }

    /**
     * A wrapped {@link #get() } that gives the empty stack when building the stack fails.
     * 
     * @return never null
     */
    public final ItemStack safeget() {
      // Runtime failures while building become the empty stack.
      try {
        return get();
      } catch(final RuntimeException unregistered) {
        return ItemStack.field_190927_a;
      }
    }

    private final ItemStack getnamed() {
      // A successful lookup stores the item, so later calls skip the registry.
      final Item registered=Item.field_150901_e.func_82594_a(new ResourceLocation(_item_resource));
      if (registered != null) {
        item=registered;
        return new ItemStack(item,count,meta);
      }
      return ItemStack.field_190927_a;
    }

    public final boolean isEmpty() {
      // Empty when it is EMPTY, has neither item nor name, holds air, or has a count of zero or
      // less.
      return (this==EMPTY || ((item==null && _item_resource==null) || item==Items_air) || count<=0);
    }

    public static final boolean isEmpty(final ItemStackDef o) {
      return (o==null) || o.isEmpty();
    }

    public final boolean isSingle() {
      return (count==1 && ! isEmpty());
    }

    @Override
    public String toString() {
      if (isEmpty()) return "*EMPTY*";
      // Prints meta, count and the item's short class name.
      final String itemstring=ClassUtils.getShortCanonicalName(item,"null");
      return "{[@]"+meta+",[#]"+count+",[o]"+itemstring+"}";
    }

    @Nonnull public static final ItemStack convert(@Nullable final Object o) {
      // Null gives the empty stack and stacks pass through; anything else is taken to be an
      // ItemStackDef.
      if (o==null) return ItemStack.field_190927_a;
      if (o instanceof ItemStack) return (ItemStack)o;
      assert (o instanceof ItemStackDef);
      return((ItemStackDef)o).safeget();
    }

    /**
     * Copies a def; null or empty ones give {@link #EMPTY}.
     */
    public static final ItemStackDef copy(@Nullable final ItemStackDef from) {
      // Null or empty defs give the shared EMPTY instead of a copy.
      if ((from != null && ! from.isEmpty())) {
        return from.copy();
      }
      return ItemStackDef.EMPTY;
    }

  }

    /**
     * Figures out how to make this stuff actually possible in MC land.
     */

    protected MinecraftGlue()
    {
    }

    /**
     * Eases during-init registration by deferring registration of created objects
     * until the registry events are broadcast. This class provides the facility for
     * adding objects to the deferral buffer.
     * <p>
     * All created block or item objects must be associated with the mod id that created
     * them for this to work correctly.
     * </p>
     */
    public static final class IniRegistries
    {
        private IniRegistries() {}

        public static final boolean isStarted(String modid)
        {
            // Started once getModDefs has been forced for the mod.
            return registryDefsINSTANCE.containsKey(modid);
        }

        public static final void clearAll(@Nullable String modid)
        {
            if (modid!=null) registryDefsINSTANCE.remove(modid);
            else registryDefsINSTANCE.clear();
        }

        /**
         * Registers the mod's queued blocks and empties the queue; listeners are notified only
         * after every queued block is registered. Returns the registered blocks, or an empty list.
         */
        public static final List<Block> autoregisterBlocks(String modid, IForgeRegistry<Block> blocks)
        {
            ModDefs modDefs = getModDefs(modid, false);
            List<Block> pending;
            if (modDefs!=null && !modDefs._unregisteredBlocks.isEmpty()) {
                // Works on a clone and clears the queue first, so the queue is empty before
                // registration begins.
                pending = (List<Block>) modDefs._unregisteredBlocks.clone();
                modDefs._unregisteredBlocks.clear();
                for (Block block : pending) {
                    blocks.register(block);
                }
                // possible issue here if the registered block's definition relies on 'other' blocks (which must first be registered)
                // --see notifyRegistered method as a 'post-registered' mechanism to address those situations (where work must commence
                //   AFTER all blocks are registered)
                for (Block block : pending) {
                    if (block instanceof IRegistrationListener) ((IRegistrationListener)block).notifyRegistered(blocks);
                }
            } else pending = new ArrayList<>();
            return pending;
        }

        public static final List<Item> autoregisterItems(String modid, IForgeRegistry<Item> items)
        {
            ModDefs modDefs = getModDefs(modid, false);
            List<Item> pending;
            if (modDefs!=null && !modDefs._unregisteredItems.isEmpty()) {
                pending = (List<Item>) modDefs._unregisteredItems.clone();
                modDefs._unregisteredItems.clear();
                // Also clears the block-to-item map, after which getItemFromBlock falls back to
                // the registry lookup.
                modDefs._unregisteredItemFromBlockMap.clear();
                for (Item item : pending) {
                    items.register(item);
                }
                for (Item item : pending) {
                    if (item instanceof IRegistrationListener) ((IRegistrationListener)item).notifyRegistered(items);
                }
            } else pending = new ArrayList<>();
            return pending;
        }

        public static final <T> T autoregisterItem(@Nonnull String modid, @Nonnull Item item, @Nonnull String oid)
        {
            // Sets the registry name now; registration waits for autoregisterItems.
            item.setRegistryName(oid);
            getModDefs(modid, true)._unregisteredItems.add(item);
            return (T)item;
        }

        public static final void autoregisterBlockItem(@Nonnull String modid, @Nonnull ItemBlock blockitem, @Nonnull String oid)
        {
            autoregisterItem(modid, blockitem, oid);
            // Remembers the block's item so getItemFromBlock can answer before registration.
            Block block = blockitem.func_179223_d();
            getModDefs(modid, true)._unregisteredItemFromBlockMap.put(block, blockitem);
        }

        public static final Block autoregisterBlock(@Nonnull String modid, @Nonnull Block block, @Nonnull String oid, boolean only)
        {
            block.setRegistryName(oid);
            getModDefs(modid, true)._unregisteredBlocks.add(block);
            // only = false also queues a new ItemBlock under the same name.
            if (!only) {
                ItemBlock itemblock = new ItemBlock(block);
                autoregisterBlockItem(modid, itemblock, oid);
            }
            return block;
        }

        public static final void autoregisterBlockTile(Class<? extends TileEntity> teClass, String fq_oid)
        {
            // Registered at once through GameRegistry, not deferred.
            GameRegistry.registerTileEntity(teClass, fq_oid);
        }

        public static final Item getItemFromBlock(@Nonnull String modid, @Nonnull Block block)
        {
            // Pending block items come first; otherwise Item.func_150898_a.
            ModDefs modDefs = getModDefs(modid, false);
            if (modDefs!=null) {
                ItemBlock ib = modDefs._unregisteredItemFromBlockMap.get(block);
                if (ib!=null) return ib;
            }
            return Item.func_150898_a(block);
        }       

        public static final class ModDefs
        {
            final ArrayList<Block> _unregisteredBlocks = new ArrayList<>(41);
            final ArrayList<Item> _unregisteredItems = new ArrayList<>(201);
            final HashMap<Block,ItemBlock> _unregisteredItemFromBlockMap = new HashMap<>(41, 0.8f);
        }

        private static final Map<String,ModDefs> registryDefsINSTANCE = new ConcurrentHashMap<>();

        @SuppressWarnings("ConstantConditions")
        @Nullable
        static final ModDefs getModDefs(@Nonnull String modid, boolean force)
        {
            ModDefs modDefs = registryDefsINSTANCE.get(modid);
            // force creates the entry; without it a missing mod gives null.
            if (modDefs==null && force) {
                modDefs=new ModDefs();
                registryDefsINSTANCE.put(modid, modDefs);
            }
            return modDefs;
        }
    } // end 'IniRegistries'

    /**
     * Special hooks for callbacks associated with clean registration.
     */
    public interface IRegistrationListener
    {
        /**
         * Notifies the registration target that this object has been registered with the specified registry.
         * This is useful for objects that depend on other registered objects (of the same type, in which case
         * this call is made AFTER all objects are registered).
         * @param registry the registry
         * @param <V> target type of the registry
         */
        <V extends IForgeRegistryEntry<V>> void notifyRegistered(IForgeRegistry<V> registry);
    }

    /**
     * Helper for handling the edge cases and weirdness of fluids.
     */
    @SuppressWarnings("StaticInitializerReferencesSubClass")
    public static final class Fluids
    {
        public static final boolean isEmpty(@Nullable IFluidTankProperties[] fpList)
        {
            // Empty when no tank holds fluid.
            IFluidTankProperties out = getFirstNonEmpty(fpList);
            return out==null;
        }

        @Nullable
        public static final IFluidTankProperties getFirstNonEmpty(@Nullable IFluidTankProperties[] fpList)
        {
            // Returns the first tank that is not EMPTY_TANK_PROPERTIES and holds a positive
            // amount; null, empty or all-empty arrays give null.
            if (fpList!=null && fpList.length>0) {
                //noinspection ConstantConditions
                for (IFluidTankProperties fp : fpList) {
                    FluidStack fluid = fp.getContents();
                    if (fp!=EmptyFluidHandler.EMPTY_TANK_PROPERTIES && fluid!=null && fluid.amount>0) return fp;
                }
            }
            return null;
        }

        @Nullable
        public static final Fluid getFirstFluid(@Nullable IFluidTankProperties[] fpList)
        {
            IFluidTankProperties out = getFirstNonEmpty(fpList);
            FluidStack f = out!=null ? out.getContents() : null;
            //noinspection ConstantConditions
            return f!=null ? f.getFluid() : null;
        }

        public static final boolean isMilk(FluidStack supplied)
        {
            // The fluid name must be exactly "milk".
            return supplied!=null && supplied.getFluid()!=null && "milk".equals(supplied.getFluid().getName());
        }

        public static final boolean isLiquidXp(String fluidName)
        {
            // Accepts "xpjuice" and "liquid_xp".
            return (fluidName!=null && "xpjuice".equals(fluidName)) || "liquid_xp".equals(fluidName);
        }

        public static final boolean isLiquidXp(FluidStack supplied)
        {
            // Null stacks or fluids give false.
            return supplied!=null && supplied.getFluid()!=null && isLiquidXp(supplied.getFluid().getName());
        }

        /**
         * Maps every block state and item stack of a fluid to one model location.
         */
        public static final class StateMapper extends StateMapperBase implements ItemMeshDefinition
        {
            @Nonnull
            public final ModelResourceLocation location;
            @Nonnull
            public final Fluid fluid;

            public StateMapper(@Nonnull String modid, @Nonnull Fluid fluid, boolean generic)
            {
                this.fluid = fluid;
                // Generic mappers share "modid:fluids" with the fluid name as variant; otherwise
                // "modid:<fluid name>" with no variant.
                this.location = new ModelResourceLocation(modid+(generic? ":fluids" : ":"+fluid.getName()), generic?fluid.getName() : null);
            }

            @SuppressWarnings("NullableProblems")
            @Override
            @Nonnull
            protected ModelResourceLocation func_178132_a(@Nonnull IBlockState state)
            {
                // Every block state and every stack map to this one location.
                return location;
            }

            @Override
            @Nonnull
            public ModelResourceLocation func_178113_a(@Nonnull ItemStack stack)
            {
                return location;
            }
        }
    }

    /**
     * Builds ore recipes and, while a current mod is set for the calling thread, also
     * writes each recipe out as a JSON file.
     */
    @SuppressWarnings({"WeakerAccess", "OverlyCoupledClass"})
    public static final class JR
    {
        /**
         * Adds a mod-loaded condition whose mod id is still to be filled in.
         */
        public static final int C_TBD = 1;

        /**
         * Add recipe if vanillafoodpantry mod is present.
         */
        public static final int C_VFP = 2;

        /**
         * Add recipe if superblocks mod is present.
         */
        public static final int C_HCB = 4;

        /**
         * Add a condition checking that an oredict entry exists.
         */
        public static final int C_ORE = 8;

        /**
         * Per-thread context naming the mod whose recipes are written out, with a creation stamp
         * and optional oredict-id to constant remappings.
         */
        public static final class ModDef
        {
            public final String modid;
            public final String stamp;
            /**
             * Ore id remappings; empty unless the two-argument setCurrentMod replaces it.
             */
            public Map<String,String> rconstants = Collections.emptyMap();

            ModDef(String id)
            {
                modid = id;
                // Stamp taken at construction; each setCurrentMod makes a new stamp and so a new
                // output folder.
                stamp = STAMP_FORMAT.format(System.currentTimeMillis());
            }

            @Nullable
            String rconstant(String oreid)
            {
                return rconstants.get(oreid);
            }
        }
        // Each thread sees its own mod context; the recipe builders write JSON only while it is
        // set.
        private static final ThreadLocal<ModDef> _current_modDef = new ThreadLocal<>(); //!PARANOID to prevent thread collision

        public static final void setCurrentMod(@Nonnull String modid)
        {
            _current_modDef.set(new ModDef(modid));
        }

        public static final void setCurrentMod(@Nonnull String modid, @Nonnull Map<String,String> rmap)
        {
            _current_modDef.set(new ModDef(modid));
            // The map is stored as given.
            _current_modDef.get().rconstants = rmap;
        }

        public static final void clrCurrentMod()
        {
            // After this the recipe builders stop writing JSON on this thread.
            _current_modDef.set(null);
        }

        // Pretty-printed JSON writer.
        private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
        // Fixed output root for recipe JSON.
        private static final File RECIPES_DIR = new File("C:/Temp/JR");
        static final FastDateFormat STAMP_FORMAT = FastDateFormat.getInstance("yyyyMMdd'T'HHmmss.SSZ");

        private static File getModDir(ModDef mod)
        {
            // Output path is root, then mod id, then stamp, created on demand; failure to create
            // it throws.
            File modDir = new File(new File(RECIPES_DIR, mod.modid), mod.stamp); // one folder per mod and stamp
            if (!modDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                if (!modDir.mkdirs()) throw new RuntimeException("Cannot mkdir "+modDir);
            }
            return modDir;
        }

        public static final IRecipe newShapedOreRecipe(@Nonnull ResourceLocation rid, int flags, @Nonnull ItemStack result, Object... recipe)
        {
            Validate.notNull(rid, "Non-null recipe id required");
            final ModDef mod = _current_modDef.get();
            if (mod!=null) {
                final File modDir = getModDir(mod);
                Map<String,Object> json = new LinkedHashMap<>();
                conditions(mod, flags, json);
                json.put("result", serialize(mod, result, 1));
                json.put("type", "forge:ore_shaped");
                // Leading strings form the pattern and the rest alternate key and ingredient:
                // {"ab","ba",'a',stick,'b',"plankWood"} gives pattern [ab, ba], keyStart 2, key a
                // to the stick item and b to an ore_dict entry.
                int keyStart = 0;
                ArrayList<String> pattern = new ArrayList<>();
                for (Object entry : recipe) {
                    if (entry instanceof String) {
                        pattern.add(entry.toString());
                        ++keyStart;
                    } else break;
                }
                json.put("pattern", pattern);
                Map<String,Object> keymap = new LinkedHashMap<>();
                for (int i=keyStart; i<recipe.length; i+= 2) {
                    // Keys are written with toString, so Character keys become one-character
                    // strings.
                    keymap.put(recipe[i].toString(), serialize(mod, recipe[i+1], 0));
                }
                json.put("key", keymap);
                // File named from the id's path part.
                File file = new File(modDir, rid.func_110623_a()+".json");
                try (FileWriter writer = new FileWriter(file)) {
                    GSON.toJson(json, writer);
                } catch (IOException ioe) {
                    throw new RuntimeException(ioe);
                }
            }
            // The recipe object is built whether or not JSON was written.
            ShapedOreRecipe r = new ShapedOreRecipe(null, result, recipe);
            r.setRegistryName(rid);
            return r;
        }

        public static final IRecipe newShapedOreRecipe(@Nonnull ResourceLocation rid, @Nonnull ItemStack result, Object... recipe)
        {
            return newShapedOreRecipe(rid, 0, result, recipe);
        }

        public static final IRecipe newShapelessOreRecipe(@Nonnull ResourceLocation rid, int flags, @Nonnull ItemStack result, Object... recipe)
        {
            Validate.notNull(rid, "Non-null recipe id required");
            final ModDef mod = _current_modDef.get();
            if (mod!=null) {
                final File modDir = getModDir(mod);
                Map<String,Object> json = new LinkedHashMap<>();
                conditions(mod, flags, json);
                json.put("result", serialize(mod, result, 1));
                json.put("type", "forge:ore_shapeless");
                ArrayList<Map<String,Object>> inglist = new ArrayList<>();
                for (Object entry : recipe) {
                    // Ingredients serialize with flags 0, so counts and NBT are left out.
                    inglist.add(serialize(mod, entry,0));
                }
                json.put("ingredients", inglist);
                File file = new File(modDir, rid.func_110623_a()+".json");
                try (FileWriter writer = new FileWriter(file)) {
                    GSON.toJson(json, writer);
                } catch (IOException ioe) {
                    throw new RuntimeException(ioe);
                }
            }
            ShapelessOreRecipe r = new ShapelessOreRecipe(null, result, recipe);
            r.setRegistryName(rid);
            return r;
        }

        public static final IRecipe newShapelessOreRecipe(@Nonnull ResourceLocation rid, @Nonnull ItemStack result, Object... recipe)
        {
            return newShapelessOreRecipe(rid, 0, result, recipe);
        }

        // Wildcard meta written for block ingredients.
        private static final int _ANY_TYPE = 32767;

        // Blocks become stacks with the wildcard meta for ingredients (flags 0) or 0 for results;
        // items become stacks; stacks write the item id, "data" when the item has subtypes or
        // damage is above 0, and count and NBT only for results; strings become a remapped "#"
        // item when rconstants has them, else an ore_dict reference. Other types throw
        // IllegalArgumentException.
        private static Map<String,Object> serialize(ModDef mod, Object o, int flags)
        {
            if (o instanceof Block) {
                return serialize(mod, new ItemStack((Block)o, 1, flags<=0? _ANY_TYPE : 0), flags);
            } else if (o instanceof Item) {
                return serialize(mod, new ItemStack((Item)o), flags);
            } else if (o instanceof ItemStack) {
                ItemStack stack = (ItemStack) o;
                Map<String,Object> ret = new LinkedHashMap<>();
                ret.put("item", stack.func_77973_b().getRegistryName().toString());
                if (stack.func_77973_b().func_77614_k() || stack.func_77952_i()>0) ret.put("data", stack.func_77952_i());
                if (flags>0 && stack.func_190916_E()>1) ret.put("count", stack.func_190916_E());
                if (flags>0 && stack.func_77942_o()) ret.put("nbt", String.valueOf(stack.func_77978_p()));
                return ret;
            } else if (o instanceof String) {
                Map<String,Object> ret = new LinkedHashMap<>();
                String oreid = o.toString();
                String mapid = mod.rconstant(oreid);
                if (mapid!=null) ret.put("item", "#"+mapid);
                else {
                    ret.put("type", "forge:ore_dict");
                    ret.put("ore", oreid);
                }
                return ret;
            } else throw new IllegalArgumentException("Object not a block, item, stack, or oredict name: "+o);
        }

        private static void conditions(ModDef mod, int flags, Map<String, Object> json)
        {
            // Flags of 0 write no conditions; otherwise exactly one condition is written, with
            // C_VFP taking precedence over C_HCB and C_HCB over C_ORE.
            if (flags>0) {
                ArrayList<Map<String,Object>> conditions = new ArrayList<>();
                Map<String,Object> c = new LinkedHashMap<>();
                c.put("type", "forge:mod_loaded");
                if ((flags&C_VFP)==C_VFP) c.put("modid", "vanillafoodpantry");
                else if ((flags&C_HCB)==C_HCB) c.put("modid", "superblocks");
                else if ((flags&C_ORE)==C_ORE) {
                    c.put("type", mod.modid+":oreid_exists");
                    c.put("ore", "*FIXME*");
                } else c.put("modid", "*FIXME*");
                conditions.add(c);
                json.put("conditions", conditions);
            }
        }

        /**
         * Copies an existing oredict recipe's size and ingredients into a 'basic' ShapedPrimer.
         */
        public static final CraftingHelper.ShapedPrimer primerFrom(@Nonnull ShapedOreRecipe template)
        {
            // Copies height, width and the template's func_192400_c() list into a fresh primer.
            CraftingHelper.ShapedPrimer p = new CraftingHelper.ShapedPrimer();
            p.height = template.getHeight();
            p.width = template.getWidth();
            p.input = template.func_192400_c();
            return p;
        }
    } //end 'JR'
}
