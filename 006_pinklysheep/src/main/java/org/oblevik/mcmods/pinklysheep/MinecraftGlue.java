package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.PotionTypes;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionType;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Gathers constants and shared references to vanilla Minecraft registry entries, such as
 * items, blocks, potions, dimensions, bounding boxes and NBT tag keys.
 */
public class MinecraftGlue {
	
	/** The one true empty stack. */
	@GameRegistry.ItemStackHolder("minecraft:air")
	public static final ItemStack ITEMSTACK_AIR = null;
    
	/** The current domain of the Minecraft "assets". Well, some of them. */
	public static final String MINECRAFT_DOMAIN = "minecraft";
	
	/** Standard garbage value for a place not in the known universe. */
	public static final BlockPos NOWHERE = new BlockPos(-1, -1, -1);

	// Overworld dimension id
	public static final int DIMENSION_SURFACE = 0;
	
	// Nether dimension id
	public static final int DIMENSION_NETHER = -1;
	
	// End dimension id
	public static final int DIMENSION_END = +1;

	/**
	 * Together with the next constant this makes one bucket 4 × 250 = 1000 millibuckets. Changing
	 * either value alone breaks that product and any bottle-to-bucket conversion built on it.
	 */
	public static final int BOTTLES_PER_BUCKET = 4; 
	/**
	 * A bottle is therefore a quarter of a bucket, so three bottles make 750 and four make a full
	 * 1000.
	 */
	public static final int MILLIBUCKETS_PER_BOTTLE = 250;
	
	// Fluids
	public static final String MILK_FLUID_NAME = "milk";
	
	// Bounds
	private static final AxisAlignedBB __SOUL_SAND_AABB = new AxisAlignedBB(
			0d, 0d, 0d, 1d, 0.875d, 1d);
	
	// NBT tag to communicate use instructions to in-game player
	public final static String NBT_INSTRUCTIONS = "_Hord_Instructions";
	
	// NBT mix-in tag, payload version number
	public final static String NBT_VERSION = "Version";
	
	/** The key to the lexical identity of a protean item or block */
	public final static String NBT_MOD_ID = "ModId";
	
	/** Non-standard mix-in of de facto norm to guide user through mod item's use */
	public final static String NBT_GENERIC_UITIP = "UiTip";
	
	/** Non-standard mix-in of de facto norm to inform advanced user of item's nature and origin and utility */
	public final static String NBT_ADVANCED_UITIP = "AdvancedUiTip";
	
	// NBT tag marks the enchantment of a prize item
	public final static String NBT_X_ENCHANT = "PrizeEnchant";
	
	// NBT tag marks the maximum enchantment of a prize item
	public final static String NBT_X_ENCHANT_MAX = "MaxPrizeEnchant";
	
	// NBT tag marking a special gear item (XGear is arbitrary)
	public final static String NBT_X_GEAR_FLAG = "XGear";
	
	// NBT tag holding the origin of an item or block
	public final static String NBT_ORIGIN = "Origin";
	
	// NBT tag marking a special food item (XFood is arbitrary)
	public final static String NBT_X_FOOD_FLAG = "XFood";
	
	// NBT tag holding quantity so far 'used' of limited-use item
	public final static String NBT_USED = "Used";
	
	// NBT tag holding a capacity
	public final static String NBT_CAPACITY = "Capacity";
	
	// NBT tag to mix partial or overriding color information into a stack or block
	public final static String NBT_COLOR_RGB = "ColorRGB";

	// NBT tag and NBTTagCompound data keys for owner uuid and name
	public final static String NBT_OWNERID = "OwnerUUID";
	public final static String NBT_OWNERNAME = "OwnerName";
	
	// NBT tag holding unbreakable property
	public final static String NBT_UNBREAKABLE = "Unbreakable";
	
	// NBT tag marking gear that cannot be repaired
	public final static String NBT_UNREPAIRABLE = "Unrepairable";
	
	// NBT tag marking a player-found item
	public final static String NBT_LOOTED_FLAG = "Looted";
	
	// NBT tag marking a player-crafted item
	public final static String NBT_CRAFTED_FLAG = "Crafted";
	
	// NBT tag marking a player-restored vanishing item
	public final static String NBT_UNVANISHING_FLAG = "Unvanishing";
	
	// NBT tag marking a vanishing item
	public final static String NBT_VANISHING_FLAG = "Vanishing";
	
