package org.oblevik.mcmods.styledblocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSkull;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPotion;

// Constant aliases for game items, blocks, materials, creative tabs, sound types and map colors.
public class MinecraftGlue {

	/* ITEMS */
	public static final Item Items_bow = net.minecraft.init.Items.field_151031_f;
	/**
	 * Every entry here is a static final object reference, not a compile-time constant, so javac
	 * does not inline it into callers. Each source field is read once, when this class is
	 * initialized, and the copy never changes. If a source field is still null at that moment, its
	 * alias stays null for the life of the class, even after the source is filled in.
	 */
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
	public static final Item Items_elytra = net.minecraft.init.Items.field_185160_cR;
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
	 * Items_glass_bottle and Items_potion_empty read the same source field, so they are one Item
	 * object. An identity or equals check against either one also matches the other, and no check
	 * can tell them apart.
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
	 * This is the same object as Items_glass_bottle. Code that branches on "empty potion" versus
	 * "glass bottle" by comparing against these aliases will always take the same branch for both.
	 */
	public static final Item Items_potion_empty = net.minecraft.init.Items.field_151069_bo;
	/**
	 * This alias and the next two are declared as ItemPotion instead of Item, so callers can use
	 * potion-specific members without a cast. The assignment compiles only while the source
	 * field's declared type is ItemPotion or a subtype. If that type is ever widened, these three
	 * lines stop compiling rather than failing at run time.
	 */
	public static final ItemPotion Items_potion_lingering = net.minecraft.init.Items.field_185156_bI;
	/**
	 * This reads a different source field than Items_potion_water and Items_potion_lingering, so
	 * the three potion aliases are three distinct objects. A check meant to match "any water
	 * potion" has to test each one.
	 */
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
	 * Items_reeds and Items_sugarcane read the same source field and are one Item object. Either
	 * name works in comparisons and recipes, and using both in one set or map yields a single
	 * entry, not two.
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
	/**
	 * This is the same object as Items_reeds. Adding both to a collection that rejects duplicates
	 * leaves only one element.
	 */
	public static final Item Items_sugarcane = net.minecraft.init.Items.field_151120_aE;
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
	 * Most block aliases are typed as the broad Block class whatever the concrete class of the
	 * source object is, so any subclass-specific call needs a cast. Blocks_skull is the only block
	 * alias declared with a narrower type.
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
	/**
	 * Flowing lava and still lava (Blocks_lava) are separate source fields and separate objects. A
	 * test for "any lava block" must compare against both, and the same holds for
	 * Blocks_flowing_water and Blocks_water.
	 */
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
	public static final Block Blocks_log = net.minecraft.init.Blocks.field_150364_r;
	/**
	 * Blocks_log and Blocks_oldlog read the same source field, so the two names are one Block
	 * object. Both names resolve to the same object, so callers may use either.
	 */
	public static final Block Blocks_oldlog = net.minecraft.init.Blocks.field_150364_r;
	public static final Block Blocks_log2 = net.minecraft.init.Blocks.field_150363_s;
	/**
	 * Blocks_log2 and Blocks_newlog read the same source field and are one Block object. They are
	 * distinct from Blocks_log and Blocks_oldlog, so a test for "any log" must compare against one
	 * name from each pair.
	 */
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
	 * Declared as BlockSkull so skull-specific members are reachable without a cast. The
	 * assignment compiles only while the source field is declared as BlockSkull or a subtype of
	 * it.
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
	 * Shulker box aliases exist only for brown, green, gray, black, white, silver, pink, yellow
	 * and lime. Each is a separate Block object, so matching "any shulker box" means comparing
	 * against every alias in this run, and the remaining colors have no alias here.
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
	/**
	 * Material_handmade_snow and Material_snow read different source fields, so a block whose
	 * material is one of them is not matched by an identity check against the other.
	 */
	public static final Material Material_handmade_snow = net.minecraft.block.material.Material.field_151596_z;
	public static final Material Material_lava = net.minecraft.block.material.Material.field_151587_i;
	public static final Material Material_leaves = net.minecraft.block.material.Material.field_151584_j;
	public static final Material Material_metal = net.minecraft.block.material.Material.field_151573_f;
	public static final Material Material_plants = net.minecraft.block.material.Material.field_151585_k;
	public static final Material Material_redstone_light = net.minecraft.block.material.Material.field_151591_t;
	public static final Material Material_rock = net.minecraft.block.material.Material.field_151576_e;
	public static final Material Material_sand = net.minecraft.block.material.Material.field_151595_p;
	public static final Material Material_snow = net.minecraft.block.material.Material.field_151597_y;
	public static final Material Material_sponge = net.minecraft.block.material.Material.field_151583_m;
	public static final Material Material_vine = net.minecraft.block.material.Material.field_151582_l;
	public static final Material Material_water = net.minecraft.block.material.Material.field_151586_h;
	public static final Material Material_web = net.minecraft.block.material.Material.field_151569_G;
	public static final Material Material_wood = net.minecraft.block.material.Material.field_151575_d;
	
	/* CREATIVE TABS */
	public static final CreativeTabs CreativeTabs_block = net.minecraft.creativetab.CreativeTabs.field_78030_b;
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
	/**
	 * Several sound-type aliases share a source field: Gravel and Ground are one object, and
	 * Grass, Leaves and Plant are one object. Blocks given any of the names in such a group get
	 * identical sounds, and identity checks cannot distinguish the names in a group.
	 */
	public static final net.minecraft.block.SoundType Block_soundType_Cloth = net.minecraft.block.SoundType.field_185854_g;
	public static final net.minecraft.block.SoundType Block_soundType_Glass = net.minecraft.block.SoundType.field_185853_f;
	public static final net.minecraft.block.SoundType Block_soundType_Grass = net.minecraft.block.SoundType.field_185850_c;
	public static final net.minecraft.block.SoundType Block_soundType_Gravel = net.minecraft.block.SoundType.field_185849_b;
	/**
	 * This is the same SoundType object as Block_soundType_Gravel.
	 */
	public static final net.minecraft.block.SoundType Block_soundType_Ground = net.minecraft.block.SoundType.field_185849_b;
	/**
	 * This is the same SoundType object as Block_soundType_Grass and Block_soundType_Plant.
	 */
	public static final net.minecraft.block.SoundType Block_soundType_Leaves = net.minecraft.block.SoundType.field_185850_c;
	public static final net.minecraft.block.SoundType Block_soundType_Metal = net.minecraft.block.SoundType.field_185852_e;
	/**
	 * This is the same SoundType object as Block_soundType_Grass and Block_soundType_Leaves.
	 */
	public static final net.minecraft.block.SoundType Block_soundType_Plant = net.minecraft.block.SoundType.field_185850_c;
	public static final net.minecraft.block.SoundType Block_soundType_Sand = net.minecraft.block.SoundType.field_185855_h;
	public static final net.minecraft.block.SoundType Block_soundType_Slime = net.minecraft.block.SoundType.field_185859_l;
	public static final net.minecraft.block.SoundType Block_soundType_Stone = net.minecraft.block.SoundType.field_185851_d;
	public static final net.minecraft.block.SoundType Block_soundType_Wood = net.minecraft.block.SoundType.field_185848_a;	
	
	/* BLOCK MAP COLORS */
	public static final MapColor MapColor_ADOBE = MapColor.field_151676_q;
	/**
	 * MapColor_BEDROCK reads the same source field as MapColor_GRAY, so the two aliases are one
	 * MapColor object. A block using either alias shows the same color, and comparing a block's
	 * map color against one also matches the other.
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

}
