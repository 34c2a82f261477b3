package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSkull;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Gathers vanilla blocks, items, materials, sounds, colours, enchantments and damage sources under
 * readable names, plus numeric game constants the mod shares.
 */
public class MinecraftGlue {

	/**
	 * Forge's holder injection fills this field with the air stack when registries are populated,
	 * and until then it is null. MAX_STACK_SIZE passes it on only when STACK_UP is loaded.
	 */
	@GameRegistry.ItemStackHolder("minecraft:air") public static final ItemStack ITEMSTACK_AIR=null;
	public static final Item Items_glowstone_dust=Items.field_151114_aO;
	public static final Item Items_redstone=Items.field_151137_ax;

	public static final Block Blocks_quartz_ore=Blocks.field_150449_bY;
	public static final Block Blocks_redstone_block=Blocks.field_150451_bX;
	public static final Block Blocks_redstone_ore=Blocks.field_150450_ax;
	public static final Block Blocks_redstone_torch=Blocks.field_150429_aA;
	public static final Block Blocks_red_flower=Blocks.field_150328_O;
	public static final Block Blocks_red_mushroom=Blocks.field_150337_Q;
	public static final Block Blocks_red_mushroom_block=Blocks.field_150419_aX;
	public static final Block Blocks_red_sandstone=Blocks.field_180395_cM;
	public static final Block Blocks_reeds=Blocks.field_150436_aH;
	public static final Block Blocks_sand=Blocks.field_150354_m;
	public static final Block Blocks_sandstone=Blocks.field_150322_A;
	public static final Block Blocks_sapling=Blocks.field_150345_g;
	public static final BlockSkull Blocks_skull=Blocks.field_150465_bP;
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
	public static final Block Blocks_stone_slab=Blocks.field_150333_U;
	public static final Block Blocks_stonebrick=Blocks.field_150417_aV;
	public static final Block Blocks_tallgrass=Blocks.field_150329_H;
	public static final Block Blocks_tnt=Blocks.field_150335_W;
	public static final Block Blocks_torch=Blocks.field_150478_aa;
	public static final Block Blocks_trapped_chest=Blocks.field_150447_bR;
	public static final Block Blocks_tripwire_hook=Blocks.field_150479_bC;
	public static final Block Blocks_vine=Blocks.field_150395_bd;
	public static final Block Blocks_water=Blocks.field_150355_j;
	public static final Block Blocks_waterlily=Blocks.field_150392_bi;
	public static final Block Blocks_web=Blocks.field_150321_G;
	public static final Block Blocks_wheat=Blocks.field_150464_aj;
	public static final Block Blocks_wooden_button=Blocks.field_150471_bO;
	public static final Block Blocks_wool=Blocks.field_150325_L;
	public static final Block Blocks_yellow_flower=Blocks.field_150327_N;

	public static final Block Blocks_brown_shulkerbox=Blocks.field_190989_dx;
	public static final Block Blocks_green_shulkerbox=Blocks.field_190990_dy;
	public static final Block Blocks_gray_shulkerbox=Blocks.field_190984_ds;
	public static final Block Blocks_black_shulkerbox=Blocks.field_190975_dA;
	public static final Block Blocks_white_shulkerbox=Blocks.field_190977_dl;
	public static final Block Blocks_silver_shulkerbox=Blocks.field_190985_dt;
	public static final Block Blocks_pink_shulkerbox=Blocks.field_190983_dr;
	public static final Block Blocks_yellow_shulkerbox=Blocks.field_190981_dp;
	public static final Block Blocks_lime_shulkerbox=Blocks.field_190982_dq;