	// NBT tag holding our mix-in character stats as compound tag
	public final static String NBT_STATS_PROFILE_NAME = "StatsProfile";
	
	// NBT tag holding a skin
	public final static String NBT_SKIN = "SKIN";
	
	// NBT tag to track state of a toggle
	public static final String NBT_TOGGLE_STATE = "Toggled";
    
	// NBT tags used in our mod JSON
	public static final String NBT_JSON_LOOTTABLE = "withLoot";
	public static final String NBT_JSON_COLOR_RGB = "withColor";
	
	// Attribute modifiers
	public static final int OP_ADD_ATTR = 0;
	/**
	 * These codes follow vanilla attribute modifier operations. All code-0 amounts are added to
	 * the base first. Code 1 then adds (value after code 0) × amount, so a base of 10 with +2
	 * under code 0 and 0.5 under code 1 gives 12 + 6 = 18.
	 */
	public static final int OP_MUL_BASE_ATTR = 1;
	/**
	 * Code 2 is applied last and multiplies the running total by (1 + amount). Continuing the
	 * example, 0.5 under code 2 turns 18 into 27. Vanilla reads these as raw operation numbers, so
	 * the values must stay 0, 1 and 2.
	 */
	public static final int OP_MUL_TOTAL_ATTR = 2;
	
	// Potions
	public final static Potion Potion_absorption = MobEffects.field_76444_x;
	/**
	 * Reads the same MobEffects field as Potion_digSpeed, so both names hold one Potion instance.
	 * No check by reference, by equals or by map key can tell them apart. The trailing note
	 * describes what that shared effect does outside of attack speed.
	 */
	public final static Potion Potion_attackSpeed = MobEffects.field_76422_e;						// faster mining otherwise
	public final static Potion Potion_saturation = MobEffects.field_76443_y;
	public final static Potion Potion_poison = MobEffects.field_76436_u;
	public final static Potion Potion_harm = MobEffects.field_76433_i;
	public final static Potion Potion_nausea = MobEffects.field_76431_k;
	public final static Potion Potion_blindness = MobEffects.field_76440_q;
	public final static Potion Potion_weakness = MobEffects.field_76437_t;
	public final static Potion Potion_hunger = MobEffects.field_76438_s;
	public final static Potion Potion_digSpeed = MobEffects.field_76422_e;
	public final static Potion Potion_digSlowdown = MobEffects.field_76419_f;
	public final static Potion Potion_moveSpeed = MobEffects.field_76424_c;
	public final static Potion Potion_moveSlowdown = MobEffects.field_76421_d;
	/**
	 * Reads the same field as Potion_moveSlowdown on the line above, so the two names are
	 * interchangeable and always compare equal.
	 */
	public final static Potion Potion_slowness = MobEffects.field_76421_d;
	public final static Potion Potion_jump = MobEffects.field_76430_j;
	public final static Potion Potion_wither = MobEffects.field_82731_v;
	public final static Potion Potion_resistance = MobEffects.field_76429_m;
	public final static Potion Potion_fireResistance = MobEffects.field_76426_n;
	public final static Potion Potion_heal = MobEffects.field_76432_h;
	public final static Potion Potion_healthBoost = MobEffects.field_180152_w;
	public final static Potion Potion_regeneration = MobEffects.field_76428_l;
	public final static Potion Potion_nightVision = MobEffects.field_76439_r;
	public final static Potion Potion_invisibility = MobEffects.field_76441_p;
	public final static Potion Potion_waterBreathing = MobEffects.field_76427_o;
	public final static Potion Potion_luck = MobEffects.field_188425_z;
	public final static Potion Potion_badLuck = MobEffects.field_189112_A;
	public final static Potion Potion_strength = MobEffects.field_76420_g;
	public final static Potion Potion_glowing = MobEffects.field_188423_x;
	public final static Potion Potion_levitation = MobEffects.field_188424_y;
	
	// Potion Types
	public final static PotionType PotionType_empty = PotionTypes.field_185229_a;
	/**
	 * Like the potions above, these are shared registry instances, so they can be compared by
	 * reference.
	 */
	public final static PotionType PotionType_harmless = PotionTypes.field_185231_c;
	public final static PotionType PotionType_long_fire_resistance = PotionTypes.field_185242_n;
	public final static PotionType PotionType_harming = PotionTypes.field_185252_x;
	public final static PotionType PotionType_healing = PotionTypes.field_185250_v;
	public final static PotionType PotionType_poison = PotionTypes.field_185254_z;
	public final static PotionType PotionType_regeneration = PotionTypes.field_185220_C;
	public final static PotionType PotionType_slowness = PotionTypes.field_185246_r;
	public final static PotionType PotionType_strong_harming = PotionTypes.field_185253_y;
	public final static PotionType PotionType_strong_healing = PotionTypes.field_185251_w;
	public final static PotionType PotionType_strong_poison = PotionTypes.field_185219_B;
	