	public static final Material Material_air=Material.field_151579_a;
	public static final Material Material_cactus=Material.field_151570_A;
	public static final Material Material_circuits=Material.field_151594_q;
	public static final Material Material_clay=Material.field_151571_B;
	public static final Material Material_cloth=Material.field_151580_n;
	public static final Material Material_glass=Material.field_151592_s;
	public static final Material Material_grass=Material.field_151577_b;
	public static final Material Material_ground=Material.field_151578_c;
	public static final Material Material_gourd=Material.field_151572_C;
	public static final Material Material_handmade_snow=Material.field_151596_z;
	public static final Material Material_ice=Material.field_151588_w;
	public static final Material Material_lava=Material.field_151587_i;
	public static final Material Material_leaves=Material.field_151584_j;
	public static final Material Material_metal=Material.field_151573_f;
	public static final Material Material_packed_ice=Material.field_151598_x;
	public static final Material Material_plants=Material.field_151585_k;
	public static final Material Material_redstone_light=Material.field_151591_t;
	public static final Material Material_rock=Material.field_151576_e;
	public static final Material Material_sand=Material.field_151595_p;
	public static final Material Material_snow=Material.field_151597_y;
	public static final Material Material_sponge=Material.field_151583_m;
	public static final Material Material_tnt=Material.field_151590_u;
	public static final Material Material_vine=Material.field_151582_l;
	public static final Material Material_water=Material.field_151586_h;
	public static final Material Material_web=Material.field_151569_G;
	public static final Material Material_wood=Material.field_151575_d;

	public static final CreativeTabs CreativeTabs_block=CreativeTabs.field_78030_b;
	public static final CreativeTabs CreativeTabs_brewing=CreativeTabs.field_78038_k;
	public static final CreativeTabs CreativeTabs_combat=CreativeTabs.field_78037_j;
	public static final CreativeTabs CreativeTabs_decorations=CreativeTabs.field_78031_c;
	public static final CreativeTabs CreativeTabs_food=CreativeTabs.field_78039_h;
	public static final CreativeTabs CreativeTabs_materials=CreativeTabs.field_78035_l;
	public static final CreativeTabs CreativeTabs_misc=CreativeTabs.field_78026_f;
	public static final CreativeTabs CreativeTabs_redstone=CreativeTabs.field_78028_d;
	public static final CreativeTabs CreativeTabs_search=CreativeTabs.field_78027_g;
	public static final CreativeTabs CreativeTabs_tools=CreativeTabs.field_78040_i;
	public static final CreativeTabs CreativeTabs_transport=CreativeTabs.field_78029_e;

	public static final SoundType Block_soundType_Anvil=SoundType.field_185858_k;
	public static final SoundType Block_soundType_Cloth=SoundType.field_185854_g;
	public static final SoundType Block_soundType_Glass=SoundType.field_185853_f;
	public static final SoundType Block_soundType_Grass=SoundType.field_185850_c;
	public static final SoundType Block_soundType_Gravel=SoundType.field_185849_b;
	/**
	 * Gravel and Ground are the same SoundType object, as are Grass, Leaves and Plant. Identity
	 * checks cannot tell these aliases apart.
	 */
	public static final SoundType Block_soundType_Ground=SoundType.field_185849_b;
	public static final SoundType Block_soundType_Leaves=SoundType.field_185850_c;
	public static final SoundType Block_soundType_Metal=SoundType.field_185852_e;
	public static final SoundType Block_soundType_Plant=SoundType.field_185850_c;
	public static final SoundType Block_soundType_Sand=SoundType.field_185855_h;
	public static final SoundType Block_soundType_Slime=SoundType.field_185859_l;
	public static final SoundType Block_soundType_Stone=SoundType.field_185851_d;
	public static final SoundType Block_soundType_Wood=SoundType.field_185848_a;

	public static final MapColor MapColor_ADOBE=MapColor.field_151676_q;
	public static final MapColor MapColor_BEDROCK=MapColor.field_151670_w;
	public static final MapColor MapColor_BLACK=MapColor.field_151646_E;
	public static final MapColor MapColor_BROWN=MapColor.field_151650_B;
	public static final MapColor MapColor_CLAY=MapColor.field_151667_k;
	public static final MapColor MapColor_DARK_PRISMARINE=MapColor.field_151679_y;
	public static final MapColor MapColor_DIRT=MapColor.field_151664_l;
	public static final MapColor MapColor_LEAVES=MapColor.field_151669_i;
	public static final MapColor MapColor_GOLD=MapColor.field_151647_F;
	/**
	 * Same object as MapColor_BEDROCK, just as MapColor_SILVER is the same as MapColor_RAWSTONE.
	 * == comparisons treat each pair as one colour.
	 */
	public static final MapColor MapColor_GRAY=MapColor.field_151670_w;
	public static final MapColor MapColor_GREEN=MapColor.field_151651_C;
	public static final MapColor MapColor_LIGHTBLUE=MapColor.field_151674_s;
	public static final MapColor MapColor_LIME=MapColor.field_151672_u;
	public static final MapColor MapColor_MAGENTA=MapColor.field_151675_r;
	public static final MapColor MapColor_NETHERRACK=MapColor.field_151655_K;
	public static final MapColor MapColor_NONE=MapColor.field_151660_b;
	public static final MapColor MapColor_PINK=MapColor.field_151671_v;
	public static final MapColor MapColor_PRISMARINE=MapColor.field_151648_G;
	public static final MapColor MapColor_QUARTZ=MapColor.field_151677_p;
	public static final MapColor MapColor_RAWSTONE=MapColor.field_151680_x;
	public static final MapColor MapColor_RED=MapColor.field_151645_D;
	public static final MapColor MapColor_SAND=MapColor.field_151658_d;
	public static final MapColor MapColor_SILVER=MapColor.field_151680_x;
	public static final MapColor MapColor_SNOW=MapColor.field_151666_j;
	public static final MapColor MapColor_STONE=MapColor.field_151665_m;
	public static final MapColor MapColor_WOOD=MapColor.field_151663_o;
	public static final MapColor MapColor_YELLOW=MapColor.field_151673_t;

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
	public static final Enchantment Enchantment_frostWalker=Enchantments.field_185301_j;
	public static final Enchantment Enchantment_infinity=Enchantments.field_185312_x;
	public static final Enchantment Enchantment_knockback=Enchantments.field_180313_o;
	public static final Enchantment Enchantment_looting=Enchantments.field_185304_p;
	public static final Enchantment Enchantment_luckOfTheSea=Enchantments.field_151370_z;
	public static final Enchantment Enchantment_lure=Enchantments.field_151369_A;
	public static final Enchantment Enchantment_mending=Enchantments.field_185296_A;
	public static final Enchantment Enchantment_projectile_protection=Enchantments.field_180308_g;
	public static final Enchantment Enchantment_protection=Enchantments.field_180310_c;
	public static final Enchantment Enchantment_power=Enchantments.field_185309_u;
	public static final Enchantment Enchantment_punch=Enchantments.field_185310_v;
	public static final Enchantment Enchantment_respiration=Enchantments.field_185298_f;
	public static final Enchantment Enchantment_sharpness=Enchantments.field_185302_k;
	public static final Enchantment Enchantment_silkTouch=Enchantments.field_185306_r;
	public static final Enchantment Enchantment_smite=Enchantments.field_185303_l;
	public static final Enchantment Enchantment_sweeping=Enchantments.field_191530_r;
	public static final Enchantment Enchantment_thorns=Enchantments.field_92091_k;
	public static final Enchantment Enchantment_unbreaking=Enchantments.field_185307_s;
	public static final Enchantment Enchantment_vanishingCurse=Enchantments.field_190940_C;