	// Items
	public final static Item Items_air = Items.field_190931_a;
	/**
	 * Each constant copies whatever reference the Items field holds when this class initializes. A
	 * later reassignment of that field is never seen here, and reading it too early captures the
	 * value the field held at that moment.
	 */
	public final static Item Items_apple = Items.field_151034_e;
	public final static Item Items_arrow = Items.field_151032_g;
	public final static Item Items_baked_potato = Items.field_151168_bH;
	public final static Item Items_bed = Items.field_151104_aV;
	public final static Item Items_beef = Items.field_151082_bd;
	public final static Item Items_beetroot = Items.field_185164_cV;
	public final static Item Items_beetroot_seeds = Items.field_185163_cU;
	public final static Item Items_beetroot_soup = Items.field_185165_cW;
	public final static Item Items_blaze_powder = Items.field_151065_br;
	public final static Item Items_blaze_rod = Items.field_151072_bj;
	public final static Item Items_boat = Items.field_151124_az;
	public final static Item Items_bone = Items.field_151103_aS;
	public final static Item Items_book = Items.field_151122_aG;
	public final static Item Items_bow = Items.field_151031_f;
	public final static Item Items_bowl = Items.field_151054_z;
	public final static Item Items_bread = Items.field_151025_P;
	public final static Item Items_brick = Items.field_151118_aC;
	public final static Item Items_bucket = Items.field_151133_ar;	
	public final static Item Items_cake = Items.field_151105_aU;
	public final static Item Items_carrot = Items.field_151172_bF;
	public final static Item Items_clay_ball = Items.field_151119_aD;
	public final static Item Items_clock = Items.field_151113_aN;
	public final static Item Items_chicken = Items.field_151076_bf;
	public final static Item Items_chorus_fruit = Items.field_185161_cS;
	public final static Item Items_coal = Items.field_151044_h;
	public final static Item Items_compass = Items.field_151111_aL;
	public final static Item Items_cooked_beef = Items.field_151083_be;
	public final static Item Items_cooked_chicken = Items.field_151077_bg;
	public final static Item Items_cooked_fish = Items.field_179566_aV;
	public final static Item Items_cooked_mutton = Items.field_179557_bn;
	public final static Item Items_cooked_porkchop = Items.field_151157_am;
	public final static Item Items_cooked_rabbit = Items.field_179559_bp;
	public final static Item Items_cookie = Items.field_151106_aX;
	public final static Item Items_diamond = Items.field_151045_i;
	public final static Item Items_diamond_axe = Items.field_151056_x;
	public final static Item Items_diamond_hoe = Items.field_151012_L;
	public final static Item Items_diamond_horse_armor = Items.field_151125_bZ;
	public final static Item Items_diamond_pickaxe = Items.field_151046_w;
	public final static Item Items_diamond_shovel = Items.field_151047_v;
	public final static Item Items_diamond_sword = Items.field_151048_u;
	public final static Item Items_dragon_breath = Items.field_185157_bK;
	public final static Item Items_dye = Items.field_151100_aR;
	public final static Item Items_egg = Items.field_151110_aK;
	public final static Item Items_elytra = Items.field_185160_cR;
	public final static Item Items_enchanted_book = Items.field_151134_bR;
	public final static Item Items_ender_eye = Items.field_151061_bv;
	public final static Item Items_emerald = Items.field_151166_bC;
	/**
	 * Items_empty_bottle, Items_glass_bottle and Items_potion_empty all read the same Items field,
	 * so they are one Item. A match against any of them matches all three.
	 */
	public final static Item Items_empty_bottle = Items.field_151069_bo;
	public final static Item Items_ender_pearl = Items.field_151079_bi;
	public final static Item Items_experience_bottle = Items.field_151062_by;
	public final static Item Items_fermented_spider_eye = Items.field_151071_bq;
	public final static Item Items_feather = Items.field_151008_G;
	public final static Item Items_fish = Items.field_151115_aP;
	public final static Item Items_fishing_rod = Items.field_151112_aM;
	public final static Item Items_flint = Items.field_151145_ak;
	public final static Item Items_flint_steel = Items.field_151033_d;
	public final static Item Items_ghast_tear = Items.field_151073_bk;
	public final static Item Items_glass_bottle = Items.field_151069_bo;
	public final static Item Items_glowstone_dust = Items.field_151114_aO;
	public final static Item Items_golden_apple = Items.field_151153_ao;
	public final static Item Items_golden_axe = Items.field_151006_E;
	public final static Item Items_golden_carrot = Items.field_151150_bK;
	public final static Item Items_golden_chestplate = Items.field_151171_ah;
	public final static Item Items_golden_helmet = Items.field_151169_ag;
	public final static Item Items_golden_hoe = Items.field_151013_M;
	public final static Item Items_golden_horse_armor = Items.field_151136_bY;
	public final static Item Items_golden_pickaxe = Items.field_151005_D;
	public final static Item Items_golden_shovel = Items.field_151011_C;
	public final static Item Items_golden_sword = Items.field_151010_B;
	public final static Item Items_gold_ingot = Items.field_151043_k;
	public final static Item Items_gold_nugget = Items.field_151074_bl;
	public final static Item Items_gunpowder = Items.field_151016_H;
	public final static Item Items_iron_axe = Items.field_151036_c;
	public final static Item Items_iron_helmet = Items.field_151028_Y;
	public final static Item Items_iron_horse_armor = Items.field_151138_bX;
	public final static Item Items_iron_ingot = Items.field_151042_j;
	public final static Item Items_iron_nugget = Items.field_191525_da;
	public final static Item Items_iron_pickaxe = Items.field_151035_b;
	public final static Item Items_iron_shovel = Items.field_151037_a;
	public final static Item Items_iron_sword = Items.field_151040_l;
	public final static Item Items_iron_hoe = Items.field_151019_K;
	public final static Item Items_lava_bucket = Items.field_151129_at;
	public final static Item Items_leather = Items.field_151116_aA;
	public final static Item Items_leather_boots = Items.field_151021_T;
	public final static Item Items_leather_chestplate = Items.field_151027_R;
	public final static Item Items_leather_helmet = Items.field_151024_Q;
	public final static Item Items_leather_leggings = Items.field_151026_S;
	public final static Item Items_lead = Items.field_151058_ca;
	public final static Item Items_magma_cream = Items.field_151064_bs;
	public final static Item Items_melon = Items.field_151127_ba;
	public final static Item Items_melon_seeds = Items.field_151081_bc;
	public final static Item Items_milk_bucket = Items.field_151117_aB;
	public final static Item Items_minecart = Items.field_151143_au;
	public final static Item Items_mushroom_stew = Items.field_151009_A;
	public final static Item Items_mutton = Items.field_179561_bm;
	public final static Item Items_name_tag = Items.field_151057_cb;
	public final static Item Items_nether_star = Items.field_151156_bN;
	public final static Item Items_nether_wart = Items.field_151075_bm;
	public final static Item Items_paper = Items.field_151121_aF;
	public final static Item Items_prismarine_crystals = Items.field_179563_cD;
	public final static Item Items_prismarine_shard = Items.field_179562_cC;
	public final static Item Items_poisonous_potato = Items.field_151170_bI;
	public final static Item Items_porkchop = Items.field_151147_al;
	public final static Item Items_potato = Items.field_151174_bG;
	public final static Item Items_potion_empty = Items.field_151069_bo;
	/**
	 * These three are declared as ItemPotion rather than Item, so callers get potion-typed
	 * references without a cast. The source fields must keep that type or this class no longer
	 * compiles.
	 */
	public final static ItemPotion Items_potion_lingering = Items.field_185156_bI;
	public final static ItemPotion Items_potion_splashwater = Items.field_185155_bH;
	public final static ItemPotion Items_potion_water = Items.field_151068_bn;
	public final static Item Items_pumpkin_pie = Items.field_151158_bO;
	public final static Item Items_pumpkin_seeds = Items.field_151080_bb;
	public final static Item Items_quartz = Items.field_151128_bU;
	public final static Item Items_rabbit = Items.field_179558_bo;
	public final static Item Items_rabbit_foot = Items.field_179556_br;
	public final static Item Items_rabbit_hide = Items.field_179555_bs;
	public final static Item Items_rabbit_stew = Items.field_179560_bq;
	public final static Item Items_redstone = Items.field_151137_ax;
	public final static Item Items_reeds = Items.field_151120_aE;
	public final static Item Items_rotten_flesh = Items.field_151078_bh;
	public final static Item Items_saddle = Items.field_151141_av;
	public final static Item Items_shears = Items.field_151097_aZ;
	public final static Item Items_shield = Items.field_185159_cQ;
	public final static Item Items_shulker_shell = Items.field_190930_cZ;
	public final static Item Items_skull = Items.field_151144_bL;
	public final static Item Items_slime_ball = Items.field_151123_aH;
	public final static Item Items_snowball = Items.field_151126_ay;
	public final static Item Items_spawn_egg = Items.field_151063_bx;
	public final static Item Items_spider_eye = Items.field_151070_bp;
	public final static Item Items_stone_axe = Items.field_151049_t;
	public final static Item Items_stone_sword = Items.field_151052_q;
	public final static Item Items_stick = Items.field_151055_y;
	public final static Item Items_string = Items.field_151007_F;
	public final static Item Items_speckled_melon = Items.field_151060_bw;
	public final static Item Items_spectral_arrow = Items.field_185166_h;
	public final static Item Items_sugar = Items.field_151102_aT;
	/**
	 * Reads the same Items field as Items_reeds, so sugarcane and reeds are a single Item.
	 */
	public final static Item Items_sugarcane = Items.field_151120_aE;
	public final static Item Items_tipped_arrow = Items.field_185167_i;
	public final static Item Items_totem = Items.field_190929_cY;
	public final static Item Items_water_bucket = Items.field_151131_as;
	public final static Item Items_wheat = Items.field_151015_O;
	public final static Item Items_wheat_seeds = Items.field_151014_N;
	public final static Item Items_wooden_axe = Items.field_151053_p;
	public final static Item Items_wooden_hoe = Items.field_151017_I;
	public final static Item Items_wooden_shovel = Items.field_151038_n;
	public final static Item Items_wooden_sword = Items.field_151041_m;
	public final static Item Items_writable_book = Items.field_151099_bA;
	