	/**
	 * One cap shared by MAX_FORTUNE, MAX_LOOTING, MAX_ATTACK_DAMAGE and MAX_EFFICIENCY, so
	 * changing it moves all four.
	 */
	public static final int MAX_XAMPLIFIED_ENCHANTMENT_LEVEL_ALLOWED=10;
	/**
	 * The HIGH_ values are read from the enchantment objects while this class initialises. The
	 * Enchantments fields must be non-null by then, or class loading fails with an exception.
	 */
	public static final int HIGH_FORTUNE=MinecraftGlue.Enchantment_fortune.func_77325_b();
	public static final int MAX_FORTUNE=MAX_XAMPLIFIED_ENCHANTMENT_LEVEL_ALLOWED;
	public static final int HIGH_LOOTING=MinecraftGlue.Enchantment_looting.func_77325_b();
	public static final int MAX_LOOTING=MAX_XAMPLIFIED_ENCHANTMENT_LEVEL_ALLOWED;
	public static final int MAX_ATTACK_DAMAGE=MAX_XAMPLIFIED_ENCHANTMENT_LEVEL_ALLOWED;
	public static final int HIGH_PROTECTION=MinecraftGlue.Enchantment_protection.func_77325_b();
	public static final int MAX_PROTECTION=7;
	public static final int HIGH_UNBREAKING=MinecraftGlue.Enchantment_unbreaking.func_77325_b();
	public static final int MAX_UNBREAKING=7;
	public static final int HIGH_CURSED_BINDING=MinecraftGlue.Enchantment_bindingCurse.func_77325_b();
	public static final int MAX_CURSED_BINDING=3;
	/**
	 * Fixed at 5, not read from the efficiency enchantment like the other HIGH_ values.
	 */
	public static final int HIGH_EFFICIENCY=5;
	public static final int MAX_EFFICIENCY=MAX_XAMPLIFIED_ENCHANTMENT_LEVEL_ALLOWED;
	public static final int INFINITE_INFINITY=4;

	/**
	 * Items_redstone and Items_glowstone_dust are declared above these lines, so static
	 * initialisation order gives them their values before this point. Moving the item fields below
	 * would pass null here.
	 */
	public static final Ingredient IS_DURATION_EXTENDER=Ingredient.func_193367_a(Items_redstone);
	public static final Ingredient IS_STRENGTH_EXTENDER=Ingredient.func_193367_a(Items_glowstone_dust);

	public static final DamageSource DamageSource_dragonBreath=DamageSource.field_188407_q;
	public static final DamageSource DamageSource_drown=DamageSource.field_76369_e;
	public static final DamageSource DamageSource_fall=DamageSource.field_76379_h;
	public static final DamageSource DamageSource_flyIntoWall=DamageSource.field_188406_j;
	public static final DamageSource DamageSource_generic=DamageSource.field_76377_j;
	public static final DamageSource DamageSource_inWall=DamageSource.field_76368_d;
	public static final DamageSource DamageSource_lava=DamageSource.field_76371_c;
	public static final DamageSource DamageSource_lightingBolt=DamageSource.field_180137_b;
	public static final DamageSource DamageSource_magic=DamageSource.field_76376_m;
	public static final DamageSource DamageSource_void=DamageSource.field_76380_i;
	public static final DamageSource DamageSource_starve=DamageSource.field_76366_f;
	public static final DamageSource DamageSource_wither=DamageSource.field_82727_n;

	// Item metadata value that matches any damage/subtype
	private static final int WILDCARD=32767;

	public static final int CHUNK_DIM() { return 16; }

	public static final int WORLD_HEIGHT() { return 256; }

	public static final int DEFAULT_TICKS_PER_FULL_DAYNIGHT_CYCLE() { return 24000; }

	public static final int DEFAULT_TICKS_TWEEN_TIMES() { return 1800; }

	public static final int DEFAULT_TICKS_PER_DAYTIME_CYCLE() { return 13800; }

	/**
	 * 20 ticks per second, so 3 seconds is 60 ticks. The half-second multiplier, 10, is half of
	 * this.
	 */
	public static final int SECS_TO_TICKS_DURATION_MULTIPLIER() { return 20; }
	/**
	 * Alias of the duration multiplier, so both always return the same value.
	 */
	public static final int SECS_TO_TICKS_MULTIPLIER() { return SECS_TO_TICKS_DURATION_MULTIPLIER(); }
	public static final int HALF_SECS_TO_TICKS_DURATION_MULTIPLIER() { return 10; }

	public static final int PLAYER_CRAFT_GRID_SIZE() { return 4; }
	public static final int PLAYER_HOTBAR_SIZE() { return 9; }
	public static final int TABLE_CRAFT_GRID_SIZE() { return 9; }
	/**
	 * Side length of the table grid, and 3*3 matches TABLE_CRAFT_GRID_SIZE.
	 */
	public static final int TABLE_CRAFT_GRID_SIDE() { return 3; }

	/**
	 * Starts from the vanilla 64. Only when the STACK_UP integration is loaded does it use the
	 * limit the air item reports for the air stack instead. A larger default_max then wins, so the
	 * result is never below default_max. A negative default_max, like the -1 passed elsewhere,
	 * leaves the limit unchanged.
	 */
	public static final int MAX_STACK_SIZE(final int default_max) {
		int stackLimit=64;
		if (ModIntegration.STACK_UP.isLoaded()) {
			stackLimit=Items.field_190931_a.getItemStackLimit(ITEMSTACK_AIR);
		}
		if (default_max>stackLimit){
			stackLimit=default_max;
		}
		return stackLimit;
	}

	public static final int MAX_STACK_SIZE() {
		// Passing -1 never raises the limit, so this is the bare effective stack limit.
		return MAX_STACK_SIZE(-1);
	}

	/**
	 * The floor 'max' is applied first and the cap second, so the cap wins when they clash.
	 * Example: OVERMAX passes 96 and 1.5, giving a cap of (int)(64*1.5)=96, so the result is 96
	 * whether the limit is 64 or 256.
	 */
	public static final int PINNED_MAX_STACK_SIZE(final int max,final float multiple) {
		// Stack max (at least 'max'), capped at 'multiple' vanilla stacks
		int count=MAX_STACK_SIZE(max);
		int hard_max=(int)(((float)64)*multiple);
		if (count>hard_max) {
			count=hard_max;
		}
		return count;
	}

	public static final int OVERMAX_STACK_SIZE() {
		return PINNED_MAX_STACK_SIZE(96,1.5f);
	}

	/**
	 * A cap of 64*16=1024 with no floor. Without STACK_UP this is 64; with it, this follows the
	 * reported limit up to 1024.
	 */
	public static final int AMMO_STANDARD_MAX_STACK_SIZE() {
		return PINNED_MAX_STACK_SIZE(-1, 16f);
	}

	/**
	 * A floor of 96 and a cap of 1024. This gives 96 on a vanilla limit of 64, and the reported
	 * limit when it lies between 96 and 1024.
	 */
	public static final int AMMO_OVER_MAX_STACK_SIZE() {
		return PINNED_MAX_STACK_SIZE(96, 16f);
	}

	/**
	 * Returns 64 only when the effective stack limit is at least 256, otherwise 16. With the
	 * vanilla 64 this gives 16.
	 */
	public static final int REDUCED_STACK_SIZE() {
		int stackLimit=MAX_STACK_SIZE(-1);
		return stackLimit>=256 ? 64 : 16;
	}

	/**
	 * (9<<1)+9 = 18+9 = 27 slots, and the double chest doubles this to 54.
	 */
	public static final int SINGLE_CHEST_SIZE() { return (9<<1)+9; }

	public static final int DOUBLE_CHEST_SIZE() { return (SINGLE_CHEST_SIZE()<<1); }

	public static final int VILLAGER_INVENTORY_SIZE() { return 8; }

	public static final int MAX_ARRAY_SIZE_OF_PERSISTABLE_INDEX_META() { return 16; }

	/**
	 * Both ends are inclusive, so sizes 0 through 16 pass and 17 or any negative fails.
	 */
	public static final boolean validForBlockmeta(final int size) {
		return size>=0&&size<=MAX_ARRAY_SIZE_OF_PERSISTABLE_INDEX_META();
	}

	public static final int MAX_LEVEL_CAULDRON() { return 3; }

	public static final int MAX_LIGHT_LEVEL() { return 15; }

	public static final int MIN_CROPS_SPAWN_LIGHT() { return 9; }

	public static final int MAX_MOB_SPAWN_LIGHT_LEVEL() { return 7; }

	public static final int DEFAULT_CROPS_MATURE_AGE() { return 7; }

	public static final int REEDS_MATURE_AGE() { return 15; }