	// Blocks
	public final static Block Blocks_activator_rail = Blocks.field_150408_cc;
	/**
	 * This is the air block, a separate object from Items_air above. Block checks and item stack
	 * checks each need their own constant.
	 */
	public final static Block Blocks_air = Blocks.field_150350_a;
	public final static Block Blocks_anvil = Blocks.field_150467_bQ;
	public final static Block Blocks_barrier = Blocks.field_180401_cv;
	public final static Block Blocks_beacon = Blocks.field_150461_bJ;
	public final static Block Blocks_bedrock = Blocks.field_150357_h;
	public final static Block Blocks_beetroots = Blocks.field_185773_cZ;
	public final static Block Blocks_bone_block = Blocks.field_189880_di;
	public final static Block Blocks_bookshelf = Blocks.field_150342_X;
	public final static Block Blocks_brick_block = Blocks.field_150336_V;
	public final static Block Blocks_brown_mushroom = Blocks.field_150338_P;
	public final static Block Blocks_brown_mushroom_block = Blocks.field_150420_aW;
	public final static Block Blocks_cactus = Blocks.field_150434_aF;
	public final static Block Blocks_cake = Blocks.field_150414_aQ;
	public final static Block Blocks_carrots = Blocks.field_150459_bM;
	public final static Block Blocks_carpet = Blocks.field_150404_cg;
	public final static Block Blocks_cauldron = Blocks.field_150383_bp;
	public final static Block Blocks_chest = Blocks.field_150486_ae;
	public final static Block Blocks_chorus_flower = Blocks.field_185766_cS;
	public final static Block Blocks_clay = Blocks.field_150435_aG;
	public final static Block Blocks_coal_block = Blocks.field_150402_ci;
	public final static Block Blocks_coal_ore = Blocks.field_150365_q;
	public final static Block Blocks_cobblestone = Blocks.field_150347_e;
	public final static Block Blocks_concrete = Blocks.field_192443_dR;
	public final static Block Blocks_concrete_powder = Blocks.field_192444_dS;
	public final static Block Blocks_deadbush = Blocks.field_150330_I;
	public final static Block Blocks_diamond_block = Blocks.field_150484_ah;
	public final static Block Blocks_diamond_ore = Blocks.field_150482_ag;
	public final static Block Blocks_dirt = Blocks.field_150346_d;
	public final static Block Blocks_dispenser = Blocks.field_150367_z;
	public final static Block Blocks_double_plant = Blocks.field_150398_cm;
	public final static Block Blocks_dragon_egg = Blocks.field_150380_bt;
	public final static Block Blocks_emerald_block = Blocks.field_150475_bE;
	public final static Block Blocks_emerald_ore = Blocks.field_150412_bA;
	public final static Block Blocks_end_rod = Blocks.field_185764_cQ;
	public final static Block Blocks_end_stone = Blocks.field_150377_bs;
	public final static Block Blocks_ender_chest = Blocks.field_150477_bB;
	public final static Block Blocks_farmland = Blocks.field_150458_ak;
	public final static Block Blocks_fire = Blocks.field_150480_ab;
	public final static Block Blocks_flowing_lava = Blocks.field_150356_k;
	public final static Block Blocks_flowing_water = Blocks.field_150358_i;
	public final static Block Blocks_frosted_ice = Blocks.field_185778_de;
	public final static Block Blocks_glass = Blocks.field_150359_w;
	public final static Block Blocks_glass_pane = Blocks.field_150410_aZ;
	public final static Block Blocks_glowstone = Blocks.field_150426_aN;
	public final static Block Blocks_gold_block = Blocks.field_150340_R;
	public final static Block Blocks_gold_ore = Blocks.field_150352_o;
	public final static Block Blocks_grass = Blocks.field_150349_c;
	public final static Block Blocks_grass_path = Blocks.field_185774_da;
	public final static Block Blocks_gravel = Blocks.field_150351_n;
	public final static Block Blocks_hardened_clay = Blocks.field_150405_ch;
	public final static Block Blocks_hay_block = Blocks.field_150407_cf;
	public final static Block Blocks_hopper = Blocks.field_150438_bZ;
	public final static Block Blocks_ice = Blocks.field_150432_aD;
	public final static Block Blocks_iron_bars = Blocks.field_150411_aY;
	public final static Block Blocks_iron_block = Blocks.field_150339_S;
	public final static Block Blocks_iron_ore = Blocks.field_150366_p;
	public final static Block Blocks_ladder = Blocks.field_150468_ap;
	public final static Block Blocks_lapis_block = Blocks.field_150368_y;
	public final static Block Blocks_lapis_ore = Blocks.field_150369_x;
	public final static Block Blocks_lava = Blocks.field_150353_l;
	public final static Block Blocks_leaves = Blocks.field_150362_t;
	public final static Block Blocks_lit_pumpkin = Blocks.field_150428_aP;
	public final static Block Blocks_log = Blocks.field_150364_r;
	/**
	 * Blocks_oldleaves is the same block as Blocks_leaves, and Blocks_oldlog is the same block as
	 * Blocks_log. The "old" names are aliases, not separate blocks.
	 */
	public final static Block Blocks_oldleaves = Blocks.field_150362_t;
	public final static Block Blocks_oldlog = Blocks.field_150364_r;
	/**
	 * Blocks_log2 and Blocks_newlog read the same field. Blocks_newleaves names a different block
	 * from both the leaves and the logs.
	 */
	public final static Block Blocks_log2 = Blocks.field_150363_s;
	public final static Block Blocks_newleaves = Blocks.field_150361_u;
	public final static Block Blocks_newlog = Blocks.field_150363_s;
	public final static Block Blocks_magma = Blocks.field_189877_df;
	public final static Block Blocks_melon_block = Blocks.field_150440_ba;
	public final static Block Blocks_mob_spawner = Blocks.field_150474_ac;
	public final static Block Blocks_monster_egg = Blocks.field_150418_aU;
	public final static Block Blocks_mossy_cobblestone = Blocks.field_150341_Y;
	public final static Block Blocks_mycelium = Blocks.field_150391_bh;
	public final static Block Blocks_nether_wart = Blocks.field_150388_bm;
	public final static Block Blocks_netherbrick = Blocks.field_150385_bj;
	public final static Block Blocks_netherrack = Blocks.field_150424_aL;
	public final static Block Blocks_obsidian = Blocks.field_150343_Z;
	public final static Block Blocks_packed_ice = Blocks.field_150403_cj;
	public final static Block Blocks_piston = Blocks.field_150331_J;
	public final static Block Blocks_planks = Blocks.field_150344_f;
	public final static Block Blocks_potatoes = Blocks.field_150469_bN;
	public final static Block Blocks_prismarine = Blocks.field_180397_cI;
	public final static Block Blocks_pumpkin = Blocks.field_150423_aK;

}