	public static final int MAX_WATER_FLOW_RANGE() { return 7; }

	public static final int DEFAULT_FARMLAND_HYDRATE_RANGE() { return 4; }
	public static final int DEFAULT_BLOCK_TICKRATE() { return 10; }

	public static final int REDSTONE_LAMP_ONOFF_DELAY_TICKS() { return 4; }

	public static final int MAX_REDSTONE_DISTANCE() { return 14; }

	/**
	 * 14+1 = 15, so changing the distance changes this value with it.
	 */
	public static final int MAX_REDSTONE_POWER_OUT() { return MAX_REDSTONE_DISTANCE()+1; }

	public static final int HOPPER_COOLDOWN_TICKS() { return 8; }

	public static final int PLAYER_XP_CONSUME_COOLDOWN_TICKS() { return 2; }

	/**
	 * Read from the gold tool material on every call, not cached.
	 */
	public static final int MAX_MATERIAL_ENCHANTIBILITY() { return Item.ToolMaterial.GOLD.func_77995_e(); }

	public static final int UNREPAIRABLE_TOOL_COST() { return 150; }
	public static final int HIGH_ANVIL_REPAIR_XP_LEVEL_COST() { return 39; }
	public static final int MAX_ANVIL_REPAIR_XP_LEVEL_COST() { return 50; }
	/**
	 * Derived from the high cost: 39-4 = 35.
	 */
	public static final int THRESHOLD_TOO_EXPENSIVE_REPAIR_XP_LEVEL_COST() { return HIGH_ANVIL_REPAIR_XP_LEVEL_COST()-4; }

	/**
	 * Keys are built as prefix + name + suffix: "item." + "foo" + ".name" gives "item.foo.name".
	 * Blocks use "tile." in place of "item.".
	 */
	public static final String I18N_ITEM_KEY_PREFIX() { return "item."; }
	public static final String I18N_BLOCK_KEY_PREFIX() { return "tile."; }
	public static final String I81N_KEY_SUFFIX() { return ".name"; }

	public static final int SKELETON_SKULL_META() { return 0; }
	/**
	 * 0+4 = 4, and DRAGON_HEAD_META builds on it as 4+1 = 5. Changing the skeleton value shifts
	 * both.
	 */
	public static final int CREEPER_SKULL_META() { return SKELETON_SKULL_META()+4; }
	public static final int WITHER_SKULL_META() { return 1; }
	public static final int ZOMBIE_SKULL_META() { return 2; }
	public static final int DRAGON_HEAD_META() { return CREEPER_SKULL_META()+1; }
	public static final int PLAYER_SKULL_META() { return 3; }

	public static final int WHITE_BUNNY_TYPE_META() { return 1; }
	/**
	 * 1+3 = 4, so this moves if the white value changes.
	 */
	public static final int GOLD_BUNNY_TYPE_META() { return WHITE_BUNNY_TYPE_META()+3; }
	public static final int EVIL_BUNNY_TYPE_META() { return 99; }

	public static final int NUM_PARROT_TYPES() { return 5; }
	public static final int GREEN_PARROT_TYPE_META() { return 2; }
	/**
	 * Only variants 0 and 3 return false. Any other value returns true, including ones outside
	 * 0..NUM_PARROT_TYPES()-1.
	 */
	public static final boolean isSolidParrotColor(final int variant) { return variant!=0&&variant!=3; }

	public static final String DISCO_SHEEP_NAME() { return "jeb_"; }

	/**
	 * One level is 2 health points, so 20 points of health is 10 levels.
	 */
	public static final float LIVING_ENTITY_ONE_HEALTH_LEVEL() { return 2f; }
	public static final float DEFAULT_MAX_PLAYER_HEALTH() {
		// Never below 20, even if the attribute value from SharedMonsterAttributes is lower.
		return Math.max(20f, (float)SharedMonsterAttributes.field_111267_a.func_111110_b());
	}

	public static final float LIVING_ENTITY_ABSORPTION_PER_TICK() { return 4f; }

}
