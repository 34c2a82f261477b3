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
import net.minecraft.block.BlockSkull;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Enchantments;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.DamageSource;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.effect.EntityWeatherEffect;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityGiantZombie;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.passive.AbstractChestHorse;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityRabbit;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.UserListOpsEntry;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.oredict.OreDictionary;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import java.util.Set;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.IGrowable;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.inventory.Slot;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemArmor.ArmorMaterial;
import net.minecraft.item.ItemElytra;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeEnd;
import net.minecraft.world.biome.BiomeHell;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeDictionary.Type;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import net.minecraft.block.BlockTNT;
import net.minecraft.inventory.IInventory;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.UniversalBucket;
import org.apache.commons.lang3.RandomStringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.JsonUtils;
import net.minecraftforge.common.crafting.CompoundIngredient;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IIngredientFactory;
import net.minecraftforge.common.crafting.IngredientNBT;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.oredict.OreIngredient;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;
import net.minecraftforge.registries.IForgeRegistry;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.time.FastDateFormat;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.block.BlockLiquid;
import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMapperBase;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fluids.capability.templates.EmptyFluidHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.registries.IForgeRegistryEntry;
import org.apache.commons.lang3.ClassUtils;
import java.util.Vector;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.AbstractIllager;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityEndermite;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityStray;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.item.ItemFishFood;
import org.apache.commons.lang3.StringUtils;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.util.Constants;
import java.util.concurrent.ConcurrentMap;
import net.minecraft.entity.item.EntityXPOrb;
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
import net.minecraft.world.storage.loot.functions.EnchantWithLevels;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraft.world.storage.loot.functions.SetCount;
import net.minecraft.world.storage.loot.functions.SetDamage;
import net.minecraft.world.storage.loot.functions.SetMetadata;
import net.minecraft.world.storage.loot.functions.SetNBT;
import net.minecraftforge.event.LootTableLoadEvent;
import com.google.gson.JsonSerializationContext;
import java.util.Locale;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraft.item.ItemFood;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.EnumParticleTypes;
import org.apache.commons.lang3.ArrayUtils;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.item.EnumAction;
import net.minecraft.util.Tuple;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import java.util.ListIterator;
import net.minecraft.item.ItemTippedArrow;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.potion.PotionHelper;
import net.minecraftforge.event.brewing.PotionBrewEvent;
import com.google.common.collect.Multimap;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import net.minecraft.block.BlockCake;
import net.minecraft.block.BlockStone;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemTool;
import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EntityDamageSource;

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

    /**
     * Kinds of griefing a source may do to the world.
     */
    public static enum GriefingType {
        /**
         * Of these kinds, only THEFT and CONTAMINATION are always allowed in allowGriefing.
         */
        DAMAGE,
        EXPLOSION,
        FIRE,
        CROP_STOMPING,
        THEFT,
        CONTAMINATION;
    }

    /**
     * Converts health points to health levels. A zero divisor would give infinity or NaN from
     * float division, not an exception.
     */
    public static final float DEFAULT_PLAYER_MAX_HEALTH_LEVEL() { return DEFAULT_MAX_PLAYER_HEALTH() / LIVING_ENTITY_ONE_HEALTH_LEVEL(); }

    public static final int DEFAULT_LIQUID_USE_DURATION() { return 32; }
    public static final int DEFAULT_FOOD_CONSUME_DURATION() { return 32; }
    public static final int SHORT_FOOD_CONSUME_DURATION() { return 14; }
    public static final int HEARTY_FOOD_CONSUME_DURATION() { return 42; }
    public static final int HEARTY_FOOD_POINTS_THRESHOLD() { return 11; }

    public static final int PLAYER_ONE_FOOD_LEVEL() { return 2; }
    /**
     * Ten levels of 2 points each give 20.
     */
    public static final int DEFAULT_MAX_PLAYER_FOOD_LEVEL() { return 10 * PLAYER_ONE_FOOD_LEVEL(); }
    public static final float DEFAULT_MAX_PLAYER_SATURATION_LEVEL() { return 20.0f; }
    public static final int PLAYER_ONE_AIR_LEVEL() { return 30; }
    /**
     * Ten levels of 30 each give 300.
     */
    public static final int PLAYER_MAX_AIR_LEVEL() { return 10 * PLAYER_ONE_AIR_LEVEL(); }

    /**
     * This is 1/15, the reciprocal of the multiplier below: a light of 15 becomes level 1.0, and
     * level 0.5 becomes light 7.5.
     */
    public static final float LIGHT_TO_LEVEL_MULTIPLIER() { return 0.06666667f; }
    public static final float LEVEL_TO_LIGHT_MULTIPLIER() { return 15.0f; }

    public static final float HARDNESS_TO_RESISTENCE_MULTIPLIER() { return 5.0f; }
    /**
     * Float form of 1/3, so a resistance of 30 becomes 10.
     */
    public static final float RESISTENCE_TO_RESISTENCE_SETTER_MULTIPLIER() { return 0.33333334f; }
    /**
     * Shares the hardness multiplier of 5, so changing that one changes both.
     */
    public static final float BLAST_RESISTENCE_TO_RESISTENCE_MULTIPLIER() { return HARDNESS_TO_RESISTENCE_MULTIPLIER(); }
    public static final float ENDERCHEST_HARDNESS() { return 23.0f; }
    public static final float OBSIDIAN_HARDNESS() { return 50.0f; }
    public static final float OBSIDIAN_EXPLOSION_RESISTANCE() { return 2000.0f; }

    /**
     * Tests whether a block cannot be broken. A fixed set of known vanilla blocks is always
     * unbreakable; otherwise, when both world and position are given, a negative block hardness
     * means unbreakable.
     * @param world current or target game world, or NULL to check only the known unbreakable blocks
     * @param state state of block
     * @param pos location in world of block, or NULL to check only the known unbreakable blocks
     * @return true if cannot break, otherwise false
     */
    public static final boolean isUnbreakable(@Nullable World world, @Nonnull IBlockState state, @Nullable BlockPos pos) {
        final Block p = state.func_177230_c();
        // The fixed block list is checked first, so it holds even when no world or position is
        // given.
        if (p==Blocks.field_150357_h 
            || p==Blocks.field_180401_cv
            || p==Blocks.field_150384_bq
            || p==Blocks.field_150378_br
            || p==Blocks.field_185775_db
            || p==Blocks.field_185779_df
            || p==Blocks.field_189881_dj)
            return true;
        // Hardness is read only with both world and position. Zero hardness counts as breakable;
        // only values below zero block breaking.
        if (world!=null && pos!=null) {
            final float hardness = state.func_185887_b(world, pos);
            return (hardness < 0.0f);
        } else
            return false;
    }

    /**
     * Tests whether the given exploding entity is allowed to break blocks by attack. Primed TNT,
     * fireballs, weather effects, dragons, withers and ghasts are not.
     * @param e what wants to boom 
     * @return false if one of the listed entity types, otherwise true
     */
    public static final boolean isUnbreakableToAttackByExploders(Entity e) {
        boolean allowed = true;
        if (e instanceof EntityTNTPrimed 
            || e instanceof EntityFireball
            || e instanceof EntityWeatherEffect
            || NPE.isaDragon(e,true) 
            || NPE.isaWither(e,true)
            || e instanceof EntityGhast)
            allowed = false;
        return allowed;
    }

    /**
     * Tool names are compared with case-sensitive equals, so these strings must match exactly.
     */
    public static final String AXE_TOOLNAME() { return "axe"; }
    public static final String SHOVEL_TOOLNAME() { return "shovel"; }
    public static final String PICKAXE_TOOLNAME() { return "pickaxe"; }
    public static final String HOE_TOOLNAME() { return "hoe"; }
    public static final String HAMMER_TOOLNAME() { return "hammer"; }
    public static final String CRACKHAMMER_TOOLNAME() { return "crackhammer"; }
    public static final String CLUB_TOOLNAME() { return "club"; }
    public static final String SWORD_TOOLNAME() { return "sword"; }
    public static final String MACHETE_TOOLNAME() { return "machete"; }
    public static final String PAXEL_TOOLNAME() { return "paxel"; }
    public static final String SLINGSHOT_TOOLNAME() { return "slingshot"; }
    public static final String KNIFE_TOOLNAME() { return "knife"; }

    /**
     * Tests the given string for being one of the usual tool types for digging. 
     * @param type maybe a tool, maybe not
     * @return true if so, otherwise false
     */
    public static final boolean isAxeOrShovelOrHoe(String type) {
        // Calling equals on the constant makes a null type simply false. Paxel counts as a digging
        // tool as well as a blunt one.
        return PAXEL_TOOLNAME().equals(type) ||
               AXE_TOOLNAME().equals(type) ||
               SHOVEL_TOOLNAME().equals(type) ||
               HOE_TOOLNAME().equals(type);
    }
    /**
     * Tests the given string for being one of the usual blunt tool types for bashing.
     * @param type maybe a tool, maybe not
     * @return true if so, otherwise false
     */
    public static final boolean isBluntTool(String type) {
        // Axe and paxel appear in both this set and the digging set.
        return PAXEL_TOOLNAME().equals(type) ||
               AXE_TOOLNAME().equals(type) ||
               CLUB_TOOLNAME().equals(type) ||
               HAMMER_TOOLNAME().equals(type);
    }
    /**
     * The first level of tool (stone).
     * @see #IRON_TOOL_LEVEL
     */
    public static final int STONE_TOOL_LEVEL() { return 1; }
    /**
     * The second level of tool (iron).
     * @see #STONE_TOOL_LEVEL
     * @see #DIAMOND_TOOL_LEVEL
     */
    public static final int IRON_TOOL_LEVEL() { return 2; }
    /**
     * The third and final base level of tool (diamond).
     */
    public static final int DIAMOND_TOOL_LEVEL() { return 3; }
    public static final float MAX_TOOL_EFFICIENCY() { return 15.0f; }

    /**
     * Is this slot the main hand?
     * @param slot used slot
     * @return true if primary/main hand, otherwise false
     * @see #isEitherHand
     */
    public static final boolean isMainHand(EntityEquipmentSlot slot) { return (slot==EntityEquipmentSlot.MAINHAND); }
    /**
     * Is this slot the off hand?
     * @param slot used slot
     * @return true if secondary/alternate/off hand, otherwise false
     * @see #isEitherHand
     */
    public static final boolean isOffHand(EntityEquipmentSlot slot) { return (slot==EntityEquipmentSlot.OFFHAND); }
    /**
     * Is this slot either hand? 
     * @param slot used slot
     * @return true if either main or off/alt, otherwise false
     * @see #isMainHand
     * @see #isOffHand
     */
    public static final boolean isEitherHand(EntityEquipmentSlot slot) { return (slot==EntityEquipmentSlot.MAINHAND || slot==EntityEquipmentSlot.OFFHAND); }

    /**
     * The base level for a standard tool.
     * @return zero always.
     */
    public static final int BASE_TOOL_LEVEL() { return 0; }

    /**
     * Weights are relative: with just one junk and one treasure entry, junk is picked 10 times out
     * of 11.
     */
    public static final int JUNK_WEIGHT() { return 10; }
    public static final int UNCOMMON_WEIGHT() { return 3; }
    public static final int UNCOMMON_WEIGHT_CHESTS() { return 5; }
    public static final int TREASURE_WEIGHT() { return 1; }
    public static final AxisAlignedBB SOUL_SAND_AABB() { return __SOUL_SAND_AABB; }

    public static final SoundEvent SPARKLE_SOUND() { return SoundEvents.field_187682_dG; }
    public static final SoundEvent EGG_THROWN_SOUND() { return SoundEvents.field_187511_aA; }
    public static final SoundEvent PEARL_THROWN_SOUND() { return SoundEvents.field_187595_bc; }
    public static final SoundEvent SQUISHY_THROWN_SOUND() { return SoundEvents.field_187886_fs; }
    public static final SoundEvent SNOWBALL_THROWN_SOUND() { return SoundEvents.field_187797_fA; }
    public static final SoundEvent RANDOM_CLICK_SOUND() { return SoundEvents.field_187576_at; }
    public static final SoundEvent RANDOM_FIZZ_SOUND() { return SoundEvents.field_187541_bC; }
    public static final SoundEvent PLAYER_BURP_SOUND() { return SoundEvents.field_187739_dZ; }
    public static final SoundEvent XP_INTERACT_SOUND() { return SoundEvents.field_187604_bf; }
    public static final SoundEvent LOCKABLE_UNLOCKED_SOUND() { return SoundEvents.field_187879_gP; }
    public static final SoundEvent LOCKABLE_LOCKED_SOUND() { return SoundEvents.field_187877_gO; }
    /**
     * Lava is matched by identity; every other material, including null, gets the other sound. The
     * same holds for the put-down sound.
     */
    public static final SoundEvent LIQUID_SCOOPED_SOUND(Material material) { return material==Material_lava ? SoundEvents.field_187633_N : SoundEvents.field_187630_M; }
    public static final SoundEvent LIQUID_PUTDOWN_SOUND(Material material) { return material==Material_lava ? SoundEvents.field_187627_L : SoundEvents.field_187624_K; }


    public static final int BONEMEAL_SPARKLE_SFX() { return 2005; }
    public static final int POTION_SFX() { return 2002; }
    public static final int DISPENSER_FAILED_SFX() { return 1001; }
    public static final int DISPENSER_SUCCEEDED_SFX() { return 1000; }
    public static final int DISPENSER_LAUNCHED_SFX() { return 1002; }
    public static final int BLOCK_BREAK_SFX() { return 2001; }
    public static final int ANVIL_LANDED_SFX() { return 1031; }
    public static final int PORTAL_TRAVEL_SFX() { return 1032; }


    /**
     * Game rule keys are matched by exact, case-sensitive name.
     */
    public static final String GAMERULE_MOB_SPAWNING() { return "doMobSpawning"; }
    public static final String GAMERULE_MOB_LOOT() { return "doMobLoot"; }
    public static final String GAMERULE_TILE_DROPS() { return "doTileDrops"; }
    /**
     * Silverfish follow the tile drops rule, so toggling doTileDrops governs both.
     */
    public static final String GAMERULE_SILVERFISH() { return GAMERULE_TILE_DROPS(); }
    public static final String GAMERULE_MOB_GRIEFING() { return "mobGriefing"; }

    /**
     * May the source of a force (entity, etc.) grief the world? Theft and contamination are always
     * allowed; everything else follows the mob griefing event, or the mob griefing game rule if that
     * event fails.
     * @param world where
     * @param from causing actor/entity
     * @param type the general sort of griefing being considered
     * @return true if goes
     * @see #GAMERULE_MOB_GRIEFING
     */
    public static final boolean allowGriefing(@Nonnull World world, @Nullable Entity from, GriefingType type) {
        // THEFT and CONTAMINATION never reach the event or the game rule. Any exception from the
        // event call falls back to reading the mob griefing rule directly.
        boolean is;
        if (type == GriefingType.THEFT || type == GriefingType.CONTAMINATION)
            //always allow theft and contamination
            is = true;
        else
            try {
                is = net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(world, from);
            } catch (Exception nulX) {
                is = world.func_82736_K().func_82766_b(GAMERULE_MOB_GRIEFING());
            }
        return is;
    }    

    public static final int FULL_100PERCENT_FLAMMABILITY() { return 300; }

    public static final int CREEPER_NO_BOOM_STATE() { return -1; }

    public static final int SLURRY_HIT_DAMAGE() { return 50; }

    public static final int MAX_HIT_DAMAGE() { return 200; }

    public static final int CHILD_SPAWN_AGE() { return -24000; }

    public static final int DEFAULT_XP_PICKUP_COOLDOWN_TICKS() { return 2; }

    /**
     * Three hundred seconds, converted to ticks by the shared multiplier.
     */
    public static final int DEFAULT_DROPPED_ITEM_LIFESPAN_TICKS() { return 300 * SECS_TO_TICKS_DURATION_MULTIPLIER(); }

    /**
     * Tag keys must match exactly, including case; a misspelled key finds no tag.
     */
    public static final String DEFAULT_NONBOOK_ENCHANTS_TAGNAME() { return "ench"; }
    public static final String DEFAULT_BOOK_ENCHANTS_TAGNAME() { return "StoredEnchantments"; }
    public static final String DEFAULT_LOCKCODE_TAGNAME() { return "Lock"; }
    public static final String DEFAULT_ITEMLIST_TAGNAME() { return "Items"; }
    public static final String DEFAULT_CUSTOM_NAME_TAGNAME() { return "CustomName"; }
    public static final String DEFAULT_LOOT_TABLE_TAGNAME() { return "LootTable"; }
    public static final String DEFAULT_LOOT_TABLE_SEED_TAGNAME() { return "LootTableSeed"; }

    /**
     * Tag to hide item's display information.
     */
    public static String ITEM_INFO_HIDDEN_TAGNAME() { return "HideFlags"; }

    public static final String CUSTOM_POTION_EFFECTS_TAGNAME() { return "CustomPotionEffects"; }
    public static final String CUSTOM_POTION_COLOR_TAGNAME() { return "CustomPotionColor"; }
    public static final String CUSTOM_POTION_UNLOCALIZED_TAGNAME() { return "CustomPotionLocName"; }
    public static final String BLOCK_TILEENTITY_NBT_TAGNAME() { return "BlockEntityTag"; }
    public static final String CUSTOM_COLOR_TAGNAME() { return "CustomColorRgb"; }
    public static final String CUSTOM_ATTRIBUTE_MODIFIERS_TAGNAME() { return "AttributeModifiers"; }

    public static final String WEAPON_MODIFIER_ATTRNAME() { return "Weapon modifier"; }
    public static final String TOOL_MODIFIER_ATTRNAME() { return "Tool modifier"; }
    public static final String ARMOR_MODIFIER_ATTRNAME() { return "Armor modifier"; }
    public static final String ARMOR_TOUGHNESS_MODIFIER_ATTRNAME() { return "Armor toughness"; }

    /**
     * Non side-effecty predicate checking if the named ingredient has entries in the ore dictionary.
     * @param name maybe an ingredient
     * @return true if defined, otherwise false
     * @see #ingredientDefinedLooking
     */
    public static final boolean ingredientDefined(@Nullable String name) {
        // Passing false is what keeps this lookup from creating an empty entry for an unknown
        // name.
        return (name!=null && !OreDictionary.getOres(name,false).isEmpty());
    }

    /**
     * Non side-effecty predicate checking if the named ingredient has entries in the ore dictionary.
     * Checks that the name exists first, unlike 'ingredientDefined'.
     * @param name maybe an ingredient
     * @return true if found, otherwise false
     * @see #ingredientDefined
     */
    public static final boolean ingredientDefinedLooking(@Nullable String name) {
        // A name that does not exist is rejected before the ore list is fetched; null
        // short-circuits everything.
        return (name!=null && OreDictionary.doesOreNameExist(name) && ingredientDefined(name));
    }

    /**
     * Is the world's difficulty peaceful or easy.
     */
    public static final boolean isLightweightDifficulty(@Nonnull World world) {
        return world.func_175659_aa()==EnumDifficulty.PEACEFUL || world.func_175659_aa()==EnumDifficulty.EASY;
    }

    /**
     * Is this running in a deobfuscated (development) environment.
     */
    public static final boolean isDeobfuscatedEnvironment() {
        // Requires the launch blackboard to hold this key; a missing entry unboxes null and throws
        // NullPointerException.
        return (Boolean)Launch.blackboard.get("fml.deobfuscatedEnvironment");
    }

    /**
     * Tests if value is zero-like.
     */
    public static final boolean isZeroishAbsolute(float f) { return (Math.abs(f) < 0.0001f); }

    /**
     * Answers if the passed in world access instance is actually a real world (vs just a block
     * access). Returns false for null.
     * @return true if thing is a world, otherwise false
     */
    public static final boolean isaWorld(@Nullable IBlockAccess aworld) {
        // Null is never an instance, so null gives false.
        return (aworld instanceof World);
    }
     
    /**
     * Answers true if a given world is in fact a server world.
     * @return true if server world, otherwise false or unknown world type
     * @see #isaClientWorld
     */
    public static final boolean isaServerWorld(@Nullable IBlockAccess aworld) {
        // Any access that is not a World makes both this and isaClientWorld false, so neither is
        // the negation of the other.
        return (aworld instanceof World) && !((World)aworld).field_72995_K;
    }
     
    /**
     * Answers true if a given world is in fact a client world.
     * @return true if client world, otherwise false
     * @see #isaServerWorld
     */
    public static final boolean isaClientWorld(@Nullable IBlockAccess aworld) {
        return (aworld instanceof World) && ((World)aworld).field_72995_K;
    }

    /**
     * Answers true if a given entity is a player (fake players included).
     * @return true if player
     * @see #isLivingBeing
     */
    public static final boolean isaPlayer(@Nullable Entity entity) {
        return (entity instanceof EntityPlayer);
    }

    /**
     * Answers true if a given entity is a fake player instance.
     * @param nullIsFake answer to give if entity is null
     * @return true if a fake player class instance
     * @see #isaPlayer
     * @see #isLivingBeing
     */
    public static final boolean isaFakePlayer(@Nullable Entity entity, boolean nullIsFake) {
        // The null answer is up to the caller; isaOpPlayer passes true so that null is rejected.
        return (entity==null) ? nullIsFake : entity instanceof FakePlayer;
    }

    /**
     * Answers true if a live, non-fake player is op'ed on the server, otherwise false. This
     * method does server calls, so be careful calling it in certain places.
     * @return true if server-op, otherwise false
     */
    public static final boolean isaOpPlayer(@Nullable EntityPlayer player) {
        // Dead players and fake players are never treated as op, whatever the ops list says.
        if (player==null || player.field_70128_L || isaFakePlayer(player,true))
            return false;
        boolean is = false;
        // Must run while a server instance exists, because the server is dereferenced without a
        // check.
        final MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        UserListOpsEntry uloe = server.func_184103_al().func_152603_m().func_152683_b(player.func_146103_bH());
        // A player with no entry in the ops list is never op.
        if (uloe != null) {
            is = uloe.func_152644_a() >= server.func_110455_j();
        }
        return is;
    }

    /**
     * Answers if the given entity is a living mob or a player. Answers false if entity is null.
     * @param entity whodunnit
     * @return true if so, otherwise false
     */
    public static final boolean isLivingBeing(@Nullable Entity entity) {
        // Only EntityLiving or EntityPlayer qualify, so other living bases such as armor stands do
        // not.
        if (entity == null)
            return false;
        else
            return (entity instanceof EntityLiving) || (entity instanceof EntityPlayer);
    }
     
    /**
     * Returns the given entity as a mob if it is a monster, a hostile-sounding entity, or a known
     * modded bad guy; bosses are only included if asked for. Returns null otherwise.
     * @return the mob or null
     */
    @Nullable
    public static final EntityLiving toMob(@Nullable Entity entity, boolean includeBoss) {
        if (entity instanceof EntityLiving) {
            EntityLiving livingEntity = null;
            // Either the creature type or the hostile sound category is enough; the registry id is
            // consulted only when both fail.
            if (entity.isCreatureType(EnumCreatureType.MONSTER,false) || 
                entity.func_184176_by() == SoundCategory.HOSTILE) {
                livingEntity = (EntityLiving)entity;
            } else { 
                //special cases for third party mob mods
                ResourceLocation eId = EntityList.func_191301_a(entity);
                if (NPE.isModdedBadGuy(eId))
                    livingEntity = (EntityLiving)entity;
            }
            // Without includeBoss, only entities that pass the same check isBoss negates are kept,
            // so bosses are dropped; with includeBoss, any matched mob is returned.
            return (livingEntity!=null) ? (includeBoss?livingEntity:(entity.func_184222_aU()?livingEntity:null)) : null;
        } else
            return null;
    }

    /**
     * Tests if the given entity, if any, is a non-boss monster.
     * @return true if is a normal monster, otherwise false (also for NULL)
     * @see #isAnyMonster
     */
    public static final boolean isMonster(@Nullable Entity entity) {
        return (toMob(entity,false)!=null);
    }

    /**
     * Tests if the given entity is hostile although not a monster: untamed elemental creepers,
     * hostile ancient warfare npcs, angry wolves, iron golems targeting the given entity, and
     * evil bunnies.
     * @param entity mob who might be a threat
     * @param wrt optional target to test hostility towards
     * @return true if unfriendly, otherwise false
     */
    public static final boolean isUnfriendly(@Nullable Entity entity, @Nullable EntityLivingBase wrt) {
        if (entity==null)
            return false;
        final ResourceLocation rid = EntityList.func_191301_a(entity); 
        // Elemental creepers are tested first and end the check: tameable ones are unfriendly only
        // while untamed, and non-tameable ones always are.
        if (ModIntegration.ELEMENTAL_CREEPERS.belongsTo(rid)) {
            return (entity instanceof EntityTameable) ? (!((EntityTameable)entity).func_70909_n()) : true;
        }
        if (ModIntegration.ANCIENT_WARFARE.belongsTo(rid)) {
            final Class<?> klass = entity.getClass();
            // Only classes from this package are decided here. Other entities from that mod fall
            // through to the vanilla tests below.
            if (klass.getName().contains("ancientwarfare.npc.entity.")) { //hacky, but better than nothing
                boolean is = false;
                // Without a target there is nothing to be hostile towards, so the answer is false.
                if (wrt!=null) {
                    try {
                        // Any lookup or invocation failure, and any result other than Boolean TRUE
                        // (including null), counts as not hostile.
                        final Method m = klass.getMethod("isHostileTowards", Entity.class);
                        is = Boolean.TRUE.equals(m.invoke(entity,wrt)); 
                    } catch (Exception e) {  
                        //reflection failed; treat as not hostile
                    }
                }
                return is;
            }
        }
        // At most one of these branches applies. Wolves count without a target, but a golem counts
        // only when a target is given and the golem's current target is that same instance.
        boolean is = false;
        if (entity instanceof EntityWolf) {
            is = ((EntityWolf)entity).func_70919_bu();
        } else if (wrt!=null && (entity instanceof EntityIronGolem)) {
            is = ((EntityIronGolem)entity).func_70638_az() == wrt;
        } else if (entity instanceof EntityRabbit) { //evil bunny alarm!
            is = ((EntityRabbit)entity).func_175531_cl() == (EVIL_BUNNY_TYPE_META());
        }
        return is;
    }

    /**
     * Answers true if the entity is a non-boss monster or is otherwise unfriendly.
     * @param entity target thing
     * @return true if hostile
     * @see #isUnfriendly
     */
    public static final boolean isMonsterOrPiOoed(@Nullable Entity entity) {
        // With a null target, iron golems and the npcs above can never count as unfriendly.
        return isMonster(entity) || isUnfriendly(entity,null);
    }

    /**
     * Answers true if the entity is a non-boss monster or is otherwise unfriendly towards the
     * given entity.
     * @param entity target thing
     * @param wrt optional target to test hostility towards
     * @return true if hostile
     * @see #isUnfriendly
     */
    public static final boolean isMonsterOrPiOoed(@Nullable Entity entity, @Nullable EntityLivingBase wrt) {
        return isMonster(entity) || isUnfriendly(entity,wrt);
    }

    /**
     * Companion to <code>isMonster</code> -- this method tests for basic <em>and</em> boss mobs.
     * @param entity mob or boss
     * @return true if any monster
     * @see #isMonster
     * @see #isBoss
     */
    public static final boolean isAnyMonster(@Nullable Entity entity) {
        return (toMob(entity,true)!=null);
    }

    /**
     * Similar to <code>isMonsterOrPiOoed()</code>, but includes bosses.
     * @param entity monster'ish entity
     * @return true if hostile
     */
    public static final boolean isAnyMonsterOrPiOoed(@Nullable Entity entity) {
        return isAnyMonster(entity) || isUnfriendly(entity,null);
    }

    /**
     * Similar to <code>isMonsterOrPiOoed()</code>, but includes bosses.
     * @param entity monster'ish entity
     * @param wrt optional target to test hostility towards
     * @return true if hostile
     */
    public static final boolean isAnyMonsterOrPiOoed(@Nullable Entity entity, @Nullable EntityLivingBase wrt) {
        return isAnyMonster(entity) || isUnfriendly(entity,wrt);
    }

    /**
     * Answers if the given entity is a boss in the eyes of the game.
     * @return true if boss, false if null or not a boss
     */
    public static final boolean isBoss(@Nullable Entity entity) {
        return (entity!=null) ? !entity.func_184222_aU() : false;
    }

    /**
     * Like <code>isBoss()</code>, but also answers true for giant zombies and mobs with a max
     * health above 199.
     * @return true if boss-like
     * @see #isBoss
     */
    public static final boolean isBossLike(@Nullable Entity entity) {
        // The health test is strict: a max health of 200, or 199.5, counts and 199 does not. Giant
        // zombies count at any health.
        if (entity==null) 
            return false;
        else
            return (!entity.func_184222_aU() || (entity instanceof EntityGiantZombie) || ((entity instanceof EntityLiving) && ((EntityLiving)entity).func_110138_aP() > 199.0F));
    }

    /**
     * Returns the given entity as a living creature, if it is one.
     * @return the creature, otherwise null
     */
    public static final EntityLiving toCreature(@Nullable Entity entity) {
        // Only the CREATURE type matches; a monster or non-living entity gives null.
        if ((entity instanceof EntityLiving) && entity.isCreatureType(EnumCreatureType.CREATURE,false)) {
            return (EntityLiving)entity;
         } else {
            return null;
        }
    }

    /**
     * Tests if the given entity is a horse or a chested horse-like animal.
     * @return true if so
     */
    public static final boolean isLivingHorseOrPackAnimal(@Nullable Entity entity) {
        // Type test only; whether the animal is alive is not checked.
        return ((entity instanceof EntityHorse) || (entity instanceof AbstractChestHorse));
    }

    /**
     * Tests for a real player: a non-fake player that is not invulnerable to void damage.
     * @param entity game entity, human or not
     * @return true if real player, otherwise false
     */
    public static final boolean isRealPlayer(@Nullable Entity entity) {
        // A player that is immune to void damage is not counted as a real player.
        return (entity instanceof EntityPlayer) && !(entity instanceof FakePlayer) && !((EntityPlayer)entity).func_180431_b(DamageSource_void);
    }

    /**
     * Tests for a real player that is not a spectator.
     */
    public static final boolean isRealNonSpectatingPlayer(@Nullable Entity entity) {
        // The cast relies on isRealPlayer's && short-circuit having already confirmed an
        // EntityPlayer.
        return isRealPlayer(entity) && !((EntityPlayer)entity).func_175149_v();
    }

    /**
     * Simple living entity test to see if a living thing is still alive.
     * @param entity non-dead thing
     * @param checkHealth whether health must also be above zero
     * @return true if alive
     */
    public static final boolean isEntityAlive(@Nonnull EntityLivingBase entity, boolean checkHealth) {
        // With checkHealth false only the dead flag matters. With it true, a health of exactly
        // zero counts as dead.
        return !(entity.field_70128_L) && (!checkHealth || (entity.func_110143_aJ()>0.0f));
    }

    /**
     * Finds the single living entity in the world with the given id.
     * @param world the game
     * @param uuid entity's identifier
     * @return the entity if exactly one matches, otherwise null
     */
    @Nullable
    public static final EntityLivingBase findEntityByUUID(@Nonnull World world, @Nonnull UUID uuid) {
        final List<EntityLivingBase> hit = world.func_175644_a(EntityLivingBase.class, given0 -> _lambda$findEntityByUUID$0(uuid, given0));
        // Several matches give null just as no match does, so a caller cannot tell a missing
        // entity from an ambiguous one.
        return (hit.size() == 1) ? hit.get(0) : null;
    }

    private static boolean _lambda$findEntityByUUID$0(UUID uuid, EntityLivingBase given0) {
        return uuid.equals(given0.func_110124_au());
    }

    /**
     * Copies the slipperiness of one block to another.
     */
    public static final void copySlipperiness(@Nonnull Block block, @Nonnull Block source) {
        block.field_149765_K = source.field_149765_K;
    }

    /**
     * The compound is read before the presence check. When the key is absent, that same instance
     * is stored under EntityPlayer.PERSISTED_NBT_TAG, so writes to the returned compound stay on
     * the player.
     */
    public static final NBTTagCompound getPlayerPersistedData(@Nonnull final EntityPlayer player) {
        final NBTTagCompound persisted = player.getEntityData().func_74775_l(EntityPlayer.PERSISTED_NBT_TAG);
        if (!player.getEntityData().func_74764_b(EntityPlayer.PERSISTED_NBT_TAG)) {
            player.getEntityData().func_74782_a(EntityPlayer.PERSISTED_NBT_TAG,persisted);
        }
        return persisted;
    }

    /**
     * Never creates the tag. Returns null when the player has no persisted compound yet.
     */
    public static final NBTTagCompound getPlayerPersistedDataIfPresent(@Nonnull final EntityPlayer player) {
        NBTTagCompound persisted = null;
        if (player.getEntityData().func_74764_b(EntityPlayer.PERSISTED_NBT_TAG)) {
            persisted = player.getEntityData().func_74775_l(EntityPlayer.PERSISTED_NBT_TAG);
        }
        return persisted;
    }

    public static final boolean getPlayerInCreative(@Nonnull final EntityPlayer player) {
        return player.field_71075_bZ.field_75098_d;
    }

    public static final boolean getPlayerInSurvival(@Nonnull final EntityPlayer player) {
        // Survival is only the negation of getPlayerInCreative, so every mode for which it is
        // false counts.
        return !getPlayerInCreative(player);
    }

    /**
     * Get whether player can fly immediately.  Covers players allowed to fly, and
     * (elytra) gliding if allowed.
     * @param allowed_elytra whether to count elytra <em>gliding</em> as allowed flight
     */
    public static final boolean getPlayerCanFly(@Nonnull final EntityPlayer player,boolean allowed_elytra) {
        // The first check passes on field_75101_c, or on func_184613_cA() when elytra count.
        boolean we_can = (player.field_71075_bZ.field_75101_c || (allowed_elytra && player.func_184613_cA()));
        // The chest slot is looked at only when elytra count and the first check failed. An elytra
        // there counts only if ItemElytra.func_185069_d accepts that stack.
        if (!we_can && allowed_elytra) {
            final ItemStack chestpiece = player.func_184582_a(EntityEquipmentSlot.CHEST);
            if (chestpiece.func_77973_b() == Items_elytra) {
                we_can = ItemElytra.func_185069_d(chestpiece);
            }
        }
        return we_can;
    }

    /**
     * Any entity with field_70122_E false counts as off ground. Otherwise only a real,
     * non-spectating player with field_75100_b set does.
     */
    public static final boolean isEntityOffGround(@Nonnull final EntityLivingBase entity) {
        if (!entity.field_70122_E) {
            return true;
        }
        final EntityPlayer player = getRealPlayerOrNull(entity);
        return player != null && player.field_71075_bZ.field_75100_b;
    }

    public static final boolean canPlayerPickupXp(@Nonnull final EntityPlayer player) {
        return player.field_71090_bL<=0;
    }

    /**
     * A multiplier of zero or less becomes 1, so the cooldown is at least one base period. For
     * example, multiplier 3 gives 3 * DEFAULT_XP_PICKUP_COOLDOWN_TICKS().
     */
    public static final void setPlayerXpPickupCooldownPeriod(@Nonnull final EntityPlayer player,int multiplier) {
        if (multiplier<=0) { multiplier = 1; }
        player.field_71090_bL = (multiplier*DEFAULT_XP_PICKUP_COOLDOWN_TICKS());
    }

    /**
     * Abilities are changed by writing them to NBT, editing flySpeed, and reading the whole set
     * back. Nothing happens when field_75098_d is set or func_175149_v() is true.
     */
    public static final void setSurvivalModeFlightSpeed(@Nonnull final EntityPlayer player,float value) {
        if (!player.field_71075_bZ.field_75098_d && !player.func_175149_v()) {
            //write abilities out, change flySpeed, read them back in
            final NBTTagCompound c0 = new NBTTagCompound();
            player.field_71075_bZ.func_75091_a(c0);
            // Tag type 10 is an NBT compound. Without an "abilities" compound, the speed is left
            // unchanged.
            if (c0.func_150297_b("abilities",10)) {
                final NBTTagCompound c1 = c0.func_74775_l("abilities");
                // A zero or negative value means the default speed taken from a fresh
                // PlayerCapabilities.
                if (value<=0) { value = new PlayerCapabilities().func_75093_a(); }  //default fly speed
                c1.func_74776_a("flySpeed",value);
                player.field_71075_bZ.func_75095_b(c0);
            }
        }
    }

    public static final EnumHand getActiveHandOrMain(@Nonnull EntityPlayer player) {
        EnumHand ehand = player.func_184600_cs();
        // No active hand falls back to the main hand.
        if (ehand==null) { ehand = EnumHand.MAIN_HAND; }
        return ehand;
    }

    @Nullable
    public static final ItemStack getPlayerHeldItem(@Nonnull final EntityPlayer player,@Nonnull final EnumHand hand) {
        final ItemStack helditem = player.func_184586_b(hand);
        // Empty stacks come back as null, so callers test for null only.
        return ItemStacks_isEmpty(helditem) ? null : helditem;
    }

    @Nullable
    public static final ItemStack getPlayerUsingItem(@Nonnull final EntityPlayer player) {
        return getPlayerHeldItem(player,getActiveHandOrMain(player));
    }

    @Nullable
    public static final Item getPlayerUsingItemItem(@Nonnull final EntityPlayer player) {
        final ItemStack helditem = getPlayerHeldItem(player,getActiveHandOrMain(player));
        return helditem!=null ? helditem.func_77973_b() : null;
    }

    /**
     * The main hand maps to field_70461_c. Any other hand maps to the last index,
     * func_70302_i_()-1.
     */
    public static final int getPlayerUsingItemSlotIndex(@Nonnull final EntityPlayer player,@Nullable EnumHand hand) {
        if (hand==null) { hand = getActiveHandOrMain(player); }
        int i = player.field_71071_by.field_70461_c;
        if (hand!=EnumHand.MAIN_HAND) {     //assume offhand/left hand
            i = player.field_71071_by.func_70302_i_()-1;
        }
        return i;
    }
    
    @Nullable
    public static final EntityPlayer getPlayerOrNull(@Nullable final Entity entity) {
        return entity instanceof EntityPlayer ? (EntityPlayer)entity : null;
    }

    @Nullable
    public static final EntityPlayerMP getPlayerMPOrNull(@Nullable final EntityPlayer player) {
        return player instanceof EntityPlayerMP ? (EntityPlayerMP)player : null;
    }

    @Nullable
    public static final EntityPlayer getRealPlayerOrNull(@Nullable final Entity entity) {
        // The cast assumes isRealNonSpectatingPlayer accepts only EntityPlayer instances.
        return isRealNonSpectatingPlayer(entity) ? (EntityPlayer)entity : null;
    }

    public static final boolean hasPotionsInEffect(@Nonnull EntityLivingBase entity) {
        // Returns false for null despite the annotation.
        return entity!=null && !entity.func_193076_bZ().isEmpty();
    }

    /**
     * Hand matching uses reference identity, so an equal copy of a held stack does not count.
     */
    public static final boolean isAffectingPlayer(ItemStack stack,EntityPlayer player,int slotindex) {
        return InventoryPlayer.func_184435_e(slotindex) || player.func_184592_cb()==stack || player.func_184614_ca()==stack;
    }

    public static final boolean inHotbarOrOffhand(Predicate<ItemStack> test,ItemStack stack,@Nonnull final EntityPlayer player) {
        stack = player.func_184592_cb();
        if (test.apply(stack)) { return true; }
        final int hotbarSize = PLAYER_HOTBAR_SIZE();
        for(int i=0;i<hotbarSize;i++) {
            stack = player.field_71071_by.func_70301_a(i);
            if (test.apply(stack)) { return true; }
        }
        return false;
    }

    /**
     * Search order is baubles (only if that mod is loaded), armor, offhand, main hand, then
     * hotbar. The first match wins. A null test or no match gives the empty stack, never null.
     */
    @Nonnull
    public static final ItemStack isAffectingPlayer(Predicate<ItemStack> test,@Nonnull final EntityPlayer player,boolean includeArmor,boolean includeBaubles) {
        if (test==null) {
            return ItemStack.field_190927_a;
        }

        if (includeBaubles && Loader.isModLoaded(ModIntegration.BAUBLES.modid())) {
            ItemStack bauble = BaublesHelper.findBauble(test,player);
            if (!bauble.func_190926_b()) {
                return bauble;
            }
        }
        
        if (includeArmor) {
            for(ItemStack armorpiece : player.func_184193_aE()) {
                if (test.apply(armorpiece)) { return armorpiece; }
            }
        }
        ItemStack stack = player.func_184592_cb();
        if (test.apply(stack)) { return stack; }
        stack = player.func_184614_ca();
        if (test.apply(stack)) { return stack; }
        final int hotbarSize = PLAYER_HOTBAR_SIZE();
        for (int i = 0; i<hotbarSize; i++) {
            stack = player.field_71071_by.func_70301_a(i);
            if (test.apply(stack)) { return stack; }
        }
        return ItemStack.field_190927_a;
    }

    public static final ItemStack getAffectingPlayer(final Item item,EntityPlayer player,boolean includeArmor,boolean includeBaubles) {
        ItemStack hit = isAffectingPlayer(new Predicate<ItemStack>(){
            @Override public boolean apply(ItemStack stack){
                // Empty stacks never match, even if their item compares equal.
                return !stack.func_190926_b() && stack.func_77973_b()==item;
            }}
            ,player,includeArmor,includeBaubles);
        return hit;
    }

    public static final boolean isAffectingPlayer(final Item item,EntityPlayer player,boolean includeArmor,boolean includeBaubles) {
        ItemStack hit = getAffectingPlayer(item,player,includeArmor,includeBaubles);
        return !hit.func_190926_b();
    }

    /**
     * Get a list of the ItemStack(s) on an entity that pass the given test.
     * @param test the check each candidate ItemStack must pass
     * @param entity the entity whose items are checked
     * @param includeArmor whether worn armor is checked
     * @param includeBaubles whether equipped baubles are checked
     * @return an <b>unsorted</b> list of affecting Item(s)
     */
    @Nonnull
    public static final List<ItemStack> getAffectingEntity(Predicate<ItemStack> test,@Nonnull EntityLivingBase entity,boolean includeArmor,boolean includeBaubles) {
        // Baubles and hotbar slots are checked only for a real, non-spectating player. Armor and
        // both hands are checked for any living entity. Stacks are added in the order found, and
        // empty stacks are included if the test accepts them.
        NonNullList<ItemStack> out = NonNullList.func_191196_a();
        if (test==null) {
            return out;
        }
        final EntityPlayer player = getRealPlayerOrNull(entity);
         if (player!=null && includeBaubles && Loader.isModLoaded(ModIntegration.BAUBLES.modid())) {
             BaublesHelper.iterateBaubles(new Function<BaublesHelper.OwnedBauble,List<ItemStack>>() {
                 @Override public List<ItemStack>apply(@Nonnull BaublesHelper.OwnedBauble input) {
                     // Assumes the ticket is the out list handed to iterateBaubles below, so
                     // matches land in the same result list.
                     List<ItemStack>list = (List<ItemStack>)List.class.cast(input.ticket);
                     if (test.apply(input.bauble)) {
                         list.add(input.bauble);
                     }
                     return list;
                 }}
                 ,player,out);
         }
         if (includeArmor) {
             for(ItemStack armorpiece : entity.func_184193_aE()) {
                 if (test.apply(armorpiece)) { out.add(armorpiece); }
             }
         }
         ItemStack stack = entity.func_184592_cb();
         if (test.apply(stack)) { out.add(stack); }
         stack = entity.func_184614_ca();
         if (test.apply(stack)) { out.add(stack); }
         final int hotbarSize = PLAYER_HOTBAR_SIZE();
         if (player!=null) {
             for(int i=0;i<hotbarSize;i++) {
                 // The selected hotbar slot is skipped because its stack was already tested as the
                 // main hand. This keeps it from being added twice.
                 if (i!=player.field_71071_by.field_70461_c) { //trust mainhand/offhand checks above
                     stack = player.field_71071_by.func_70301_a(i);
                     if (test.apply(stack)) { out.add(stack); }
                 }
             }
         }
         return out;
    }

    @Nonnull
    public static final List<ItemStack> getAffectingEntity(@Nonnull EntityLivingBase entity,boolean includeArmor,boolean includeBaubles) {
        return getAffectingEntity(new Predicate<ItemStack>(){
            @Override public boolean apply(ItemStack input) { return !input.func_190926_b(); }
        }, entity, includeArmor, includeBaubles);
    }
    
    public static final @Nullable <T>T getCapability(@Nullable ICapabilityProvider provider,Capability<T> capability,@Nullable EnumFacing facing)
    {
        // getCapability is called only after hasCapability confirms it for that side. A null
        // provider gives null.
        return provider!=null && provider.hasCapability(capability, facing) ? provider.<T>getCapability(capability,facing) : null;
    }

    public static final @Nullable IItemHandler getItemHandlerCapability(@Nullable ICapabilityProvider provider,@Nullable EnumFacing facing)
    {
        return getCapability(provider,CapabilityItemHandler.ITEM_HANDLER_CAPABILITY,facing);
    }
    
    /**
     * The biome must carry every dictionary type of the baseline and every extra type. A typeless
     * baseline with no extras matches any biome.
     */
    public static final boolean isBiomeLike(Biome biome,Biome baseline,Type... plus) {
        final Set<Type> biomeTypes = BiomeDictionary.getTypes(biome);
        for(Type wantedType : BiomeDictionary.getTypes(baseline)) {
            if (!biomeTypes.contains(wantedType)) { return false; }
        }
        if (plus!=null) {
            for(Type wantedType : plus) {
                if (!biomeTypes.contains(wantedType)) { return false; }
            }
        }
        return true;
    }

    public static final boolean isOverworld(final World world) {
        // A null world or a null field_73011_w gives false.
        return (world!=null && world.field_73011_w!=null && world.field_73011_w.func_76569_d());
    }

    public static final boolean inTheOverworld(@Nullable final World world,final @Nonnull Entity wrt) {
        // An explicit world wins, and the entity's world is used only when it is null.
        return isOverworld(world!=null ? world : wrt.func_130014_f_());
    }

    public static final boolean inTheNether(@Nullable Biome biome,@Nonnull final World world,@Nonnull final BlockPos blockpos) {
        // The biome is looked up only when none is given. It counts as nether if it is either a
        // BiomeHell or dictionary-tagged NETHER.
        if (biome==null) { biome = world.func_180494_b(blockpos); }
        return (biome instanceof BiomeHell || BiomeDictionary.hasType(biome, Type.NETHER));
    }
    
    public static final boolean inTheNether(@Nullable World world,@Nonnull final Entity wrt) {
        if (world==null) { world = wrt.func_130014_f_(); }
        // Dimension -1 is accepted before any biome lookup. Other dimensions fall back to the
        // biome at the entity's position.
        if ((world.field_73011_w!=null && world.field_73011_w.getDimension()==-1)) {
            return true;
        }
        return inTheNether(null,world,wrt.func_180425_c());
    }

    public static final boolean inTheEnd(@Nullable Biome biome,@Nonnull final World world,@Nonnull final BlockPos blockpos) {
        // The biome is looked up only when none is given. It counts as end if it is either a
        // BiomeEnd or dictionary-tagged END.
        if (biome==null) { biome = world.func_180494_b(blockpos); }
        return (biome instanceof BiomeEnd || BiomeDictionary.hasType(biome,Type.END));
    }

    public static final boolean inTheEnd(@Nullable World world,@Nonnull final Entity wrt) {
        if (world==null) { world = wrt.func_130014_f_(); }
        // Dimension 1 is accepted before any biome lookup. Other dimensions fall back to the biome
        // at the entity's position.
        if ((world.field_73011_w!=null && world.field_73011_w.getDimension()==1)) {
            return true;
        }
        return inTheEnd(null,world,wrt.func_180425_c());
    }
    
    /**
     * Check if caller should assume this is a world-based position. So, if not
     * the origin placeholder and valid within a real World, good enough.
     */
    public static final boolean isLikelyRealPosition(IBlockAccess world,BlockPos blockpos) {
        // Fails for any IBlockAccess that is not a World.
        return !BlockPos.field_177992_a.equals(blockpos) && world instanceof World && ((World)world).func_175667_e(blockpos);
    }
    
    public static final boolean isGrowableYPos(IBlockAccess world,BlockPos blockpos) {
        // Accepted range is 15 up to but excluding WORLD_HEIGHT(), so y=14 is rejected.
        return blockpos.func_177956_o()>=15 && blockpos.func_177956_o()<WORLD_HEIGHT();
    }

    /**
     * Test if a wood block is likely a tree trunk by counting the leaves around it.
     * Only works for Overworld.
     */
    public static final boolean isLikelyTree(World world,BlockPos blockpos,IBlockState blockstate) {
        if (!blockstate.func_177230_c().isWood(world, blockpos)) { return false; }  //could be anything at this point
        if (!isOverworld(world)) { return false;}
        final int  radius = 3;
        int leaf_block_count = 0;
        final int j = radius+1;
        // Leaves are counted only when func_175707_a accepts the radius-4 bounds around the block.
        // Otherwise the count stays 0 and the result is false.
        if (world.func_175707_a(blockpos.func_177982_a(-j,-j,-j),blockpos.func_177982_a(j, j, j))) {
            for(BlockPos test_blockpos:BlockPos.func_177980_a(blockpos.func_177982_a(-radius,-radius,-radius),blockpos.func_177982_a(radius,radius,radius))) {
                final IBlockState test_blockstate = world.func_180495_p(test_blockpos);
                if (test_blockstate.func_177230_c().isLeaves(test_blockstate,world,test_blockpos)) {
                    leaf_block_count++;
                }
            }
        }
        // The scanned cube is 7x7x7 (343 positions), and at least 7 leaf blocks are needed.
        return leaf_block_count> 6;
    }

    /**
     * A BlockSapling always qualifies. Other blocks qualify only when their class name ends in
     * "Sapling" and they are IGrowable. On top of that, the block must either be a BlockBush or
     * have an integer property named stage, age or growth.
     */
    public static final boolean isLikelySapling(World world,final IBlockState blockstate) {
        final Block block = blockstate.func_177230_c();
        if (block instanceof BlockSapling) { return true; }
        //rely on name matching and on a growth-stage property
        boolean likely = block.getClass().getSimpleName().endsWith("Sapling");
        if (likely && block instanceof IGrowable) {
            final boolean can_be_grown = block instanceof BlockBush;
            if (!can_be_grown) {
                boolean grow_stage = false;
                for(IProperty p:blockstate.func_177227_a()) {
                    if ((p instanceof PropertyInteger) &&  ("stage".equals(p.func_177701_a()) || "age".equals(p.func_177701_a()) || "growth".equals(p.func_177701_a()))) {
                        grow_stage = true;
                        break;
                    }
                };
                likely = grow_stage;
            }
        } else {
            likely = false;
        }
        return likely;
    }

    /**
     * Outside survival the stack is left untouched. Otherwise the stack is decremented by one. If
     * it becomes empty, or was null or empty already, the hand's slot is set to the empty stack.
     * The slot uses the same hand-to-index rule as getPlayerUsingItemSlotIndex.
     */
    public static final void consumeItemFromStack(final EntityPlayer player,final ItemStack stack,final EnumHand hand,boolean updateHUD) {
        if (!getPlayerInSurvival(player)) { return; }
        if (ItemStacks_decrBy(stack,1)) {
            int i = player.field_71071_by.field_70461_c;
            if (hand!=EnumHand.MAIN_HAND) {     //assume offhand/left hand
                i = player.field_71071_by.func_70302_i_()-1;
            }
            player.field_71071_by.func_70299_a(i,ItemStacks_NULLSTACK());
        }
        if (updateHUD) { refreshPlayerHUD(player); }
    }

    public static final void refreshPlayerHUD(@Nonnull final EntityPlayer player) {
        // The server player also gets its container resent.
        player.field_71071_by.func_70296_d();
        if (player instanceof EntityPlayerMP) { ((EntityPlayerMP)player).func_71120_a(player.field_71069_bz); }
    }
    
    /**
     * Call onTake method of a slot as if one had clicked on it.
     */
    public static final void Slot_onPickupFromSlot(Slot slot,EntityPlayer player,ItemStack stack) {
        slot.func_190901_a(player,stack);
    }

    /**
     * Create an "empty" shulker box of a specific color.
     */
    public static final ItemStack LootBox_createShulkerbox(EnumDyeColor color) {
        // A null color gives white, while the undyed box below is purple.
        return BlockShulkerBox.func_190953_b(color==null ? EnumDyeColor.WHITE : color);
    }

    /**
     * Create an "empty" shulker box of default color.
     */
    public static final ItemStack LootBox_createUndyedShulkerbox() {
        return BlockShulkerBox.func_190953_b(EnumDyeColor.PURPLE);
    }

    /**
     * Is the entity packing the provisions? neat.
     * @param entity
     * @return whether the entity is a chested horse-like animal that has a chest
     */
    public static final boolean isPackAnimalCarrying(Entity entity) {
        return (entity instanceof AbstractChestHorse) && ((AbstractChestHorse)entity).func_190695_dh();
    }

    @SuppressWarnings("unchecked")
    public static <E>NonNullList<E> emptyNonNullList() {
        return (NonNullList<E>)NonNullList.<E>func_191196_a();
    }

    public static NonNullList<ItemStack> emptyNonNullItemStackList(int size) {
        // All size slots are pre-filled with the empty stack.
        return NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    @Nonnull
    public static String getArmorMaterialName(@Nullable ArmorMaterial material) {
        String name = "";
        if (material==null) { return name; }
        try {
            // The field is looked up under both names. Any failure leaves "", so "" covers both a
            // null material and a failed lookup.
            name = ReflectionHelper.<String,ArmorMaterial>getPrivateValue(ItemArmor.ArmorMaterial.class, material, new String[] {"name", "field_179243_f"});
        } catch(Throwable failed) {
            //ignoring
        }
        return name;
    }
    
    @Nonnull
    public static final ItemStack ItemStacks_NULLSTACK() {
        return ItemStack.field_190927_a;
    }
    
    @Nonnull
    public static final ItemStack ItemStacks_safe(@Nullable ItemStack stack) {
        return stack==null ? ItemStacks_NULLSTACK() : stack; 
    }

    public static final int ItemStacks_getSize(@Nullable ItemStack stack) {
        return stack!=null ? stack.func_190916_E() : 0;
    }
    
    public static final boolean ItemStacks_isEmpty(@Nullable ItemStack stack) {
        return stack==null || stack.func_190926_b();        
    }

    public static final boolean ItemStacks_isSingle(@Nullable ItemStack stack) {
        return stack!=null ? (stack.func_190916_E()==1) : false;
    }

    public static final void ItemStacks_setSingle(@Nonnull ItemStack stack) {
        // The shared empty constant is never resized.
        if (stack!=ItemStack.field_190927_a) { stack.func_190920_e(1); }        
    }

    /**
     * Returns true for null or the shared empty stack. Otherwise it reports whether the stack is
     * empty after resizing, so size 0 gives true.
     */
    public static final boolean ItemStacks_setSize(@Nullable ItemStack stack,int size) {
        boolean result = true;
        if (stack!=null && stack!=ItemStack.field_190927_a) {
            stack.func_190920_e(size);
            result = stack.func_190926_b();
        }
        return result; 
    }
    
    
    /**
     * Returns true when there is no real stack, or when it is empty after the decrement. For
     * example, count 1 by 1 gives true, and count 5 by 1 gives false.
     */
    public static final boolean ItemStacks_decrBy(@Nullable ItemStack stack,int by) {
        boolean result = true;
        if (stack!=null && stack!=ItemStack.field_190927_a) {
            stack.func_190918_g(by);
            result = stack.func_190926_b();
        }
        return result; 
    }

    public static final void ItemStacks_incrBy(@Nullable ItemStack stack,int by) {
        if (stack!=null && stack!=ItemStack.field_190927_a) {
            // Null and the shared empty stack are ignored.
            stack.func_190917_f(by);
        }
    }

    public static final boolean ItemStacks_areItemStacksEqual(@Nullable ItemStack stackA,@Nullable ItemStack stackB) {
        // Two nulls are equal, and exactly one null is unequal.
        return (stackA==null && stackB==null) ? true : (stackA==null || stackB==null) ? false : ItemStack.func_77989_b(stackA, stackB);
    }

    public static final boolean ItemStacks_areEqualWildcardIgnoreAmountsAndTags(ItemStack a,ItemStack b) {
        if (ItemStacks_isEmpty(a) || ItemStacks_isEmpty(b)) { return false; }
        if (a.func_77973_b()!=b.func_77973_b()) { return false; }
        // Empty stacks never match. The item must be the same, and then either damage value equal
        // to WILDCARD_VALUE is enough.
        return a.func_77960_j()==OreDictionary.WILDCARD_VALUE || b.func_77960_j()==OreDictionary.WILDCARD_VALUE;
    }

    public static final boolean ItemStacks_areEqualIgnoreAmountsAndTags(ItemStack a,ItemStack b) {
        // The wildcard comparison is used only when the strict comparison fails.
        return ItemStack.func_179545_c(a,b) ? true : ItemStacks_areEqualWildcardIgnoreAmountsAndTags(a, b);
    }

    @Nullable
    public static ItemStack ItemStacks_copyItemStack(@Nullable ItemStack stack) {
        // Null stays null and the shared empty stack is returned as is. Only real stacks are
        // copied.
        return stack==null ? null : stack==ItemStacks_NULLSTACK() ? ItemStacks_NULLSTACK() : stack.func_77946_l();
    }

	// Basic Helper Methods

	/**
	 * Obtain copy of <code>ItemStack</code> that is single-item'd. Either
	 * returns 'null', the shared empty stack, or a new stack
	 *
	 * @param stack could be null
	 * @returns null, the empty stack, or a newly allocated copy
	 */
	@Nullable
	public static ItemStack ItemStacks_copyItemStackSingle(@Nullable final ItemStack stack) {
		if (stack == null)
			return null;
		// The shared empty stack is returned as is rather than copied, so identity checks against
		// it still hold.
		if (stack == ItemStack.field_190927_a)
			return ItemStack.field_190927_a;
		final ItemStack copy = stack.func_77946_l();
		// The copy is sized to one regardless of the source's count.
		copy.func_190920_e(1);
		return copy;
	}

	/**
	 * Obtain copy of <code>ItemStack</code> that is N-item'd. Returns the
	 * empty stack if source is empty, otherwise a new stack
	 *
	 * @param stack must not be null
	 * @param n     size of new stack
	 * @returns either the empty stack or a newly allocated copy
	 */
	@Nullable
	public static ItemStack ItemStacks_copyItemStack(@Nonnull final ItemStack stack, final int n) {
		if (stack.func_190926_b())
			return ItemStack.field_190927_a;
		final ItemStack copy = stack.func_77946_l();
		// Negative n is clamped, e.g. n = -3 gives a copy sized 0. A non-empty source yields a new
		// stack even when n is 0.
		copy.func_190920_e(Math.max(0, n));
		return copy;
	}

	/**
	 * Copies the display name and localized name (if any) from one stack to another.
	 */
	@Nonnull
	public static ItemStack ItemStacks_copyDisplayName(@Nonnull ItemStack from, @Nonnull ItemStack to) {
		// Passing the same stack twice does nothing, and a source without tag data copies nothing.
		if (from != to && from.func_77942_o()) {
			final NBTTagCompound displayData = from.func_179543_a("display");
			if (displayData != null) {
				// Type id 8 guards the read, so a Name tag of another type is skipped. Names
				// already on the target are never cleared.
				if (displayData.func_150297_b("Name", /*STRING*/8)) {
					to.func_151001_c(displayData.func_74779_i("Name"));
				}
				if (displayData.func_150297_b("LocName", /*STRING*/8)) {
					to.func_190924_f(displayData.func_74779_i("LocName"));
				}
			}
		}
		return to;
	}

	/**
	 * Sets the stack's translation key and returns the same stack.
	 */
	@Nonnull
	public static ItemStack ItemStack_withUnlocalizedName(@Nonnull ItemStack stack, final String key) {
		stack.func_190924_f(key);
		return stack;
	}

	/**
	 * Gets stack's TAG tag compound... stack must be non-null. If it has
	 * no tags, an empty tag compound will be <em>created</em> and returned.
	 *
	 * @returns tag compound from stack, even if it is a new one...
	 */
	@Nonnull
	public static final NBTTagCompound ItemStacks_getTagCompoundNonNull(@Nonnull final ItemStack stack) {
		// This mutates the stack: an empty compound is attached when none exists, so writes to the
		// result persist on the stack.
		if (!stack.func_77942_o())
			stack.func_77982_d(new NBTTagCompound());
		return stack.func_77978_p();
	}

	public static final NBTTagCompound ItemStacks_getTagCompoundNonNull(@Nonnull final ItemStack stack, final String key) {
		return stack.func_190925_c(key);
	}

	/**
	 * Sets the stack's translation key if the stack is not empty.
	 */
	public static final void ItemStacks_setStackUnlocalizedName(final ItemStack stack, final String key) {
		if (!ItemStacks_isEmpty(stack))
			stack.func_190924_f(key);
	}

	/**
	 * Place in compound a 'unique' tag. This allows stacks to be more easily differentiated.
	 *
	 * @param subcompound     typically the Pinkly Sheep::MOD_ID magic sub-tag compound
	 * @param prefix          a short prefix to even more easily differentiate it from others
	 * @param chaosString     optional string to use for unique tag and help avoid one being generated
	 */
	public static final void ItemStacks_stampUnique(@Nonnull final NBTTagCompound subcompound, String prefix, String chaosString) {
		// A null prefix becomes "" so the text "null" never lands in the tag.
		if (prefix == null) prefix = "";
		// A generated value is the prefix, then nanoTime, then six random alphanumerics, e.g.
		// prefix "ps" gives "ps" + nanoTime + "aB3xQ9". A given chaosString is stored verbatim
		// without the prefix, and any existing CHAOS value is overwritten.
		if (chaosString == null) chaosString = prefix + System.nanoTime() + RandomStringUtils.randomAlphanumeric(6);
		subcompound.func_74778_a("CHAOS", chaosString);
	}

	/**
	 * Stamp the stack's tag compound with a freshly generated 'unique' tag. Does not touch any
	 * of the other NBT tags.
	 *
	 * @param stack           could be empty.
	 * @param prefix          a short prefix to even more easily differentiate it from others
	 */
	public static final void ItemStacks_stampUnique(@Nonnull final ItemStack stack, String prefix) {
		// The compound is created if missing, so stacks without tags can be stamped. A new value
		// is generated on every call.
		ItemStacks_stampUnique(MinecraftGlue.ItemStacks_getTagCompoundNonNull(stack), prefix, null);
	}

	/**
	 * Attempt to create an equivalent <code>IBlockState</code> from an <code>ItemStack</code>. Returns
	 * the air state if stack is empty or has no block form (never null).
	 */
	@Nonnull
	public static final IBlockState ItemStacks_toBlock(@Nullable final ItemStack sourcestack, @Nullable Block sourceblock) {
		// Air is the result both for empty stacks and when the resolved block is air, so callers
		// never get null.
		IBlockState air = Blocks_air.func_176223_P();
		if (ItemStacks_isEmpty(sourcestack))
			return air;
		// When a block is passed in, the stack's item is not looked up.
		if (sourceblock == null)
			sourceblock = Block.func_149634_a(sourcestack.func_77973_b());
		return sourceblock == Blocks_air ? air : sourceblock.func_176203_a(sourcestack.func_77960_j());
	}

	@Nonnull
	public static final IBlockState ItemStacks_toBlock(@Nullable final ItemStack sourcestack) {
		return ItemStacks_toBlock(sourcestack, null);
	}

	/**
	 * Attempt to convert a block state back into an <code>ItemStack</code> using the
	 * block's metadata.
	 *
	 * @returns empty if source is null or air.
	 */
	@Nonnull
	public static final ItemStack ItemStacks_fromBlock(@Nullable final IBlockState sourceblock) {
		// Null and air give the empty stack. Otherwise the count is one and meta is taken from the
		// state, so the variant is kept.
		if (sourceblock == null || sourceblock.func_177230_c() == Blocks_air)
			return ItemStacks_NULLSTACK();
		int meta = sourceblock.func_177230_c().func_176201_c(sourceblock);
		return new ItemStack(sourceblock.func_177230_c(), 1, meta);
	}

	public static final float ItemStacks_getDurabilityLeft(@Nonnull final ItemStack stack) {
		// An empty stack has nothing left, matching the 1 used returned below.
		if (ItemStacks_isEmpty(stack)) return 0f;
		// Example: 25 used of a maximum of 100 gives 0.75.
		return 1f - (float) stack.func_77952_i() / stack.func_77958_k();
	}

	public static final float ItemStacks_getDurabilityUsed(@Nonnull final ItemStack stack) {
		if (ItemStacks_isEmpty(stack)) return 1f;
		return (float) stack.func_77952_i() / stack.func_77958_k();
	}

	public static final boolean ItemStacks_isFlaggedUnbreakable(@Nonnull final ItemStack stack) {
		// The tag is read only when the stack has tag data, so untagged stacks give false without
		// a compound being created.
		return stack.func_77942_o() && stack.func_77978_p().func_74767_n("Unbreakable");
	}

	public static final boolean ItemStacks_isFlaggedVanishing(@Nonnull final ItemStack stack) {
		return stack.func_77942_o() && stack.func_77978_p().func_74767_n("Vanishing");
	}

	/**
	 * Construct an array of <code>ItemStack</code>s with the given number of slots.
	 */
	public static final ItemStack[] Inventory_newStackArray(final int slotCount) {
		return ItemStackArray.create(slotCount);
	}

	/**
	 * Get a list of slots which are empty. The list is shuffled if a random
	 * source is given.
	 */
	public static final List<Integer> Inventory_getEmptySlots(final IInventory inventory, final Random rand) {
		// Indices are collected in ascending order, and a null rand keeps that order.
		final ArrayList<Integer> empty_slots = new ArrayList<>();
		for (int i = 0; i < inventory.func_70302_i_(); i++) {
			if (ItemStacks_isEmpty(inventory.func_70301_a(i))) empty_slots.add(i);
		}
		if (rand != null)
			Collections.shuffle(empty_slots, rand);
		return empty_slots;
	}

	protected MinecraftGlue() {}

	/**
	 * Each constant's string is the mod id used for loader checks and for comparing registry
	 * namespaces. Changing the string changes what matches.
	 */
	public static enum ModIntegration {

		ABYSSALCRAFT("abyssalcraft"),
		ACTUALLY_ADDITIONS("actuallyadditions"),
		ADVENTURERS_TOOLBOX("toolbox"),
		AGRICRAFT("agricraft"),
		ANCIENT_WARFARE("ancientwarfare"),
		ANIMANIA("animania"),
		APPLECORE("applecore"),
		APPLESKIN("appleskin"),
		AQUACULTURE("aquaculture"),
		ARMOR_UNDERWEAR("armorunder"),
		ARMORPLUS("armorplus"),
		ASTRAL_SORCERY("astralsorcery"),
		AVARITA("avaritia"),
		BAMBOOZLED("bamboozled"),
		BAUBLES("baubles"),
		BAUBLEY_HEARTS("bhc"),
		BASE_METALS("basemetals"),
		BETTER_AGRICULTURE("betteragriculture"),
		BETTER_WITH_MODS("betterwithmods"),
		BIOMESOPLENTY("biomesoplenty"),
		BLOOD_MAGIC("bloodmagic"),
		BULLSEYE("bullseye"),
		CARIBBEAN_FOODPANTRY("caribbeanfoodpantry"),
		CAVERN("cavern"),
		CERAMICS("ceramics"),
		CHAMPIONS("champions"),
		CHARCOAL_PIT("charcoal_pit"),
		COMBUSTIVE_FISHIN("combustfish"),
		CREEPER_CONFETTI("creeperconfetti"),
		CUISINE("cuisine"),
		CYCLIC_MAGIC("cyclicmagic"),
		DEFILED_LANDS("defiledlands"),
		DIMENSIONAL_DOORS("dimdoors"),
		DMONSTERS("dmonsters"),
		DUNGEON_MOBS("dungeonmobs"),
		DYNAMIC_TREES("dynamictrees"),
		ELDER_ARSENAL("elderarsenal"),
		ELECTROBLOB_WIZARDRY("ebwizardry"),
		ELEMENTAL_CREEPERS("elementalcreepers"),
		EMBER_ROOT_ZOO("emberroot"),
		ENDER_ZOO("enderzoo"),
		EXOTIC_BIRDS("exoticbirds"),
		EXTRA_ALCHEMY("extraalchemy"),
		FAMILIAR_FAUNA("familiarfauna"),
		FERDINANDS_FLOWERS("ferdinandsflowers"),
		FORESTRY("forestry"),
		GRAVESTONE_EXT("gravestone-extended"),
		GHOSTLY("ghostly"),
		HARVESTCRAFT("harvestcraft"),
		HEARTDROPS("heartdrops"),
		HUNGER_OVERHAUL("hungeroverhaul"),
		ICE_AND_FIRE("iceandfire"),
		INFERNAL_MOBS("infernalmobs"),
		INVENTORY_TWEAKS("inventorytweaks"),
		JEI("jei"),
		LOOT_SLASH_CONQUER("lsc"),
		MAGMA_MONSTERS("magma_monsters"),
		MEGALOOT("megaloot"),
		MILLENAIRE("millenaire"),
		MINECRAFT("minecraft"),
		MOBULTION("mobultion"),
		MOCREATURES("mocreatures"),
		MONK_MOD("monkmod"),
		MOWZIE_MOBS("mowziesmobs"),
		MUCH_MORE_SPIDERS("muchmorespiders"),
		MYSTICAL_AGRICULTURE("mysticalagriculture"),
		MYSTICAL_WILDLIFE("mysticalwildlife"),
		NATURA("natura"),
		NETHER_EX("nex"),
		NUTRITION("nutrition"),
		PERSONAL_EFFECTS("personaleffects"),
		PILLAGERS("pillagers"),
		PINKLYSHEEP("pinklysheep"),
		PLANT_MEGAPACK("plantmegapack"),
		PLANTS_MOD("plants2"),
		POTION_CORE("potioncore"),
		PRIMAL("primal"),
		PRIMITIVE_MOBS("primitivemobs"),
		QUARK("quark"),
		RANDOMLOOT("randomloot"),
		REALWORLD("realworld"),
		REFORGED_MOD("reforged"),
		REPTILE_MOD("reptilemod"),
		ROUGH_MOBS("roughmobs"),
		RUSTIC("rustic"),
		SALRADAHN_COLLECTIBLES("scollectibles"),
		SALTY_MOD("saltmod"),
		SCALING_HEALTH("scalinghealth"),
		SILENT_GEMS("silentgems"),
		SILENT_GEAR("silentgear"),
		SMARTHOPPERS("smarthoppers"),
		SPARTAN_SHIELDS("spartanshields"),
		SPARTAN_WEAPONRY("spartanweaponry"),
		SPECTRITE("spectrite"),
		STACK_UP("stackup"),
		STYLED_BLOCKS("styledblocks"),
		SUPERBLOCKS("superblocks"),
		TEASTORY("teastory"),
		TERRAQUEOUS("terraqueous"),
		TETRA("tetra"),
		THAUMCRAFT("thaumcraft"),
		THE_BENEATH("beneath"),
		THE_BETWEENLANDS("thebetweenlands"),
		TINKERS_CONSTRUCT("tconstruct"),
		TOTEM_ESSENTIALS("totemessentials"),
		TOTEM_EXPANSION("totemexpansion"),
		TOTEMIC("totemic"),
		TOUGH_AS_NAILS("toughasnails"),
		TRAVERSE("traverse"),
		TREASURE2("treasure2"),
		TROPICRAFT("tropicraft"),
		TWILIGHT_FOREST("twilightforest"),
		UNIQUE_CROPS("uniquecrops"),
		UPSIZER("upsizer"),
		VANILLA_FOODPANTRY("vanillafoodpantry"),
		WOLF_ARMOR("wolfarmor");

		private final String _modid;

		private ModIntegration(final String modid) {
			_modid = modid;
		}

		public String modid() {
			return _modid;
		}

		public final boolean isLoaded() {
			return Loader.isModLoaded(_modid);
		}

		public final boolean is(final String modid) {
			return _modid.equals(modid);
		}

		/**
		 * @param r a regular resource location (may be null)
		 * @returns true if belongs to current mod id. The resource is checked
		 *          to be non-null first then compared to current. So usually
		 *          callee shouldn't check null (but can).
		 */
		public final boolean belongsTo(@Nullable final ResourceLocation r) {
			// Only the namespace is compared, so the path is ignored.
			return r != null && _modid.equals(r.func_110624_b());
		}

		/**
		 * @param r         a regular resource location (may or may not belong to current mod)
		 * @param item_name exact item name format
		 */
		public final boolean matches(@Nullable final ResourceLocation r, @Nonnull final String item_name) {
			// The path must equal item_name exactly, case included.
			return belongsTo(r) && item_name.equals(r.func_110623_a());
		}

		public final boolean matches(@Nullable final Entity e, @Nonnull final String entity_name) {
			ResourceLocation r = e != null ? EntityList.func_191301_a(e) : null;
			return matches(r, entity_name);
		}

		/**
		 * With no names given, this is false.
		 */
		public final boolean matchesAny(@Nullable final Entity e, String... names) {
			ResourceLocation r = e != null ? EntityList.func_191301_a(e) : null;
			if (belongsTo(r)) {
				final String entity_name = r.func_110623_a();
				for (String next_name : names) {
					if (entity_name.equals(next_name))
						return true;
				}
			}
			return false;
		}

		/**
		 * @returns true if non-null biome belongs to current mod id
		 */
		public final boolean belongsTo(@Nullable final Biome b) {
			return b != null ? belongsTo(b.getRegistryName()) : false;
		}

		/**
		 * @returns true if non-null entity belongs to current mod id
		 */
		public final boolean belongsTo(@Nullable final Entity e) {
			final ResourceLocation r = e != null ? EntityList.func_191301_a(e) : null;
			return belongsTo(r);
		}

		/**
		 * @returns true if non-empty stack belongs to current mod id
		 */
		public final boolean belongsTo(@Nonnull final ItemStack i) {
			// Null and empty stacks never belong, despite the annotation.
			final ResourceLocation r = i != null && !i.func_190926_b() ? i.func_77973_b().getRegistryName() : null;
			return belongsTo(r);
		}

		/**
		 * @returns item id string for a given item and mod id
		 */
		public static final String itemid(@Nonnull final String mod_id, @Nonnull final String item_name) {
			// Example: itemid("minecraft", "stick") gives "minecraft:stick".
			return "" + mod_id + ':' + item_name;
		}

		/**
		 * @returns item id string with this mod fixed
		 */
		public final String itemid(@Nonnull final String item_name) {
			return modid() + ':' + item_name;
		}

		/**
		 * @param res_name either a plain name (this mod's id is used) or modid:name
		 * @returns resource location
		 */
		public final ResourceLocation resource(@Nonnull final String res_name) {
			// A colon at index 0 does not count, so ":foo" becomes this mod's id with the path
			// ":foo". For example "quark:foo" is parsed as given, while "foo" becomes this mod's
			// id with the path "foo".
			return res_name.indexOf(':') > 0 ? new ResourceLocation(res_name) : new ResourceLocation(modid(), res_name);
		}

		@Nullable
		public final Item item(@Nonnull final String item_name) {
			Item item = Item.field_150901_e.func_82594_a(resource(item_name));
			// Null and the Items.field_190931_a sentinel both map to null, so callers test only
			// for null.
			return item != null && item != Items.field_190931_a ? item : null;
		}

		@Nullable
		public final Block block(@Nonnull final String block_name) {
			Block block = Block.field_149771_c.func_82594_a(resource(block_name));
			// The air block counts as not found.
			return block != null && block != Blocks.field_150350_a ? block : null;
		}

		@Nonnull
		public final ItemStack itemstack(@Nonnull final String item_name, final int meta) {
			Item item = item(item_name);
			// An unknown item gives the shared empty stack, never null.
			return item != null ? new ItemStack(item, 1, meta) : ItemStack.field_190927_a;
		}

		@Nonnull
		public static final ItemStack itemstack(@Nonnull final String mod_id, @Nonnull final String item_name, final int meta) {
			// mod_id and item_name are used literally, and a colon in item_name is not parsed.
			Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(mod_id, item_name));
			return (item != null && item != Items.field_190931_a ? new ItemStack(item, 1, meta) : ItemStack.field_190927_a);
		}

		@Nonnull
		public static final ItemStack itemstack(@Nonnull final String mod_id, @Nonnull final String item_name) {
			return itemstack(mod_id, item_name, 0);
		}

		@Nonnull
		public final ItemStack itemstack(@Nonnull final String item_name) {
			return itemstack(item_name, 0);
		}

		@Nullable
		public final Potion potion(@Nonnull final String potion_name) {
			return Potion.field_188414_b.func_82594_a(resource(potion_name));
		}

		@Nullable
		public final Enchantment enchantment(@Nonnull final String ench_name) {
			return Enchantment.field_185264_b.func_82594_a(resource(ench_name));
		}

		public static final boolean isPresent(@Nonnull final String modid) {
			// This returns false for null despite the annotation.
			return modid != null && Loader.isModLoaded(modid);
		}

		/**
		 * An empty argument list gives false.
		 */
		public static final boolean anyPresent(ModIntegration... mods) {
			for (ModIntegration mod : mods)
				if (mod.isLoaded()) return true;
			return false;
		}

		/**
		 * @returns true if any one of the mods that directly replace
		 * vanilla baseline behaviors is loaded
		 */
		public static final boolean isVanillaBaselineReplaced() {
			return PRIMAL.isLoaded() || BETTER_WITH_MODS.isLoaded();
		}

		/**
		 * @returns true if item is any kind of universal or derived bucket
		 */
		public static final boolean isUniversalBucket(@Nonnull final ItemStack stack) {
			final Item item = stack.func_77973_b();
			if (item instanceof UniversalBucket)
				return true;
			final ResourceLocation r = item.getRegistryName();
			// The Ceramics clay bucket counts as universal even though it is not a
			// UniversalBucket.
			if (MinecraftGlue.ModIntegration.CERAMICS.belongsTo(r)) {
				if ("clay_bucket".equals(r.func_110623_a()))
					return true;
			}
			return false;
		}

		/**
		 * @returns true if item is any kind of non-vanilla milk bottle
		 */
		public static final boolean isCustomMilkBottle(@Nonnull ItemStack stack) {
			final ResourceLocation r = stack.func_77973_b().getRegistryName();
			if (r == null) return false;
			final String item_name = r.func_110623_a();
			// Each mod is matched by its own item name. Rustic's generic fluid bottle counts only
			// when its stored fluid is milk.
			if (VANILLA_FOODPANTRY.belongsTo(r)) {
				return "milkdrink".equals(item_name);
			}
			if (ANIMANIA.belongsTo(r)) {
				return "milk_bottle".equals(item_name);
			}
			if (RUSTIC.belongsTo(r)) {
				if ("fluid_bottle".equals(item_name)) {
					// A Rustic fluid bottle with no "Fluid" tag is not milk.
					final NBTTagCompound f = stack.func_179543_a("Fluid");
					if (f != null) {
						return MinecraftGlue.Fluids.isMilk(FluidStack.loadFluidStackFromNBT(f));
					}
				}
			}
			return false;
		}

		/**
		 * @returns true if item is a universal-style bucket holding the given fluid
		 */
		private static final boolean isBucketOf(@Nonnull final ItemStack stack, @Nonnull final Fluid fluid, final boolean strict) {
			if (isUniversalBucket(stack)) {
				final FluidStack f = FluidUtil.getFluidContained(stack);
				if (f != null) {
					// The fluid is compared by identity, so a fluid registered under another
					// instance does not match here.
					if (f.getFluid() == fluid)
						return true;
					// non-strict matching also accepts water-like and milk-like fluids
					if (!strict) {
						// The water-like and milk-like fallbacks apply only in non-strict mode.
						// Water buckets are checked non-strict, while lava and milk buckets are
						// checked strict.
						if (fluid == FluidRegistry.WATER)
							return Fluids.isWater(f);
						if (Fluids.isMilk(fluid.getName()))
							return Fluids.isMilkLike(f);
					}
				}
			}
			return false;
		}

		/**
		 * @returns true if item is water bucket w/o saying which mod (derived or universal)
		 */
		public static final boolean isWaterBucket(@Nonnull final ItemStack stack) {
			if (RID.matches(stack, "itemWaterBucket",
					Items.field_151131_as))
				return true;
			return isBucketOf(stack, FluidRegistry.WATER, /* strict */false);
		}

		/**
		 * @returns true if item is lava bucket w/o saying mod (basic derived or universal)
		 */
		public static final boolean isLavaBucket(@Nonnull final ItemStack stack) {
			if (RID.matches(stack, "itemLavaBucket",
					Items.field_151129_at))
				return true;
			return isBucketOf(stack, FluidRegistry.LAVA, /* strict */true);
		}

		/**
		 * @returns true if vanilla milk or universal, no matter type
		 */
		public static final boolean isMilkBucket(@Nonnull final ItemStack stack) {
			if (RID.matches(stack, "itemMilkBucket",
					Items.field_151117_aB))
				return true;
			final Fluid mf = FluidRegistry.getFluid("milk");
			// With no fluid registered as "milk", only the fixed item check can match.
			return mf == null ? false : isBucketOf(stack, mf, /* strict */true);
		}

		/**
		 * @returns true if no tags or tag compound is just an empty.
		 */
		private static final boolean isSimpleFluid(FluidStack fluid) {
			// A fluid carrying an empty compound counts as plain, the same as one with no tag.
			return fluid.tag == null || fluid.tag.func_82582_d();
		}

		/**
		 * @returns true if stack is a bucket of the fluid; for plain water, lava or milk the
		 *          specific bucket checks are used, otherwise only universal buckets holding
		 *          an equal fluid match
		 */
		public static final boolean isBucketOf(@Nonnull final ItemStack stack, @Nonnull final FluidStack fluid) {
			// A fluid with a non-empty tag skips the water, lava and milk shortcuts and needs a
			// universal bucket whose contents equal it, tag included.
			if (isSimpleFluid(fluid)) {
				final Fluid f = fluid.getFluid();
				if (f == FluidRegistry.WATER)
					return isWaterBucket(stack);
				if (f == FluidRegistry.LAVA)
					return isLavaBucket(stack);
				// Milk is matched by registered name, since there is no fixed field for it.
				if ("milk".equals(f.getName()))
					return isMilkBucket(stack);
			}
			return isUniversalBucket(stack) && fluid.isFluidEqual(stack);
		}

		/**
		 * @returns true if not a normal potion but a tipsy, booze or drunk, etc.
		 */
		public static final boolean hasTipsyEffect(@Nonnull final Potion potion) {
			final ResourceLocation name = potion.getRegistryName();
			if (name == null) return false;
			final String potion_name = name.func_110623_a();
			// These names match in any mod's namespace.
			if ("tipsy".equals(potion_name) || "booze".equals(potion_name) || "drunk".equals(potion_name)) return true;
			if (RUSTIC.belongsTo(name)) return "tipsy".equals(potion_name);
			return false;
		}

		/**
		 * @returns true if it likely results in bleeding damage (used mostly as easy way to match mod specific potions)
		 */
		public static final boolean hasBleedingEffect(@Nonnull final Potion potion) {
			// The name check runs only when potion.func_76398_f() holds. "bleed" may appear
			// anywhere in the path, e.g. "bleeding".
			if (potion.func_76398_f()) {
				final ResourceLocation name = potion.getRegistryName();
				if (name == null) return false;
				final String potion_name = name.func_110623_a();
				if (potion_name.contains("bleed")) return true;
			}
			return false;
		}

		/**
		 * @returns true if known to have explosive type
		 */
		public static final boolean isDetonateable(Block block) {
			// Both the Blocks.field_150335_W block and any BlockTNT subclass count.
			if (block == Blocks.field_150335_W || block instanceof BlockTNT) return true;
			final ResourceLocation r = block.getRegistryName();
			if (r == null) return false;
			if (ELDER_ARSENAL.belongsTo(r)) {
				return "gunpowder_barrel".equals(r.func_110623_a());
			}
			return false;
		}

		/**
		 * @returns true if any kind of known non-vanilla monster likeness trophy
		 */
		public static final boolean isLikenessTrophy(@Nonnull ItemStack drop) {
			final ResourceLocation r = drop.func_77973_b().getRegistryName();
			// Items in the minecraft namespace never count.
			if (r == null || MINECRAFT.belongsTo(r)) return false;
			// Every Salradahn collectibles item counts, whatever its name.
			if (SALRADAHN_COLLECTIBLES.belongsTo(r)) {
				return true;
			}
			final String itemname = r.func_110623_a();
			// Only Twilight Forest items whose path starts with "trophy" count.
			if (TWILIGHT_FOREST.belongsTo(r)) {
				return itemname.startsWith("trophy");
			}
			if (THE_BETWEENLANDS.belongsTo(r)) {
				if (itemname.startsWith("spirit_tree_face")) return true;
				if (itemname.startsWith("skull_mask")) return true;
			}
			return false;
		}
        
        /**
         * True when modid matches any one of the listed integrations.
         */
        public static final boolean isOneOfWabbits(String modid) {
            return UPSIZER.is(modid)||VANILLA_FOODPANTRY.is(modid)||PINKLYSHEEP.is(modid)||SMARTHOPPERS.is(modid)
                    ||SUPERBLOCKS.is(modid)||CARIBBEAN_FOODPANTRY.is(modid)||STYLED_BLOCKS.is(modid)
                    ||ARMOR_UNDERWEAR.is(modid);
        }
	}
    
    ///////////////////////////////////////////////////////////////////////////
    //
    // T I L E   E N T I T Y   B A S E 
    //
    ///////////////////////////////////////////////////////////////////////////

    public static abstract class TileEntityBase extends TileEntity
    {
        protected TileEntityBase() {}
        
        /** TE BASICS **/

        @Override
        public NBTTagCompound func_189517_E_() {
            // The update tag and the data packet below are both filled by func_189515_b, and both
            // receiving handlers read with func_145839_a, so the client always gets exactly what
            // that pair writes and reads.
            NBTTagCompound nbt = new NBTTagCompound();
            this.func_189515_b(nbt);
            return nbt;
        }
        
        @Override
        public SPacketUpdateTileEntity func_189518_D_() {
            NBTTagCompound nbt = new NBTTagCompound();
            this.func_189515_b(nbt);
            // 0 is the tile type number carried in the packet. onDataPacket here reads the
            // compound regardless of it.
            return new SPacketUpdateTileEntity(field_174879_c, 0, nbt);
        }
        
        @Override
        public void handleUpdateTag(NBTTagCompound nbt) {
            this.func_145839_a(nbt);
        }
        
        @Override
        public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
            this.func_145839_a(pkt.func_148857_g());
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //
    // J R E C I P E S 
    //
    ///////////////////////////////////////////////////////////////////////////
    
    public static final class JR
    {
        public static final int C_TBD = 1<<0;
        public static final int C_VFP = 1<<1;
        public static final int C_HCB = 1<<2;
        public static final int C_ORE = 1<<3;
        
        /**
         * Pretty printing only affects the layout of the written recipe files.
         */
        private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
        
        static final FastDateFormat STAMP_FORMAT = FastDateFormat.getInstance("yyyyMMdd'T'HHmmss.SSZ");
        
        public static final class ModDef
        {
            public final String modid;
            public final String stamp;
            public boolean legacymode = true;
            public Map<String,String> rconstants = Collections.emptyMap();
            
            ModDef(String i) {
                this.modid = i;
                // The stamp is taken once, at creation, so each setCurrentMod call starts a new
                // output directory and every recipe until then shares it.
                stamp = STAMP_FORMAT.format(System.currentTimeMillis());
            }
            
            @Nullable
            String rconstant(String oreid) {
                return rconstants.get(oreid);
            }
        }
        
        private static final ThreadLocal<ModDef> _current_modDef = new ThreadLocal<ModDef>();
        
        public static final void setCurrentMod(@Nonnull String modid) {
            _current_modDef.set(new ModDef(modid));
        }
        
        /**
         * The map is stored as given, not copied. Later changes to rmap show up in serialized ore
         * names.
         */
        public static final void setCurrentMod(@Nonnull String modid, @Nonnull Map<String,String> rmap) {
            _current_modDef.set(new ModDef(modid));
            _current_modDef.get().rconstants = rmap;
        }
        
        /**
         * Throws NullPointerException unless setCurrentMod was called first on this thread.
         */
        public static final void disableLegacyMode() {
            _current_modDef.get().legacymode = false;
        }
        
        public static final void clrCurrentMod() {
            _current_modDef.set(null);
        }
        
        /** Root directory that generated recipe JSON files are written under (per mod, per stamp). */
        
        private static final File RECIPES_DIR = new File("C:/Temp/JR");
        
        private static File getModDir(ModDef mod) {
            File modDir = new File(new File(RECIPES_DIR, mod.modid),mod.stamp);
            // mkdirs failing on a directory that does not exist yet aborts the export instead of
            // letting the later FileWriter fail file by file.
            if (!modDir.exists() && !modDir.mkdirs()) {
                throw new RuntimeException("Cannot mkdir "+modDir);
            }
            return modDir;
        }
        
        private static final int _ANY_TYPE = 32767;
        
        /**
         * Shaped recipe accepts a variable number of parameters. The first parameters are strings
         * that represent each row of the recipe. After the string rows there are pairs of characters
         * and Objects. The character represents what each character in the string represents.
         *
         * The Object can be an ItemStack, an Item, a Block, or a String naming an Ore Dictionary entry.
         *
         * When a current mod is set, the recipe is also written out as a JSON file.
         */
        
        public static final IRecipe newShapedOreRecipe(@Nullable IForgeRegistry<IRecipe> recipes, @Nonnull ResourceLocation rid, int flags, @Nonnull ItemStack result, Object... recipe)
        {
            Validate.notNull(rid,"Non-null recipe id required");
            
            // The ModDef is per thread, so JSON export only happens for recipes built on the
            // thread that called setCurrentMod.
            final ModDef mod = _current_modDef.get();
            if (mod != null) {
                final File modDir = getModDir(mod);
                // LinkedHashMap keeps the key order of the written file as conditions, result,
                // type, pattern, key.
                Map<String,Object> json = new java.util.LinkedHashMap<>();
                conditions(mod,flags,json);
                json.put("result",serialize(mod,result,1));
                json.put("type","forge:ore_shaped");
                int keych0 = 0;
                ArrayList<String> pattern = new ArrayList<>();
                // Leading String arguments are the pattern rows. The first non-String argument
                // ends the pattern.
                for (Object ro : recipe) {
                    if (ro instanceof String) {
                        pattern.add(ro.toString());
                        ++keych0;
                        continue;
                    }
                    break;
                }
                json.put("pattern",pattern);
                Map<String,Object> keymap = new java.util.LinkedHashMap<>();
                // Key entries start right after the last leading String row and are read in pairs.
                // An odd number of trailing arguments makes recipe[i+1] run past the array.
                for (int i = keych0; i < recipe.length; i += 2) {
                    keymap.put(recipe[i].toString(),serialize(mod,recipe[i+1],0));
                }
                json.put("key",keymap);
                final File f = new File(modDir,rid.func_110623_a()+".json");
                // The file name is the recipe id path, so two recipes with the same path under one
                // mod stamp overwrite each other.
                try (FileWriter w = new FileWriter(f)) {
                    GSON.toJson(json,w);
                }
                catch (IOException ioX) {
                    throw new RuntimeException(ioX);
                }
            }
            
            // The JSON file is already on disk before this runs, so a recipe the constructor
            // rejects still leaves its file behind.
            ShapedOreRecipe r = new ShapedOreRecipe(null,result,recipe);
            r.setRegistryName(rid);
            // Registration needs a registry and either no current mod or legacy mode. After
            // disableLegacyMode the JSON file is the only output and the returned recipe is not
            // registered.
            if (recipes != null && (mod == null || mod.legacymode)) {
                recipes.register(r);
            }
            return r;
        }
        
        public static final IRecipe newShapedOreRecipe(@Nonnull ResourceLocation rid, int flags, @Nonnull ItemStack result, Object... recipe) {
            return newShapedOreRecipe(null,rid,flags,result,recipe);
        }
        
        public static final IRecipe newShapedOreRecipe(@Nonnull ResourceLocation rid, @Nonnull ItemStack result, Object... recipe) {
            return newShapedOreRecipe(null,rid,0,result,recipe);
        }
        
        /**
         * Builds a shapeless crafting recipe.
         * Ingredients can be one of four things:
         *   * An instance of ItemStack - self explanatory
         *   * An instance of Item      - self explanatory
         *   * An instance of Block     - self explanatory
         *   * An instance of String    - The ore dictionary name of the item.
         */
        
        public static final IRecipe newShapelessOreRecipe(@Nullable IForgeRegistry<IRecipe> recipes, @Nonnull ResourceLocation rid, int flags, @Nonnull ItemStack result, Object... recipe)
        {
            Validate.notNull(rid,"Non-null recipe id required");

            final ModDef mod = _current_modDef.get();
            if (mod != null) {
                final File modDir = getModDir(mod);
                Map<String,Object> json = new java.util.LinkedHashMap<>();
                conditions(mod,flags,json);
                json.put("result",serialize(mod,result,1));
                json.put("type","forge:ore_shapeless");
                ArrayList<Map<String,Object>> inglist = new ArrayList<>();
                for (Object ro : recipe) {
                    inglist.add(serialize(mod,ro,0));
                }
                json.put("ingredients",inglist);
                final File f = new File(modDir,rid.func_110623_a()+".json");
                try (FileWriter w = new FileWriter(f)) {
                    GSON.toJson(json,w);
                }
                catch (IOException ioX) {
                    throw new RuntimeException(ioX);
                }
            }
            ShapelessOreRecipe r = new ShapelessOreRecipe(null,result,recipe);
            r.setRegistryName(rid);
            if (recipes != null && (mod == null || mod.legacymode)) {
                recipes.register(r);
            }
            return r;
        }
        
        public static final IRecipe newShapelessOreRecipe(@Nonnull ResourceLocation rid, int flags, @Nonnull ItemStack result, Object... recipe) {
            return newShapelessOreRecipe(null,rid,flags,result,recipe);
        }
        
        public static final IRecipe newShapelessOreRecipe(@Nonnull ResourceLocation rid, @Nonnull ItemStack result, Object... recipe) {
            return newShapelessOreRecipe(null,rid,0,result,recipe);
        }
        
        ///////
        /// S E R I A L I Z E    H E L P E R S
        /////
        
        private static Map<String,Object> serialize(ModDef mod, Object o, int flags) {
            if (o instanceof Block) {
                return serialize(mod,new ItemStack((Block)o,1,(flags > 0) ? 0 : _ANY_TYPE),flags);
            }
            else if (o instanceof Item) {
                return serialize(mod,new ItemStack((Item)o),flags);
            }
            else if (o instanceof ItemStack) {
                ItemStack stack = (ItemStack)o;
                Map<String,Object> ret = new java.util.LinkedHashMap<>();
                ret.put("item",stack.func_77973_b().getRegistryName().toString());
                // data is written whenever the item has subtypes, even at damage 0, so the
                // exported recipe stays pinned to that variant.
                if (stack.func_77973_b().func_77614_k() || stack.func_77952_i() > 0) {
                    ret.put("data",stack.func_77952_i());
                }
                if (flags > 0 && stack.func_190916_E() > 1) {
                    ret.put("count",stack.func_190916_E());
                }
                if (flags > 0 && stack.func_77942_o()) {
                    ret.put("nbt",String.valueOf(stack.func_77978_p()));
                }
                return ret;
            }
            else if (o instanceof String) {
                Map<String,Object> ret = new java.util.LinkedHashMap<>();
                final String oreid = o.toString();
                // Ore names listed in rconstants are written as item references instead of
                // ore_dict entries. For example, {"ingotIron":"IRON"} turns "ingotIron" into
                // {"item":"#IRON"}.
                final String mapid = mod.rconstant(oreid);
                if (mapid != null) {
                    ret.put("item","#"+mapid);
                } else {
                    ret.put("type","forge:ore_dict");
                    ret.put("ore",oreid);
                }
                return ret;
            }
            else {
                // Only Block, Item, ItemStack and String are accepted. The Character keys of a
                // shaped recipe never get here, because they are stringified by the caller.
                throw new IllegalArgumentException("Object not a block, item, stack, or oredict name: "+o);
            }
        }
        
        private static void conditions(ModDef mod, int flags, Map<String,Object> json) {
            // Zero or negative flags write no conditions. Otherwise exactly one condition is
            // written, and the bits are checked in the order C_VFP, C_HCB, C_ORE, so lower ones
            // are ignored when a higher one is set.
            if (flags > 0) {
                ArrayList<Map<String,Object>> conditions = new ArrayList<>();
                Map<String,Object> c = new java.util.LinkedHashMap<>();
                c.put("type","forge:mod_loaded");
                if ((flags&C_VFP)==C_VFP) {
                    c.put("modid","vanillafoodpantry");
                }
                else if ((flags&C_HCB)==C_HCB) {
                    c.put("modid","superblocks");
                }
                else if ((flags&C_ORE)==C_ORE) {
                    c.put("type",mod.modid+":oreid_exists");
                    c.put("ore","*FIXME*");
                }
                else {
                    c.put("modid","*FIXME*");
                }
                conditions.add(c);
                json.put("conditions",conditions);
            }
        }
        
        ///////////////////////////////////////////////////////////////////////////
        //
        // N B T - S E N S I T V E   I N G R E D I E N T S
        //
        ///////////////////////////////////////////////////////////////////////////
        
        public static final class IngredientNBTSensitive extends IngredientNBT
        {
            public IngredientNBTSensitive(ItemStack stack) {
                super(stack);
            }
        }
        
        public static final class CompoundIngredientNBTSensitive extends CompoundIngredient
        {
            public CompoundIngredientNBTSensitive(Collection<Ingredient> children) {
                super(children);
            }
        }
        
        public static final class BucketFluidIngredient extends IngredientNBT
        {
            public BucketFluidIngredient(ItemStack bucket_sample)
            {
                // Java requires super() first, so the empty-stack check can only come after the
                // parent has already stored the sample.
                super(bucket_sample);
                Validate.isTrue(!bucket_sample.func_190926_b());
                FluidStack f = FluidUtil.getFluidContained(bucket_sample);
                // A non-empty stack that holds no fluid is rejected here rather than producing an
                // ingredient that can never match.
                if (f == null) {
                    throw new IllegalArgumentException("Unable to find fluid from input stack: "+bucket_sample);
                }
                this._match = f;
            }
            
            private final FluidStack _match;
            
            public BucketFluidIngredient(ItemStack mod_bucket, @Nonnull FluidStack f)
            {
                super(mod_bucket);
                Validate.isTrue(!mod_bucket.func_190926_b());
                Validate.notNull(f,"A non-null fluid stack is required");
                this._match = f;
            }
            
            /**
             * The fluid check runs before the exact stack-and-NBT match inherited from
             * IngredientNBT, so any bucket that isBucketOf accepts for _match counts, not only the
             * sample stack.
             */
            @Override
            public boolean apply(@Nullable ItemStack input)
            {
                if (ModIntegration.isBucketOf(input,_match)) return true;
                return super.apply(input);
            }
            
            /**
             * Reported as not simple so Forge consults apply() rather than matching on item and
             * metadata alone.
             */
            @Override
            public boolean isSimple() {
                return false;
            }
        }
        
        ///////////////////////////////////////////////////////////////////////////
        //
        // J S O N    C U S T O M    H E L P E R S
        //
        ///////////////////////////////////////////////////////////////////////////
        
        public static final CraftingHelper.ShapedPrimer primerFrom(@Nonnull ShapedOreRecipe template) {
            CraftingHelper.ShapedPrimer p = new CraftingHelper.ShapedPrimer();
            p.height = template.getRecipeHeight();
            p.width = template.getRecipeWidth();
            p.input = template.func_192400_c();
            return p;
        }
        
        public static final NonNullList<Ingredient> parseShapelessIngredients(JsonContext context, JsonObject json, String template, String emptyErrString) {
            NonNullList<Ingredient> ingredients = NonNullList.<Ingredient>func_191196_a();
            // Reads the JSON array stored under the key named by template. A missing or non-array
            // member fails inside JsonUtils.
            for (JsonElement ingredient : JsonUtils.func_151214_t(json, template)) {
                ingredients.add(CraftingHelper.getIngredient(ingredient, context));
            }
            // An empty ingredient array is rejected with the caller's message, since a shapeless
            // recipe needs at least one ingredient.
            if (ingredients.isEmpty()) throw new JsonParseException(emptyErrString);
            return ingredients;
        }
        
        /**
         * Uses "template" as the array key.
         */
        public static final NonNullList<Ingredient> parseShapelessIngredients(JsonContext context, JsonObject json, String emptyErrString) {
            return parseShapelessIngredients(context,json,"template",emptyErrString);
        }
        
        ///////////////////////////////////////////////////////////////////////////
        //
        // C U S T O M    I N G R E D I E N T    T Y P E S
        //
        ///////////////////////////////////////////////////////////////////////////
        
        ///////
        /// O L D    S H A P E L E S S    A M M O    I S S U E
        /////
        
        /**
         * Shapeless ore recipe that, when the standard match fails, falls back to the older
         * one-ingredient-per-slot matching.
         */
        
        public static abstract class LegacyShapelessOreRecipe extends ShapelessOreRecipe
        {
            protected LegacyShapelessOreRecipe(@Nullable ResourceLocation group, @Nonnull ItemStack result, Object... recipe) {
                super(group,result,recipe);
            }
            
            protected LegacyShapelessOreRecipe(@Nullable ResourceLocation group, @Nonnull ShapelessOreRecipe template) {
                super(group,template.func_192400_c(),template.func_77571_b());
            }
            
            protected LegacyShapelessOreRecipe(@Nullable ResourceLocation group, NonNullList<Ingredient> input, @Nonnull ItemStack result) {
                super(group,input,result);
            }
            
            /**
             * Runs the standard shapeless match first and tries the slot-by-slot fallback only
             * when that fails, so recipes the base class accepts never pay for the second pass.
             */
            @Override
            public boolean func_77569_a(InventoryCrafting grid, World world) {
                boolean m = super.func_77569_a(grid,world);
                if (!m) {
                    m = old_matches_only_if_you_have_to(grid,world);
                }
                return m;
            }
            
            // Matches if every non-empty slot uses up one required ingredient and none are left over
            protected final boolean old_matches_only_if_you_have_to(InventoryCrafting grid, World world) 
            {
                // Works on a copy because matched ingredients are removed as slots use them up,
                // and input itself must stay whole for later matches.
                NonNullList<Ingredient> required = NonNullList.func_191196_a();
                required.addAll(input);
                for (int i = 0; i < grid.func_70302_i_(); i++) {
                    ItemStack slot = grid.func_70301_a(i);
                    if (!slot.func_190926_b()) {
                        boolean inRecipe = false;
                        for(Iterator<Ingredient> req = required.iterator(); req.hasNext();) {
                            if (req.next().apply(slot)) {
                                inRecipe = true;
                                req.remove();
                                break;
                            }
                        }
                        if (!inRecipe) return false;
                    }
                }
                
                // Every filled slot matched, but the recipe still fails if any ingredient went
                // unused.
                return required.isEmpty();
            }
        }
        
        public static abstract class NoLeftoversShapelessOreRecipe extends LegacyShapelessOreRecipe
        {
            public NoLeftoversShapelessOreRecipe(@Nullable ResourceLocation group, @Nonnull ItemStack result, Object... recipe) {
                super(group,result,recipe);
            }
            
            public NoLeftoversShapelessOreRecipe(@Nullable ResourceLocation group, @Nonnull ShapelessOreRecipe template) {
                super(group,template.func_192400_c(),template.func_77571_b());
            }
            
            public NoLeftoversShapelessOreRecipe(@Nullable ResourceLocation group, NonNullList<Ingredient> input, @Nonnull ItemStack result) {
                super(group,input,result);
            }
            
            @Override
            public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
                // Returns one entry per grid slot from emptyNonNullItemStackList in place of the
                // inherited remaining-items list.
                return emptyNonNullItemStackList(grid.func_70302_i_());
            }
        }
        
        ///////
        /// B U C K E T  I N G R E D I E N T I S
        //////

        public static abstract class FilledUniversalBucketIngredientFactory implements IIngredientFactory
        {
            static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    
            public static final Ingredient parse(ModIntegration modid, JsonContext context, JsonObject json)
            {
                Ingredient fallback_bucket = null;
                if (json.has("mod_bucket")) {
                    JsonElement e = json.get("mod_bucket");
                    if (e.isJsonObject()) {
                        ItemStack owned_bucket = CraftingHelper.getItemStack(e.getAsJsonObject(),context);
                        if (!owned_bucket.func_190926_b()) {
                            fallback_bucket = new IngredientNBTSensitive(owned_bucket);
                        }
                    } else {
                        String fallback_def = e.getAsString();
                        // A leading '#' means an ore dictionary name; anything else is looked up
                        // as an item of the given integration.
                        if (fallback_def.charAt(0) == '#') {
                            fallback_bucket = new OreIngredient(fallback_def.substring(1));
                        } else {
                            ItemStack owned_bucket = modid.itemstack(fallback_def);
                            if (!owned_bucket.func_190926_b()) {
                                fallback_bucket = new IngredientNBTSensitive(owned_bucket);
                            }
                        }
                    }
                }
                
                final String fluidName = JsonUtils.func_151200_h(json, "fluid");
                final Fluid fluid = FluidRegistry.getFluid(fluidName); // ignore non-existant fluid name (if fallback_bucket available)
                // An unknown fluid is tolerated only when a mod bucket was given. That bucket is
                // then the whole ingredient.
                if (fluid == null && fallback_bucket != null) return fallback_bucket;
                if (fluid == null) {
                    throw new JsonSyntaxException("Unregistered fluid '" + fluidName + "'");
                }
                
                FluidStack contents = new FluidStack(fluid, Fluid.BUCKET_VOLUME);
                
                if (json.has("nbt")) {
                    try {
                        JsonElement e = json.get("nbt");
                        NBTTagCompound nbt;
                        if (e.isJsonObject()) {
                            nbt = JsonToNBT.func_180713_a(GSON.toJson(e));
                        } else {
                            nbt = JsonToNBT.func_180713_a(e.getAsString());
                        }
                        contents = new FluidStack(fluid, Fluid.BUCKET_VOLUME, nbt);
                    }
                    catch (Throwable malformX) {
                        malformX.printStackTrace();
                        throw new JsonSyntaxException("Unable to read fluid NBT because '"+malformX.getMessage()+"'");
                    }
                }
                
                // Forge may have no filled bucket for this fluid. The fallback bucket then stands
                // alone, or parsing fails.
                ItemStack filled_bucket = FluidUtil.getFilledBucket(contents);
                if (filled_bucket.func_190926_b()) {
                    if (fallback_bucket != null) return fallback_bucket;
                    throw new JsonSyntaxException("No bucket found for fluid '" + fluidName  + "'");
                }
                
                Ingredient out = null;
                if (fallback_bucket != null) {
                    // The fallback is listed first, so the compound ingredient offers the mod's
                    // own bucket before the generic fluid bucket.
                    NonNullList<Ingredient> both = NonNullList.func_191196_a();
                    both.add(fallback_bucket);
                    both.add(new BucketFluidIngredient(filled_bucket,contents));
                    out = new CompoundIngredientNBTSensitive(both);
                } else {
                    out = new BucketFluidIngredient(filled_bucket,contents);
                }
                
                return out;
            }
        }

    }

	public static final class Fluids {
		
		@SideOnly(Side.CLIENT)
		public static final class StateMapper extends StateMapperBase implements ItemMeshDefinition {
			@Nonnull public final Fluid fluid;
			@Nonnull public final ModelResourceLocation location;
			/** new mapper that sends every block state and item stack of a fluid to one model location */
			public StateMapper(@Nonnull String modid,@Nonnull Fluid fluid,boolean generic) {
				this.fluid = fluid;
				// Generic fluids share the "modid:fluids" location with the fluid name as variant.
				// Otherwise the location is "modid:<fluid name>" with a null variant.
				location = new ModelResourceLocation(modid+(generic ? ":fluids" : ":"+fluid.getName()),generic ? fluid.getName() : null);
			}
			@Nonnull @Override protected ModelResourceLocation func_178132_a(@Nonnull IBlockState state) { return location; }
			@Nonnull @Override public ModelResourceLocation func_178113_a(@Nonnull ItemStack stack) { return location; }
		}
		
		public static final boolean isEmpty(@Nullable final IFluidTankProperties[] fpList) {
			final IFluidTankProperties out = getFirstNonEmpty(fpList);
			return out == null;
		}
		
		@Nullable
		public static final IFluidTankProperties getFirstNonEmpty(@Nullable final IFluidTankProperties[] fpList) {
			if (fpList != null && fpList.length > 0) {
				for ( IFluidTankProperties fp : fpList ) {
					final FluidStack fluid = fp.getContents();
					// Skips the shared empty-tank placeholder by identity, plus tanks whose
					// contents are null or have an amount of zero or less. Array elements must not
					// be null.
					if (fp != EmptyFluidHandler.EMPTY_TANK_PROPERTIES && fluid != null && fluid.amount > 0) {
						return fp;
					}
				}
			}
			return null;
		}
		
		@Nullable
		public static final Fluid getFirstFluid(@Nullable final IFluidTankProperties[] fpList) {
			final IFluidTankProperties out = getFirstNonEmpty(fpList);
			final FluidStack f = (out != null ? out.getContents() : null);
			return (f != null ? f.getFluid() : null);
		}
		
		public static final boolean isPotableWater(final String fluidName) {
			// Names are matched exactly and are case-sensitive.
			return (fluidName != null && ("potable_water".equals(fluidName)
										  	||
										  "purified_water".equals(fluidName)
										  	||
										  "distilled_water".equals(fluidName)
										  	||
										  "distilledwater".equals(fluidName)));
		}
		public static final boolean isPotableWater(@Nullable final FluidStack supplied) {
			return (supplied != null && supplied.getFluid() != null && isPotableWater(supplied.getFluid().getName()));
		}
		
		public static final boolean isWater(final String fluidName) {
			// Water covers the registry's water, every potable name and "rain_water".
			return (fluidName != null && (FluidRegistry.WATER.getName().equals(fluidName)
											||
										  isPotableWater(fluidName)
											||
										  "rain_water".equals(fluidName)));
		}
		public static final boolean isWater(@Nullable final FluidStack supplied) {
			return (supplied != null && supplied.getFluid() != null && isWater(supplied.getFluid().getName()));
		}
		
		public static final boolean isMilk(@Nullable final String fluidName) {
			return (fluidName != null && ("milk".equals(fluidName)||"cow_milk".equals(fluidName)));
		}
		public static final boolean isMilk(@Nullable final FluidStack supplied) {
			return (supplied != null && supplied.getFluid() != null && isMilk(supplied.getFluid().getName()));
		}
		public static final boolean isPlantMilk(@Nullable final String fluidName) {
			return (fluidName != null && ("soymilk".equals(fluidName)
										 	||
										  "soy_milk".equals(fluidName)
										  	||
										  "almond_milk".equals(fluidName)
										  	||
										  "coconut_milk".equals(fluidName)));
		}
		public static final boolean isMilkLike(@Nullable final String fluidName) {
			return (fluidName != null && (isMilk(fluidName)||isPlantMilk(fluidName)));
		}
		public static final boolean isMilkLike(@Nullable final FluidStack supplied) {
			return (supplied != null && supplied.getFluid() != null && isMilkLike(supplied.getFluid().getName()));
		}
		
		public static final boolean isLiquidXp(final String fluidName) {
			return (fluidName != null && ("xpjuice".equals(fluidName)||"liquid_xp".equals(fluidName)
													||
										  "experience".equals(fluidName)));
		}
		public static final boolean isLiquidXp(final FluidStack supplied) {
			return (supplied != null && supplied.getFluid() != null && isLiquidXp(supplied.getFluid().getName()));
		}
		
		public static final float getFillLevel(final World world,final IBlockState state,@Nullable BlockPos pos) {
			final Block block = state.func_177230_c();
			float filled = 1.0f;
			if (block instanceof IFluidBlock) {
				// A null position is replaced by the origin before asking the fluid block.
				if (pos == null) pos = BlockPos.field_177992_a;
				filled = ((IFluidBlock)block).getFilledPercentage(world,pos);
			} else if (block instanceof BlockLiquid) {
				filled = BlockLiquid.func_149801_b(block.func_176201_c(state));
			}
			// Blocks that are neither kind of fluid count as completely filled.
			return filled;
		}
		
		public static final ItemStack getFilledBucket(final ModIntegration modid,final String bucketid,final FluidStack of,int capacity) {
			final ItemStack filled_bucket = modid.itemstack(bucketid);
			// An empty stack from the mod lookup is returned as is, with no fluid tag.
			if (filled_bucket.func_190926_b()) return filled_bucket;
			if (capacity <= 0) capacity = 1000;		// force full bucket default on bad input
			final FluidStack contents = new FluidStack(of,capacity);
			final NBTTagCompound nbt = new NBTTagCompound();
			contents.writeToNBT(nbt);
			// The fluid contents are written into a new compound tag, which is set on the returned
			// stack.
			filled_bucket.func_77982_d(nbt);
			return filled_bucket;
		}
		public static final ItemStack getFilledBucket(final ModIntegration modid,final String bucketid,final FluidStack of) {
			// Uses the stack's own amount, so a zero or negative amount yields a 1000 bucket. The
			// fluid stack must not be null.
			return getFilledBucket(modid,bucketid,of,of.amount);
		}
	}

	/**
	 * Collects each mod's blocks and items until they are handed to the Forge registries in bulk.
	 */
	public static final class IniRegistries {
		
		public static final class ModDefs {
			final ArrayList<Block> _unregisteredBlocks = new ArrayList<>(41);
			final ArrayList<Item> _unregisteredItems = new ArrayList<>(201);
			final HashMap<Block,ItemBlock> _unregisteredItemFromBlockMap = new HashMap<>(41, 0.8f);
		}
		
		private IniRegistries() {}
		
		private static final Map<String,ModDefs> registryDefsINSTANCE = new ConcurrentHashMap<>();
				
		public static final boolean isStarted(final String modid) {
			return registryDefsINSTANCE.containsKey(modid);
		}
		
		public static final void clearAll(@Nullable final String modid) {
			// A null modid drops the pending definitions of every mod.
			if (modid != null) registryDefsINSTANCE.remove(modid);
			else registryDefsINSTANCE.clear();
		}
		
		@Nullable
		static final ModDefs getModDefs(final @Nonnull String modid,final boolean force) {
			ModDefs modDefs = registryDefsINSTANCE.get(modid);
			// Without force, an unknown mod gives null. With force, an empty entry is created and
			// stored.
			if (modDefs == null && force) {
				modDefs = new ModDefs();
				registryDefsINSTANCE.put(modid,modDefs);
			}
			return modDefs;
		}
		
		public static final List<Block> autoregisterBlocks(final String modid,final IForgeRegistry<Block> blocks) {
			final ModDefs modDefs = getModDefs(modid,false);
			final List<Block> pending;
			if (modDefs != null && !modDefs._unregisteredBlocks.isEmpty()) {
				// The pending copy is taken and the stored list emptied before anything is
				// registered. A second call for the same mod therefore registers nothing again and
				// returns an empty list.
				pending = (List<Block>) modDefs._unregisteredBlocks.clone();
				modDefs._unregisteredBlocks.clear();
				for (Block block : pending) blocks.register(block);
				// Listeners are notified only after the whole batch is in the registry, so each
				// listener sees every block of the batch.
				for (Block block : pending) if (block instanceof IRegistrationListener) ((IRegistrationListener)block).notifyRegistered(blocks);
			} else {
				pending = new ArrayList<>();
			}
			return pending;
		}
		
		public static final List<Item> autoregisterItems(final String modid,final IForgeRegistry<Item> items) {
			final ModDefs modDefs = getModDefs(modid,false);
			final List<Item> pending;
			if (modDefs != null && !modDefs._unregisteredItems.isEmpty()) {
				pending = (List<Item>) modDefs._unregisteredItems.clone();
				modDefs._unregisteredItems.clear();
				// After this, getItemFromBlock no longer sees pending ItemBlocks and falls through
				// to Item.func_150898_a.
				modDefs._unregisteredItemFromBlockMap.clear(); // once registered no need to keep this around
				for (Item item : pending) items.register(item);
				// As with blocks, notification waits until every pending item is registered.
				for (Item item : pending) if (item instanceof IRegistrationListener) ((IRegistrationListener)item).notifyRegistered(items);
			} else {
				pending = new ArrayList<>();
			}
			return pending;
		}
		
		public static final <T> T autoregisterItem(@Nonnull final String modid,@Nonnull final Item item,@Nonnull final String oid) {
			item.setRegistryName(oid);
			// The registry name is set now, but registration waits until autoregisterItems runs
			// for this mod. The return cast is unchecked, so a wrong T fails at the caller.
			getModDefs(modid,true)._unregisteredItems.add(item);
			return (T)item;
		}
		
		public static final void autoregisterBlockItem(@Nonnull final String modid,@Nonnull final ItemBlock blockitem,@Nonnull final String oid) {
			autoregisterItem(modid,blockitem,oid);
			final Block block = blockitem.func_179223_d();
			// Recording the block's item lets getItemFromBlock return it before the registries
			// know it.
			getModDefs(modid,true)._unregisteredItemFromBlockMap.put(block,blockitem);
		}
		
		public static final Block autoregisterBlock(@Nonnull final String modid,@Nonnull final Block block,@Nonnull final String oid, final boolean only) {
			block.setRegistryName(oid);
			getModDefs(modid,true)._unregisteredBlocks.add(block);
			// When only is true, the block is queued with no ItemBlock.
			if (!only) {
				final ItemBlock itemblock = new ItemBlock(block);
				autoregisterBlockItem(modid,itemblock,oid);
			}
			return block;
		}
		
		public static final void autoregisterBlockTile(final Class<? extends TileEntity> teClass,final String fq_oid) {
			GameRegistry.registerTileEntity(teClass,fq_oid);
		}
		
		// prefers the block's pending item over the registry lookup
		public static final Item getItemFromBlock(@Nonnull final String modid,@Nonnull final Block block) {
			final ModDefs modDefs = getModDefs(modid,false);
			if (modDefs != null) {
				final ItemBlock blockitem = modDefs._unregisteredItemFromBlockMap.get(block);
				if (blockitem != null) return blockitem;
			}
			return Item.func_150898_a(block);
		}		
	}

	/**
	 * A model resource location whose path also carries its variant, joined by a '#' delimiter.
	 */
	public static final class ExtendedResourceLocation extends ModelResourceLocation {
		public static final String VARIANT_DELIMITER = "#";
		
		public ExtendedResourceLocation(String path) {
			super(path);
		}

		public ExtendedResourceLocation(ResourceLocation location,String variant) {
			super(location,variant);
		}

		public ExtendedResourceLocation(String location,String variant) {
			super(location,variant);
		}
		
		public ExtendedResourceLocation(@Nonnull String domain,String path,String variant) {
			super(domain+":"+path,variant);
		}

		public final String getDefaultResourcePath() {
			return super.func_110623_a();
		}
		
		@Override
		public String func_110623_a() {
			String s = super.func_110623_a();
			String v = this.func_177518_c();
			// The variant is appended to the path unless it is "normal". For example, path "fluid"
			// with variant "water" gives "fluid#water". getDefaultResourcePath returns the path
			// without the suffix.
			if (!"normal".equals(v)) s += VARIANT_DELIMITER+v;
			return s;
		}
		
		public static final boolean isa(@Nullable final ResourceLocation r) {
			return (r instanceof ExtendedResourceLocation);
		}
		
		@Nonnull
		public static final ResourceLocation narrow(@Nonnull final ResourceLocation r) {
			// Throws ClassCastException for any other ResourceLocation, so check with isa first.
			// The result drops the variant and keeps only the plain path.
			final ExtendedResourceLocation xr = (ExtendedResourceLocation)r;
			return new ResourceLocation(xr.func_110624_b(),xr.getDefaultResourcePath());
		}
		
		public static final boolean isa(@Nullable final String rid) {
			int j = 0;
			// True only for strings longer than five characters with a ':' after the first
			// character and a '#' at least two characters after that colon. "ab:c#d" passes (colon
			// at 2, '#' at 4); "a:b#c" fails on length alone.
			return (rid != null && rid.length() > 5 && (j = rid.indexOf(":")) > 0 && rid.indexOf('#') > (j+1));
		}
	}
	
	/**
	 * Definition of an item stack (item, count and metadata). The item may be given directly or by its
	 * registry name, in which case it is looked up the first time {@link #get()} is called.
	 * The {@link #EMPTY} definition always yields an empty stack.
	 */
	public static final class ItemStackDef {
		public Item item = Items_air;
		public int meta = 0;
		public int count = 1;
		private String _item_resource = null;			// registry name of the item when resolved lazily
		
		public static final ItemStackDef EMPTY = new ItemStackDef();
		/**
		 * Count 123 and metadata 0, because count comes before metadata.
		 */
		public static final ItemStackDef UNUSED = new ItemStackDef(MinecraftGlue.Items_boat,123,0);
		
		public ItemStackDef() {}
		
		/**
		 * Argument order is count first, then metadata.
		 */
		public ItemStackDef(final Item obj,final int num,final int id) {
			this.item = obj;
			this.meta = id;
			this.count = num;
		}
		
		public ItemStackDef(final Item obj,final int num) {
			this.item = obj;
			this.count = num;
		}
		
		public ItemStackDef(final Item obj) {
			this.item = obj;
		}
		
		public ItemStackDef(final Block obj,final int num,final int id) {
			this(Item.func_150898_a(obj),num,id);
		}
		
		public ItemStackDef(final Block obj,final int num) {
			this(Item.func_150898_a(obj),num);
		}
		
		public ItemStackDef(final Block obj) {
			this(Item.func_150898_a(obj));
		}
		
		public ItemStackDef(@Nonnull final ItemStack obj) {
			this(obj.func_77973_b(),obj.func_190916_E(),obj.func_77960_j());
		}
	
		/**
		 * Lazy reference to an item by its registry name; the item is looked up on first use.
		 */
		public ItemStackDef(final String rid,final int num,final int id) {
			// A blank name throws at once. The item stays null until the first get resolves the
			// name.
			Validate.notBlank(rid,"A non-blank item resource name is required");
			this._item_resource = rid;
			this.item = null;
			this.count = num;
			this.meta = id;
		}
		
		private ItemStackDef(final Item obj,final int num,final int id,final String rid) {
			this(obj,num,id);
			this._item_resource = rid;
		}
		
		public final Item getItem() { return item; }
		public final int getMetadata() { return meta; }
		public final int getCount() { return count; }
		/**
		 * The registry name is kept so an unresolved copy can still resolve itself.
		 */
		public final ItemStackDef copy() { return new ItemStackDef(item,count,meta,_item_resource); }

		public final ItemStack get() {
			// Checked by identity, so only the shared EMPTY instance short-circuits here.
			if (this == EMPTY) return ItemStack.field_190927_a;
			return (item != null ? new ItemStack(item,count,meta)
							: (_item_resource != null ? getnamed() : ItemStack.field_190927_a));
		}
		
		public final ItemStack safeget() {
			// Any RuntimeException from get, including one from building the resource name,
			// becomes an empty stack.
			try { return get(); } catch (RuntimeException unregistered) { return ItemStack.field_190927_a; }
		}
		
		/**
		 * A found item is cached in item so later calls skip the lookup. A failed lookup caches
		 * nothing and is repeated on the next call.
		 */
		private final ItemStack getnamed() {
			final Item registered = Item.field_150901_e.func_82594_a(new ResourceLocation(_item_resource));
			if (registered != null) {
				item = registered;
				return new ItemStack(item,count,meta);
			}
			return ItemStack.field_190927_a;
		}
		
		public final boolean isEmpty() {
			// A definition with only a registry name and no resolved item is not considered empty.
			return (this == EMPTY || (item == null && _item_resource == null) || item == Items_air || count <= 0);
		}
		
		public static final boolean isEmpty(ItemStackDef o) {
			return (o == null || o.isEmpty());
		}
		
		public final boolean isSingle() { return (count == 1 && !isEmpty()); }
		
		@Override
		public String toString() {
			if (isEmpty()) return "*EMPTY*";
			// The item is still null for a named definition that has not been resolved.
			String itemstring = ClassUtils.getShortCanonicalName(item,"null");
			return ("{[@]"+meta+",[#]"+count+",[o]"+itemstring+"}");
		}
		
		@Nonnull
		public static final ItemStack convert(@Nullable final Object o) {
			if (o == null) return ItemStack.field_190927_a;
			if (o instanceof ItemStack) return (ItemStack)o;
			// The assert runs only when assertions are enabled. Otherwise any other type fails
			// with ClassCastException at the cast.
			assert o instanceof ItemStackDef;
			return ((ItemStackDef)o).safeget();
		}
		
		public static final ItemStackDef copy(@Nullable final ItemStackDef from) {
			// Null and empty inputs both return the shared EMPTY, never a new copy.
			if (from == null || from.isEmpty()) return EMPTY;
			return from.copy();
		}
	}
	
	public static interface IRegistrationListener {
		<V extends IForgeRegistryEntry<V>> void notifyRegistered(@Nonnull IForgeRegistry<V> registry);
	}
	
	public static interface ILootedListener {
		void notifyLooted(@Nonnull ItemStack stack,@Nonnull World world,@Nonnull EntityPlayer player,float luck);
	}
	
	public interface ICurative {
		/**
		 * Performs extra curative work on the player at the time of use. Returns {@code true} if any
		 * work was done; the default does nothing.
		 */
		default boolean onCureDirectly(EntityPlayer player,ItemStack curative) { return false; }
	}
	
	public interface IWorldSource {
		/**
		 * Finds suitable {@code World} associated with this instance. Allowed to return null.
		 */
		World getSourcedWorld();
		
		final class FromPlayer implements IWorldSource {
			private final EntityPlayer _player;
			
			public FromPlayer(EntityPlayer player) {
				this._player = player;
				// The assert comes after the assignment. With assertions off, a null player fails
				// only when getSourcedWorld is called.
				assert player != null;
			}
			
			@Override
			public World getSourcedWorld() { return _player.func_130014_f_(); }
		}
		
		/**
		 * Always yields a null world.
		 */
		public static IWorldSource NONE = new IWorldSource() {
			@Override public World getSourcedWorld() { return null; }
		};
	}

    /** Predefined ore dictionary names. */
    final public static class RID
    {
        public final static String adhesiveBlock="blockAdhesive";
        public final static String anyArrow="arrow";
        public final static String anyBone="bone";
        public final static String anyChest="chest";
        public final static String anyColorlessGlass="blockGlassColorless";
        public final static String anyDirt="dirt";
        public final static String anyDye="dye";
        public final static String anyEgg="egg";
        public final static String anyFeather="feather";
        public final static String anyGlass="blockGlass";
        public final static String anyPaper="paper";
        public final static String anyString="string";
        public final static String anyStone="stone";
        public final static String anyVine="vine";
        public final static String blazepowder="dustBlaze";
        public final static String bonemeal="bonemeal";
        public final static String cactusBlock="blockCactus";
        public final static String clayball="clayball";
        public final static String coalBlock="blockCoal";
        public final static String cobblestone="cobblestone";
        public final static String darkprismarineBlock="blockPrismarineDark";
        public final static String diamond="gemDiamond";
        public final static String diamondBlock="blockDiamond";
        public final static String diamondNugget="nuggetDiamond";
        public final static String dirtDust="dustDirt";
        public final static String emerald="gemEmerald";
        public final static String emeraldNugget="nuggetEmerald";
        public final static String emptyBottle="itemEmptyBottle";
        public final static String emptyBowl="bowlWood";
        public final static String emptyBucket="itemEmptyBucket";
        public final static String emptyJar="itemEmptyJar";
        public final static String enderpearl="enderpearl";
        public final static String flint="itemRawFlint";
        public final static String glowstoneDust="dustGlowstone";
        public final static String goldIngot="ingotGold";
        public final static String goldNugget="nuggetGold";
        public final static String goldBlock="blockGold";
        public final static String gravel="gravel";
        public final static String gunpowder="gunpowder";
        public final static String ironBlock="blockIron";
        public final static String ironIngot="ingotIron";
        public final static String ironNugget="nuggetIron";
        public final static String lapis="gemLapis";
        public final static String lapisNugget="nuggetLapis";
        public final static String lavaBucket="itemLavaBucket";
        public final static String lavaDust="dustLava";
        public final static String lifeEssence="itemLifeEssence";
        public final static String lifeRebirth="itemRebirth";
        public final static String mendingTwine="itemTwineMends";
        public final static String milkBucket="itemMilkBucket";
        public final static String netherrack="netherrack";
        public final static String obsidian="obsidian";
        public final static String paper="paper";
        public final static String pinkWool="itemPinkWool";
        public final static String prismarineBlock="blockPrismarine";
        public final static String potionBottle="itemPotionBottle";
        public final static String quartz="gemQuartz";
        public final static String quartzNugget="nuggetQuartz";
        public final static String redstoneBlock="blockRedstone";
        public final static String redstoneDust="dustRedstone";
        public final static String rock="rock";
        public final static String rottenflesh="rottenflesh";
        public final static String sand="sand";
        public final static String slimeball="slimeball";
        public final static String slimeBucket="itemSlimeBucket";
        public final static String slimeNugget="nuggetSlime";
        public final static String smallrock="small_rock";
        public final static String sponge="sponge";
        public final static String spongeBlock="blockSponge";
        public final static String stone="stone";
        public final static String stoneNugget="nuggetStone";
        public final static String strongTie="itemTieNormal";
        public final static String tipped_arrow="tipped_arrow";
        public final static String treeLeaves="treeLeaves";
        public final static String treeSapling="treeSapling";
        public final static String waterBottle="itemWaterBottle";
        public final static String waterBucket="itemWaterBucket";
        public final static String waterTreatment="itemWaterTreatment";
        public final static String wheatCrop="cropWheat";
        public final static String woodChest="chestWood";
        public final static String woodFence="fenceWood";
        public final static String woodLog="logWood";
        public final static String woodPlank="plankWood";
        public final static String woodSlab="slabWood";
        public final static String woodStick="stickWood";
        public final static String woolBlock="blockWool";

        /** Returns TRUE if the stack is the preferred item, the registry item named by oreList, or matches the ore list. */
        public final static boolean matches(ItemStack stack, @Nonnull String oreList, @Nullable Item preference, boolean strict)
        {
            // An empty stack never matches, whatever the preference or ore list.
            if (!ItemStacks_isEmpty(stack)) {
                // Identity check on the stack's item. This runs before any registry or ore
                // dictionary lookup.
                if (stack.func_77973_b()==preference) {
                    return true;
                } else if (oreList.contains(":")) {
                    preference=Item.field_150901_e.func_82594_a(new ResourceLocation(oreList));
                    if (preference!=null && stack.func_77973_b()==preference) {
                        return true;
                    }
                }
                // Passing false to getOres means an unknown name yields an empty list and no new
                // entry, so it simply returns false. When strict is true,
                // OreDictionary.itemMatches stops treating a wildcard damage value as matching any
                // damage.
                for (ItemStack check : OreDictionary.getOres(oreList, false)) {
                    if (OreDictionary.itemMatches(check, stack, strict)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Non-strict match with no preferred item.
         */
        public final static boolean matches(ItemStack stack, @Nonnull String oreList)
        { return matches(stack,oreList,null,false); }

        /**
         * Non-strict match; wildcard damage entries in the ore list accept any variant.
         */
        public final static boolean matches(ItemStack stack, @Nonnull String oreList, @Nullable Item preference)
        { return matches(stack,oreList,preference,false); }

        /** Registers the default ore dictionary entries for vanilla items and blocks; calling more than once
         * is no harm. */
        public final static void initDefaults()
        {
            // The flag is set only after every registration has run. If one throws, a later call
            // starts over from the first entry.
            if (_ANY_INITED) {
                return;
            }
            // 32767 is Short.MAX_VALUE, the Forge ore dictionary wildcard damage. Entries using it
            // match every variant of the block.
            final int _ANY=32767;
            OreDictionary.registerOre(blazepowder,Items_blaze_powder);
            // Only the Items_dye variant whose damage comes from EnumDyeColor.WHITE is registered
            // as bonemeal, not every dye.
            OreDictionary.registerOre(bonemeal,new ItemStack(Items_dye,1, EnumDyeColor.WHITE.func_176767_b()));
            OreDictionary.registerOre(clayball,Items_clay_ball);
            OreDictionary.registerOre(emptyBowl,Items_bowl);
            OreDictionary.registerOre(emptyBottle,Items_glass_bottle);
            OreDictionary.registerOre(emptyBucket,Items_bucket);
            OreDictionary.registerOre(flint,Items_flint);
            OreDictionary.registerOre(lavaBucket,Items_lava_bucket);
            // Blaze powder is registered under both blazepowder and lavaDust.
            OreDictionary.registerOre(lavaDust,Items_blaze_powder);
            OreDictionary.registerOre(rottenflesh,Items_rotten_flesh);
            OreDictionary.registerOre(strongTie,Items_string);
            OreDictionary.registerOre(waterBucket,Items_water_bucket);
            OreDictionary.registerOre(adhesiveBlock,Blocks_slime_block);
            OreDictionary.registerOre(cactusBlock,new ItemStack(Blocks_cactus,1,_ANY));
            OreDictionary.registerOre(spongeBlock,new ItemStack(Blocks_sponge,1,_ANY));
            OreDictionary.registerOre(sponge,new ItemStack(Blocks_sponge,1,_ANY));
            OreDictionary.registerOre(woolBlock,new ItemStack(Blocks_wool,1,_ANY));
            // String is registered under both strongTie and this second tie name.
            OreDictionary.registerOre("itemTieStrong",Items_string);
            OreDictionary.registerOre("portionHideSmall",Items_rabbit_hide);
            _ANY_INITED=true;
        }
        private static boolean _ANY_INITED=false;
    }

    /** Null-safe checks that classify entities, items and damage sources. */
    final public static class NPE
    {

        /**
         * Anything that is not an EntityLiving, including null, gives null. Players are
         * EntityLivingBase, not EntityLiving, so they also give null.
         */
        public final static EntityLiving getOrNull(@Nullable Entity entity) {
            if (entity instanceof EntityLiving) {
                return (EntityLiving)entity;
            }
            return null;
        }

        public final static boolean isa(@Nullable Entity entity) {
            return entity instanceof EntityLiving;
        }

        /**
         * UNDEFINED always counts as a witch. Other attributes count only when modded is set and
         * their enum name contains "WITCH". A null attribute with modded false is false, since
         * null is not UNDEFINED.
         */
        public final static boolean isaWitch(EnumCreatureAttribute creatureType, boolean modded) {
            return creatureType==EnumCreatureAttribute.UNDEFINED || (modded && creatureType!=null && creatureType.name().contains("WITCH"));
        }

        /**
         * When modded, subclasses of EntityWitch match, and so does any entity whose registry id
         * text ends in "witch". For an unregistered entity, String.valueOf gives "null", which
         * does not match. Unmodded accepts the exact vanilla class only.
         */
        public final static boolean isaWitch(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (modded) {
                if (target instanceof EntityWitch) {
                    return true;
                }
                final String eid=String.valueOf(EntityList.func_191301_a(target));
                return eid.endsWith("witch");
            }
            return !modded && target.getClass()==EntityWitch.class;
        }

        /**
         * Any ItemFishFood counts. When modded, items from two other mods are also recognised, by
         * package fragment and class-name suffix.
         */
        public final static boolean isaFish(ItemStack stack, boolean modded) {
            if (ItemStacks_isEmpty(stack)) {
                return false;
            }
            final Item item=stack.func_77973_b();
            if (item instanceof ItemFishFood) {
                return true;
            }
            if (modded) {
                final String cn=item.getClass().getName();
                if (cn.endsWith("ItemFish") && cn.contains(".aquaculture.")) {
                    return true;
                } else if (cn.endsWith("Cod") && cn.contains(".combustfish.")) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Modded accepts subclasses; unmodded requires the exact vanilla class.
         */
        public final static boolean isaSilverfish(Entity target, boolean modded) {
            return (modded && target instanceof EntitySilverfish)
                    || (!modded && target!=null && target.getClass().equals(EntitySilverfish.class));
        }

        /**
         * Modded accepts subclasses; unmodded requires the exact vanilla class.
         */
        public final static boolean isaSlime(Entity target, boolean modded) {
            return (modded && target instanceof EntitySlime)
                    || (!modded && target!=null && target.getClass().equals(EntitySlime.class));
        }

        /**
         * Modded accepts any AbstractSkeleton, dropping wither skeletons unless wither_ok.
         * Unmodded accepts only three exact vanilla classes. Because && binds tighter than ||,
         * wither_ok gates only the wither skeleton class.
         */
        public final static boolean isaSkeleton(Entity target, boolean modded, boolean wither_ok) {
            if (target==null) {
                return false;
            }
            boolean iz=target instanceof AbstractSkeleton;
            if (modded) {
                return wither_ok ? iz : iz && !(target instanceof EntityWitherSkeleton);
            } else if (iz) {
                final Class<?> klass=target.getClass();
                iz=klass==EntitySkeleton.class || klass==EntityWitherSkeleton.class && wither_ok || klass==EntityStray.class;
            }
            return iz;
        }

        /**
         * In modded mode, spiders, silverfish and the listed Betweenlands mobs return early.
         * Anything else then falls through to the ARTHROPOD attribute test.
         */
        public final static boolean isaArthropod(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (modded) {
                if (isaSpider(target,modded)) {
                    return true;
                } else if (isaSilverfish(target,modded)) {
                    return true;
                } else if (ModIntegration.THE_BETWEENLANDS.matchesAny(target,"sludge","leech","blood_snail",
                        "mire_snail","termite","silt_crab"))
                {
                    return true;
                }
            }
            // Only EntityLiving carries the attribute here; other entities are never arthropods.
            boolean iz=target instanceof EntityLiving && ((EntityLiving)target).func_70668_bt()==EnumCreatureAttribute.ARTHROPOD;
            // Unmodded needs both the ARTHROPOD attribute and one of four exact vanilla classes.
            if (iz && !modded) {
                final Class<?> klass=target.getClass();
                iz=klass==EntitySpider.class || klass==EntityCaveSpider.class || klass==EntitySilverfish.class || klass==EntityEndermite.class;
            }
            return iz;
        }

        public final static boolean isaSkeleton(Entity target, boolean modded) {
            return isaSkeleton(target,modded,true);
        }

        /**
         * The order of checks matters. Zombies are tested first, so a pig zombie is rejected only
         * when strict. Illagers and witches always count. Plain villagers, and players accepted by
         * isRealPlayer, count only when not strict. Null is false.
         */
        public final static boolean isaTaintableSoul(Entity victim, boolean modded, boolean strict) {
            if (victim!=null) {
                if (victim instanceof EntityZombie) {
                    return !strict || !(victim instanceof EntityPigZombie);
                } else if (victim instanceof AbstractIllager) {
                    return true;
                } else if (victim instanceof EntityVillager) {
                    return !strict;
                } else if (isaWitch(victim,modded)) {
                    return true;
                } else if (!strict && isRealPlayer(victim)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The strict form: excludes pig zombies, villagers and players.
         */
        public final static boolean isaTaintedSoul(Entity victim, boolean modded) {
            return isaTaintableSoul(victim,modded,true);
        }

        /**
         * Only EntityLiving is considered, so null and players are false. Any EntityZombie
         * subclass always counts. Illagers and witches (modded witch test) count only when not
         * strict. Entities of the two listed mods are judged by class-name suffix.
         */
        public final static boolean isZombieLike(Entity victim, boolean strict) {
            if (victim instanceof EntityLiving) {
                if (victim instanceof EntityZombie) {
                    return true;
                } else if (!strict && victim instanceof AbstractIllager)
                {
                    return true;
                } else if (!strict && isaWitch(victim,true)) {
                    return true;
                }
                final String cn=victim.getClass().getName();
                if (ModIntegration.ABYSSALCRAFT.belongsTo(victim)) {
                    return cn.endsWith("Zombie");
                } else if (ModIntegration.THE_BETWEENLANDS.belongsTo(victim)) {
                    return cn.endsWith("Mummy");
                }
            }
            return false;
        }

        /**
         * Witches here use the modded test, so subclasses and ids ending in "witch" also count.
         */
        public final static boolean isVillagerish(Entity victim) {
            if (victim!=null) {
                if (victim instanceof EntityVillager || victim instanceof EntityZombieVillager) {
                    return true;
                } else if (victim instanceof AbstractIllager) {
                    return true;
                } else if (isaWitch(victim,true)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * When modded, EntitySpider subclasses count, including cave spiders. Classes in a
         * primitivemobs package whose name ends in "Spider" also count. Unmodded accepts only the
         * two exact vanilla classes.
         */
        public final static boolean isaSpider(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (modded) {
                if (target instanceof net.minecraft.entity.monster.EntitySpider) {
                    return true;
                }
                final String cn=target.getClass().getName();
                if (cn.contains(".primitivemobs.") && cn.endsWith("Spider")) {
                    return true;
                }
            }
            return !modded && (target.getClass()==EntitySpider.class || target.getClass()==EntityCaveSpider.class);
        }

        /**
         * Modded accepts cave spider subclasses; unmodded requires the exact class.
         */
        public final static boolean isaVenomousSpider(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (modded) {
                return target instanceof EntityCaveSpider;
            }
            return !modded && target.getClass()==EntityCaveSpider.class;
        }

        /**
         * Modded also accepts the Nether Ex spore creeper by id.
         */
        public final static boolean isaCreeper(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (!modded) {
                return target.getClass()==EntityCreeper.class;
            } else if (target instanceof EntityCreeper) {
                return true;
            }
            return ModIntegration.NETHER_EX.matches(target,"monster_spore_creeper");
        }

        /**
         * Modded also accepts the Primitive Mobs blazing juggernaut by id.
         */
        public final static boolean isaBlaze(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (!modded) {
                return target.getClass()==EntityBlaze.class;
            } else if (target instanceof EntityBlaze) {
                return true;
            }
            return ModIntegration.PRIMITIVE_MOBS.matches(target,"blazing_juggernaut");
        }

        /**
         * Anything isBoss accepts is never too easy. A living target is too easy when its
         * attribute value is below threshold. A slime with an attribute at or above threshold is
         * still too easy while its func_70809_q() is below 3. Other non-boss entities are too easy
         * unless isRealPlayer accepts them.
         */
        public final static boolean isTooEasyTarget(Entity target, boolean modded, float threshold) {
            if (isBoss(target)) {
                return false;
            } else if (target instanceof EntityLiving) {
                final EntityLiving livingtarget=(EntityLiving)target;
                IAttributeInstance ia=livingtarget.func_110148_a(SharedMonsterAttributes.field_111264_e);
                if (ia!=null && ia.func_111126_e()<threshold) {
                    return true;
                } else if (target instanceof EntitySlime) {
                    return ((EntitySlime)target).func_70809_q()<3;
                }
                return false;
            }
            return !isRealPlayer(target);
        }

        /**
         * Modded also accepts Spectrite classes whose name ends in "Wither".
         */
        public final static boolean isaWither(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (modded) {
                if (target instanceof EntityWither) {
                    return true;
                }
                final String cn=target.getClass().getName();
                if (cn.contains(".spectrite.") && cn.endsWith("Wither")) {
                    return true;
                }
            }
            return !modded && target.getClass()==EntityWither.class;
        }

        /**
         * Multipart pieces are resolved through their parent. The parent is followed only when it
         * is an Entity other than the piece itself, which prevents recursing on the same object.
         * When modded, a living entity whose registry path is "dragonboss", in any namespace, also
         * counts.
         */
        public final static boolean isaDragon(Entity target, boolean modded) {
            if (target!=null) {
                if ((modded && target instanceof EntityDragon) || (!modded && target.getClass().equals(EntityDragon.class))) {
                    return true;
                } else if (target instanceof MultiPartEntityPart) {
                    final MultiPartEntityPart mp=(MultiPartEntityPart)target;
                    if (mp.field_70259_a instanceof Entity && mp.field_70259_a!=mp) {
                        return isaDragon((Entity)mp.field_70259_a,modded);
                    }
                } else if (modded && target instanceof EntityLivingBase) {
                    final ResourceLocation eid=EntityList.func_191301_a(target);
                    if (eid!=null && "dragonboss".equals(eid.func_110623_a())) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Modded also accepts Spectrite classes whose name ends in "Enderman".
         */
        public final static boolean isaEnderman(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (modded) {
                if (target instanceof EntityEnderman) {
                    return true;
                }
                final String cn=target.getClass().getName();
                if (cn.contains(".spectrite.") && cn.endsWith("Enderman")) {
                    return true;
                }
            }
            return !modded && target.getClass()==EntityEnderman.class;
        }

        /**
         * Exact classes only; subclasses of either do not count.
         */
        static final boolean isaWitheringThingy(Entity thingy) {
            return thingy!=null && (thingy.getClass()==EntityWitherSkeleton.class || thingy.getClass()==EntityWitherSkull.class);
        }

        /**
         * True when the witch, wither or withering test matches.
         */
        public final static boolean isWardingProtectionFrom(Entity target, boolean modded) {
            return isaWitch(target,modded) || isaWither(target,modded) || isaWitheringThingy(target);
        }

        /**
         * True only when the source has an entity, the source's func_82725_o() reports true, and
         * that entity is a guardian.
         */
        public final static boolean isMisusedMagic(@Nonnull DamageSource ds) {
            Entity e=ds.func_76346_g();
            if (e!=null && ds.func_82725_o()) {
                return e instanceof EntityGuardian;
            }
            return false;
        }

        /**
         * Vanilla primed TNT or the Primitive Mobs primed TNT id; null is false.
         */
        public final static boolean isPrimedTnT(@Nullable Entity entity) {
            if (entity==null) {
                return false;
            } else if (entity instanceof EntityTNTPrimed) {
                return true;
            } else {
                return ModIntegration.PRIMITIVE_MOBS.matches(entity,"primitive_tnt_primed");
            }
        }

        /** Convenience method to retrieve an entity name (lang) key. */
        public final static String getTranslationName(@Nullable ResourceLocation subject) {
            // Extended locations are narrowed first so EntityList sees the plain id.
            if (ExtendedResourceLocation.isa(subject)) {
                subject=ExtendedResourceLocation.narrow(subject);
            }
            String translatedId=EntityList.func_191302_a(subject);
            // A null or blank name becomes "UNKNOWN", giving "entity.UNKNOWN.name".
            translatedId=StringUtils.defaultIfBlank(translatedId,"UNKNOWN");
            return "entity."+translatedId+".name";
        }

        /** Convenience method to retrieve an entity's translated name (lang string). */
        @Nonnull
        public final static String getTranslatedName(String translatedId) {
            // Blank or null ids fall back to "UNKNOWN" before the lang lookup.
            translatedId=StringUtils.defaultIfBlank(translatedId,"UNKNOWN");
            final String lookup="entity."+translatedId+".name";
            return Strings.translate(lookup);
        }

        /** Convenience method to retrieve an entity's translated name (lang string) from a resource ID. */
        @Nonnull
        public final static String getTranslatedName(@Nullable ResourceLocation subject) {
            if (ExtendedResourceLocation.isa(subject)) {
                subject=ExtendedResourceLocation.narrow(subject);
            }
            // A missing name is handled by the String overload's "UNKNOWN" fallback.
            final String translatedId=EntityList.func_191302_a(subject);
            return getTranslatedName(translatedId);
        }

        /** Convenience method to retrieve an entity's translated name (lang string). */
        @Nonnull
        public final static String getTranslatedName(Entity subject) {
            return getTranslatedName(EntityList.func_191301_a(subject));
        }

        private final static List<ResourceLocation> _BAD_GUYS=new Vector<>(40);

      /**
       * Registers a mob id as a modded "bad guy". An id whose path is "*" matches
       * every mob of that namespace.
       * 
       * @param rLoc The mob to mark as a bad guy.
       */
      public static final void addModdedBadGuy(ResourceLocation rLoc) {
         if (rLoc != null) {
            synchronized (_BAD_GUYS) { 
               // Duplicates are skipped, so each id appears at most once.
               if (!_BAD_GUYS.contains(rLoc)) {
                  _BAD_GUYS.add(rLoc);
               }
            }
         }
      }
      
      static final boolean isKnownBadGuy(ResourceLocation rLoc) {
         return ModIntegration.MOWZIE_MOBS.belongsTo(rLoc) || ModIntegration.GHOSTLY.belongsTo(rLoc) ||
                ModIntegration.DMONSTERS.belongsTo(rLoc);
      }
      
      /**
       * Explicit entries are checked first, then the built-in mod list. rLoc must not be null
       * because the wildcard test reads its namespace.
       */
      static final boolean isBadGuy(ResourceLocation rLoc) {
         for (ResourceLocation deny: _BAD_GUYS) {
            if(deny.equals(rLoc)) return true;
            // A "*" path entry matches any id that shares its namespace.
            if("*".equals(deny.func_110623_a()) && (deny.func_110624_b().equals(rLoc.func_110624_b()))) return true; 
         }
         return isKnownBadGuy(rLoc);
      }
      
      public static final boolean isModdedBadGuy(@Nullable ResourceLocation rLoc) { return (rLoc != null) && isBadGuy(rLoc); }

      /** forces flush of user additions */
      public static final void resetModdedBadGuys() { _BAD_GUYS.clear(); }
      

      // Biome ids whose monster spawn lists are checked for End and Nether natives.
      private static final ResourceLocation _BIOME_ID_END = new ResourceLocation("sky");
      private static final ResourceLocation _BIOME_ID_NETHER = new ResourceLocation("hell");
      
      /**
       * Only an exact class match against the biome's MONSTER spawn list counts, so a subclass of
       * a listed mob is not native. An id with no registered biome returns false.
       */
      public static final boolean isBiomeNative(@Nonnull EntityLiving mob, @Nonnull ResourceLocation biome_id) {
         @SuppressWarnings("unchecked")
         Class<? extends EntityLiving> klass = mob.getClass();
         boolean is = false;
   
         Biome theBiome_orDim = Biome.field_185377_q.func_82594_a(biome_id);
         if (theBiome_orDim==null) return false;
   
         for (Biome.SpawnListEntry spawnable : theBiome_orDim.func_76747_a(EnumCreatureType.MONSTER)) {
            if (klass.equals(spawnable.field_76300_b)) {
               is = true;
               break;
            }
         }
   
         return is;
      }
      
      /**
       * Hard-coded End mobs are checked first. The End biome's spawn list is only the fallback.
       */
      public static final boolean isEndNativeSpawn(@Nonnull EntityLiving mob) {
         Class<? extends EntityLiving> klass = mob.getClass();
         boolean is = (klass == EntityShulker.class) || isaEnderman(mob,true) ||
                      (klass == EntityEndermite.class) || isaDragon(mob,false);
         return is || isBiomeNative(mob,_BIOME_ID_END);
      }
   
      /**
       * Hard-coded Nether mobs are checked first. The Nether biome's spawn list is only the
       * fallback.
       */
      public static final boolean isNetherNativeSpawn(@Nonnull EntityLiving mob) {
         Class<? extends EntityLiving> klass = mob.getClass();
         boolean is = (klass == EntityPigZombie.class) || (klass == EntityWitherSkeleton.class) ||
                      (klass == EntityGhast.class) || (klass == EntityMagmaCube.class) || isaWither(mob,true);
         return is || isBiomeNative(mob,_BIOME_ID_NETHER);
      }

    }
   
   public static final class Instructions {
      
      /**
       * Creates the instructions compound if absent but sets no Version, so a versioned get
       * without olderOk will not return it.
       */
      @Nonnull
      public static final NBTTagCompound createshell(@Nonnull ItemStack stack) {
         return ItemStacks_getTagCompoundNonNull(stack,"_Hord_Instructions");
      }
      
      @Nonnull
      public static final NBTTagCompound createshell(@Nonnull ItemStack stack, @Nonnull String modid) {
         NBTTagCompound nbt_instr = ItemStacks_getTagCompoundNonNull(stack,"_Hord_Instructions");
         // An empty modid leaves any existing ModId untouched.
         if (!modid.isEmpty()) {
            nbt_instr.func_74778_a("ModId",modid);
         }
         return nbt_instr;
      }
      
      @Nonnull
      public static final NBTTagCompound create(@Nonnull ItemStack stack, int currentVersion) {
         // Version is stored as a byte, so the range 1..127 keeps it positive. 128 would wrap to
         // -128.
         Validate.isTrue(currentVersion>0&&currentVersion<128,"Invalid version");

         NBTTagCompound nbt_instr = ItemStacks_getTagCompoundNonNull(stack,"_Hord_Instructions");
         nbt_instr.func_74774_a("Version",(byte)currentVersion);
         return nbt_instr; 
      }
      
      @Nonnull
      public static final NBTTagCompound create(@Nonnull ItemStack stack, int currentVersion, @Nonnull String modid) {
         assert modid!=null;
         NBTTagCompound nbt_instr = create(stack,currentVersion);
         if (!modid.isEmpty()) {
            nbt_instr.func_74778_a("ModId",modid);
         }
         return nbt_instr;
      }
      
      public static final boolean present(@Nullable ItemStack stack) {
         return (ItemStacks_isEmpty(stack)) ? false : stack.func_179543_a("_Hord_Instructions")!=null;
      }
      
      @Nullable
      public static final NBTTagCompound get(@Nullable ItemStack stack) {
         NBTTagCompound nbt_instr = null;
         if (!ItemStacks_isEmpty(stack)) {
            nbt_instr = stack.func_179543_a("_Hord_Instructions");
         }
         return nbt_instr;
      }

      @Nullable
      public static final NBTTagCompound get(@Nullable ItemStack stack, int requiredVersion,
                                             boolean olderOk) {
         Validate.isTrue(requiredVersion>0&&requiredVersion<128,"Invalid version (not allowed to be lte 0");

         NBTTagCompound nbt_instr = null;
         NBTTagCompound tst_instr = get(stack);
         if (tst_instr!=null) {
            if (tst_instr.func_150297_b("Version",Constants.NBT.TAG_BYTE)) {
               byte v = tst_instr.func_74771_c("Version");
               // Version 0 is never accepted. With requiredVersion 3, a stored 3 always matches,
               // while a stored 2 matches only when olderOk and a stored 4 never does.
               if (v!=0&&(requiredVersion==v||(olderOk&&v<requiredVersion))) {
                  nbt_instr = tst_instr;
               }
            }
            else if (olderOk&&0<=requiredVersion) {
               nbt_instr = tst_instr;
            }
         }
         return nbt_instr; 
      }

      @Nullable
      public static final NBTTagCompound getraw(@Nullable ItemStack stack) {
         NBTTagCompound nbt_instr = null;
         // Only null and the shared empty-stack instance are skipped here, rather than going
         // through ItemStacks_isEmpty as get does.
         if ((stack!=null) && (stack!=ItemStack.field_190927_a)) {
            nbt_instr = stack.func_179543_a("_Hord_Instructions");
         }
         return nbt_instr;
      }
      
      public static final void remove(@Nonnull ItemStack stack) {
         stack.func_190919_e("_Hord_Instructions");
      }
      
      public static final boolean copyinit(@Nonnull ItemStack from, @Nonnull ItemStack to) {
         boolean changed = false;
         NBTTagCompound nbt_instr = get(from);
         // The target's instructions are removed first, so afterwards it holds only what came from
         // the source, or nothing.
         to.func_190919_e("_Hord_Instructions");
         if (nbt_instr!=null) {
            NBTTagCompound cpy_instr = (NBTTagCompound)nbt_instr.func_74737_b();
            to.func_77983_a("_Hord_Instructions",cpy_instr);
            changed = true;
         }
         return changed;
      }

      public static final boolean copyinit(@Nonnull ItemStack from, @Nonnull ItemStack to,
                                           int currentVersion) {
         boolean changed = copyinit(from,to);
         if (changed) {
            // The range check runs after the copy, so an out-of-range version throws with the
            // copied instructions already on the target.
            Validate.isTrue(currentVersion>0&&currentVersion<128,"Invalid version");
            get(to).func_74774_a("Version",(byte)currentVersion);
         } else {
            // When the source has no instructions, the target gets a new compound holding only
            // Version. Either branch reports a change.
            create(to,currentVersion); 
            changed = true;
         }
         return changed;
      }

      /**
       * The instructions compound is never created here. The result is false when the stack has
       * none.
       */
      public static final boolean setVersion(@Nonnull ItemStack to, int currentVersion) {
         Validate.isTrue(currentVersion>0&&currentVersion<128,"Invalid version");

         NBTTagCompound nbt_instr = getraw(to);
         if (nbt_instr!=null) {
            nbt_instr.func_74774_a("Version",(byte)currentVersion);
         }
         return nbt_instr!=null;
      }

      public static final boolean isCustomFor(@Nullable ItemStack stack, @Nonnull String modid) {
         assert modid!=null;
         NBTTagCompound instr = get(stack);
         return (instr!=null) && modid.equals(instr.func_74779_i("ModId"));
      }
      
      public static final boolean isXEnchanted(@Nullable ItemStack stack, @Nonnull String modid) {
         assert modid!=null;
         NBTTagCompound nbt_instr = get(stack);
         return nbt_instr!=null &&
                modid.equals(nbt_instr.func_74779_i("ModId")) &&
                nbt_instr.func_74762_e("PrizeEnchant")>0;
      }
      
      /**
       * A null modid accepts instructions from any mod.
       */
      public static final boolean isLooted(@Nullable ItemStack stack, @Nullable String modid) {
         boolean is = false;
         NBTTagCompound nbt_instr = get(stack);
         if (nbt_instr!=null&&(modid==null||(modid.equals(nbt_instr.func_74779_i("ModId"))))) {
            is = nbt_instr.func_74767_n("Looted");
         }
         return is;
      }
      
      public static final boolean isLooted(@Nullable ItemStack stack) {
         return isLooted(stack, null);
      }
      
      public static final boolean isUnvanishing(@Nullable ItemStack stack, @Nonnull String modid) {
         assert modid!=null;
         NBTTagCompound nbt_instr = get(stack);
         // isXEnchanted is true only when instructions exist, so the short-circuit keeps nbt_instr
         // from being null when it is read.
         return isXEnchanted(stack,modid) && nbt_instr.func_74767_n("Unvanishing");
      }

      public static final boolean hasXGearFlag(@Nullable ItemStack stack, @Nonnull String modid) {
         assert modid!=null;
         NBTTagCompound nbt_instr = get(stack);
         return isXEnchanted(stack,modid) && nbt_instr.func_74767_n("XGear");
      }
      
      public static final boolean hasXFoodFlag(@Nullable ItemStack stack) {
         NBTTagCompound nbt_instr = get(stack);
         return (nbt_instr!=null) && (nbt_instr.func_74764_b("XFood"))&&(nbt_instr.func_74767_n("XFood"));
      }
      
      /**
       * The instructions tag is always checked. The stack's top-level tag is checked only when
       * topLevel is set.
       */
      public static final boolean hasLootTable(@Nullable ItemStack stack, boolean topLevel) {
         NBTTagCompound nbt = get(stack);
         if(nbt!=null&&nbt.func_150297_b(DEFAULT_LOOT_TABLE_TAGNAME(),Constants.NBT.TAG_STRING)) {
            return true;
         }
         // Loot table entries may also sit on the stack's top-level tag.
         nbt = (stack!=null) ? stack.func_77978_p() : null; 
         if(topLevel&&nbt!=null&&(nbt.func_74764_b(DEFAULT_LOOT_TABLE_TAGNAME())||nbt.func_74764_b("withLoot"))){
            return true;
         }
         return false;
      }
      
      public static final boolean hasUnrepairableFlag(@Nullable ItemStack stack) {
         NBTTagCompound nbt_instr = get(stack);
         return (nbt_instr!=null) && (nbt_instr.func_74764_b("Unrepairable"))&&(nbt_instr.func_74767_n("Unrepairable"));
      }
      
      public static final int getInteger(@Nullable ItemStack stack, @Nonnull String tagid, int valueIfAbsent) {
         NBTTagCompound nbt_instr = get(stack);
         // Any numeric tag type is accepted and read as an int. Other types fall back to
         // valueIfAbsent.
         return (nbt_instr!=null) && nbt_instr.func_150297_b(tagid,Constants.NBT.TAG_ANY_NUMERIC) ?
                nbt_instr.func_74762_e(tagid) : valueIfAbsent;
      }
      
      static final NBTTagCompound setInteger_(@Nonnull ItemStack stack, @Nonnull String tagid, int value) {
         NBTTagCompound nbt_instr = createshell(stack);
         nbt_instr.func_74768_a(tagid,value);
         return nbt_instr; 
      }

      public static final int setInteger(@Nullable ItemStack stack, @Nonnull String tagid, int value,
                                         int nullValue) {
         // The old value is read before the write, so the caller gets the previous value or
         // nullValue.
         int oldValue = getInteger(stack,tagid,nullValue);
         setInteger_(stack,tagid,value);
         return oldValue;
      }

      public static final int getIntegerRaw(@Nullable ItemStack stack, @Nonnull String tagid,
                                            int valueIfAbsent) {
         NBTTagCompound nbt_instr = getraw(stack);
         return (nbt_instr!=null)&&nbt_instr.func_150297_b(tagid,Constants.NBT.TAG_ANY_NUMERIC) ? 
                nbt_instr.func_74762_e(tagid) : valueIfAbsent;
      }
      
      public static final boolean getFlag(@Nullable ItemStack stack, @Nonnull String tagid) {
         NBTTagCompound nbt_instr = get(stack);
         return (nbt_instr!=null) && nbt_instr.func_150297_b(tagid,Constants.NBT.TAG_BYTE) ? 
                nbt_instr.func_74767_n(tagid) : false;
      }

      /**
       * A null value removes the flag, and the result is the value before the change. The
       * instructions compound is created even when only removing.
       */
      public static final boolean setFlag(@Nullable ItemStack stack, @Nonnull String tagid, Boolean value) {
         boolean oldValue = getFlag(stack,tagid);
         NBTTagCompound nbt_instr = createshell(stack);
         if (value==null) {
            nbt_instr.func_82580_o(tagid);
         } else {
            nbt_instr.func_74757_a(tagid,Boolean.TRUE.equals(value));
         }
         return oldValue;
      }

      public static final int getUsed(@Nullable ItemStack stack, int valueIfAbsent) {
         return getInteger(stack,"Used",valueIfAbsent);
      }
      
      /**
       * A negative stored count is replaced by valueIfAbsent, and the result is capped at
       * maxValue. For example, stored -5, absent 10 and max 8 gives 8.
       */
      public static final int getCheckedUsed(@Nullable ItemStack stack, int valueIfAbsent, int maxValue) {
         int n = getUsed(stack,valueIfAbsent); 
         if (n<0) n = valueIfAbsent;
         return Math.min(n,maxValue);
      }
      
      /**
       * Capacity is written only when the instructions have none yet. Used is capped at
       * capacityIfAbsent, not at a stored Capacity. For example, value 12 with capacityIfAbsent 10
       * stores Used 10, even when Capacity is already 20.
       */
      public static final void setUsed(@Nonnull ItemStack stack, int value, int capacityIfAbsent) {
         NBTTagCompound nbt_instr = setInteger_(stack,"Used",value);
         if (capacityIfAbsent>0) {
            if (!nbt_instr.func_150297_b("Capacity",Constants.NBT.TAG_ANY_NUMERIC)) {
               setCapacity(stack,capacityIfAbsent);
            }
            if (value>capacityIfAbsent) {
               setInteger_(stack,"Used",capacityIfAbsent);
            }
         }
      }

      public static final int getCapacity(@Nullable ItemStack stack, int valueIfAbsent) {
         return getInteger(stack,"Capacity",valueIfAbsent);
      }
      
      /**
       * Same rule as getCheckedUsed: negative becomes valueIfAbsent, then the result is capped at
       * maxValue.
       */
      public static final int getCheckedCapacity(@Nullable ItemStack stack, int valueIfAbsent, int maxValue) {
         int n = getCapacity(stack,valueIfAbsent); 
         if (n<0) n = valueIfAbsent;
         return Math.min(n,maxValue);
      }

      public static final void setCapacity(@Nonnull ItemStack stack, int capacity) {
         setInteger_(stack,"Capacity",capacity);
      }
      
      /**
       * Remaining is Capacity minus Used, clamped to 0..maxCapacity. For example, Capacity 10 and
       * Used 3 with max 8 gives 7, and Used 12 gives 0. A stack with no instructions returns
       * capacityIfAbsent unclamped.
       */
      public static final int getRemaining(@Nullable ItemStack stack, int capacityIfAbsent,
                                           int maxCapacity) {
         NBTTagCompound nbt_instr = get(stack);
         if (nbt_instr==null) {
            return capacityIfAbsent;
         }
         int m = nbt_instr.func_150297_b("Capacity",Constants.NBT.TAG_ANY_NUMERIC) ? 
                 nbt_instr.func_74762_e("Capacity") : capacityIfAbsent;
         if (m<0) m = capacityIfAbsent;
         int n = nbt_instr.func_150297_b("Used",Constants.NBT.TAG_ANY_NUMERIC) ? 
                 nbt_instr.func_74762_e("Used") : 0;
         if (n<0) n = 0;
         return MathHelper.func_76125_a((m-n),0,maxCapacity);
      }
      
      /**
       * A custom color on the top-level tag takes precedence over ColorRGB in the instructions.
       * The stack must not be null.
       */
      public static final int getColorRgb(@Nonnull ItemStack stack, int valueIfAbsent) {
         if (stack.func_77942_o()&&stack.func_77978_p().func_150297_b(CUSTOM_COLOR_TAGNAME(),Constants.NBT.TAG_INT)) {
            return stack.func_77978_p().func_74762_e(CUSTOM_COLOR_TAGNAME());
         }
         NBTTagCompound nbt_instr = get(stack);
         if ((nbt_instr!=null)&&nbt_instr.func_150297_b("ColorRGB",Constants.NBT.TAG_INT)) {
            return nbt_instr.func_74762_e("ColorRGB");
         }
         return valueIfAbsent;
      }
      
   /**
    * The cost counts one change. A blank name clears an existing custom name for 1, and a name
    * equal to the current display name costs 0.
    */
   public static final int renameLikeAnvil(@Nonnull ItemStack target, String newname) {
      int cost = 0;
      if (StringUtils.isBlank(newname)) {
         if (target.func_82837_s()) {
            target.func_135074_t();
            ++cost;
         }
      }
      else if (!newname.equals(target.func_82833_r())) {
         target.func_151001_c(newname);
         ++cost;
      }
      return cost;
   }

   public static final int namedOnAvil(@Nonnull ItemStack creation, @Nonnull ItemStack original, String newname) {
      int cost = 0;
      // The comparison is against the original's name, and a blank name never clears anything on
      // the creation.
      if (!StringUtils.isBlank(newname)&&!newname.equals(original.func_82833_r())) {
         creation.func_151001_c(newname);
         ++cost;
      }
      return cost;
   }
   
   /**
    * Unless forced, a different non-empty stored owner blocks the change. An empty stored uuid
    * counts as unowned. The name is rewritten with the uuid.
    */
   public static final boolean setOwner(ItemStack stack, EntityPlayer player, boolean forced) {
      if (ItemStacks_isEmpty(stack)||!isRealPlayer(player)) return false;
      boolean setted = false;
      String uuid = player.func_189512_bd();
      if (!StringUtils.isBlank(uuid)) {
         NBTTagCompound instr = createshell(stack);
         if (!forced&&instr.func_150297_b("OwnerUUID",Constants.NBT.TAG_STRING)) {
            String uuid_present = instr.func_74779_i("OwnerUUID");
            if (!uuid_present.isEmpty()&&!uuid.equals(uuid_present)) {
               return false;
            }
         }
         instr.func_74778_a("OwnerUUID",uuid);
         instr.func_74778_a("OwnerName",player.func_70005_c_());
         setted = true;
      }
      return setted;
   }
   
   /**
    * The uuid is stored as given, with no blank check. Any stored name is dropped.
    */
   public static final boolean setOwner(ItemStack stack, String uuid) {
      if (ItemStacks_isEmpty(stack)) {
         return false;
      }
      NBTTagCompound instr = createshell(stack);
      instr.func_74778_a("OwnerUUID",uuid);
      instr.func_82580_o("OwnerName");
      return true;
   }
   
   /**
    * A blank uuid is refused. A blank name removes any stored name.
    */
   public static final boolean setOwner(ItemStack stack, @Nonnull OwnerDef owner) {
      if (ItemStacks_isEmpty(stack)||StringUtils.isBlank(owner.uuid)) {
         return false;
      }
      NBTTagCompound instr = createshell(stack);
      instr.func_74778_a("OwnerUUID",owner.uuid);
      if (StringUtils.isBlank(owner.name))
         instr.func_82580_o("OwnerName");
      else instr.func_74778_a("OwnerName",owner.name);
      return true;
   }
   
   @Nullable
   public static String getOwner(ItemStack stack) {
      OwnerDef owner = getOwnerDef(stack);
      return (owner!=null) ? owner.uuid : null;
   }
   
   @Nullable
   public static OwnerDef getOwnerDef(ItemStack stack) {
      OwnerDef owner = null;
      if (!ItemStacks_isEmpty(stack)) {
         NBTTagCompound instr = get(stack);
         if (instr!=null) {
            // A whitespace-only uuid counts as no owner, and the uuid is returned trimmed.
            String uuid = StringUtils.trimToNull(instr.func_74779_i("OwnerUUID"));
            if (uuid!=null) {
               owner = new OwnerDef();
               owner.uuid = uuid; 
               if (instr.func_150297_b("OwnerName",Constants.NBT.TAG_STRING)) {
                  owner.name = instr.func_74779_i("OwnerName");
               }
            }
         }
      }
      return owner;
   }
      
   /**
    * emptyIsMatch decides both when there are no instructions and when the stored uuid is empty.
    * The player is only read when a uuid is stored.
    */
   public static final boolean isOwner(ItemStack stack, EntityPlayer player, boolean emptyIsMatch) {
      NBTTagCompound instr = get(stack);
      boolean is = (instr!=null);
      if (is) { 
         String uuid = instr.func_74779_i("OwnerUUID");
         if (uuid.isEmpty())
            is = emptyIsMatch;
         else is = (uuid.equals(player.func_189512_bd()));
      } else
        is = emptyIsMatch;
      return is;
   }
      
   public static final boolean isOwnerOrUnowned(ItemStack stack, EntityPlayer player) {
      return isOwner(stack,player,true);
   }

   public static final void clearOwner(ItemStack stack) {
      if (!ItemStacks_isEmpty(stack)) {
         NBTTagCompound instr = get(stack);
         if (instr!=null) {
            instr.func_82580_o("OwnerUUID");
            instr.func_82580_o("OwnerName");
         }
      }
   }
   
   /**
    * Any non-empty uuid, even whitespace, counts here, while getOwnerDef ignores a whitespace
    * uuid.
    */
   public static final boolean hasOwner(ItemStack stack) {
      NBTTagCompound instr = get(stack);
      return (null!=instr) ? !instr.func_74779_i("OwnerUUID").isEmpty() : false;
   }
   }
   
   /**
    * Either field may be null. getOwnerDef leaves name null when no OwnerName is stored.
    */
   public static final class OwnerDef {
      public String uuid;
      public String name;
      
      OwnerDef() {}
      
      OwnerDef(@Nonnull EntityPlayer player) {
         this.uuid = player.func_189512_bd();
         this.name = player.func_70005_c_();
      }
   }

	/**
	 * Game changes related to villagers and villagery.
	 */
	public static final class Villagers {

		public static final ResourceLocation FARMER_TYPE = new ResourceLocation("minecraft:farmer");

		public static final ResourceLocation NITWIT_TYPE = new ResourceLocation("minecraft:nitwit");

		/**
		 * Answers whether the profession id is one of the six
		 * known villager professions.
		 * 
		 * @param pid (0..5) Integer profession ID
		 */
		public static final boolean isKnownVillagerProfession(int pid) {
			// Only ids 0 through 5 inclusive pass.
			return pid >= 0 && pid < 6;
		}

		/**
		 * Determines if villager is one who could plausibly grow wheat
		 * or reap crops.
		 * 
		 * @param v Possible farmer villager
		 * @return Is a farmer
		 */
		public static boolean isFarmer(@Nullable EntityVillager v) {
			return v != null && FARMER_TYPE.equals(v.getProfessionForge().getRegistryName());
		}

		/**
		 * Confirms poss. nitwit dude is in fact a dud.
		 * 
		 * @param v Possible nit, errr nitwit
		 */
		public static boolean isNitwit(@Nullable EntityVillager v) {
			return v != null && NITWIT_TYPE.equals(v.getProfessionForge().getRegistryName());
		}

		/**
		 * @param v Villager of concern
		 * @return His home (village), or null if none assigned
		 */
		@Nullable
		public static final Village getVillagerVillage(@Nullable EntityVillager v) {
			Village village = null;
			if (v != null) {
				try {
					// getPrivateValue tries each listed field name in turn. Every failure is
					// swallowed, so callers only see null.
					village = (Village) ReflectionHelper.getPrivateValue(EntityVillager.class,
							v,
							"villageObj", "field_70954_d");
				}
				catch (Throwable e)
				{/*be quiet*/}
			}
			return village;
		}
		
		public static boolean isPlayerReputationTooLow(@Nullable EntityVillager v, EntityPlayer player) {
			// When isRealPlayer rejects the player, this always answers true, even if no villager
			// is given.
			if (!isRealPlayer(player))
				return true;
			Village village = Villagers.getVillagerVillage(v);
			// A villager with no village never reports low reputation.
			return (village != null)
					? village.isPlayerReputationTooLow(player.func_110124_au())
					: false;		//<-- no village reputation issues!!
		}

		/**
		 * @param v Villager of concern
		 * @return Current career (id), or -1 if unknown
		 */
		public static int getVillagerCareer(@Nullable EntityVillager v) {
			int career_id = -1;
			if (v != null) {
				try {
					// A null or non-integer field value fails the cast and is caught, so the
					// result stays -1.
					career_id = (int) ReflectionHelper.getPrivateValue(EntityVillager.class,
							v,
							"careerId", "field_175563_bv");
				}
				catch (Throwable e)
				{/*be quiet*/}
			}
			return career_id;
		}

		/**
		 * @param v Villager of concern
		 * @return Current level in career, or -1 if unknown
		 */
		public static int getVillagerCareerLevel(@Nullable EntityVillager v) {
			int career_level = -1;
			if (v != null) {
				try {
					career_level = (int) ReflectionHelper.getPrivateValue(EntityVillager.class,
							v,
							"careerLevel", "field_175562_bw");
				}
				catch (Throwable e)
				{/*be quiet*/}
			}
			return career_level;
		}

	}

	/**
	 * Game changes related to XP assignment and calculation.
	 */
	public static final class XpCalculations {

		public static final int LEVEL_ONE_XP = 17;

		/**
		 * 17 * 2 = 34.
		 */
		public static final int LEVEL_ONE_XP_MENDABILITY = LEVEL_ONE_XP*2;

		public static final float XP_TO_MILLIBUCKET_MULTIPLIER = 31.25F;

		/**
		 * 0.032 XP is the smallest amount that converts to 1 mB.
		 */
		public static final float MIN_XP_FOR_MILLIBUCKET = (1f / XP_TO_MILLIBUCKET_MULTIPLIER);

		/**
		 * Get the exp needed to reach a level.
		 * 
		 * @param level Target level to get XP for.
		 * @return XP required to reach the target level.
		 */
		public static final int getExperienceForLevel(int level) {
		  if(level <= 0) return 0;
		  else if(level > 0 && level < 16) return ((level*LEVEL_ONE_XP));
		  else if(level > 15 && level < 31) return (int)((1.5*Math.pow(level, 2))-(29.5*level)+360);
		  else return (int)(((3.5*Math.pow(level, 2))-(151.5*level))+2220);
		}
		
		/**
		 * Inverse of {@link #getExperienceForLevel(int)}
		 * 
		 * @param xp Target XP to get level for.
		 * @return Level achievable for target XP.
		 */
		public static final int getLevelForExperience(int xp) {
			int i = 0;
			// This scans upward for the first level whose threshold exceeds xp and returns the
			// level before it. For example, 40 XP gives 2, because 34 <= 40 < 51. Any negative xp
			// returns -1, and the loop runs once per level.
			while(getExperienceForLevel(i) <= xp)
				i++;
			return i-1;
		}

		/**
		 * @param level Exp level (zero-based)
		 * @return Amount of xp needed to get to next level. Note this is the 
		 * difference between levels, not the total needed to ride out the
		 * level...
		 */
		public static final int getXpToNextLevel(int level) {
			return getExperienceForLevel(level+1) - getExperienceForLevel(level);
		}
		
		/**
		 * Get the given player's total experience on XP scale.
		 * 
		 * @param player Player to lookup XP for, or null for 0
		 * @return Absolute exp.
		 */
		public static final int getPlayerXP(@Nullable EntityPlayer player) {
			return 
					(player == null) 
					? 0
					: ((int)(getExperienceForLevel(player.field_71068_ca) 
								+ (player.field_71106_cc * player.func_71050_bK())));
		}
		
		/**
		 * Get the given player's <i>incremental</i> (relative) XP needed
		 * to advance a level. This is more practical information when
		 * player is in progress of absorbing/consuming a big XP bonus.
		 * 
		 * @param player Player to lookup XP for
		 * @return Relative exp to next level
		 */
		public static final int getXpToNextLevel(@Nonnull EntityPlayer player) {
			final int player_xp = getPlayerXP(player);
			final int cur_level = getLevelForExperience(player_xp);
			final int next_level = cur_level+1;
			// The result is one more than the raw gap. For example, 40 XP sits at level 2, level 3
			// needs 51, so this returns 12.
			return 1 + (getExperienceForLevel(next_level) - player_xp);		//<-- add 1 to round up for final XP...
		}
		
		/**
		 * Increases the player's current XP by amount specified. Vanilla XP
		 * works on a more-or-less quantized gradient such that, in the absence 
		 * of direct fiddling, increment savings are effectively lost when the
		 * amount exceeds the <u>next</u> XP level.
		 * 
		 * @param player Player of interest
		 * @param amount XP to add, in absolute terms
		 * @return Success flag (true/with XP increased or bottomed out at 0)
		 */
		public static final boolean addXpToPlayer(EntityPlayer player, int amount) {
			final int current_experience = getPlayerXP(player);
			// It returns false only when there is nothing to take away and nothing to add. A
			// negative amount larger than the current total bottoms out at 0 instead.
			if (current_experience <= 0 && amount <= 0)
				return false;
			
			int experience = current_experience + amount;
			if (experience < 0)
				experience = 0;
			// All three fields are written from the same clamped total, so the level and fraction
			// always match the new total. The fraction is the remainder above the new level's
			// threshold.
			player.field_71067_cb = experience;
			player.field_71068_ca = getLevelForExperience(experience);
			int expForLevel = getExperienceForLevel(player.field_71068_ca);
			player.field_71106_cc = (experience-expForLevel) / (float)player.func_71050_bK();
			
			return true;
		}

		/**
		 * Spawns a single XP orb at the given world x,y,z.
		 * 
		 * @param world Target world (non-null)
		 * @param x X
		 * @param y Y
		 * @param z Z
		 * @param xp XP amount for orb
		 * @param rand Nullable rnd gen for x/y/z offsets (center if null)
		 */
		public static final void spawnXP(@Nonnull World world, double x, double y, double z, int xp, @Nullable Random rand) {
			// With a generator, each axis offset lies in [0.1, 0.9). Without one, the orb lands
			// exactly on x, y, z.
			float dx = (rand != null) ? (0.8f*rand.nextFloat()+0.1f) : 0;
			float dy = (rand != null) ? (0.8f*rand.nextFloat()+0.1f) : 0;
			float dz = (rand != null) ? (0.8f*rand.nextFloat()+0.1f) : 0;
			final EntityXPOrb orb = new EntityXPOrb(world, (x+dx), (y+dy), (z+dz), xp);
			world.func_72838_d(orb);
		}

		public static final void spawnXPBurst(@Nonnull World world, double x, double y, double z, int amount, @Nullable Random rand) {
			int to_spawn = amount;
			while (to_spawn > 0) {
				// This loop ends only if every step is positive. An amount of 0 or less spawns no
				// orbs.
				final int step = EntityXPOrb.func_70527_a(to_spawn);
				to_spawn -= step;
				spawnXP(world, x, y, z, step, rand);
			}
		}

		/**
		 * Converts durability to relative XP cost according to 2:1 ratio.
		 * 
		 * @param durability Item durability to convert
		 * @return Assoc XP cost
		 */
		public static final int durabilityToXp(final int durability) {
			// Integer division drops odd units: 5 becomes 2, and 2 converts back to only 4
			// durability.
			return (durability / 2);
		}
		
		/**
		 * Converts xp amount to approx. durability equivalent according
		 * to 2:1 ratio.
		 * 
		 * @param xp Amount of XP to convert
		 * @return Approx. equiv of xp in damage units
		 */
		public static final int xpToDurability(final int xp) {
			return (xp * 2);
		}
		
		/**
		 * Converts XP to equivalent millibuckets.
		 * 
		 * @param xp Base XP amount to convert
		 * @return Eqivalent XP in milliBuckets.
		 */
		public static final int xpToMillibuckets(final float xp) {
			// The sign is dropped. 1 XP gives 31 mB, because 31.25 is truncated.
			return (int) (Math.abs(xp) * XP_TO_MILLIBUCKET_MULTIPLIER);
		}

		/**
		 * @param initialcost Base XP cost to cap
		 * @param cap XP cap; values &lt;=0 use the default high anvil repair cost
		 * @return Limited XP cost
		 */
		public static final int clampRepairCost(int initialcost, int cap)
		{
			// Any cap of 0 or less falls back to the default. The result always lies in [0, cap]
			// when cap is non-negative.
			if (cap <= 0)
				cap = HIGH_ANVIL_REPAIR_XP_LEVEL_COST();
			int x = initialcost;
			if (x > cap)
				x = cap;
			if (x < 0)
				x = 0;
			return x;
		}

		/**
		 * Clamps repairing cost using the default cap.
		 * 
		 * @param v Cost to clamp
		 * @return Limited XP cost
		 * @see #clampRepairCost(int, int)
		 */
		public static final int clampRepairCost(int v) {
			return clampRepairCost(v, -1);
		}
	}

	/**
	 * Game changes related to loot tables and
	 * dungeon/trove aggregation.
	 */
	public static final class Loot {

		public static final String DEFAULT_EXTENSION_POOLNAME = "hord_xlootpool";

		public static final String MINECRAFT_POOLNAME = "main";

		/**
		 * The map is keyed mod id, then table, then pool name, then the entries in order. A mod
		 * counts as enabled once any definitions map exists for it.
		 */
		static final Map<String,ConcurrentMap<ResourceLocation, Map<String, List<LootEntry>>>> lootDefsINSTANCE = new ConcurrentHashMap<>();

		public static final boolean isEnabled(final String modid) {
			return (modid != null && lootDefsINSTANCE.containsKey(modid));
		}
		
		public static final void clearAll(final String modid)
		{
			if (modid != null)
				lootDefsINSTANCE.remove(modid);
			else
				lootDefsINSTANCE.clear();
		}
		
		/**
		 * This creates the mod's map on first use, so calling it also makes isEnabled true for
		 * that mod.
		 */
		static final ConcurrentMap<ResourceLocation, Map<String, List<LootEntry>>> getModDefs(@Nonnull final String modid) {
			ConcurrentMap<ResourceLocation, Map<String, List<LootEntry>>> moddefs = lootDefsINSTANCE.get(modid);
			if (moddefs == null) {
				moddefs = new ConcurrentHashMap<>();
				lootDefsINSTANCE.put(modid, moddefs);
			}
			return moddefs;
		}

		public static final LootEntryItem createEntryItem(final String oid, final Item item, final int weight, final int quality) {
			return new LootEntryItem(item, weight, (quality < 0) ? 0 : quality, _NOF, _NOC, oid);
		}

		public static final LootEntryItem createEntryItem(final String oid, final Item item, final int count, final int weight, final int quality) {
			return new LootEntryItem(item, weight, (quality < 0) ? 0 : quality, new LootFunction[] { new SetCount(_NOC, new RandomValueRange(count)) }, _NOC, oid);
		}

		public static final LootEntryItem createEntryItem(final String oid, final Item item, final int min, final int max, final int weight, final int quality) {
			return new LootEntryItem(item, weight, (quality < 0) ? 0 : quality, new LootFunction[] { new SetCount(_NOC, new RandomValueRange(min, max)) },
					_NOC, oid);
		}

		public static final LootEntryItem createEntryFlatItem(final String oid, final ItemStack item, final int weight, final int quality, float chance) {
			final boolean flatten_nbt = item.func_77942_o() && !item.func_77978_p().func_82582_d();
			final int count = item.func_190916_E();
			// The array is sized to exactly the functions added below. Each test here must match
			// its add, or the array ends with a null or overflows.
			int nFunc = ((count > 1) ? 1 : 0) + ((flatten_nbt) ? 1 : 0);
			LootFunction[] functions = new LootFunction[nFunc];
			int i = 0;
			if (count > 1)
				functions[i++] = new SetCount(_NOC, new RandomValueRange(count));
			if (flatten_nbt) {
				final NBTTagCompound body = item.func_77978_p().func_74737_b();
				functions[i++] = new SetNBT(_NOC, body);
			}
			LootCondition[] conditions = _NOC;
			// A chance of 0 or less adds no condition, so the entry is always eligible.
			if (chance > 0)
				conditions = new LootCondition[] { new RandomChance(chance) };
			return new LootEntryItem(item.func_77973_b(), weight, (quality < 0) ? 0 : quality, functions, conditions, oid);
		}

		public static final LootEntryItem createEntryItem(final String oid, final ItemStack item, final int weight, final int quality, float chance) {
			final boolean flatten_nbt = ((item.func_77942_o() && !item.func_77978_p().func_82582_d()));
			// The functions are added in a fixed order: metadata, then count, then NBT. A count of
			// 1 adds no SetCount.
			int nFunc = ((item.func_77981_g()) ? 1 : 0) + ((item.func_190916_E() > 1) ? 1 : 0) + ((flatten_nbt) ? 1 : 0);
			LootFunction[] functions = new LootFunction[nFunc];
			int i = 0;
			if (item.func_77981_g())
				functions[i++] = new SetMetadata(_NOC, new RandomValueRange(item.func_77960_j()));
			if (item.func_190916_E() > 1)
				functions[i++] = new SetCount(_NOC, new RandomValueRange(item.func_190916_E()));
			if (flatten_nbt) {
				final NBTTagCompound body = item.func_77978_p().func_74737_b();
				functions[i++] = new SetNBT(_NOC, body);
			}
			LootCondition[] conditions = _NOC;
			if (chance > 0)
				conditions = new LootCondition[] { new RandomChance(chance) };
			return new LootEntryItem(item.func_77973_b(), weight, (quality < 0) ? 0 : quality, functions, conditions, oid);
		}

		public static final LootEntryItem createEntryItem(final String oid, final ItemStack item, final int weight) {
			return createEntryItem(oid, item, weight, -1, 0.0F);
		}

		public static final LootEntryItem createEntryItem(final String oid, final ItemStack item, final int min, final int max, final int weight,
				final int quality, float chance) {
			final boolean flatten_nbt = ((item.func_77942_o() && !item.func_77978_p().func_82582_d()));
			// SetCount is always present, so the size is 1 plus the metadata and NBT functions.
			int nFunc = ((item.func_77981_g()) ? 2 : 1) + ((flatten_nbt) ? 1 : 0);
			LootFunction[] functions = new LootFunction[nFunc];
			int i = 0;
			if (item.func_77981_g())
				functions[i++] = new SetMetadata(_NOC, new RandomValueRange(item.func_77960_j()));
			functions[i++] = new SetCount(_NOC, new RandomValueRange(min, max));
			if (flatten_nbt) {
				final NBTTagCompound body = item.func_77978_p().func_74737_b();
				functions[i++] = new SetNBT(_NOC, body);
			}
			LootCondition[] conditions = _NOC;
			if (chance > 0)
				conditions = new LootCondition[] { new RandomChance(chance) };
			return new LootEntryItem(item.func_77973_b(), weight, (quality < 0) ? 0 : quality, functions, conditions, oid);
		}

		public static final LootEntryItem createEntryItem(final String oid, final ItemStack item, final int min, final int max, final int weight) {
			return createEntryItem(oid, item, min, max, weight, -1, 0.0F);
		}

		public static final LootEntryItem createEntryItem(String oid, Item item, int weight, int quality, LootFunction... func) {
			// Unlike the other factories, this passes quality through unclamped.
			return new LootEntryItem(item, weight, quality, func, _NOC, oid);
		}

		public static final LootEntryItem createEntryItem(String oid, Item item, int weight, int quality, LootCondition[] conditions, LootFunction... func) {
			return new LootEntryItem(item, weight, quality, func, conditions, oid);
		}

		public static final LootEntryItem createDamagedItem(String oid, Item item, float damage_min, float damage_max, int weight, int quality) {
			return new LootEntryItem(item, weight, (quality < 0) ? 0 : quality,
					new LootFunction[] { new SetDamage(_NOC, new RandomValueRange(damage_min, damage_max)) }, _NOC, oid);
		}

		public static final LootEntryItem createDamagedItem(String oid, Item item, float damage_min, float damage_max, int elevel_min, int elvl_max, int weight, int quality) {
			return new LootEntryItem(item, weight, (quality < 0) ? 0 : quality,
					new LootFunction[] { 
							new SetDamage(_NOC, new RandomValueRange(damage_min, damage_max)),
							new EnchantWithLevels(_NOC, new RandomValueRange(elevel_min, elvl_max), elevel_min > 19)
					}, _NOC, oid);
		}

		/**
		 * This single empty array is shared by every entry and pool built here.
		 */
		public static final LootCondition[] _NOC = new LootCondition[0];

		private static final LootFunction[] _NOF = new LootFunction[0];

		//--accumulation methods--//

		public static final void addLootEntry(String modid, ResourceLocation forTable, String toPool, LootEntry entry) {
			final ConcurrentMap<ResourceLocation, Map<String, List<LootEntry>>> moddefs = getModDefs(modid);
			Map<String, List<LootEntry>> table = moddefs.get(forTable);
			if (table == null) {
				table = new HashMap<String, List<LootEntry>>();
				moddefs.put(forTable, table);
			}
			// A null or empty pool name routes the entry to the vanilla "main" pool.
			if ((toPool == null) || toPool.isEmpty())
				toPool = MINECRAFT_POOLNAME;
			List<LootEntry> pool = table.get(toPool);
			if (pool == null) {
				pool = new ArrayList<>();
				table.put(toPool, pool);
			}
			pool.add(entry);
		}

		public static final void addFiller(String modid, ResourceLocation forTable, String toPool, int weight) {
			// The random 6-character suffix gives each filler its own entry name, even when the
			// same mod adds several fillers to the same pool.
			LootEntryEmpty entry = new LootEntryEmpty(weight, 0, _NOC, "empty_" + modid + "_" + RandomStringUtils.randomAlphanumeric(6));
			addLootEntry(modid, forTable, toPool, entry);
		}

		public static final void addFiller(String modid, ResourceLocation forTable, String toPool, int weight, int reseed) {
			// The name depends only on modid and reseed, so the same reseed always yields the same
			// name.
			LootEntryEmpty entry = new LootEntryEmpty(weight, 0, _NOC, "empty_" + modid + "_" + reseed);
			addLootEntry(modid, forTable, toPool, entry);
		}

		public static final void addFishedUpJunk(String modid, String name, Item item) {
			MinecraftGlue.Loot.addLootEntry(modid, LootTableList.field_186388_am, null, MinecraftGlue.Loot.createEntryItem(name, item, JUNK_WEIGHT(),-1));
		}

		public static final void addFishedUpJunk(String modid, String name, ItemStack item) {
			MinecraftGlue.Loot.addLootEntry(modid, LootTableList.field_186388_am, null, MinecraftGlue.Loot.createEntryItem(name, item, JUNK_WEIGHT()));
		}

		public static final void addFishedUpJunk(String modid, String name, Item item, float damage_min, float damage_max) {
			MinecraftGlue.Loot.addLootEntry(modid,
					LootTableList.field_186388_am,
					null,
					MinecraftGlue.Loot.createDamagedItem(name, item, damage_min, damage_max, JUNK_WEIGHT()-2, -1));
		}

		public static final void addFishedUpJunk(String modid, String name, Item item, float damage_min, float damage_max, int elevel_min, int elevel_max) {
			MinecraftGlue.Loot.addLootEntry(modid,
					LootTableList.field_186388_am,
					null,
					MinecraftGlue.Loot.createDamagedItem(name, item, damage_min, damage_max, elevel_min, elevel_max, JUNK_WEIGHT()-2, -1));
		}

		public static final void addFishedUpUncommon(String modid, String name, Item item) {
			MinecraftGlue.Loot.addLootEntry(modid, LootTableList.field_186388_am, null, MinecraftGlue.Loot.createEntryItem(name, item, UNCOMMON_WEIGHT(),-1));
		}

		public static final void addFishedUpUncommon(String modid, String name, ItemStack item) {
			MinecraftGlue.Loot.addLootEntry(modid, LootTableList.field_186388_am, null, MinecraftGlue.Loot.createEntryItem(name, item, UNCOMMON_WEIGHT()));
		}

		public static final void addFishedUpTreasure(String modid, String name, Item item) {
			MinecraftGlue.Loot.addLootEntry(modid, LootTableList.field_186389_an, null, MinecraftGlue.Loot.createEntryItem(name, item, TREASURE_WEIGHT(), -1));
		}

		public static final void addFishedUpTreasure(String modid, String name, ItemStack item) {
			MinecraftGlue.Loot.addLootEntry(modid, LootTableList.field_186389_an, null, MinecraftGlue.Loot.createEntryItem(name, item, TREASURE_WEIGHT()));
		}

		public static final void merge(String modid, LootTableLoadEvent e) {
			if (isEnabled(modid)) {
				ConcurrentMap<ResourceLocation, Map<String, List<LootEntry>>> moddefs = getModDefs(modid);
				Map<String, List<LootEntry>> moddef = moddefs.get(e.getName());
				if (moddef != null) {
					for (String pid : moddef.keySet()) {
						LootPool pool = e.getTable().getPool(pid);
						if (pool != null) {
							// Entries are appended in the order they were registered. Duplicates
							// are added again.
							for (LootEntry ee : moddef.get(pid)) {
								pool.addEntry(ee);
							}
						}
						else if (isExtensionPool(pid) && !isMainExtensionPool(pid)) {
							// A created pool rolls exactly once and gets no bonus rolls.
							pool = new LootPool(new LootEntry[0], _NOC, new RandomValueRange(1), new RandomValueRange(0), pid);
							e.getTable().addPool(pool);
							for (LootEntry ee : moddef.get(pid)) {
								pool.addEntry(ee);
							}
						}
						if (pool == null) {
							System.err.println(modid + " unable to find pool id='" + pid + "' for loot load for " + e.getName());
						}
					}
				}
			}
		}

		public static final boolean isMainExtensionPool(String poolid) {
			return DEFAULT_EXTENSION_POOLNAME.equals(poolid);
		}

		public static final boolean isExtensionPool(String poolid) {
			return (poolid != null && poolid.startsWith(DEFAULT_EXTENSION_POOLNAME));
		}
		public static final String asExtensionPool(@Nonnull String trailer) {
			// For example, "x" gives "hord_xlootpool_x", which isExtensionPool accepts and
			// isMainExtensionPool rejects, so merge can create it.
			return DEFAULT_EXTENSION_POOLNAME+'_'+trailer;
		}
		
		/**
		 * Determines if a loot (sub)table is available for reference.
		 * 
		 * @param world Nonnull world (to source loot manager)
		 * @param table Loot table to find
		 * @return Truth flag
		 */
		public static final boolean isKnownTable(@Nonnull World world, @Nonnull ResourceLocation table) {
			boolean result = false;
			if (world != null && table != null) {
		        try {
		        	final LootTable lt = world.func_184146_ak().func_186521_a(table);
		        	// The empty sentinel table counts as unknown. Any exception raised while
		        	// loading also yields false.
		        	result = (lt != null && lt != LootTable.field_186464_a);
		        }
				catch (Throwable e)
		        {}
			}
			return result;
		}
		
		// Cache of non-minecraft loot tables, loaded through the forge loot event
		static final Map<ResourceLocation, LootTable> xlootTablesINSTANCE = new ConcurrentHashMap<>();

		@Nonnull
		public static final LootTable getModdedLootTable(@Nonnull ResourceLocation tableLoc, @Nonnull World world) {
		        // Any path starting with "*RANDOM" always gets the empty table, and it is never
		        // looked up or cached.
		        if (tableLoc.func_110623_a().startsWith("*RANDOM")) {
		            return LootTable.field_186464_a;
		        }
		        else if ("minecraft".equals(tableLoc.func_110624_b())) {
		            // Tables in the minecraft namespace are fetched fresh on every call and are
		            // not cached here.
		            LootTable loottable_minecraft = world.func_184146_ak().func_186521_a(tableLoc);
		            return (loottable_minecraft != null) ? loottable_minecraft : LootTable.field_186464_a;
		        }
		        else {
		            LootTable table = null;
		            // The check-then-load-then-put runs under one lock, so each non-minecraft
		            // table goes through the Forge load event at most once. After that, every
		            // caller gets the cached instance.
		            synchronized (xlootTablesINSTANCE) {
		                LootTable loottable = xlootTablesINSTANCE.get(tableLoc);
		                if (loottable == null) {
		                    loottable = world.func_184146_ak().func_186521_a(tableLoc);
		                    // Unfrozen tables are passed through the forge load event, then frozen
		                    if (!loottable.isFrozen()) {
		                    	LootTable loottable_modded = ForgeEventFactory.loadLootTable(tableLoc, loottable, world.func_184146_ak());
		                        if (loottable_modded == null) {
		                            loottable_modded = LootTable.field_186464_a;
		                        }
		                        // The empty sentinel table is never frozen, but it is still cached
		                        // for this location.
		                        if ((loottable_modded != LootTable.field_186464_a) && !loottable_modded.isFrozen()) {
		                            loottable_modded.freeze();
		                        }
		                        loottable = loottable_modded;
		                    }
		                    xlootTablesINSTANCE.put(tableLoc, loottable);
		                }
		                table = loottable;
		            }
		            return table;
		        }
		    }

		@Nonnull
		public static final List<Integer> getEmptySlotsRandomized(IItemHandler inv, Random rand) {
		      List<Integer> emptySlots = new ArrayList<>();
		      int invSize = inv.getSlots();
		      for (int i=0; i<invSize; i++) {
		         // The result holds the indices of empty slots in shuffled order. It is an empty
		         // list when every slot is filled.
		         if (inv.getStackInSlot(i).func_190926_b())
		            emptySlots.add(i);
		      }
		      Collections.shuffle(emptySlots, rand);
		      return emptySlots;
		   }
        /*
         * The loot tablename(s) for an item stack, if any.
         */
        @Nullable
        public static final ResourceLocation getTopLevelLootTable(@Nonnull ItemStack from) {
            if (from.func_77942_o()) {
                NBTTagCompound itemdata = from.func_77978_p();
                final String rstring;
                // DEFAULT_LOOT_TABLE_TAGNAME() takes precedence over "withLoot", and only
                // string-typed tags count. If the first tag is present but empty, null is returned
                // without looking at "withLoot".
                if (itemdata.func_150297_b(DEFAULT_LOOT_TABLE_TAGNAME(), Constants.NBT.TAG_STRING)) {
                    rstring = itemdata.func_74779_i(DEFAULT_LOOT_TABLE_TAGNAME());
                } else if (itemdata.func_150297_b("withLoot", Constants.NBT.TAG_STRING)) {
                    rstring = itemdata.func_74779_i("withLoot");
                } else {
                    rstring = null;
                }
                // A blank name gives null rather than a ResourceLocation with an empty path.
                return ((rstring == null || rstring.isEmpty()) ? null : new ResourceLocation(rstring));
            }
            return null;
        }

        /**
         * Simple helper to invoke the stack's "onCreated" callback prior
         * to returning it to the player.
         */
        public static abstract class OnCreatedFunction extends LootFunction {
            protected OnCreatedFunction(LootCondition[] conditions) {
                super(conditions);
            }

            @Override
            public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
                if (!stack.func_190926_b()) {
                    Entity e = context.func_186495_b();
                    EntityPlayer player;
                    if (e instanceof EntityPlayer) {
                        player = (EntityPlayer)e;
                    } else {
                        // A non-player looter, or none at all, is replaced by the world's Forge
                        // fake player, so the callback always gets a non-null player.
                        player = FakePlayerFactory.getMinecraft(context.getWorld());
                    }
                    // Any throwable from the item's callback is swallowed so that loot generation
                    // still returns the stack.
                    try {
                        stack.func_77973_b().func_77622_d(stack, context.getWorld(), player);
                    } catch(Throwable ex){
                        /*ignored*/
                    }
                }
                return stack;
            }

            /**
             * JSON Serializer that treats the target "function" as empty
             * dummy. Everything the function does is in the code of the
             * stack delegate.
             */
            public static abstract class Serializer<K extends LootFunction> extends LootFunction.Serializer<K> {
                protected Serializer(String mod_id, Class<K> funcClass) {
                    // The function is registered under mod_id:on_created. Nothing is written to
                    // JSON, so its presence alone is the whole configuration.
                    super(new ResourceLocation(mod_id, "on_created"), funcClass);
                }

                @Override
                public void func_186532_a(JsonObject object, K function, JsonSerializationContext serializationContext) {
                    /* empty; 'onCreated' clause criteria only */
                }
            }
        }

        /**
         * Simple helper to invoke the stack's 'looted' callback
         * prior to returning it to the player as loot drop. Combine
         * this with {@link ILootedListener}.
         */
        public static abstract class OnLootedFunction extends LootFunction {
            protected OnLootedFunction(LootCondition[] conditions) {
                super(conditions);
            }

            @Override
            public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
                // Only items that implement ILootedListener are notified. The loot context's luck
                // is passed as luckyScale.
                if (!stack.func_190926_b() && stack.func_77973_b() instanceof ILootedListener) {
                    Entity e = context.func_186495_b();
                    EntityPlayer player;
                    if (e instanceof EntityPlayer) {
                        player = (EntityPlayer)e;
                    } else {
                        player = FakePlayerFactory.getMinecraft(context.getWorld());
                    }
                    try {
                        ((ILootedListener)stack.func_77973_b()).notifyLooted(stack, context.getWorld(), player, context.func_186491_f());
                    } catch(Throwable ex){
                        /*ignored*/
                    }
                }
                return stack;
            }

            /**
             * JSON Serializer that treats the target "function" as empty
             * dummy. Everything the function does is in the code of the
             * stack delegate.
             */
            public static abstract class Serializer<K extends LootFunction> extends LootFunction.Serializer<K> {
                protected Serializer(String mod_id, Class<K> funcClass) {
                    // The function is registered under mod_id:on_looted, and like the on_created
                    // form it writes no JSON fields.
                    super(new ResourceLocation(mod_id, "on_looted"), funcClass);
                }

                @Override
                public void func_186532_a(JsonObject object, K function, JsonSerializationContext serializationContext) {
                    /* empty; 'onLooted' clause criteria only */
                }
            }
        }

        /**
         * Swaps the loot stack for a preferred item (or block item) when that one is registered
         * and its mod, if one is named, is loaded; the count carries over. Otherwise the stack is
         * returned as it is.
         */
        public static abstract class IfPresentUseLootFunction extends LootFunction {
            /** Which registry the preferred id names; none means the items registry. */
            public enum Type {
                ITEM, BLOCK;

                @Nullable
                public static final Type fromLString(@Nullable String s) {
                    if (s != null) {
                        for (Type t : values())
                            if (t.name().equalsIgnoreCase(s.trim())) return t;
                    }
                    return null;
                }

                @Nullable
                public static final String toLString(@Nullable Type t) {
                    return (t == null) ? null : t.name().toLowerCase(Locale.US);
                }
            }

            @Nullable public final String _itemid;
            @Nullable public final Type _itemtype;
            @Nullable public final String _modid;

            protected IfPresentUseLootFunction(LootCondition[] conditions, @Nullable String itemid, @Nullable Type type, @Nullable String modid) {
                super(conditions);
                _itemid = itemid;
                _itemtype = type;
                _modid = modid;
            }

            @Override
            public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
                if (_itemid != null && !stack.func_190926_b() && (_modid == null || ModIntegration.isPresent(_modid))) {
                    final ResourceLocation id = new ResourceLocation(_itemid);
                    final Item preferred = (_itemtype == Type.BLOCK) ? Item.func_150898_a(Block.field_149771_c.func_82594_a(id)) : Item.field_150901_e.func_82594_a(id);
                    if (preferred != null && preferred != Items_air)
                        return new ItemStack(preferred, stack.func_190916_E());
                }
                return stack;
            }

            public static abstract class Serializer<K extends IfPresentUseLootFunction> extends LootFunction.Serializer<K> {
                protected Serializer(String mod_id, Class<K> funcClass) {
                    super(new ResourceLocation(mod_id, "if_better_item"), funcClass);
                }
            }
        }

        /**
         * Base of loot functions that roll enchantments fitting the stack. A profile names the kind
         * of gear whose enchantments a book is given.
         */
        public static abstract class EnchantCompatibleLootFunction extends LootFunction {
            public enum Profile {
                BOOK, WEAPON, TOOL, ARMOR, BOW, FISHING_ROD;

                @Nullable
                public static final Profile fromLString(@Nullable String s) {
                    if (s != null) {
                        for (Profile p : values())
                            if (p.name().equalsIgnoreCase(s.trim())) return p;
                    }
                    return null;
                }

                @Nullable
                public static final String toLString(@Nullable Profile p) {
                    return (p == null) ? null : p.name().toLowerCase(Locale.US);
                }

                /** A stack of one of the profile's kind of gear, picked at random, to roll enchantments for. */
                @Nonnull
                public static final ItemStack example(@Nonnull Profile p, @Nonnull Random rand) {
                    final Item[] gear;
                    switch (p) {
                        case WEAPON: gear = new Item[] { Items_diamond_sword, Items_diamond_axe }; break;
                        case TOOL: gear = new Item[] { Items_diamond_pickaxe, Items_diamond_shovel, Items_diamond_axe, Items_diamond_hoe }; break;
                        case ARMOR: gear = new Item[] { Items_iron_helmet, Items_golden_chestplate, Items_leather_leggings, Items_leather_boots }; break;
                        case BOW: gear = new Item[] { Items_bow }; break;
                        case FISHING_ROD: gear = new Item[] { Items_fishing_rod }; break;
                        default: gear = new Item[] { Items_book }; break;
                    }
                    return new ItemStack(gear[rand.nextInt(gear.length)]);
                }
            }

            protected EnchantCompatibleLootFunction(LootCondition[] conditions) {
                super(conditions);
            }

            /**
             * The registered enchantments that can go on the stack (an anvil would take them) but
             * that the enchanting table does not offer for it, plus those it does if asked.
             * @return the list, or null when there are none
             */
            @Nullable
            public static final List<Enchantment> getSpecialItemsEnchantments(@Nonnull ItemStack stack, boolean andTableEnchants) {
                final List<Enchantment> found = new ArrayList<>();
                for (Enchantment e : Enchantment.field_185264_b) {
                    if (e.func_92089_a(stack) && (andTableEnchants || !e.canApplyAtEnchantingTable(stack)))
                        found.add(e);
                }
                return found.isEmpty() ? null : found;
            }

            /**
             * Rolls up to <code>count</code> compatible enchantments from the given ones, each at
             * the highest level that the enchanting level reaches, picked by rarity weight.
             */
            @Nonnull
            public static final List<EnchantmentData> buildRandomList(@Nonnull ItemStack stack, int count, int level, boolean allowTreasure, @Nonnull Random rand, @Nonnull List<Enchantment> from) {
                final List<EnchantmentData> choices = new ArrayList<>();
                for (Enchantment e : from) {
                    if (e.func_185261_e() && !allowTreasure) continue;
                    for (int lvl = e.func_77325_b(); lvl >= e.func_77319_d(); lvl--) {
                        if (level >= e.func_77321_a(lvl)) {
                            choices.add(new EnchantmentData(e, lvl));
                            break;
                        }
                    }
                }
                final List<EnchantmentData> picked = new ArrayList<>();
                while (picked.size() < count && !choices.isEmpty()) {
                    final EnchantmentData pick = net.minecraft.util.WeightedRandom.func_76271_a(rand, choices);
                    picked.add(pick);
                    EnchantmentHelper.func_185282_a(choices, pick);
                }
                return picked;
            }

            public static abstract class Serializer<K extends EnchantCompatibleLootFunction> extends LootFunction.Serializer<K> {
                protected Serializer(String mod_id, Class<K> funcClass) {
                    super(new ResourceLocation(mod_id, "enchant_compatible_with_levels"), funcClass);
                }
            }
        }

	}


    /**
     * {@link EnumDyeColor} utils.
     */
    public static final class Colors {
        //hex rgb values for the 16 EnumDyeColor values, by metadata;
        public static final int         RGB_VALUES[] = {
                                            0xf9fffe/*White*/, 0xf9801d/*Orange*/, 0xc74ebd, 0x3ab3da,
                                                0xfed83d/*Yellow*/, 0x80c71f, 0xf38baa/*Pink*/, 0x474f52,
                                            0x9d9d97/*Silver*/, 0x169c9c, 0x8932b8/*Purple*/, 0x3c44aa,
                                               0x835432/*Brown*/, 0x5e7c16, 0xb02e26/*Red*/, 0x1d1d21/*Black*/
                                            };

        public static final int getRGB(@Nullable EnumDyeColor dye) {
            // A null dye or an index outside the 16-entry table falls back to 0x1d1d21, the same
            // value as the Black entry.
            return ((dye == null || dye.func_176765_a() >= RGB_VALUES.length) ? 0x1d1d21 : RGB_VALUES[dye.func_176765_a()]);
        }
    }


    /**
     * My string helpers.
     */
    public static final class Strings
    {
        public static final String __DEFAULT_VAL    = "*DEFAULT*";

        public static final String __NONE_VAL       = "*NONE*";

        /**
         * My personal target maximum length when an item stack's "nice name"
         * or "tooltip scalar" is used in a simple text context, as say
         * the title of a button. Increase beyond this number carefully!
         */
        public static final int         MAX_MENU_WIDTH                  = 33;

        /**
         * My personal target maximum number of "things" to display when
         * a collection dump is done.
         */
        public static final int         MAX_DISPLAY_ITEM_COUNT          = 10;


        public static final String translate(String key) {
            return I18n.func_74838_a(key);
        }

        public static final String translateDefault(String key, String defaultValue) {
            final String out = translate(key);
            // A result equal to the key itself, or one that is blank, counts as untranslated and
            // yields defaultValue.
            return (key.equals(out) || StringUtils.isBlank(out)) ? defaultValue : out;
        }

        public static final String translateFormatted(String key, Object ... format) {
            return I18n.func_74837_a(key, format);
        }

        public static final String translateFormattedDefault(String key, String defaultValue, Object ... format) {
            final String out = I18n.func_74837_a(key, format);
            return (key.equals(out) || StringUtils.isBlank(out)) ? defaultValue : out;
        }

        public static final boolean hasTranslation(String key) {
            return I18n.func_94522_b(key);
        }

        public static final boolean isDefaultValue(@Nullable String s, boolean emptyIsTrue) {
            s = StringUtils.trimToNull(s);
            // Input is trimmed and upper-cased with Locale.US, and leading and trailing '*' and
            // '_' are stripped. So "*DEFAULT*", "__default__" and " Default " all match. Null or
            // blank returns emptyIsTrue.
            return (s == null) ? emptyIsTrue : StringUtils.strip(s.toUpperCase(Locale.US), "*_").equals("DEFAULT");
        }

        public static final boolean isDefaultValue(@Nullable String s) {
            // A blank value counts as default.
            return isDefaultValue(s, true);
        }

        public static final boolean isNoneValue(@Nullable String s, boolean emptyIsTrue) {
            s = StringUtils.trimToNull(s);
            return (s == null) ? emptyIsTrue : StringUtils.strip(s.toUpperCase(Locale.US), "*_").equals("NONE");
        }

        public static final boolean isNoneValue(@Nullable String s) {
            // A blank value does not count as none, the opposite of isDefaultValue(String).
            return isNoneValue(s, false);
        }

        public static final String boundedDisplayString(@Nonnull ItemStack item, int reserved_width) {
            // StringUtils.abbreviate rejects a maximum width below 4, so reserved_width must stay
            // at or below 29. With 2 reserved, names longer than 31 characters end in "...".
            return StringUtils.abbreviate(item.func_82833_r(), MAX_MENU_WIDTH-reserved_width);
        }

        public static final String boundedUiTipString(@Nonnull ItemStack item, int reserved_width) {
            // The " (n)" count suffix is added before abbreviating, so a long name can push the
            // count out of view.
            String s = (item.func_82833_r() + (ItemStacks_isSingle(item)?"":" (" + ItemStacks_getSize(item) + ")"));
            return StringUtils.abbreviate(s, MAX_MENU_WIDTH-reserved_width);
        }
    }


    /**
     * My item stack array helpers.
     */
    public static final class ItemStackArray
    {
        @Nonnull
        public static final ItemStack[] create(int slotCount) {
            // Every slot refers to the same ItemStacks_NULLSTACK() instance, so a slot must be
            // replaced rather than changed in place.
            final ItemStack nullstack = ItemStacks_NULLSTACK();
            ItemStack[] inventoryImpl = new ItemStack[slotCount];
            for (int i=0; i<inventoryImpl.length; ++i) {
                inventoryImpl[i] = nullstack;
            }
            return inventoryImpl;
        }

        /**
         * Counts a stack only if it is not empty, its item is not null and its item is not
         * Items_air.
         */
        public static final int count(@Nonnull ItemStack[] inventoryImpl) {
            int n = 0;
            for (int i=0; i<inventoryImpl.length; ++i) {
                if (!ItemStacks_isEmpty(inventoryImpl[i]))
                    if ((inventoryImpl[i]).func_77973_b() != null)
                        if ((inventoryImpl[i]).func_77973_b() != Items_air)
                            ++n;
            }
            return n;
        }

        public static final void clear(@Nonnull ItemStack[] inventoryImpl) {
            final ItemStack nullstack = ItemStacks_NULLSTACK();
            for (int i=0; i<inventoryImpl.length; ++i) {
                inventoryImpl[i] = nullstack;
            }
        }

        @Nonnull
        public static final ItemStack[] readOrderedFrom(@Nonnull NBTTagCompound compound, @Nonnull String storageId, int size) {
            ItemStack[]  inventoryImpl = create(size);
            if (compound.func_74764_b(storageId)) {
                final NBTTagList slotsNbt = compound.func_150295_c(storageId, Constants.NBT.TAG_COMPOUND);
                for (int i=0; i < slotsNbt.func_74745_c(); ++i) {
                    final NBTTagCompound slotNbt = slotsNbt.func_150305_b(i);
                    final byte slot_index = slotNbt.func_74771_c("Slot");
                    if (slot_index >= 0 && slot_index < inventoryImpl.length) {
                        inventoryImpl[slot_index] = new ItemStack(slotNbt);
                    }
                }
            }
            return inventoryImpl;
        }

        public static final void writeOrderedTo(@Nonnull ItemStack[] inventoryImpl, @Nonnull NBTTagCompound compound, @Nonnull String storageId, String countId) {
            final NBTTagList slotsNbt = new NBTTagList();
            for (int i=0; i<inventoryImpl.length; ++i) {
                // Empty slots are not written. readOrderedFrom refills them as empty.
                if (!(ItemStacks_isEmpty(inventoryImpl[i]))) {
                    final NBTTagCompound slotNbt = new NBTTagCompound();
                    // The slot index is stored as a byte, so only indices 0 to 127 fit.
                    slotNbt.func_74774_a("Slot", (byte)i);
                    (inventoryImpl[i]).func_77955_b(slotNbt);
                    slotsNbt.func_74742_a(slotNbt);
                }
            }
            compound.func_74782_a(storageId, slotsNbt);
            // Optionally records how many non-empty slots were written, also as a byte.
            if (countId != null)
                compound.func_74774_a(countId, (byte)slotsNbt.func_74745_c());
        }

        @Nonnull
        public static final List<ItemStack> readFrom(@Nonnull NBTTagCompound compound, @Nonnull String storageId) {
            final NBTTagList slotsNbt = compound.func_150295_c(storageId, Constants.NBT.TAG_COMPOUND);
            final List<ItemStack> out = new ArrayList<>(31);
            for (int i=0; i < slotsNbt.func_74745_c(); ++i) {
                final NBTTagCompound slotNbt = slotsNbt.func_150305_b(i);
                final ItemStack slotstack = new ItemStack(slotNbt);
                if (!(ItemStacks_isEmpty(slotstack)))
                    out.add(slotstack);
            }
            return out;
        }

        public static final void addContentsInformation(@Nonnull List<ItemStack> contents, @Nonnull List<String> tooltip, boolean advanced, String more) {
            // more is used as the translation key and format, so it must accept a single number
            // argument.
            if (more == null)
                more = "...[more]";
            if (!contents.isEmpty()) {
                int i = 0;
                for (ItemStack item : contents) {
                    final String displayString = "" + TextFormatting.GRAY + "> " + Strings.boundedUiTipString(item, 2) + TextFormatting.RESET;
                    tooltip.add(displayString);
                    ++i;
                    // In non-advanced mode the list is capped at MAX_DISPLAY_ITEM_COUNT lines plus
                    // one "more" line. For 13 items that means 10 lines and then more formatted
                    // with 3. Exactly 10 items gives no "more" line.
                    if (!advanced && i == Strings.MAX_DISPLAY_ITEM_COUNT && contents.size() > Strings.MAX_DISPLAY_ITEM_COUNT) {
                        final int more_num = contents.size() - Strings.MAX_DISPLAY_ITEM_COUNT;
                        tooltip.add(Strings.translateFormatted(more, more_num));
                        break;
                    }
                }
            }
        }

        private static boolean can_represent_strictly(ItemStack existing, ItemStack with) {
            if (existing.func_190926_b())
                return true;
            if (with.func_190926_b())
                return false;       //existing not empty
            return existing.func_77973_b() == with.func_77973_b() &&
                    existing.func_77960_j() == with.func_77960_j() &&
                    ItemStack.func_77970_a(existing, with);
        }
        
        /**
         * Merges stack into the given slots in two passes. First it tops up non-empty slots that
         * match, then it puts any remainder into the first empty slot only. The caller's stack is
         * shrunk by whatever was placed. When lossy_allowed is false and items are still left
         * over, every slot touched is restored and false is returned. Example with a max of 64: a
         * stack of 40 tops a slot holding 50 up to 64, leaving 26, and those 26 then go into the
         * first empty slot.
         */
        public static final boolean mergeInternal(IItemHandlerModifiable into, @Nonnull ItemStack stack, int[] slots, boolean lossy_allowed) {
            boolean processed_something = false;
            // Snapshots are kept only in non-lossy mode. Every add below is guarded by the same
            // flag, so the null list is never touched.
            ArrayList<ItemStackSnapshot> slot_snapshots = (lossy_allowed ? null : new ArrayList<>());
            final int stack_maxsize = stack.func_77976_d();
            // The top-up pass runs only when func_77985_e holds on the incoming stack. Otherwise
            // only the empty-slot pass below is tried.
            if (stack.func_77985_e()) {
                for (int ii=0; stack.func_190916_E() > 0 && ii < slots.length; ++ii) {
                    final int iindex = slots[ii];
                    ItemStack slot_stack = into.getStackInSlot(iindex);
                    // Empty slots are left for the second pass. A match needs the same item and
                    // the same func_77960_j value, and func_77970_a must agree.
                    if (!slot_stack.func_190926_b() && can_represent_strictly(stack, slot_stack)) {
                        // The effective limit is the smaller of the stack's own max size and the
                        // handler's per-slot limit.
                        final int slot_max = Math.min(stack_maxsize, into.getSlotLimit(iindex));
                        final int n = slot_stack.func_190916_E() + stack.func_190916_E();
                        // The whole remainder fits. The slot takes all of it and the incoming
                        // count drops to zero, which ends the loop.
                        if (n <= slot_max) {
                            if (!lossy_allowed) {
                                slot_snapshots.add(new ItemStackSnapshot(slot_stack, iindex));
                            }
                            stack.func_190920_e(0);
                            // The size is changed on the stack object returned by getStackInSlot,
                            // not through setStackInSlot.
                            slot_stack.func_190920_e(n);
                            processed_something = true;
                        } else if (slot_stack.func_190916_E() < slot_max) {
                            if (!lossy_allowed) {
                                slot_snapshots.add(new ItemStackSnapshot(slot_stack, iindex));
                            }
                            stack.func_190918_g(slot_max - slot_stack.func_190916_E());
                            slot_stack.func_190920_e(slot_max);
                            processed_something = true;
                        }
                    }
                }
            }
            // At most one empty slot is filled, because of the break below. A remainder larger
            // than that slot's limit stays in stack, and in non-lossy mode that triggers the
            // rollback.
            if (!stack.func_190926_b()) {
                for (int ii=0; ii < slots.length; ++ii) {
                    final int iindex = slots[ii];
                    ItemStack slot_stack = into.getStackInSlot(iindex);
                    if (slot_stack.func_190926_b()) {
                        final int slot_max = Math.min(stack_maxsize, into.getSlotLimit(iindex));
                        // The slot gets its own copy, so the caller's stack can go on being shrunk
                        // independently.
                        ItemStack copy = stack.func_77946_l();
                        if (copy.func_190916_E() > slot_max) {
                            copy.func_190920_e(slot_max);
                            stack.func_190918_g(slot_max);
                        } else {
                            stack.func_190920_e(0);
                        }
                        if (!lossy_allowed) {
                            // The snapshot is taken before setStackInSlot, so a rollback can put
                            // the empty slot back.
                            slot_snapshots.add(new ItemStackSnapshot(slot_stack, iindex));
                        }
                        into.setStackInSlot(iindex, copy);
                        processed_something = true;
                        break;  //just use first empty slot
                    }
                }
            }
            // Nothing needs restoring if no slot was changed or if everything fit.
            if (processed_something && !lossy_allowed && !stack.func_190926_b()) {
                //reset everything because we do not have enough room in the target
                for (ItemStackSnapshot snapshot : slot_snapshots) {
                    into.setStackInSlot(snapshot.iindex, snapshot.savedstack);
                    snapshot.savedstack = null;
                }
                processed_something = false;
            }
            return processed_something;
        }
    }


    /**
     * Snapshot of an {@link ItemStack} and its index in a specific inventory
     * before some modification to either of them might happen in context of
     * the code making the snapshot.
     */
    public static final class ItemStackSnapshot
    {
        /**saved copy of tracked item stack*/
        public ItemStack savedstack;
        /**tracked offset of stack location*/
        public int iindex;
        /**make one for stack and index*/
        public ItemStackSnapshot(@Nullable ItemStack original, int i) {
            iindex = i;
            // A null original is stored as ItemStacks_NULLSTACK(), so a rollback never writes null
            // into a slot.
            savedstack = (original == null) ? ItemStacks_NULLSTACK() : original.func_77946_l();
        }
    }


    /**
     * My special minecraft sound effects, authorized and otherwise.
     */
    public static final class Effects
    {
        public static final void play(int eventid, World world, BlockPos at){
            world.func_175718_b(eventid, at, 0);
        }

        public static final void play(int eventid, World world, BlockPos at, int data) {
            world.func_175718_b(eventid, at, data);
        }

        public static final void playThisBlockBreak(World world, BlockPos at, Block block){
            // The event data is Block.func_149682_b(block), not 0.
            world.func_175718_b(BLOCK_BREAK_SFX(), at, Block.func_149682_b(block));
        }

        public static final void playHappySplashed(World world, BlockPos at){
            play(BONEMEAL_SPARKLE_SFX(), world, at);
        }

        public static final void playFertilizedSuccessfully(World world, BlockPos at){
            play(BONEMEAL_SPARKLE_SFX(), world, at);
        }

        public static final void playUsedHoeSuccessfully(World world, BlockPos at){
            world.func_184133_a(null, at, SoundEvents.field_187693_cj, SoundCategory.BLOCKS, 1f, 1f);
        }

        public static final void playPoisonSplashed(World world, BlockPos at) {
            world.func_175718_b(POTION_SFX(), at, 32660);
        }

        public static final void playThrowingItemSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, sound, SoundCategory.PLAYERS, volume, pitch);
        }

        public static final void playUseItemFailedSound(World world, @Nonnull EntityPlayer player) {
            // Pitch varies from 0.9 up to just under 1.0, so repeated plays don't sound identical.
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, RANDOM_CLICK_SOUND(), SoundCategory.BLOCKS, 0.9f, ((player.func_70681_au().nextFloat() * 0.1F) + 0.9F));
        }

        public static final void playUseItemFailedSoundFromServer(World world, @Nonnull EntityPlayer player) {
            world.func_175718_b(DISPENSER_FAILED_SFX(), new BlockPos(player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v), 0);
        }

        public static final void playTargetedItemSound(World world, @Nonnull EntityPlayer player) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, RANDOM_FIZZ_SOUND(), SoundCategory.NEUTRAL, 0.9f, ((player.func_70681_au().nextFloat() * 0.1f) + 0.9f));
        }

        public static final void playDispenserSound(World world, BlockPos at, boolean successful) {
            world.func_175718_b(successful? DISPENSER_SUCCEEDED_SFX() : DISPENSER_FAILED_SFX(), at, 0);
        }

        public static final void playExtinguishingHissss(World world, BlockPos at, float volume) {
            world.func_184148_a(null, at.func_177958_n()+0.5, at.func_177956_o()+0.5, at.func_177952_p()+0.5, RANDOM_FIZZ_SOUND(), SoundCategory.NEUTRAL, volume, ((world.field_73012_v.nextFloat() * 0.1F) + 0.9F));
        }

        public static final void playExtinguishingHissssEvent(World world, BlockPos at) {
            play(1009, world, at);
        }

        public static final void playExtinguishedBurning(World world, @Nonnull EntityPlayer player) {
            // Pitch is 1.6 plus a random difference of -1 to 1 scaled by 0.4, giving about 1.2 to
            // 2.0.
            world.func_184148_a(null, player.field_70165_t+0.5, player.field_70163_u+0.5, player.field_70161_v+0.5, RANDOM_FIZZ_SOUND(), SoundCategory.PLAYERS, 1f, (1.6F + (world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.4F));
        }

        public static final void playVeryHeavyThingLanded(World world, BlockPos at) {
            play(ANVIL_LANDED_SFX(), world, at);
        }

        public static final void playSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, SoundCategory category, float volume, float pitch) {
            // A null category falls back to NEUTRAL.
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, sound, ((category==null)?SoundCategory.NEUTRAL:category), volume, pitch);
        }

        public static final void playSoundFor(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            world.func_184148_a(player, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, sound, SoundCategory.PLAYERS, volume, pitch);
        }

        public static final void playSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, sound, SoundCategory.PLAYERS, volume, pitch);
        }

        public static final void playHostileSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, sound, SoundCategory.HOSTILE, volume, (world.field_73012_v.nextFloat() * 0.1F) + 0.9F);
        }

        public static final void playBlockSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, sound, SoundCategory.BLOCKS, volume, pitch);
        }

        public static final void playProjectileHitBlock(World world, @Nonnull BlockPos pos, SoundEvent sound) {
            if (sound == null)
                sound = SoundEvents.field_187843_fX;
            world.func_184133_a(null, pos, sound, SoundCategory.AMBIENT, 0.5F, 0.65F);
        }

        public static final void playMagicalInteraction(World world, @Nonnull EntityPlayer player, float volume, float pitch) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, SPARKLE_SOUND(), SoundCategory.PLAYERS, volume, pitch);
        }

        public static final void playFoodConsumed(World world, EntityPlayer player, float volume, float pitch) {
            playSound(world, player, PLAYER_BURP_SOUND(), volume, pitch);
        }

        public static final void playFoodConsumed(World world, EntityPlayer player){
            playSound(world, player, PLAYER_BURP_SOUND(), 0.5f, (world.field_73012_v.nextFloat() * 0.1F) + 0.9F);
        }

        // =====================================
        // SOUND EFFECTS

        /** Play this when feeding the flytrap. */
        public static final void playFeedMeSeymourChomp(World map, EntityPlayer player, BlockPos plant) {
            // Adding 0.5 on every axis centres the sound in the block rather than at its corner.
            // The pitch falls in [0.9, 1.0).
            map.func_184148_a(null,
                    plant.func_177958_n()+.5,
                    plant.func_177956_o()+.5, plant.func_177952_p()+.5,
                    SoundEvents.field_187537_bA,
                    SoundCategory.NEUTRAL,
                    0.9F, map.field_73012_v.nextFloat() * 0.1F + 0.9F);
        }

        /** Quiet sound for removing health from a player. */
        public static final void playHealthConsumed(World map, @Nonnull EntityPlayer player) {
            // Same pitch formula as playXpOffLoaded, ranging (0.55, 1.25) around 0.9, at a low
            // 0.15 volume.
            playSound(map, player, SoundEvents.field_189109_ed, 0.15f,
                    0.5f * ((map.field_73012_v.nextFloat() - map.field_73012_v.nextFloat()) * 0.7f + 1.8f));
        }

        /** Burp sound for XP devoured ('eaten') by a player. */
        public static final void playXpEaten(World map, @Nonnull EntityPlayer player) {
            playSound(map, player, PLAYER_BURP_SOUND(), 0.15f,
                    0.5f * ((map.field_73012_v.nextFloat() - map.field_73012_v.nextFloat()) * 0.7f + 1.8f));
        }

        /** Level-up sound; louder once the player's XP level is above the given threshold. */
        public static final void playXpLevelUp(World map, @Nonnull EntityPlayer player, int audible) {
            // The louder 0.75 volume needs the level to be strictly above audible. Equal to
            // audible still plays at 0.5.
            map.func_184148_a(null,
                    player.field_70165_t,
                    player.field_70163_u+0.5,
                    player.field_70161_v,
                    SoundEvents.field_187802_ec,
                    player.func_184176_by(),
                    ((player.field_71068_ca > audible) ? 0.75F : 0.5F), 1.0f);
        }

        /** Sound for siphoning xp; a burp when asked for. */
        public static final void playXpSiphonedFrom(World map, EntityPlayer player, boolean overdeveloped) {
            // Pitch is in [0.9, 1.0) for either sound.
            playSound(map, player,
                    (overdeveloped ? PLAYER_BURP_SOUND() : SoundEvents.field_187664_bz),
                    0.5f, map.field_73012_v.nextFloat() * 0.1f + 0.9f);
        }

        /** Sound feedback for an off-loaded XP store. */
        public static final void playXpOffLoaded(World map, EntityPlayer player, float volume) {
            // The difference of two nextFloat() calls lies in (-1, 1) and clusters near 0. So the
            // pitch lies in (0.55, 1.25), most often near 0.9. For example, 0.8 - 0.2 gives 0.5 *
            // (0.42 + 1.8) = 1.11.
            final float pitch = 0.5f * ((map.field_73012_v.nextFloat() - map.field_73012_v.nextFloat()) * 0.7f + 1.8f);

            playSound(map, player, XP_INTERACT_SOUND(), volume, pitch);
        }

        /** Sound effect for a liquid material (default is generic water). */
        public static final void playBucketOfLiquidScoopedUp(World map, EntityPlayer player, @Nullable Material liquid) {
            playSound(map, player, LIQUID_SCOOPED_SOUND((liquid != null) ? liquid : Material_water), 1.0f, 1.0f);
        }

        /** Sound effect for a liquid material (default is generic water). */
        public static final void playBucketOfLiquidPlacedDown(World map, EntityPlayer player, @Nullable Material liquid) {
            playSound(map, player, LIQUID_PUTDOWN_SOUND((liquid != null) ? liquid : Material_water), 1.0f, 1.0f);
        }

        /** Simple scoop up SFX either from the server or client. */
        public static final void playBottleOfWaterScoopedUp(World map, EntityPlayer player) {
            map.func_184148_a(player,
                    player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_187615_H, // bottle up
                    SoundCategory.NEUTRAL,
                    1.0f, 1.0f);
        }

        /** Silly 'putt' for a contained explosion. */
        public static final void playExplosionFizzled(World map, BlockPos at, float volume) {
            map.func_184148_a(null,
                    at.func_177958_n()+0.5,
                    at.func_177956_o()+0.5, at.func_177952_p()+0.5,
                    SoundEvents.field_187637_bq,
                    SoundCategory.BLOCKS,
                    volume,
                    (1.0F + (map.field_73012_v.nextFloat() - map.field_73012_v.nextFloat()) * 0.2F) * 0.7F);
        }

        /** Level-up sound at full volume. */
        public static final void playPotionLevelUp(World map, @Nonnull EntityPlayer player) {
            map.func_184148_a(null,
                    player.field_70165_t,
                    player.field_70163_u+0.5, player.field_70161_v,
                    SoundEvents.field_187802_ec,
                    player.func_184176_by(),
                    1.0F, 1.0f);
        }

        /** Boom sound at a block position. */
        public static final void playBlockBOOM(World map, @Nullable EntityPlayer player, BlockPos at) {
            // The block's corner coordinates are used as they stand, with no 0.5 centring.
            map.func_184148_a(player,
                    at.func_177958_n(), at.func_177956_o(), at.func_177952_p(),
                    SoundEvents.field_187539_bB,
                    SoundCategory.BLOCKS,
                    1.0F, 1.0F);
        }

        /** Earthshattering, ka-pow. The very loud part plays only when from on high. */
        public static final void playGodsBOOM(World map, @Nullable EntityPlayer player, BlockPos at, boolean godawful) {
            final double x = at.func_177958_n()+0.5d;
            final double y = at.func_177956_o()+0.5d;
            final double z = at.func_177952_p()+0.5d;

            // The very loud call plays only when godawful is set. The quieter call below plays
            // either way, with pitch in [0.8, 1.0) for the loud one and [0.5, 0.7) for this one.
            if (godawful)
                map.func_184148_a(null,  // very loud
                        x, y, z,
                        SoundEvents.field_187754_de,
                        SoundCategory.WEATHER,
                        10000.0F, 0.8F + map.field_73012_v.nextFloat() * 0.2F);

            map.func_184148_a(null, // quieter
                    x, y, z,
                    SoundEvents.field_187752_dd,
                    SoundCategory.WEATHER,
                    2.0F, 0.5F + map.field_73012_v.nextFloat() * 0.2F);
        }

        /** Groan sound at the player; 'alert' picks the wary variant. */
        public static final void playCreepyGroan(World map, EntityPlayer player, boolean alert) {
            playSound(map, player,
                    alert ? SoundEvents.field_190031_ew : SoundEvents.field_190026_er,
                    null,
                    MathHelper.func_151240_a(map.field_73012_v, 0.3F, 0.6F),
                    map.field_73012_v.nextFloat()*0.1F + 0.8F);
        }

        /** Groan sound at a block position; 'alert' picks the wary variant. */
        public static final void playAmbientGroan(World map, BlockPos at, boolean alert) {
            final double x = at.func_177958_n()+0.5d;
            final double y = at.func_177956_o()+0.5d;
            final double z = at.func_177952_p()+0.5d;

            map.func_184148_a(null,
                    x, y, z,
                    (alert ? SoundEvents.field_190031_ew : SoundEvents.field_190026_er),
                    SoundCategory.NEUTRAL,
                    MathHelper.func_151240_a(map.field_73012_v, 0.3F, 0.6F),
                    map.field_73012_v.nextFloat() * 0.1F + 0.8F);
        }

        /** Unlock sound of a lockable thing, metal or not. */
        public static final void playLockableUnlocked(World map, BlockPos at, boolean metal) {
            play( metal ? 1037 : 1007, map, at);
        }

        /** Click of a locked door or other lockable thing. */
        public static final void playLockableLocked(World map, BlockPos at, boolean metal) {
            play( metal ? 1036 : 1013, map,at);
        }

        /** Item pick-up pop; a negative volume uses a quiet default. */
        public static final void playItemPickedUp(World map, EntityPlayer player, float volume) {
            playSound(map, player, SoundEvents.field_187638_cR, SoundCategory.PLAYERS,
                    (volume < 0 ? 0.2f : volume),
                    ((map.field_73012_v.nextFloat() - map.field_73012_v.nextFloat()) * 0.7F + 1.0F) * 2.0F);
        }

        // ===================================
        // PARTICLE EFFECTS

        /** One particle on top of the block, at a 1 in 20 chance. */
        public static final void spawnWarningParticle(World map, BlockPos at, Random rand, @Nonnull EnumParticleTypes type) {
            // Roughly one call in 20 (nextInt(20) returns 0..19) spawns a particle; the rest do
            // nothing. The particle sits one block up, at a random x/z inside the block's
            // footprint.
            if (rand.nextInt(20) == 0) {
                map.func_175688_a(type,
                        at.func_177958_n() + rand.nextFloat(),
                        at.func_177956_o() + 1.0F,
                        at.func_177952_p() + rand.nextFloat(),
                        0.0D, 0.0D, 0.0D,
                        ArrayUtils.EMPTY_INT_ARRAY);
            }
        }

        /** Three still particles at random spots within the block. */
        public static final void spawnSmallArrayOfParticles(@Nonnull World map, BlockPos at, Random rand, @Nonnull EnumParticleTypes type) {
            if (rand == null) {
                rand = map.field_73012_v;
            }
            // Always exactly three particles, with zero velocity and a random spot in each axis of
            // the block.
            for (int i=0; i < 3; i++) {
                map.func_175688_a(type,
                        at.func_177958_n() + rand.nextFloat(),
                        at.func_177956_o() + rand.nextFloat(),
                        at.func_177952_p() + rand.nextFloat(),
                        0.0D, 0.0D, 0.0D,
                        ArrayUtils.EMPTY_INT_ARRAY);
            }
        }

        /** Pinkly particles (happy villager by default). These effects can get spammed
         * so we run them randomly.
         */
        public static final void spawnPinklyParticles(World map, BlockPos at, @Nullable EnumParticleTypes defaultEff, Random rand) {
            if (rand == null)
                rand = map.field_73012_v;

            // The null fallback runs before the 1-in-20 gate, so the gate always has a source. The
            // same rand is handed on, so the gate and the particle spots share one stream.
            if (rand.nextInt(20) == 0) {
                final EnumParticleTypes pink = ((defaultEff == null) ? EnumParticleTypes.VILLAGER_HAPPY : defaultEff);
                spawnSmallArrayOfParticles(map, at, rand, pink);
            }
        }

        /** A few hearts. See {@link #spawnPinklyParticles(World, BlockPos, EnumParticleTypes, Random)}
         * for the randomly run variant.
         */
        public static final void spawnLoveyDoveyParticles(World map, BlockPos at) {
            spawnSmallArrayOfParticles(map, at, map.field_73012_v, EnumParticleTypes.HEART);
        }

        public static final void spawnPiOoedParticles(World map, BlockPos at) {
            spawnSmallArrayOfParticles(map, at, map.field_73012_v, EnumParticleTypes.VILLAGER_ANGRY);
        }

        /** Bonemeal-style sparkle effect at the position. */
        public static final void spawnPinklyParticles(World map, BlockPos at) {
            play(BONEMEAL_SPARKLE_SFX(), map, at);
        }

        /** Runs the bonemeal sparkle effect and adds in a second effect too. For when a startling
         * event is happening.
         */
        public static final void spawnPinklyExplosion(World map, BlockPos at) {
            // This calls the two-argument overload, which has no random gate, so the sparkle
            // always plays before the second effect.
            spawnPinklyParticles(map, at); // reuse
            play(2003, map, at);
        }

        /** The usual portal particle effect. */
        public static final void spawnTpParticles(World map, BlockPos at, Random rand) {
            if (rand == null)
                rand = map.field_73012_v;

            // Each of the 32 particles starts at the block's x/z corner, between 0 and 2 blocks
            // up. It gets Gaussian x/z velocities and no y velocity.
            for(int i = 0; i < 32; ++i)
            {
                map.func_175688_a(EnumParticleTypes.PORTAL,
                        at.func_177958_n(),
                        at.func_177956_o() + rand.nextDouble() * 2.0D,
                        at.func_177952_p(),
                        rand.nextGaussian(), 0.0D, rand.nextGaussian(),
                        ArrayUtils.EMPTY_INT_ARRAY);
            }

        }
        public static final void playTpArrival(World map, BlockPos at) {
            play(PORTAL_TRAVEL_SFX(), map, at);
        }

        /** Our oft-used 'cheap' particle display. */
        public static final void spawnParticles(@Nonnull World map, double x, double y, double z, @Nullable Random rand, @Nullable EnumParticleTypes type, int howmany, boolean onspot) {
            if (type == null) {
                type = EnumParticleTypes.VILLAGER_HAPPY;
            }
            if (rand == null) {
                rand = map.field_73012_v;
            }
            // Zero or negative counts fall back to 20. This is how spawnVisualBOOM and
            // spawnVisualWhack get their burst size, by passing -1.
            if (howmany <= 0) {
                howmany = 20; // default when caller passes no positive count
            }

            for (int i = 0; i < howmany; i++) {
                final double speedx = (onspot ? 0.0d : (rand.nextGaussian() * 0.02D));
                final double speedy = (onspot ? 0.0d : (rand.nextGaussian() * 0.02D));
                final double speedz = (onspot ? 0.0d : (rand.nextGaussian() * 0.02D));
                // The random offset is [-1, 1) on x and z and [0, 2) on y. Ten times the velocity
                // is then subtracted, so a moving particle starts behind its own path. When onspot
                // is set the speeds are 0 and only the random offset applies.
                map.func_175688_a(type,
                        x + (rand.nextFloat() * 2.0F) - 1 - (speedx * 10.0D),
                        y + (rand.nextFloat() * 2.0F) - (speedy * 10.0D),
                        z + (rand.nextFloat() * 2.0F) - 1 - (speedz * 10.0D),
                        speedx, speedy, speedz,
                        ArrayUtils.EMPTY_INT_ARRAY);
            }
        }

        /**
         * A default-sized burst of moving particles at a point (happy villager particles by default).
         *
         * @param map
         * @param rand
         * @param type
         */
        public static final void spawnVisualBOOM(@Nonnull World map, double x, double y, double z, @Nullable Random rand, @Nullable EnumParticleTypes type) {
            spawnParticles(map, x, y, z, rand, type, -1, false);
        }

        /** Pops some basic visual effects around an entity - good for a hit confirmation. */
        public static final void spawnVisualWhack(@Nonnull World map, @Nonnull Entity entity, @Nullable Random rand, @Nullable EnumParticleTypes type) {
            spawnParticles(map, entity.field_70165_t, entity.field_70163_u+0.5d, entity.field_70161_v, rand, type, -1, false);
        }

        /**
         * Small flames on four sides of the entity.
         * 
         * @param map
         * @param at
         * @param cheap if TRUE spawns one flame exactly on each side, else one randomly placed flame per side
         */
        public static final void spawnSmallFlamesAround(@Nonnull World map, @Nonnull Entity at, boolean cheap) {
            final double y = at.field_70163_u+0.5d;
            
            if (cheap) {
                // The cheap branch sets each flame exactly one block out on ±x and ±z, with zero
                // velocity and no random draws.
                map.func_175688_a(EnumParticleTypes.FLAME,
                        at.field_70165_t+1.0d, y, at.field_70161_v,
                        0.0D, 0.0D, 0.0D,
                        new int[0]);

                map.func_175688_a(EnumParticleTypes.FLAME,
                        at.field_70165_t-1.0d, y, at.field_70161_v,
                        0.0D, 0.0D, 0.0D,
                        new int[0]);

                map.func_175688_a(EnumParticleTypes.FLAME,
                        at.field_70165_t, y, at.field_70161_v+1.0d,
                        0.0D, 0.0D, 0.0D,
                        new int[0]);

                map.func_175688_a(EnumParticleTypes.FLAME,
                        at.field_70165_t, y, at.field_70161_v-1.0d,
                        0.0D, 0.0D, 0.0D,
                        new int[0]);
            } else {
                // Even with a count of 1 and onspot set, the flame still lands at a random offset
                // of up to a block around each side point. That is what makes the non-cheap branch
                // randomly placed.
                spawnParticles(map,
                        at.field_70165_t+1.0d, y, at.field_70161_v,
                        null, EnumParticleTypes.FLAME,
                        1, true); // low volume

                spawnParticles(map,
                        at.field_70165_t-1.0d, y, at.field_70161_v,
                        null, EnumParticleTypes.FLAME,
                        1, true); // low volume

                spawnParticles(map,
                        at.field_70165_t, y, at.field_70161_v+1.0d,
                        null, EnumParticleTypes.FLAME,
                        1, true); // low volume

                spawnParticles(map,
                        at.field_70165_t, y, at.field_70161_v-1.0d,
                        null, EnumParticleTypes.FLAME,
                        1, true); // low volume
            }
        }

        /** Color palette for the rainbow particles. */
        private static final int RAINBOW[] = new int[]{
                0xFF00FF, 0x00FF00, 0xFFD600, 0xFF7700,
                0xFF66B1, 0xFF0000, 0x9E31CC, 0x3FFFEC,
                0x0D32F0, 0xC60DF0, 0xF00DC0, 0xF0300D,
                0xF0DA0D, 0xB9F00D, 0x43F00D, 0x0DF070
        };

        /** At a 1 in 20 chance, tries 3 times to spawn a colorful particle on the side of an adjacent non-opaque block. */
        public static final void spawnRainbowParticlesAround(@Nonnull World map, BlockPos pos, @Nullable Random rand) {
            if (rand == null) {
                rand = map.field_73012_v;
            }

            if (rand.nextInt(20) == 0) {
                int i = 0;
                do {
                    final EnumFacing face = EnumFacing.func_176741_a(map.field_73012_v); // relative

                    final BlockPos neighborPos = pos.func_177972_a(face);
                    final IBlockState neighborState = map.func_180495_p(neighborPos);

                    if (!neighborState.func_185917_h()) {
                        // On the face's axis the particle is placed just outside the block (-0.05
                        // or 1.05), so it shows on the neighbour's side. The other two axes get a
                        // random spot in [0, 1) across that face.
                        double xd = ((face.func_82601_c() == 0) ? rand.nextFloat() : ((face.func_82601_c() < 0) ? -0.05 : 1.05));
                        double yd = ((face.func_96559_d() == 0) ? rand.nextFloat() : ((face.func_96559_d() < 0) ? -0.05 : 1.05));
                        double zd = ((face.func_82599_e() == 0) ? rand.nextFloat() : ((face.func_82599_e() < 0) ? -0.05 : 1.05));

                        final double x = pos.func_177958_n()+xd;
                        final double y = pos.func_177956_o()+yd;
                        final double z = pos.func_177952_p()+zd;

                        // nextInt(RAINBOW.length) always yields a valid index, so the palette can
                        // grow or shrink without changing this line.
                        final int rgb = RAINBOW[ rand.nextInt( RAINBOW.length ) ];
                        // Each colour channel is shifted and masked to 0..255, then divided by
                        // 255.0, giving the 0.0..1.0 values passed in the speed slots.
                        map.func_175688_a(EnumParticleTypes.REDSTONE,
                                x, y, z,
                                ((rgb >> 16) & 0xFF) / 255.0, // RED
                                ((rgb >>  8) & 0xFF) / 255.0, // GREEN
                                (rgb & 0xFF) / 255.0, // BLUE
                                new int[0]);
                    }
                    // The loop always makes three tries. A try whose neighbour check fails spawns
                    // nothing, so one pass yields between 0 and 3 particles.
                    i++;
                } while (i < 3);
            } // if
        }
        
        // =================================================
        // (Re)Animations
        
        public static boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
            // && binds tighter than ||, so this reads as slotChanged || !match || (both tagged &&
            // tags differ). The tag comparison is only reached when both stacks report tags.
            return slotChanged || !oldStack.func_77969_a(newStack) || oldStack.func_77942_o() && newStack.func_77942_o() && !oldStack.func_77978_p().equals(newStack.func_77978_p());
        }
    } // Effects

    // ==============================================
    // POTIONS

    public final static class Potions {

        /** An empty list of potion effects. */
        public final static PotionEffect[] EMPTY_EFFECTS = new PotionEffect[0];

        /**
         * Default maximum amplifier level for potion effects.
         */
        public final static int MAX_AMPLIFY_LEVEL = 4;

        /**
         * Effects lasting longer than this many ticks are considered 'forever'. This is a hack.
         */
        private final static int _FOREVER_THRESHOLD_DURATION = 32000;
        
        final static String _CUSTOM_ELIXIR_EFFECTS_TAGNAME = "ElixirEffects";

        // =====================================
        // TERMS AND TYPES

        public static final void registerForgeDictIds(@Nonnull String oreId) {
            // All three potion items share one ore id, so anything looking up that id accepts any
            // of them.
            OreDictionary.registerOre(oreId, Items_potion_water);
            OreDictionary.registerOre(oreId, Items_potion_splashwater);
            OreDictionary.registerOre(oreId, Items_potion_lingering);
        }

        public static final void registerForgeDictIds() {
            registerForgeDictIds("itemPotionBottle");
        }

        /* A potion effect is considered 'forever' when its duration is
         * longer than _FOREVER_THRESHOLD_DURATION.
         */
        public static final boolean isLikelyForever(PotionEffect effect) {
            // A null effect counts as not forever. The duration must be strictly greater than
            // 32000 ticks, so an effect of exactly 32000 is not forever.
            return (effect != null && effect.func_76459_b() > _FOREVER_THRESHOLD_DURATION);
        }

        public static final ItemStack newPotionHeldItem(PotionType type) {
            ItemStack result = new ItemStack(Items_potion_water);

            // One branch stores the type's effect list on the stack, which is the same list
            // removePotionEffect(…, PotionType) walks. The other passes the type itself.
            if (!PotionType.field_185176_a.func_148741_d(type.getRegistryName())) {
                result = PotionUtils.func_185184_a(result, type.func_185170_a());
            } else {
                result = PotionUtils.func_185188_a(result, type);
            }

            return result;
        }

        /**
         * Makes a PotionEffect for a Potion.
         *
         * @param type
         * @param duration_ticks
         * @param level
         * @param morph ambient flag
         * @param silent particles flag
         */
        public static final PotionEffect newPotionEffect(Potion type, int duration_ticks, int level, boolean morph, boolean silent) {
            return new PotionEffect(type, duration_ticks, level, morph, silent);
        }

        public static final PotionEffect newPotionEffect(Potion potion, int duration_ticks, int level) {
            return new PotionEffect(potion, duration_ticks, level);
        }

        public static final PotionEffect newPotionTypeEffect(Potion potion, int duration_secs, int level) {
            return new PotionEffect(potion,
                    (duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER()),
                    level, false, true); // VISIBLE
        }

        /** Like newPotionTypeEffect but without particles. */
        public static final PotionEffect newHiddenPotionTypeEffect(Potion potion, int duration_secs, int level) {
            return new PotionEffect(potion,
                    (duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER()),
                    level, false, false); // SILENT
        }
        
        /** 
         * Makes a StubbornPotionEffect.
         * 
         * @param potion
         * @param duration_ticks
         * @param level
         * @param showIcon
         * @param fancyParticles
         * @return the new effect
         */
        public final static PotionEffect newStubbornPotionEffect(Potion potion, int duration_ticks, int level, boolean showIcon, boolean fancyParticles) {
            return new StubbornPotionEffect(potion, duration_ticks, level, showIcon, fancyParticles);
        }
        
        /**
         * Makes a hidden PotionEffect that lasts Integer.MAX_VALUE ticks.
         *
         * @param potion
         * @param level
         */
        public static final PotionEffect newForeverEffect(Potion potion, int level) {
            // Integer.MAX_VALUE is far above _FOREVER_THRESHOLD_DURATION, so isLikelyForever
            // reports true for these effects.
            return new PotionEffect(potion, Integer.MAX_VALUE, level, false,  false);
        }

        /** Make a clone of a potion effect, keeping its subtype. */
        public static final PotionEffect copyPotionEffect(PotionEffect orig) {
            // The first matching instanceof test picks the copy constructor. Anything matching
            // neither is copied as a plain PotionEffect, so the subtype is kept only for these two
            // classes.
            if (orig instanceof MagnifyingPotionEffect) {
                return new MagnifyingPotionEffect((MagnifyingPotionEffect)orig);
            } else if (orig instanceof StubbornPotionEffect) {
                return new StubbornPotionEffect((StubbornPotionEffect) orig);
            } else {
                return new PotionEffect(orig);
            }
        }

        /**
         * Remove a potion effect from an entity.
         *
         * @param player
         * @param whacky
         * @return TRUE if did have effect to remove, else FALSE when no-op.
         */
        public static final boolean removePotionEffect(@Nonnull EntityLivingBase player, @Nonnull Potion whacky) {
            // The check must come before removal; read afterwards it could no longer report
            // whether the effect was present.
            final boolean had = player.func_70644_a(whacky);
            player.func_184589_d(whacky); // call is harmless if player had no effect to begin with

            return had;
        }

        /** Removes every effect that is part of the given potion type from the entity.
         *
         * @param from
         * @param with
         */
        public static final void removePotionEffect(@Nonnull EntityLivingBase from, @Nonnull PotionType with) {
            // One removal runs per effect listed by the type, so a type with an empty list changes
            // nothing.
            for (PotionEffect effect : with.func_185170_a()) {
                from.func_184589_d(effect.func_188419_a());
            }
        }

        /**
         * Calls curePotionEffects() of the entity, ignoring its result.
         *
         * @param unit
         * @param cure
         */
        public static final void curePotionEffects(EntityLivingBase unit, ItemStack cure) {
            unit.curePotionEffects(cure);
        }

        /**
         * Adds a new potion effect to the entity.
         *
         * @param unit
         * @param power
         * @param duration_secs seconds, converted to ticks
         * @param level
         * @param showIcon
         * @param animateInventory
         *
         * @see #newPotionEffect(Potion, int, int, boolean, boolean)
         * @see #applyPotionEffect(EntityLivingBase, Potion, int, int)
         */
        public static final void addPotionEffect(EntityLivingBase unit, Potion power, int duration_secs, int level, boolean showIcon, boolean animateInventory) {
            // Seconds are scaled by the multiplier into ticks before the effect is built. Both
            // this overload and the four-argument one leave the conversion to this call.
            unit.func_70690_d(newPotionEffect(power, duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER(), level, showIcon, animateInventory));
        }

        /**
         * Adds a new potion effect to the entity with default flags.
         *
         * @param unit
         * @param power
         * @param duration_secs seconds, converted to ticks
         * @param amp
         *
         * @see #newPotionEffect(Potion, int, int)
         * @see #applyPotionEffect(EntityLivingBase, Potion, int, int)
         */
        public static final void addPotionEffect(EntityLivingBase unit, Potion power, int duration_secs, int amp) {
            unit.func_70690_d(newPotionEffect(power, duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER(), amp));
        }

        public final static void addSecondaryPotionEffect(EntityLivingBase victim, Potion effect, Potion dependent, int level) {
            // The secondary effect is added only while the dependent one is active; otherwise the
            // call does nothing. It takes the dependent's remaining duration, hidden and
            // non-ambient.
            PotionEffect dup = victim.func_70660_b(dependent);
            if (dup != null) {
                // A negative level means "match the dependent's amplifier".
                if (level < 0)
                    level = dup.func_76458_c();

                victim.func_70690_d(newPotionEffect(effect, dup.func_76459_b(), level, false, false));
            }
        }

        /**
         * On eat food effect.
         *
         * @param chosen
         * @param potion
         * @param duration_secs seconds, converted to ticks
         * @param level
         * @param probably chance of the effect
         *
         * @see #addPotionEffect(EntityLivingBase, Potion, int, int)
         * @see #newPotionEffect(Potion, int, int)
         */
        public static final void addPotionEffect(ItemFood chosen, Potion potion, int duration_secs, int level, float probably) {
            // probably is the chance handed with the effect to the food item, not a duration or
            // level.
            chosen.func_185070_a(newPotionEffect(potion, duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER(), level), probably);
        }

        /**
         * Applies a potion to a living entity: instant potions with no duration are performed
         * right away, anything else is added as an effect.
         *
         * @param unit
         * @param power
         * @param duration_secs seconds, converted to ticks
         * @param level
         *
         * @see #addPotionEffect(ItemFood, Potion, int, int, float)
         * @see #newPotionEffect(Potion, int, int)
         * @see #addPotionEffect(EntityLivingBase, Potion, int, int)
         */
        public static final void applyPotionEffect(EntityLivingBase unit, Potion power, int duration_secs, int level) {
            // An instant potion with a positive duration is not performed here; it goes through
            // addPotionEffect and is added with that duration like any other.
            if (power.func_76403_b() && duration_secs <= 0) {
                power.func_180793_a((Entity) null, null, unit, level, 1);
            } else {
                addPotionEffect(unit, power, duration_secs, level);
            }
        }

        /**
         * Apply the effect carried by a potion effect to a victim, without checking for resistances.
         *
         * @param potion
         * @param victim
         *
         * @see #addPotionEffect(EntityLivingBase, Potion, int, int)
         * @see #applyPotionEffect(EntityLivingBase, Potion, int, int)
         */
        public final static void applyEffect(@Nonnull PotionEffect potion, @Nonnull EntityLivingBase victim) {
            // instant potions (other than saturation) are performed at once; everything else is added as a copy
            if (potion.func_188419_a().func_76403_b() && potion.func_188419_a() != Potion_saturation) {
                // Unlike applyPotionEffect, this path ignores the effect's duration; instant
                // potions other than saturation are always performed at once.
                potion.func_188419_a().func_180793_a((Entity)null, null, victim, potion.func_76458_c(), 1.0);
            } else {
                // A copy is added rather than the caller's object, so later changes on the
                // victim's side do not reach the caller's effect, and the subtype survives through
                // copyPotionEffect.
                victim.func_70690_d(copyPotionEffect(potion));
            }
        }
		/**
		 * Apply every effect of the given potion type to the victim.
		 */
		public static final void addPotionEffects(@Nonnull EntityLivingBase victim, @Nonnull PotionType potion) {
			for(PotionEffect e : potion.func_185170_a()) applyEffect(e,victim);
		}
		
		/**
		 * Apply every (standard) potion effect of the given item to the victim.
		 */
		@SuppressWarnings("null")
		public static final void addPotionEffects(@Nonnull EntityLivingBase victim, @Nonnull ItemStack potion_source) { 
			// False leaves out custom elixir effects, so only standard potion effects are applied.
			List<PotionEffect> effects = getEffects(potion_source,false);
			for(PotionEffect e : effects) 
				applyEffect(e, victim);
		}
		
		/**
		 * Add a potion effect curable by the given items (each an Item or an ItemStack).
		 */
		public static final void addPotionEffect(EntityLivingBase victim, Potion potion, int duration_secs, int amplifier, Object... cures) {
			// Durations are given in seconds and converted to ticks with the shared multiplier.
			final PotionEffect potioneffect = newPotionEffect(potion, duration_secs*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER(), amplifier);
			// Each cure must be an ItemStack or an Item. Any other object fails the cast.
			if (cures != null)
				for(Object cure : cures) potioneffect.addCurativeItem( cure instanceof ItemStack ? (ItemStack) cure : new ItemStack((Item)cure) );
			victim.func_70690_d(potioneffect);
		}
		
		/**
		 * Add a stubborn potion effect.
		 */
		public static final void addStubbornPotionEffect(EntityLivingBase entity, Potion potion, int duration_secs, int amplifier, boolean ambient, boolean particles) {
			entity.func_70690_d(newStubbornPotionEffect(potion,duration_secs*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER(),
														amplifier,ambient,particles));
		}
		
		/**
		 * Add a stubborn potion effect curable by the given items (each an Item or an ItemStack).
		 */
		public static final void addStubbornPotionEffect(EntityLivingBase entity, Potion potion, int duration_secs, int amplifier, Object... cures) {
			final PotionEffect potioneffect = newStubbornPotionEffect(potion,duration_secs*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier,false,false);
			// Same cure rule as addPotionEffect. Here ambient and particles are both off.
			if (cures != null)
				for(Object cure : cures) potioneffect.addCurativeItem( cure instanceof ItemStack ? (ItemStack) cure : new ItemStack((Item)cure) );
			entity.func_70690_d(potioneffect);
		}
		
		/**
		 * Add a magnifying potion effect.
		 */
		public static final void addMagniferPotionEffect(EntityLivingBase entity, Potion potion, 
																int duration_secs, int amplifier, 
																boolean ambient, boolean particles) {
			final PotionEffect e = new MagnifyingPotionEffect(potion,duration_secs*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier,ambient,particles);
			entity.func_70690_d(e);
		}
		
		/**
		 * Is an item some kind of dairy milk?
		 * 
		 * @param modded When TRUE methods that are performing 'last/alternative effort' to identify milk BY CONVENTION will be used for modded items
		 */
		public static final boolean isMilk(ItemStack stack, boolean modded) {
			// An empty stack is treated as having no item, so it is never milk.
			final Item item = !MinecraftGlue.ItemStacks_isEmpty(stack) ? stack.func_77973_b() : null;
			if (item != null) { 
				if (item == MinecraftGlue.Items_milk_bucket) return true;
				final FluidStack fluidstack = FluidUtil.getFluidContained(stack); 
				if (fluidstack != null) {
					final String fluidName = fluidstack.getFluid().getName(); 
					if (Fluids.isMilk(fluidName)) {
						// A milk fluid counts directly when it is in a universal bucket. Otherwise
						// the stack must be drunk or eaten.
						if (ModIntegration.isUniversalBucket(stack)) return true;
						final EnumAction useaction = stack.func_77975_n(); 
						if (useaction == EnumAction.DRINK || useaction == EnumAction.EAT) return true;
					} else if (modded && ( fluidName.startsWith("milk_") || fluidName.endsWith("_milk") ) ) return true;
				} else if (modded) {
					// A modded stack with no fluid counts only if it is consumed and recognised as
					// a custom milk bottle.
					final EnumAction useaction = stack.func_77975_n(); 
					if (useaction == EnumAction.DRINK || useaction == EnumAction.EAT) 
						return ModIntegration.isCustomMilkBottle(stack);
				}
			}
			return false;
		}
		
		public static final boolean isCurative(@Nonnull EntityPlayer player, ItemStack item) {
			return isCurative(player,item,false);
		}
		
		public static final boolean isCurative(@Nonnull EntityPlayer player, ItemStack item, boolean general) {
			if (!MinecraftGlue.ItemStacks_isEmpty(item)) {
				// In general mode any ICurative item counts, even when no active effect lists it
				// as a cure.
				if (general && item.func_77973_b() instanceof ICurative) return true;
				// Otherwise the item must be a registered cure for at least one of the player's
				// active effects.
				for(PotionEffect potioneffect : player.func_70651_bq()) {
					if (potioneffect.isCurativeItem(item)) return true;
				}
			}
			return false;
		}
	
		/**
		 * Simulate regenerating from consuming something that is 'like milk'. 
		 * 
		 * <p>This is used by dairy milk and anything else 'like milk'.</p>
		 */
		public static final void addMilkBasedRegenEffect(ItemFood food, int duration, int amplifier) {
			addPotionEffect(food, MinecraftGlue.Potion_regeneration, duration, amplifier, 1.0F);
		}
		
		/**
		 * Simulate regenerating from consuming something that is 'like milk'. 
		 * 
		 * @see addMilkBasedRegenEffect
		 */
		public static final void addMilkBasedRegenEffect(ItemFood food) {
			addMilkBasedRegenEffect(food, 15, 2);
		}
		
		/**
		 * Remove any/all effects. 
		 * 
		 * <p>Library is safe with nulls.</p>
		 */
		public static final void removeAllEffects(@Nullable EntityLivingBase entity) {
			// Dead entities are skipped along with null ones.
			if (entity != null && entity.func_70089_S()) {
				// Copy the active effects first, because removing from the live collection while
				// iterating it would throw a ConcurrentModificationException.
				final List<PotionEffect> all = new ArrayList<PotionEffect>(entity.func_70651_bq()); 
				for(PotionEffect goodOrBad : all) {
					entity.func_184589_d(goodOrBad.func_188419_a());
				}
			}
		}
				
		/**
		 * Negative effect?
		 */
		public static final boolean isEffectivelyBad(PotionEffect effect) {
			final Potion potion = effect.func_188419_a();
			boolean is = potion.func_76398_f(); // normal VANILLA case
			if (!is) {
				// A negative amplifier marks an inverted effect. Only the helpful potions listed
				// below count as bad when inverted, and anything else stays as vanilla classifies
				// it.
				final boolean inversed = effect.func_76458_c() < 0;
				if (inversed) {
					// a negative amplifier turns these helpful effects into harmful ones
					if (potion == MinecraftGlue.Potion_healthBoost ||
						potion == MinecraftGlue.Potion_moveSpeed ||
						potion == MinecraftGlue.Potion_resistance ||
						potion == MinecraftGlue.Potion_jump ||
						potion == MinecraftGlue.Potion_digSpeed) {
							is = true;
					}
				}
			}
			return is;
		}

		/**
		 * Does the player have a negative effect?
		 */
		public static final boolean hasAtLeastOneNegativeEffect(@Nullable EntityPlayer player) {
			// A null player has no effects, so the result is false.
			if (player != null) {
				Collection<PotionEffect> effects = player.func_70651_bq();
				for(PotionEffect effect : effects) {
					if (isEffectivelyBad(effect)) return true;
				}
			}
			return false;
			
		}

		/**
		 * Cure all negative effects on the entity.
		 */
		public static final boolean cureAllBadEffects(@Nullable EntityLivingBase entity) {
			int affected = 0;
			if (entity != null) {
				Collection<PotionEffect> effects = entity.func_70651_bq();
				List<Potion> remove = null;
				// Collect first and remove afterwards, so the live effect collection is not
				// changed while it is being iterated. The list is only created once a bad effect
				// is found.
				for(PotionEffect effect : effects) {
					if (isEffectivelyBad(effect)) {
						if (remove == null) remove = new ArrayList<Potion>();
						remove.add(effect.func_188419_a());
					}
				}
				if (remove != null) {
					for(Potion badpotion : remove) {
						entity.func_184589_d(badpotion);
						affected++;
					}
				}
			}
			// True only if at least one bad effect was found and removed. An empty or null entity
			// gives false.
			return affected > 0;
		}

		/**
		 * Wipe all the helpful effects.
		 */
		public static final void removeAllHelpfulEffects(@Nullable EntityLivingBase entity) {
			if (entity != null) {
				Collection<PotionEffect> effects = entity.func_70651_bq();
				List<Potion> remove = null;
				// Same collect-then-remove order as cureAllBadEffects, for the same reason.
				for(PotionEffect effect : effects) {
					if (!isEffectivelyBad(effect)) {
						if (remove == null) remove = new ArrayList<Potion>();
						remove.add(effect.func_188419_a());
					}
				}
				if (remove != null) {
					for(Potion goodpotion : remove) { 
						entity.func_184589_d(goodpotion); 
					}
				}
			}
		}
		
		/**
		 * Cancel left over jump-fail effect.
		 * 
		 * <p>removes a jump effect with a negative (inverted) amplifier.</p>
		 */
		public static final boolean cureJumpFailImplEffect(@Nonnull EntityPlayer player) {
			boolean done = false;
			PotionEffect e = player.func_70660_b(MinecraftGlue.Potion_jump);
			// Only an inverted jump effect is removed. A normal jump boost is left alone.
			if (e != null && e.func_76458_c() < 0) {
				player.func_184589_d(MinecraftGlue.Potion_jump);
				done = true;
			}
			return done;
		}
		
		/**
		 * Cures the bad effects that milk can cure.
		 */
		public static final void cureBadPotionEffectsWithMilk(@Nullable EntityPlayer player, boolean combatant, boolean muscle_boosted) {
			if (player != null) {
				player.func_184589_d(MinecraftGlue.Potion_harm);
				player.func_184589_d(MinecraftGlue.Potion_blindness);
				player.func_184589_d(MinecraftGlue.Potion_nausea);
				player.func_184589_d(MinecraftGlue.Potion_poison);
				player.func_184589_d(MinecraftGlue.Potion_hunger);
				cureJumpFailImplEffect(player);
				if (combatant) {
					player.func_184589_d(MinecraftGlue.Potion_wither);
					PotionEffect e = player.func_70660_b(MinecraftGlue.Potion_resistance);
					// As with jump, only an inverted resistance is removed, so a real resistance
					// buff survives.
					if (e != null && e.func_76458_c() < 0) player.func_184589_d(MinecraftGlue.Potion_resistance);
				}
				// Muscle-boosted milk also clears weakness, slowness and mining fatigue.
				if (muscle_boosted) cureBadPotionEffectsWithMuscleBoost(player);
			}
		}
		
		/**
		 * Cures all bad effects and adds a short regeneration.
		 */
		public static final void cureBadPotionEffectsWithMilkBucket(@Nullable EntityPlayer player) {
			if (player != null) {
				cureAllBadEffects(player);
				addPotionEffect(player, MinecraftGlue.Potion_regeneration, 10, 2, false, false);
			}
		}
		
		/**
		 * Cures weakness, slowness, mining fatigue and jump-fail.
		 */
		public static final void cureBadPotionEffectsWithMuscleBoost(EntityPlayer player) {
			if (player != null) {
				player.func_184589_d(MinecraftGlue.Potion_weakness);
				player.func_184589_d(MinecraftGlue.Potion_moveSlowdown);
				player.func_184589_d(MinecraftGlue.Potion_digSlowdown);
				cureJumpFailImplEffect(player);
			}
		}
		
		/**
		 * Simulate muscle strengthening, short-term
		 */
		public static final void addMuscleBoostPotionEffect(EntityPlayer player, int duration_mins) {
			if (player != null) {
				// A zero or negative minute count falls back to 2 minutes.
				if (duration_mins <= 0) duration_mins = 2;
				// Converts minutes to the seconds that addPotionEffect expects. For example, 2
				// minutes gives 120 seconds.
				final int duration = 60 * duration_mins;
				addPotionEffect(player, MinecraftGlue.Potion_healthBoost, duration, 1, false, false);
				addPotionEffect(player, MinecraftGlue.Potion_strength, duration, 1, false, false);
				addPotionEffect(player, MinecraftGlue.Potion_resistance, duration, 1, false, false);
			}
		}
		
		/**
		 * Utility to cause the default aftermath for eating muscle-strengthening food.
		 */
		public static final void onMuscleFoodEaten(EntityPlayer player, int duration_mins) {
			cureBadPotionEffectsWithMuscleBoost(player);
			addMuscleBoostPotionEffect(player, duration_mins);
		}
		
		/**
		 * Cures blindness, nausea, hunger and the muscle-boost curable effects.
		 */
		public static final void cureBadPotionEffectsWithSmellingSalts(@Nullable EntityPlayer player) {
			if (player != null) {
				player.func_184589_d(MinecraftGlue.Potion_blindness);
				player.func_184589_d(MinecraftGlue.Potion_nausea);
				player.func_184589_d(MinecraftGlue.Potion_hunger);
				cureJumpFailImplEffect(player);
				cureBadPotionEffectsWithMuscleBoost(player);
			}
		}
		
		/**
		 * New tipped arrow carrying the given potion type.
		 */
		public static final ItemStack newTippedArrow(PotionType effect) {
			final ItemStack arrow = new ItemStack(MinecraftGlue.Items_tipped_arrow);
			return PotionUtils.func_185188_a( arrow, effect);
		}
		
		public static final void cure(@Nonnull EntityPlayer player, @Nonnull ModIntegration mod, @Nonnull String potion_name) {
			Potion p = mod.potion(potion_name);
			// Potions the integration cannot supply are ignored, so a missing name does nothing.
			if (p != null) player.func_184596_c(p);
		}
		
		public static final void cureChokingEffects(EntityPlayer player) {
			cure(player,ModIntegration.GRAVESTONE_EXT,"gs_choke_potion");
		}
		
		public static final void cureFireBurningEffects(@Nonnull EntityPlayer player, boolean immediate) {
			// Each integration's burning potions are cleared only when that integration is loaded.
			if (ModIntegration.POTION_CORE.isLoaded()) {
				cure(player, ModIntegration.POTION_CORE,"fire");
			}
			if (ModIntegration.GRAVESTONE_EXT.isLoaded()) {
				cure(player, ModIntegration.GRAVESTONE_EXT,"gs_burning_potion");
				cure(player, ModIntegration.GRAVESTONE_EXT,"gs_inferno_potion");
			}
			if (ModIntegration.EXTRA_ALCHEMY.isLoaded()) {
				cure(player, ModIntegration.EXTRA_ALCHEMY,"effect.combustion");
			}
			// Immediate mode also puts out the fire and plays the extinguish effect, but only when
			// the player is actually burning.
			if (immediate && player.func_70027_ad()) {
				player.func_70066_B();
				Effects.playExtinguishedBurning(player.func_130014_f_(), player);
			}
		}
		
		/***** ITEMSTACK POTION EFFECT GLUE ****/
		
		/**
		 * Does the item have at LEAST ONE elixir custom effect?
		 */
		public static final boolean hasCustomElixirEffects(@Nonnull ItemStack stack) {
			// The elixir list is checked only when the stack has a tag, so a stack without a tag
			// gives false.
			return stack.func_77942_o() && stack.func_77978_p().func_150297_b("ElixirEffects", 9); 
		}

		/**
		 * Adds the elixir effects stored in the tag to the list (a new list if none given).
		 */
		static final List<PotionEffect> mergeCustomElixirEffects(@Nonnull NBTTagCompound from, @Nullable List<PotionEffect> effects) {
			if (effects == null) effects = new ArrayList<>(); 
			if (from.func_150297_b("ElixirEffects", 9)) {
				// 9 is the NBT list type and 10 the compound type, so this reads a list of
				// compound entries.
				NBTTagList tagList = from.func_150295_c("ElixirEffects", 10);
				for(int i = 0; i < tagList.func_74745_c(); ++i) {
					NBTTagCompound effectData = tagList.func_150305_b(i);
					ResourceLocation effectName = new ResourceLocation(effectData.func_74779_i("Effect"));
					// Effect names that resolve to no registered potion are skipped, not failed.
					Potion potion = (Potion)ForgeRegistries.POTIONS.getValue(effectName);
					if (potion != null) {
						int duration = effectData.func_74762_e("Duration");
						int amplifier = effectData.func_74762_e("Amplifier");
						// Negative durations are always dropped. A zero duration is kept only when
						// potion.func_76403_b() holds for that potion.
						if (duration > 0 || (duration == 0 && potion.func_76403_b()))
							effects.add(new PotionEffect(potion, duration, amplifier));
					}
				}
			}
			return effects;
		}
		
		/**
		 * Get item effects.
		 * 
		 * @param any Also include custom elixir effects
		 */
		@SuppressWarnings("null")
		public static final List<PotionEffect> getEffects(@Nonnull ItemStack stack, boolean any) {
			final List<PotionEffect> effects = PotionUtils.func_185189_a(stack);
			if (any && hasCustomElixirEffects(stack))
				mergeCustomElixirEffects(stack.func_77978_p(), effects);
			return effects;
		}
		
		
		/**
		 * Do the effects match those of the ingredient?
		 * 
		 * @param any Also include custom elixir effects
		 */
		@SuppressWarnings("null")
		public static final boolean matches(@Nonnull ItemStack stack, PotionType ingredient, boolean any) {
			if (isReal(ingredient)) {
				List<PotionEffect> have = getEffects(stack,any);
				List<PotionEffect> want = ingredient.func_185170_a();
				// The counts must match first. With one effect it is a direct equality check.
				// Otherwise each wanted effect must appear somewhere in what the stack has, in any
				// order.
				if (have.size()==want.size()) {
					if (want.size()==1) return want.get(0).equals(have.get(0));
					for(PotionEffect e : want) if (!have.contains(e)) return false;
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Add effects to the tag
		 */
		public static final void addCustomEffects(@Nonnull NBTTagCompound to, boolean replace, @Nullable Collection<PotionEffect> effects) { 
			// With replace the old list is dropped first. Without it, new effects are appended to
			// any list already stored under the tag.
			if (replace) { to.func_82580_o(MinecraftGlue.CUSTOM_POTION_EFFECTS_TAGNAME()); }
			if (effects != null && !effects.isEmpty()) {
				final NBTTagList eList = to.func_150295_c(MinecraftGlue.CUSTOM_POTION_EFFECTS_TAGNAME(),10);
				for(PotionEffect effect : effects) {
					eList.func_74742_a( effect.func_82719_a( new NBTTagCompound() ) );
				}
				// The list is written back so that a newly created list, not only an existing one,
				// ends up stored in the tag.
				to.func_74782_a(MinecraftGlue.CUSTOM_POTION_EFFECTS_TAGNAME(), eList);
			}
		}
		
		/***** TOOLTIPPING ****/
		
		@SideOnly(Side.CLIENT)
		private static final void trackAttributeModifiers(PotionEffect effect, List<Tuple<String,AttributeModifier>> local_copies) {
			Potion potion = effect.func_188419_a();
			Map<IAttribute,AttributeModifier> map = potion.func_111186_k();
			if (!map.isEmpty()) {
				for(Map.Entry<IAttribute,AttributeModifier> iattrib : map.entrySet()) {
					final AttributeModifier modifier = iattrib.getValue();
					// The modifier is rebuilt with the amount scaled for this effect's amplifier,
					// so the potion's own registered modifier is left as it is.
					final AttributeModifier local_copy = new AttributeModifier(modifier.func_111166_b(), potion.func_111183_a(effect.func_76458_c(), modifier), modifier.func_111169_c());
					local_copies.add( new Tuple<>(iattrib.getKey().func_111108_a(), local_copy) );
				}
			}
		}
		
		@SideOnly(Side.CLIENT)
		private static final void addModifierInformation(List<Tuple<String,AttributeModifier>> attribs, List<String> tooltip) {
			tooltip.add("");
			tooltip.add(TextFormatting.DARK_PURPLE + Strings.translate("potion.whenDrank"));
			double value,amount;
			for(Tuple<String,AttributeModifier> tuple : attribs) {
				AttributeModifier modifier = tuple.func_76340_b();
				amount = modifier.func_111164_d();
				int op = modifier.func_111169_c();
				// Operations 1 and 2 are multiplicative, so they are shown as percentages. For
				// example, 0.25 displays as 25.
				if (op == 1 || op == 2) 
					value = modifier.func_111164_d() * 100.0D;
				else 
					value = modifier.func_111164_d();
					
				// A zero amount adds no line. A negative amount is flipped to positive and shown
				// with the "take" key in red.
				if (amount > 0.0D) {
					tooltip.add(TextFormatting.BLUE + Strings.translateFormatted("attribute.modifier.plus." + op, ItemStack.field_111284_a.format(value), 
									Strings.translate("attribute.name." + tuple.func_76341_a())));
				} else if (amount < 0.0D) {
					value *= -1D;
					tooltip.add(TextFormatting.RED + Strings.translateFormatted("attribute.modifier.take." + op, ItemStack.field_111284_a.format(value), 
									Strings.translate("attribute.name." + tuple.func_76341_a())));
				}
			}		
		}
		
		/**
		 * Describes the effects, optionally with their attribute modifiers.
		 */
		@SideOnly(Side.CLIENT)
		public static final void addPotionInformation(@Nonnull Collection<PotionEffect> effects, 
												@Nonnull List<String> tooltip, 
												int durationOverride, boolean full, boolean indent) {
			List<Tuple<String,AttributeModifier>> attribs = null;
			// With indent, every effect line is prefixed by one space.
			final String _PS = indent ? " " : "";
			if (full) {
				// In full mode an empty collection produces a single "none" line and nothing else.
				if (effects.isEmpty()) {
					String displayString = Strings.translate("effect.none").trim();
					tooltip.add(_PS + TextFormatting.GRAY + displayString);
					return;
				} else {
					attribs = new ArrayList<>();
				}
			}
			for(PotionEffect effect : effects) {
				if (full) { trackAttributeModifiers(effect,attribs); }
				final boolean bad = isEffectivelyBad(effect);
				String displayString = _PS + Strings.translate(effect.func_76453_d()).trim(); 
				if (effect.func_76458_c() != 0)
					displayString = displayString + " " + Strings.translate("potion.potency." + Math.abs(effect.func_76458_c())).trim();
				// Durations of one second or less, measured in ticks, get no duration text. A
				// positive durationOverride replaces only the shown duration. The name and potency
				// text are already built by then.
				if (effect.func_76459_b() > MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()) { 
					if (durationOverride > 0) {
						effect = new PotionEffect(effect.func_188419_a(), durationOverride);
					}
					displayString = displayString + " (" + Potion.func_188410_a(effect, 1.0F) + ")";
				}
				tooltip.add( (bad ? TextFormatting.RED : TextFormatting.BLUE) + displayString ); 				
			}	// for
			if (full && attribs != null && !attribs.isEmpty()) addModifierInformation(attribs, tooltip);	
		}
		
		/**
		 * Simple effects display.
		 */
		@SideOnly(Side.CLIENT)
		public static final void addPotionInformation(@Nonnull Collection<PotionEffect> effects, 
														@Nonnull List<String> tooltip) { 
			addPotionInformation(effects,tooltip,-1,false,false);
		}
	
		private static final boolean isdefined(ItemStack stack) { 
			if (!stack.func_77942_o()) return false; 
			PotionType type = PotionUtils.func_185187_c(stack.func_77978_p());	
			return (!( type == null || type == PotionTypes.field_185229_a ) ||
						stack.func_77978_p().func_150297_b(MinecraftGlue.CUSTOM_POTION_EFFECTS_TAGNAME(), 9) ||
							hasCustomElixirEffects(stack) ); 
		}

        private Potions() {}

        public static final boolean isa(@Nullable ItemStack stack, boolean any) {
            boolean is = false;
            if (!ItemStacks_isEmpty(stack)) {
                Item item = stack.func_77973_b();
                // With any false only a plain water bottle item qualifies; with any true any item
                // does, but the stack must still pass isdefined.
                if (item== Items_potion_water || any) {
                    is = (item != null && isdefined(stack));
                }
            }
            return(is);
        }

        public static final boolean isap(@Nullable ItemStack stack, boolean any) {
            boolean is = false;
            if (!ItemStacks_isEmpty(stack)) {
                Item item = stack.func_77973_b();
                // The three bottle kinds always qualify; any adds items matching
                // "itemPotionBottle".
                if (item== Items_potion_water || item== Items_potion_splashwater || item== Items_potion_lingering
                        || (any && RID.matches(stack, "itemPotionBottle"))) {
                    is = (item != null && isdefined(stack));
                }
            }
            return(is);
        }

        public static final void eraseDefinition(ItemStack stack) {
            // Empty or tagless stacks are left alone; only these three keys are removed and any
            // other tags stay.
            if (!ItemStacks_isEmpty(stack) && stack.func_77942_o()) {
                NBTTagCompound current = stack.func_77978_p();
                current.func_82580_o("Potion");
                current.func_82580_o(CUSTOM_POTION_EFFECTS_TAGNAME());
                current.func_82580_o(CUSTOM_POTION_COLOR_TAGNAME());
            }
        }

        /** Copies the potion definition (type, custom effects and color) from one stack to another */
        public static final boolean copyDefinition(ItemStack from, @Nonnull ItemStack to) {
            boolean copied = false;
            // Nothing is copied unless the source is a non-empty, defined stack; then the result
            // is false and the target is left as it was.
            if (isa(from,true)) {
                // Erasing first keeps the target's old type, effects or color from mixing with the
                // copied ones.
                eraseDefinition(to); //erase target before continuing
                NBTTagCompound data = from.func_77978_p();

                boolean is_registered = data.func_74764_b("Potion");
                if (is_registered) {
                    to.func_77983_a("Potion", data.func_74781_a("Potion").func_74737_b());
                }
                if (data.func_74764_b(CUSTOM_POTION_EFFECTS_TAGNAME())) {
                    to.func_77983_a(CUSTOM_POTION_EFFECTS_TAGNAME(), data.func_74781_a(CUSTOM_POTION_EFFECTS_TAGNAME()).func_74737_b());
                }
                if (data.func_150297_b(CUSTOM_POTION_COLOR_TAGNAME(), 99)) {
                    to.func_77983_a(CUSTOM_POTION_COLOR_TAGNAME(), data.func_74781_a(CUSTOM_POTION_COLOR_TAGNAME()).func_74737_b());
                } else if (is_registered==false && (to.func_77973_b() instanceof ItemTippedArrow)) {
                    int color = PotionUtils.func_185181_a(getEffects(from, false));
                    if (color != 3694022) { //don't set if default potion color
                        to.func_77983_a(CUSTOM_POTION_COLOR_TAGNAME(), new NBTTagInt(color));
                    }
                }
                copied = true;
            }
            return(copied);
        }

        /** Replaces the stack's potion definition with the given effects and optional custom color */
        public static final void copyDefinition(@Nonnull ItemStack to, @Nonnull Collection<PotionEffect> effects, @Nullable Integer customColor) {
            // The stack ends up holding only the given effects; with a null customColor no color
            // tag is written and color is later derived from the effects.
            eraseDefinition(to); //erase target before continuing
            addCustomEffects(ItemStacks_getTagCompoundNonNull(to), false, effects);
            if (customColor!=null) {
                to.func_77983_a(CUSTOM_POTION_COLOR_TAGNAME(), new NBTTagInt(customColor));
            }
        }

        /** Is a potion type other than the empty, water or mundane types that has effects */
        public static final boolean isReal(@Nullable PotionType type) {
            return((type==null) ? false : (
                    type != PotionTypes.field_185229_a && type!=PotionTypes.field_185230_b
                            && type!=PotionTypes.field_185231_c && !type.func_185170_a().isEmpty()));
        }

        @Nullable
        private static final String getCustomUnlocalizedName(ItemStack stack) {
            String name = null;
            if (stack.func_77942_o() && stack.func_77978_p().func_150297_b(CUSTOM_POTION_UNLOCALIZED_TAGNAME(),8)) {
                name = stack.func_77978_p().func_74779_i(CUSTOM_POTION_UNLOCALIZED_TAGNAME());
            }
            return(name);
        }

        @Nullable
        public static final String getTypeDisplayNameOrNull(@Nonnull ItemStack stack) {
            String name = getCustomUnlocalizedName(stack);
            if (name!=null) {
                // A custom name takes precedence over the type and is shown with a trailing "*".
                name = Strings.translate(name)+"*";
            } else {
                PotionType type = PotionUtils.func_185191_c(stack);
                if (isReal(type)) {
                    name = Strings.translate(type.func_185174_b("potion.effect."));
                }
            }
            return(name);
        }

        /**
         * Returns the custom unlocalized name for an empty potion type, or the prefixed translation key of a
         * real potion type if a translation exists for it.
         */
        @Nullable
        public static final String getTypeTranslationKeyOrNull(@Nonnull ItemStack stack, String translation_prefix) {
            String lookup = null;
            PotionType type = PotionUtils.func_185191_c(stack);
            // The custom name is looked up only for this type; a real type is used only when a
            // translation exists for its prefixed key, and anything else yields null.
            if (type==PotionTypes.field_185229_a) {
                lookup = getCustomUnlocalizedName(stack);
            } else if (isReal(type)) {
                // A null prefix is treated as empty.
                if (translation_prefix==null) translation_prefix="";
                lookup = type.func_185174_b(translation_prefix);
                if (Strings.hasTranslation(lookup)==false) lookup = null;
            }
            return(lookup);
        }

        @Nullable
        public static final Integer getColorOrNull(ItemStack stack, @Nonnull Collection<PotionEffect> effects) {
            Integer color_num = null;
            if (!ItemStacks_isEmpty(stack) && stack.func_77942_o()) {
                NBTTagCompound data = stack.func_77978_p();
                if (data.func_150297_b(CUSTOM_POTION_COLOR_TAGNAME(), 99)) {
                    color_num = data.func_74762_e(CUSTOM_POTION_COLOR_TAGNAME());
                }
            }
            // A stored color wins; otherwise it is derived from the given effects, and null is
            // returned when there is no stored color and no effects.
            if (color_num==null && !effects.isEmpty()) {
                color_num = PotionUtils.func_185181_a(effects);
            }
            return(color_num);
        }

        @Nullable
        public static final Integer getColorOrNull(ItemStack stack) {
            Integer color_num = null;
            // Returns null only for an empty or tagless stack; otherwise a stored color or one
            // derived from the stack's own effects.
            if (!ItemStacks_isEmpty(stack) && stack.func_77942_o()) {
                NBTTagCompound data = stack.func_77978_p();
                if (data.func_150297_b(CUSTOM_POTION_COLOR_TAGNAME(), 99)) {
                    color_num = data.func_74762_e(CUSTOM_POTION_COLOR_TAGNAME());
                } else {
                    color_num = PotionUtils.func_185181_a(PotionUtils.func_185189_a(stack));
                }
            }
            return(color_num);
        }

    }

    public static final class MagnifyingPotionEffect extends StubbornPotionEffect {

        /**
         * Upper bound for amplifiers produced by the magnifying combine.
         */
        private static final int _MAX_AMPLIFIER = 3;

        public MagnifyingPotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean particles) {
            super(potion, duration, amplifier, ambient, particles);
        }

        public MagnifyingPotionEffect(Potion potion, int duration, int amplifier) {
            super(potion, duration, amplifier);
        }

        public MagnifyingPotionEffect(StubbornPotionEffect from) {
            super(from);
        }

        @Override public String getType() { return("magnifier"); }

        /** Raises the amplifier (up to _MAX_AMPLIFIER) of a same-potion effect; otherwise combines as a stubborn effect */
        @Override
        protected PotionEffect combineInternal(PotionEffect other) {
            PotionEffect out = null;
            if (other.func_188419_a() == this.func_188419_a()) {
                int new_amplifier = other.func_76458_c();
                int cur_amplifier = func_76458_c();
                // A negative amplifier on either side bypasses the stubborn combine as well and
                // returns other as it is.
                if (new_amplifier < 0 || cur_amplifier < 0) return (other);
                // An incoming amplifier of 0 steps the current level up by one (1 becomes 2, 3
                // stays 3) and keeps this effect's duration.
                if (new_amplifier == 0) {
                    new_amplifier = Math.min((cur_amplifier + 1), _MAX_AMPLIFIER);
                    out = new PotionEffect(this.func_188419_a(), this.func_76459_b(), new_amplifier,
                            other.func_82720_e(), other.func_188418_e());
                } else if (new_amplifier > cur_amplifier) {
                    int amplifier_difference = new_amplifier - cur_amplifier;
                    // This works out to the incoming amplifier plus one: current 0 and incoming 1
                    // gives 2, capped at 3.
                    new_amplifier = cur_amplifier + amplifier_difference + 1;
                    new_amplifier = Math.min(new_amplifier, _MAX_AMPLIFIER);
                    // Duration is the sum of both but never more than this effect's original
                    // duration, so repeated stacking cannot run past the starting length.
                    int new_duration = Math.min(_original_duration, other.func_76459_b() + this.func_76459_b());
                    out = new PotionEffect(this.func_188419_a(), new_duration, new_amplifier,
                            other.func_82720_e(), other.func_188418_e());
                }
            }
            // Equal or weaker non-zero amplifiers, and other potions, fall back to the stubborn
            // duration rules.
            if (out==null) out = super.combineInternal(other);
            return(out);
        }

    }

    public static class StubbornPotionEffect extends PotionEffect {

        /**
         * Cap, in ticks, on how far the stubborn combine extends a duration: five full day-night
         * cycles.
         */
        static final int _MAX_EXTENDED_DURATION = (5 * MinecraftGlue.DEFAULT_TICKS_PER_FULL_DAYNIGHT_CYCLE());
        /**
         * Duration given at construction; the magnifying combine uses it as its duration limit.
         */
        protected final int _original_duration;

        /**
         * The new effect's original duration is e's current duration.
         */
        public static final StubbornPotionEffect from(@Nonnull PotionEffect e) {
            return(new StubbornPotionEffect(e.func_188419_a(), e.func_76459_b(), e.func_76458_c(),
                    e.func_82720_e(), e.func_188418_e()));
        }

        public StubbornPotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean particles) {
            super(potion, duration, amplifier, ambient, particles);
            _original_duration = duration;
        }

        public StubbornPotionEffect(Potion potion, int duration, int amplifier) {
            // Defaults to not ambient and showing particles.
            this(potion, duration, amplifier, false, true);
        }

        public StubbornPotionEffect(StubbornPotionEffect from) {
            super(from);
            // The copy keeps the source's original duration, not its current remaining one.
            _original_duration = from._original_duration;
        }

        public String getType() { return("stubborn"); }

        @Override
        public List<ItemStack> getCurativeItems() {
            List<ItemStack> l = super.getCurativeItems();
            ListIterator<ItemStack> litr = l.listIterator();
            while(litr.hasNext()) {
                ItemStack stack = litr.next();
                // Only the first milk stack is removed; the loop stops after it.
                if (Potions.isMilk(stack,true)) { litr.remove(); break; }
            }
            return(l);
        }

        /**
         * Extends the duration when a same-potion effect of equal or lower amplifier is applied; a weaker effect
         * adds a scaled part of its duration. The result is capped at _MAX_EXTENDED_DURATION unless the current
         * duration already exceeds it. Stronger or other effects are returned unchanged.
         */
        protected PotionEffect combineInternal(PotionEffect other) {
            if (other.func_188419_a() == func_188419_a()) {
                int new_amplifier = other.func_76458_c(), cur_amplifier = func_76458_c();
                // A different potion, a negative amplifier or a stronger incoming effect is
                // returned untouched, so the base combine handles it as usual.
                if (new_amplifier < 0 || cur_amplifier<0 || new_amplifier > cur_amplifier) return(other);
                int cur_duration = func_76459_b();
                // The cap applies only while the current duration is below it; once at or above
                // the cap, further same-or-weaker effects keep extending without a limit.
                boolean check_duration = (cur_duration < _MAX_EXTENDED_DURATION);
                int new_duration = cur_duration;
                if (new_amplifier == cur_amplifier) {
                    new_duration += other.func_76459_b();
                } else {
                    // A weaker effect adds a scaled share of its duration: with current amplifier
                    // 1 and incoming 0, percent is 1/2 + 0.2 = 0.7, so a 600-tick effect adds 420
                    // ticks.
                    float percent = (new_amplifier + 1f) / (cur_amplifier + 1f)  + 0.2f;
                    new_duration += ((int)(percent * other.func_76459_b()));
                }
                if (check_duration && new_duration > _MAX_EXTENDED_DURATION)
                    new_duration = _MAX_EXTENDED_DURATION;
                // The merged effect keeps the current amplifier, so a weaker effect never lowers
                // the level; when nothing is gained, other goes on to the base combine unchanged.
                if (new_duration > cur_duration) {
                    other = new PotionEffect(func_188419_a(), new_duration, cur_amplifier, other.func_82720_e(), other.func_188418_e());
                }
            }
            return(other);
        }

        @Override
        public final void func_76452_a(PotionEffect other) {
            // Effects for which isLikelyForever holds reach the base combine without the stubborn
            // or magnifying rules; the method is final, so subclasses change behavior only through
            // combineInternal.
            if (!Potions.isLikelyForever(other))
                other = combineInternal(other);
            super.func_76452_a(other);
        }

        public final int getOriginalDuration() { return(_original_duration); }

    }

    public enum BrewEffect {

        goldenCarrotEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185234_f);}},
        goldenCarrotEffectII { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185235_g);}},

        blazePowderEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185223_F);}},
        blazePowderEffectII { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185225_H);}},

        ghastTearEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185220_C);
            PotionHelper.func_193356_a(PotionTypes.field_185232_d, is_ingredient, PotionTypes.field_185250_v);}},
        ghastTearEffectII { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185222_E);
            PotionHelper.func_193356_a(PotionTypes.field_185232_d, is_ingredient, PotionTypes.field_185251_w);}},

        /**
         * Registers an item-to-item bottle conversion, so only register(Item) has an effect for
         * this constant.
         */
        gunpowderEffect { @Override public void register(Item item) {
            PotionHelper.func_193355_a(Items_potion_water, item, Items_potion_splashwater);}
                    @Override public void register(Ingredient is_ingredient) { }},

        spiderEyeEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185230_b, is_ingredient, PotionTypes.field_185254_z);
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185254_z);}},
        spiderEyeEffectII { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185230_b, is_ingredient, PotionTypes.field_185219_B);
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185219_B);
            PotionHelper.func_193356_a(PotionTypes.field_185254_z, is_ingredient, PotionTypes.field_185219_B);
            PotionHelper.func_193356_a(PotionTypes.field_185232_d, is_ingredient, PotionTypes.field_185219_B);}},
        fermentedSpiderEyeEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185230_b, is_ingredient, PotionTypes.field_185226_I);
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185252_x);
            PotionHelper.func_193356_a(PotionTypes.field_185250_v, is_ingredient, PotionTypes.field_185252_x);
            PotionHelper.func_193356_a(PotionTypes.field_185251_w, is_ingredient, PotionTypes.field_185253_y);
            PotionHelper.func_193356_a(PotionTypes.field_185243_o, is_ingredient, PotionTypes.field_185246_r);
            PotionHelper.func_193356_a(PotionTypes.field_185244_p, is_ingredient, PotionTypes.field_185247_s);
            PotionHelper.func_193356_a(PotionTypes.field_185245_q, is_ingredient, PotionTypes.field_185247_s);
            PotionHelper.func_193356_a(PotionTypes.field_185223_F, is_ingredient, PotionTypes.field_185226_I);
            PotionHelper.func_193356_a(PotionTypes.field_185225_H, is_ingredient, PotionTypes.field_185227_J);
            PotionHelper.func_193356_a(PotionTypes.field_185234_f, is_ingredient, PotionTypes.field_185236_h);}},

        magmaCreamEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185241_m);}},
        magmaCreamEffectII { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185242_n); }},

        /**
         * Like gunpowderEffect, this constant works only through register(Item).
         */
        dragonbreathEffect { @Override public void register(Item item) {
            PotionHelper.func_193355_a(Items_potion_splashwater, item, Items_potion_lingering);}
                @Override public void register(Ingredient is_ingredient) {}},

        dragonbreathEffectII { @Override public void register(Item item) {
            PotionHelper.func_193355_a(Items_potion_water, item, Items_potion_lingering);
            PotionHelper.func_193355_a(Items_potion_splashwater, item, Items_potion_lingering);
        }
                @Override public void register(Ingredient is_ingredient) {}},

        sugarbombEffect { @Override public void register(Ingredient is_ingredient) {
            PotionHelper.func_193356_a(PotionTypes.field_185230_b, is_ingredient, PotionTypes.field_185244_p);
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, is_ingredient, PotionTypes.field_185244_p);
            PotionHelper.func_193356_a(PotionTypes.field_185232_d, is_ingredient, PotionTypes.field_185244_p);
        }};

        /**
         * One ingredient built from item and meta is shared by every effect; constants whose
         * ingredient form is empty register nothing here and need register(Item).
         */
        public static void registerAll(Item item, int meta, BrewEffect... effects) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            for(BrewEffect effect : effects) {
                effect.register(predicate);
            }
        }

        public static final void addWaterConversionFor(Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            PotionHelper.func_193356_a(PotionTypes.field_185230_b, predicate, named_effect);
        }

        public static final void addThickConversionFor(Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            PotionHelper.func_193356_a(PotionTypes.field_185232_d, predicate, named_effect);
        }

        public static final void addRecipeFor(Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            PotionHelper.func_193356_a(PotionTypes.field_185233_e, predicate, named_effect);
        }

        public static final void addRecipeForAnyOf(Item item, PotionType base, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193367_a(item);
            // A null base falls back to the same starting type the single-item addRecipeFor uses.
            PotionHelper.func_193356_a(((base==null)?PotionTypes.field_185233_e:base), predicate, named_effect);
        }

        public static final void addConversionFor(@Nonnull PotionType named_base, Item item, int meta, PotionType named_effect) {
            Ingredient predicate = Ingredient.func_193369_a(new ItemStack(item, 1, meta));
            PotionHelper.func_193356_a(named_base, predicate, named_effect);
        }

        public static final void addDurationConversionFor(@Nonnull PotionType named_base, @Nonnull PotionType longer_effect) {
            /* Redstone */
            PotionHelper.func_193356_a(named_base, IS_DURATION_EXTENDER, longer_effect);
        }

        public static final void addStrengthConversionFor(@Nonnull PotionType named_base, @Nonnull PotionType stronger_effect) {
            /* Glowstone Dust */
            PotionHelper.func_193356_a(named_base, IS_STRENGTH_EXTENDER, stronger_effect);

        }

        public static final void addRecipeFor(Item item, int meta, PotionType named_effect, @Nullable PotionType stronger_effect, @Nullable PotionType longer_effect) {
            // The base recipe is added first; the stronger and longer conversions start from the
            // brewed effect, and a null type skips that conversion.
            addRecipeFor(item, meta, named_effect);
            if (stronger_effect!=null) addStrengthConversionFor(named_effect,stronger_effect);
            if (longer_effect!=null) addDurationConversionFor(named_effect,longer_effect);
        }

        public static final void onBrewedSwitchColor(PotionBrewEvent.Post event, Map<PotionType,Integer> typeToColorMap) {
            // Walks the three brewed output slots; empty slots and types not in the map are left
            // alone, and a mapped type overwrites any stored color.
            for (int slotindex=0; slotindex<3; ++slotindex) {
                ItemStack brewed = event.getItem(slotindex);
                Integer color = null;
                if (!ItemStacks_isEmpty(brewed)
                        && ((color=typeToColorMap.get(PotionUtils.func_185191_c(brewed))) != null)) {
                        brewed.func_77983_a(CUSTOM_POTION_COLOR_TAGNAME(), new NBTTagInt(color));
                }
            }
        }

        public abstract void register(Ingredient is_ingredient);

        public void register(Item item) {
            Ingredient predicate = Ingredient.func_193368_a(item);
            register(predicate);
        }

        public void registerAnyOf(Item item) {
            Ingredient predicate = Ingredient.func_193367_a(item);
            register(predicate);
        }

    }

    public final static class GameBlocks {

        /**
         * Mossy cobblestone counts as cobblestone.
         */
        public static final boolean isCobblestone(IBlockState what) { return (what.func_177230_c() == Blocks_cobblestone) || (what.func_177230_c() == Blocks_mossy_cobblestone); }

        /**
         * Test for uncorrupted stone (not polished, andesite, etc) from vanilla game.
         */
        public static final boolean isRawstone(IBlockState what) { return (what.func_177230_c() == Blocks_stone) ? what.func_177229_b(BlockStone.field_176247_a) == BlockStone.EnumType.STONE : false; }

        /**
         * Any BlockCake subclass counts as cake, not just the vanilla block.
         */
        public static final boolean isCake(IBlockState what) { return (what.func_177230_c() == Blocks_cake) || (what.func_177230_c() instanceof BlockCake); }

        /**
         * Forge injects these holders once the registry is populated. They read null before that.
         */
        @GameRegistry.ObjectHolder("minecraft:red_mushroom")
        public static final Block red_mushroom = null;

        @GameRegistry.ObjectHolder("minecraft:brown_mushroom")
        public static final Block brown_mushroom = null;

        @GameRegistry.ObjectHolder("minecraft:brown_mushroom_block")
        public static final Block brown_mushroom_block = null;

        @GameRegistry.ObjectHolder("minecraft:red_mushroom_block")
        public static final Block red_mushroom_block = null;

        @GameRegistry.ObjectHolder("minecraft:hopper")
        public static final Block hopper = null;

        /**
         * The body is empty. Calling it forces this class to load and its holders to be set up.
         */
        public static final void init() {}

        private GameBlocks() {}

    }

    public final static class Armory {

        /**
         * Extends Item so the Item UUID fields below can be read through it. The private
         * constructor means it is never instantiated.
         */
        public final static class UUIDPeek extends Item {

            /**
             * Returns base attack damage modifier uuid.
             */
            public static final UUID getAttackDamageUUID() { return Item.field_111210_e; }

            /**
             * Returns base attack speed modifier uuid.
             */
            public static final UUID getAttackSpeedoUUID() { return Item.field_185050_h; }

            public static final boolean isAttackDamage(String uuidstring) { return getAttackDamageUUID().toString().equals(uuidstring); }

            /**
             * The identity check is a shortcut. The string comparison also matches an equal UUID
             * held in a different instance.
             */
            public static final boolean isAttackDamage(UUID uuid) { return (uuid != null) && ((uuid==Item.field_111210_e) || isAttackDamage(uuid.toString())); }

            public static final boolean isAttackSpeedo(String uuidstring) { return getAttackSpeedoUUID().toString().equals(uuidstring); }

            public static final boolean isAttackSpeedo(UUID uuid) { return (uuid != null) && ((uuid==Item.field_185050_h) || isAttackSpeedo(uuid.toString())); }

            private UUIDPeek() {}

        }

        /**
         * Hides stock attribute modifiers.
         */
        public static final void hideStandardModifierRender(@Nonnull ItemStack on) {
            // The hide flags are one shared int, and bits are ORed in so other bits survive. Bit 1
            // is set by hideEnchantments and bit 2 here. A stack without a tag is left unchanged.
            if (on.func_77942_o()) {
                final int current = on.func_77978_p().func_74762_e(ITEM_INFO_HIDDEN_TAGNAME());
                on.func_77978_p().func_74768_a(ITEM_INFO_HIDDEN_TAGNAME(), (current | _HIDE_ATTRS_TOOLTIP_BIT));
            }
        }

        /**
         * Returns the <code>Attribute</code> name to use for the item's type: the tool
         * modifier name for tools, else the weapon modifier name.
         */
        public static final String getWeaponOrToolModifierName(@Nonnull ItemStack stack) {
            // Only ItemTool subclasses get the tool name. Every other item, swords included, gets
            // the weapon name.
            return (stack.func_77973_b() instanceof ItemTool) ? TOOL_MODIFIER_ATTRNAME() :
                   WEAPON_MODIFIER_ATTRNAME();
        }

        /**
         * Tests to see if our mod has modifed any of the attributes on this stack.
         */
        public static final boolean hasModifiedAttributes(ItemStack stack) {
            // The custom modifier tag must be a list (type 9). A tag of any other type under that
            // name counts as no modification.
            return (!ItemStacks_isEmpty(stack))
                  && (stack.func_77942_o())
                  && (stack.func_77978_p().func_150297_b(CUSTOM_ATTRIBUTE_MODIFIERS_TAGNAME(), 9));
        }

        public static final boolean hasReforgedAttributes(ItemStack stack) {
            // Reforged means all three hold together: looted, a custom modifier list present, and
            // hide bit 2 set.
            return (Instructions.isLooted(stack))
                  && (hasModifiedAttributes(stack))
                  && ((stack.func_77978_p().func_74762_e(ITEM_INFO_HIDDEN_TAGNAME()) & _HIDE_ATTRS_TOOLTIP_BIT) == _HIDE_ATTRS_TOOLTIP_BIT);
        }

        public static final void removeModifiedAttributes(ItemStack stack) {
            // Removes the whole custom list, so every stat falls back to the item's own values.
            if ((!ItemStacks_isEmpty(stack)) && (stack.func_77942_o()))
                stack.func_77978_p().func_82580_o(CUSTOM_ATTRIBUTE_MODIFIERS_TAGNAME());
        }

        /**
         * If we have a custom list of attribute modifiers (we've upgraded a stat)
         * remove any of the ones indicated, so the vanilla values are used. Note you
         * can only remove things you know -- if another mod adds an attribute we
         * don't know about, we can't remove it.
         */
        public static final void removeModifiedAttributes(ItemStack stack, String... attributeNames) {
            // Passing no names changes nothing. Use the one-argument overload to drop the whole
            // list.
            if (attributeNames.length>0 && hasModifiedAttributes(stack)) {
                // The entries are read as compounds (type 10). Any entry whose AttributeName
                // matches one of the given names is removed.
                final NBTTagList list = stack.func_77978_p().func_150295_c(CUSTOM_ATTRIBUTE_MODIFIERS_TAGNAME(), 10);
                for (Iterator<NBTBase> litr = list.iterator(); litr.hasNext(); ) {
                    final NBTTagCompound modNbt = (NBTTagCompound)litr.next();
                    final String am_id = modNbt.func_74779_i("AttributeName");
                    for (String attrid : attributeNames) {
                        if (attrid.equals(am_id)) {
                            litr.remove(); break;
                        }
                    }
                }
                // An emptied list is removed outright, otherwise hasModifiedAttributes would still
                // report a modified stack.
                if (list.func_82582_d()) stack.func_77978_p().func_82580_o(CUSTOM_ATTRIBUTE_MODIFIERS_TAGNAME());

            }
        }

        /**
         * Reports which 'stat profile' has been used to modify this stack.
         *
         * @param stack an item stack
         * @return profile id string or empty string if never visited upon by profile
         */
        @Nonnull
        public static final String getModifiersProfileId(@Nonnull ItemStack stack) {
            String id = "";
            // The stack's own StatsProfile wins. The one under Instructions is read only when the
            // stack's own value is empty.
            if ((!stack.func_190926_b()) && (stack.func_77942_o())) {
                id = stack.func_77978_p().func_74779_i("StatsProfile");
                if (id.isEmpty() && Instructions.present(stack)) id = Instructions.get(stack).func_74779_i("StatsProfile");
            }
            return id;
        }

        @SideOnly(Side.CLIENT)
        public static final void addWeaponModifierInformation(@Nonnull ItemStack stack, final @Nullable EntityPlayer player, /*Mutable*/@Nonnull List<String> tooltip) {
            // With a null player nothing is added at all, unlike the two-argument overload, which
            // falls back to default base values.
            if (player != null) addModifierInformation(stack, player, _MAINHAND_ONLY, tooltip);
        }

        @SideOnly(Side.CLIENT)
        public static final void addWeaponModifierInformation(@Nonnull ItemStack stack, /*Mutable*/@Nonnull List<String> tooltip) {
            addModifierInformation(stack, null, _MAINHAND_ONLY, tooltip);
        }

        @SideOnly(Side.CLIENT)
        public static final void addModifierInformation(@Nonnull ItemStack stack, @Nullable EntityPlayer player, @Nonnull EntityEquipmentSlot[] slots, /*Mutable*/@Nonnull List<String> tooltip) {
            for (EntityEquipmentSlot slot : slots) {
                final Multimap<String, AttributeModifier> slotattrs = stack.func_111283_C(slot);
                if (!slotattrs.isEmpty()) {
                    // Each slot that has modifiers gets a blank line and its own slot header. A
                    // slot without modifiers adds nothing.
                    tooltip.add("");
                    tooltip.add(Strings.translate("item.modifiers."+slot.func_188450_d()));
                    boolean reforged_label = false;
                    int reforged_label_index = -1;
                    // Pass 0 prints only the stock attack damage and speed modifiers, with base
                    // values folded in. Pass 1 prints every other modifier under a reforged
                    // heading, so stock lines always come first whatever order the multimap
                    // returns.
                    for (int pass=0; pass<2; pass++) {
                        for (Map.Entry<String, AttributeModifier> entry : slotattrs.entries()) {
                            final AttributeModifier modifier = entry.getValue();
                            final int op = modifier.func_111169_c();
                            double amount = modifier.func_111164_d();
                            boolean actual = false;
                            if (UUIDPeek.isAttackDamage(modifier.func_111167_a())) {
                                actual = true;
                                if (pass==0) {
                                    // Without a player the base attack damage is taken as 1.0. For
                                    // example, a stock modifier of 5.0 on an item with no damage
                                    // enchantment shows as 6.
                                    amount += (player != null) ? player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b() : 1.0D;
                                    amount += (double)EnchantmentHelper.func_152377_a(stack, EnumCreatureAttribute.UNDEFINED);
                                }
                            }
                            else if (UUIDPeek.isAttackSpeedo(modifier.func_111167_a())) {
                                actual = true;
                                if (pass==0) {
                                    // Without a player the attack speed attribute's default value
                                    // is added instead.
                                    amount += (player != null) ? player.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111125_b() : SharedMonsterAttributes.field_188790_f.func_111110_b();
                                }
                            }
                            // Ops 1 and 2 are shown as percentages, so an amount of 0.15 prints as
                            // 15.
                            final double final_amount = isPercentageOp(op) ? 100.0 * amount : amount;
                            if (pass==0 && actual) {
                                tooltip.add(" "+Strings.translateFormatted("attribute.base_modifier.equals."+op, _VALFMT.format(final_amount), Strings.translate("attribute.name."+entry.getKey())));
                            }
                            else if (pass!=0 && !actual){
                                if (!reforged_label) {
                                    reforged_label = true;
                                    tooltip.add("");
                                    tooltip.add(Strings.translate("tooltip.section.reforged.results"));
                                    // The heading's index is kept so it can be padded and coloured
                                    // once every line of the tooltip is known.
                                    reforged_label_index = tooltip.size()-1;
                                    tooltip.add(" "+Strings.translate("item.modifiers."+slot.func_188450_d()));
                                }
                                // A zero amount prints no line, but the heading has already been
                                // added for it.
                                if (amount > 0.0) {
                                    tooltip.add(TextFormatting.BLUE+"  "+Strings.translateFormatted("attribute.modifier.plus."+op, _VALFMT.format(final_amount), Strings.translate("attribute.name."+entry.getKey())));
                                }
                                else if (amount < 0.0) {
                                    // The amount is negated so the "take" key always receives a
                                    // positive number.
                                    tooltip.add(TextFormatting.RED+"  "+Strings.translateFormatted("attribute.modifier.take."+op, _VALFMT.format(-1.0*final_amount), Strings.translate("attribute.name."+entry.getKey())));
                                }
                            }
                        }
                    }
                    if (reforged_label) {
                        String marker = tooltip.get(reforged_label_index);
                        // Padding happens only when the translated heading contains a '-'.
                        if (marker.indexOf('-') >= 0) {
                            FontRenderer fontRenderer = stack.func_77973_b().getFontRenderer(stack);
                            if (fontRenderer == null) fontRenderer = Minecraft.func_71410_x().field_71466_p;
                            final int markerwidth = fontRenderer.func_78256_a(marker);
                            int maxwidth = markerwidth;
                            // The widest line is measured over the whole tooltip, including lines
                            // added before this method and by earlier slots.
                            for (String line : tooltip) {
                                final int width = fontRenderer.func_78256_a(line);
                                if (width > maxwidth) maxwidth = width;
                            }
                            if (maxwidth != markerwidth) {
                                // Everything from the first '-' on is dropped and rebuilt. At
                                // least one dash is appended, then more until the heading is as
                                // wide as the widest line or reaches 300.
                                final int x = marker.indexOf('-');
                                StringBuilder sb = new StringBuilder(300);      // yeah this is arbitrary
                                int width = 0;
                                sb.append(marker.substring(0, x));
                                do {
                                    sb.append('-');
                                    width = fontRenderer.func_78256_a(sb.toString());
                                }
                                while ((width<maxwidth) && (width<300));        // marker width is capped at 300
                                marker = sb.toString();
                            }
                        }
                        // The heading is coloured even when it was not padded.
                        tooltip.set(reforged_label_index, TextFormatting.DARK_PURPLE+marker+TextFormatting.RESET);
                    }
                }
            }
        }

        /**
         * Op 0 is additive and is shown as is.
         */
        private static boolean isPercentageOp(int op) {
            return (op == 1) || (op == 2);
        }

        /**
         * Requires an EntityDamageSource of type "player" whose immediate source passes
         * isRealPlayer. The same source type with any other name fails.
         */
        public static final boolean isDirectPlayerAttackDamage(DamageSource ds) {
            return ((ds instanceof EntityDamageSource)
                  && ("player".equals(ds.func_76355_l()))
                  && (isRealPlayer(ds.func_76364_f())));
        }

        public static final boolean isDirectMonsterAttackDamage(DamageSource ds) {
            // Same shape as the player test, but for type "mob" and a source that passes
            // isMonsterOrPiOoed.
            return ((ds instanceof EntityDamageSource)
                  && ("mob".equals(ds.func_76355_l()))
                  && (isMonsterOrPiOoed(ds.func_76364_f())));
        }

        public static final boolean isDirectEntityAttackDamage(DamageSource ds) {
            return isDirectPlayerAttackDamage(ds) || isDirectMonsterAttackDamage(ds);
        }

        /**
         * If damage to armor piece would cause it to be destroyed, bound
         * damage such that armor always has a durability of at least 1
         * when bearer is a player. Otherwise, normal effects.
         * <p>
         * Does nothing with empty parameters.
         *
         * @param armor item to damage
         * @param amount initial damage unbounded
         * @param bearer person wearing the item... or item owning player
         * @return true if damage was applied to the item
         */
        public static final boolean attemptDamageItemBounded(ItemStack armor, int amount, @Nonnull EntityLivingBase bearer) {
            boolean attempted = false;
            if (!ItemStacks_isEmpty(armor)) {
                // Only players get the clamp. For example, with a maximum of 250, current damage
                // 245 and amount 10, the amount becomes 4 and the damage ends at 249.
                if (isaPlayer(bearer)) {                                          /* check for upcoming shattering */
                    final int current_damage = armor.func_77952_i();
                    if ((current_damage + amount) >= armor.func_77958_k()) {
                        amount = armor.func_77958_k() - current_damage - 1;     /* leave 1 pt remaining */
                    }
                }
                // If the clamp leaves zero or less (the item is already at its maximum minus 1),
                // no damage is applied and false is returned.
                if (amount > 0) {
                    armor.func_77972_a(amount, bearer);
                    attempted = true;                                   /* even though might not get called if unbreaking enchant*/
                }
            }
            return attempted;
        }

        private final static DecimalFormat _VALFMT = ItemStack.field_111284_a;

        /**
         * Bit 2 of the shared hide-flags int. Bit 1 belongs to enchantments.
         */
        private final static int _HIDE_ATTRS_TOOLTIP_BIT = 2;

        private final static EntityEquipmentSlot[] _MAINHAND_ONLY = /* mainhand only :) */ {(EntityEquipmentSlot.MAINHAND)};

    }

    public final static class Enchants {

        public static final void removeEnchantments(@Nonnull ItemStack stack) {
            if (stack.func_77942_o())
                stack.func_77978_p().func_82580_o(DEFAULT_NONBOOK_ENCHANTS_TAGNAME());
        }

        public static final void initEnchantments(@Nonnull ItemStack to, NBTTagList enchantments, boolean copy) {
            // Existing enchantments are always removed first. A null or empty list therefore
            // leaves the stack with none.
            removeEnchantments(to);
            if (enchantments != null && enchantments.func_74745_c() > 0)
                to.func_77983_a(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(), (copy?enchantments.func_74737_b():enchantments));
        }

        public static final void copyinitEnchantments(@Nonnull ItemStack from, @Nonnull ItemStack to) {
            // The source's list is stored through func_74737_b. If the source has no enchantments
            // the target simply ends up with none.
            removeEnchantments(to);
            if (from.func_77948_v()) {
                to.func_77983_a(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(), from.func_77986_q().func_74737_b());
            }
        }

        public static final void hideEnchantments(@Nonnull ItemStack on) {
            if (on.func_77942_o()) {
                final int current = on.func_77978_p().func_74762_e(ITEM_INFO_HIDDEN_TAGNAME());
                on.func_77978_p().func_74768_a(ITEM_INFO_HIDDEN_TAGNAME(), (current | 1));
            }
        }

        /**
         * @param on an item stack
         * @return true if enchantments should be ignored
         */
        public static final boolean areHidden(@Nonnull ItemStack on) {
            // An empty stack always reports its enchantments as hidden.
            boolean hidden = false;
            if (on.func_190926_b()) {
                hidden = true;
            }
            else if ((on.func_77942_o()) && (on.func_77978_p().func_150297_b(ITEM_INFO_HIDDEN_TAGNAME(), /*ANY NUMBER*/99))) {
                final int flags = on.func_77978_p().func_74762_e(ITEM_INFO_HIDDEN_TAGNAME());
                hidden = ((flags & 1) == 1);
            }
            return hidden;
        }

        /**
         * Caps respiration and depth strider levels at the enchantment's max level.
         */
        public static final int checkedXLevel(Enchantment e, int level) {
            // Only these two are capped. Every other enchantment passes through unchanged, even
            // above its maximum level.
            if ((e == Enchantment_respiration) || (e == Enchantment_depthStrider)) {
                if (level > e.func_77325_b()) level = e.func_77325_b();
            }
            return level;
        }

        @Nullable
        public static final NBTTagList getBrokenEnchantments(@Nonnull ItemStack stack) {
            NBTTagList enchList = null;
            if (stack.func_77942_o()) {
                enchList = stack.func_77978_p().func_150295_c("BrokenEnchantments", 10);
                // An empty list is turned into null, so callers only need to test for null.
                if (enchList!=null && enchList.func_74745_c()<=0) enchList = null;
            }
            return enchList;
        }

        /**
         * @return original # enchantments on item, clamped to 10, or missing -1
         */
        public static final int getBrokenEnchantmentsOriginalSetsize(@Nonnull ItemStack stack) {
            // The setter stores a size only when it is above 1, so a stored 0 or 1 never appears
            // here and such stacks read -1.
            int n = -1;
            if (stack.func_77942_o() && stack.func_77978_p().func_150297_b("BrokenEnchantments_Setsize", 3)) {
                n = stack.func_77978_p().func_74762_e("BrokenEnchantments_Setsize");
                if (n > 10) n = 10;
            }
            return n;
        }

        public static final void setBrokenEnchantments(@Nonnull ItemStack stack, @Nullable NBTTagList enchList, int original_count) {
            if (enchList == null || enchList.func_74745_c() == 0) {
                // Only the list key is removed here. Any existing Setsize entry stays on the
                // stack.
                stack.func_190919_e("BrokenEnchantments");
            }
            else {
                stack.func_77983_a("BrokenEnchantments", enchList);
                if (original_count > 1) {
                    stack.func_77983_a("BrokenEnchantments_Setsize", new NBTTagInt(original_count));
                }
            }
        }

        public static final String _NBT_ID = "id";

        public static final String _NBT_LEVEL  = "lvl";

        public static final String _NBT_RES  = "res";

        /**
         * @param enchantmentNbt a tag compound normally from an enchantments tag list
         * @return the enchantment definition and level, or null if the enchantment is unknown
         */
        @Nullable
        public static final EnchantmentData getRawData(@Nonnull NBTTagCompound enchantmentNbt) {
            // The level is returned exactly as stored, with no clamping and no fallback to the
            // "res" key.
            final Enchantment enchantment = Enchantment.func_185262_c(enchantmentNbt.func_74765_d(_NBT_ID));
            EnchantmentData edata = null;
            if (enchantment != null) {
                final int level = enchantmentNbt.func_74765_d(_NBT_LEVEL);
                edata = new EnchantmentData(enchantment, level);
            }
            return edata;
        }

        /**
         * @param enchantmentNbt a tag compound normally from an enchantments tag list
         * @param clamp true to clamp level to stock level[min..max] else clamp only if level is not positive
         * @return the enchantment definition and (potentially) clamped level, or null if the enchantment is unknown
         */
        @Nullable
        public static final EnchantmentData getData(@Nonnull NBTTagCompound enchantmentNbt, boolean clamp) {
            Enchantment enchantment = Enchantment.func_185262_c(enchantmentNbt.func_74765_d(_NBT_ID));
            int level = enchantmentNbt.func_74765_d(_NBT_LEVEL);
            // The resource-name key is tried only when the numeric id does not resolve.
            if ((enchantment == null) && (enchantmentNbt.func_150297_b(_NBT_RES, 8))) {
                final String resource = enchantmentNbt.func_74779_i(_NBT_RES);
                enchantment = Enchantment.func_180305_b(resource);
            }
            EnchantmentData edata = null;
            if (enchantment != null) {
                // Even without clamping, a non-positive level is raised. For example, level 0 on
                // an enchantment whose minimum is 1 becomes 1.
                if (clamp || (level <= 0)) level = MathHelper.func_76125_a(level, enchantment.func_77319_d(), enchantment.func_77325_b());
                edata = new EnchantmentData(enchantment, level);
            }
            return edata;
        }

        @Nonnull
        public static final Map<Enchantment, Integer> getEnchantments(@Nonnull ItemStack stack, boolean hiddenOk, Item broken) {
            // A LinkedHashMap keeps the order of the list. When an enchantment repeats, the higher
            // level is kept: levels 2 then 1 give 2, and 1 then 3 give 3.
            final Map<Enchantment, Integer> map = new LinkedHashMap<Enchantment, Integer>();
            if (!ItemStacks_isEmpty(stack)) {
                if (hiddenOk || (!areHidden(stack))) {
                    NBTTagList list;
                    final Item stackitem = stack.func_77973_b();
                    // Books are tested first, so a book never reads the broken list even when it
                    // matches the broken item.
                    if (stackitem instanceof ItemEnchantedBook) {
                        final ItemEnchantedBook book = (ItemEnchantedBook)stackitem;
                        list = ItemEnchantedBook.func_92110_g(stack);
                    }
                    else if (stackitem == broken){
                        // For the broken item the list comes from BrokenEnchantments, which may be
                        // null.
                        list = Enchants.getBrokenEnchantments(stack);
                    }
                    else {
                        list = stack.func_77986_q();
                    }
                    if (list != null) {
                        for (int i=0; i<list.func_74745_c(); i++) {
                            final EnchantmentData edata = getData(list.func_150305_b(i), false);
                            if (edata != null) {
                                // Play nice and don't add weaker copies if stronger entry exists
                                final Integer oldLevel = map.put(edata.field_76302_b, edata.field_76303_c);
                                if ((oldLevel != null) && (oldLevel > edata.field_76303_c)) map.put(edata.field_76302_b, oldLevel);
                            }
                        }
                    }
                }
            }
            return map;
        }

        @Nonnull
        public static final Map<Enchantment, Integer> getEnchantments(@Nonnull ItemStack stack) {
            // Reads hidden enchantments too, and no item is treated as broken.
            return getEnchantments(stack, true, null);
        }

        /**
         * Finds first enchantment on specified item optionally ignoring HIDE ENCHANTS tag.
         *
         * @param stack an item to grovel against
         * @param hiddenOk true will ignore hide tag
         * @return null if no enchantments or the first one we find in the list if we do
         */
        @Nullable
        public static final EnchantmentData getFirst(@Nonnull ItemStack stack, boolean hiddenOk) {
            EnchantmentData edata = null;
            if (!ItemStacks_isEmpty(stack)) {
                if (hiddenOk || (!areHidden(stack))) {
                    final NBTTagList list;
                    // Unlike getEnchantments, this never reads the broken list.
                    if (stack.func_77973_b() instanceof ItemEnchantedBook) {
                        final ItemEnchantedBook book = (ItemEnchantedBook)stack.func_77973_b();
                        list = ItemEnchantedBook.func_92110_g(stack);
                    }
                    else {
                        list = stack.func_77986_q();
                    }
                    if (list != null) {
                        for (int i=0; i<list.func_74745_c(); i++) {
                            // Unknown entries are skipped. The first known one is returned, with
                            // its level raised only if it is not positive.
                            final EnchantmentData entry = getData(list.func_150305_b(i), false);
                            if (entry != null) return entry;
                        }
                    }
                }
            }
            return edata;
        }

        /**
         * True only when at least one entry resolves to a known enchantment.
         */
        public static final boolean isEnchanted(@Nonnull ItemStack stack, boolean hiddenOk) {
            final EnchantmentData edata = getFirst(stack, hiddenOk);
            return (edata != null);
        }
		
		/**
		 * Examine the selected itemstack to see if any of the given book's enchantments violates the
		 * itemstack's <code>canApplyAtEnchantingTable</code> rule.
		 * @param withStack the stack that holds the target item for the enchanting table
		 * @param bookStack the stack holding the enchantments book
		 * @return <i>true</i> if <code>bookStack</code> can be applied to <code>withStack</code>; <i>false</i>
		 * if withStack is empty, not enchantable or rejects any of the book's enchantments
		 */
		public static final boolean isBookEnchantable(ItemStack withStack,ItemStack bookStack) {
			boolean is=!ItemStacks_isEmpty(withStack);
			if (is) {
				Item itemimpl=withStack.func_77973_b();
				is=itemimpl.func_77616_k(withStack);
				if (is) {
					// A book with no enchantments leaves the result as the item's own
					// enchantability, so it returns true for any enchantable item.
					for (Enchantment e : getEnchantments(bookStack).keySet()) {
						// The first enchantment the item rejects ends the scan with false.
						if (itemimpl.canApplyAtEnchantingTable(withStack,e)) continue;
						is=false;
						break;
					}
				}
			}
			return is;
		}
		
		/**
		 * Return the number of different enchantments placed on a stack other than the
		 * ones in a specific list; typically used when we have an enchantment we will apply
		 * or have applied to a stack and want to bar any stack with that enchantment plus
		 * "others".
		 * @param ofStack the item to check
		 * @param justOne if true then we're checking for the presence of any other enchants and
		 * we return on the very first one found (with a count of one)
		 * @param skipEnchants the enchantments to skip when assessing whether the stack
		 * has other enchants or not
		 * @return 0 if <code>ofStack</code> is empty, <code>skipEnchants</code> is empty, the stack has no
		 * applied enchantments or none of the applied enchants are <i>other</i> than the <code>skipEnchants</code>;
		 * otherwise the number of different enchants found which are not on the skipEnchants list
		 */
		public static final int getOtherCount(ItemStack ofStack,boolean justOne,Enchantment... skipEnchants) {
			int count=0;
			// Empty skipEnchants returns 0 even for an enchanted stack.
			if (!ItemStacks_isEmpty(ofStack) && skipEnchants.length>0) {
				NBTTagList elist=ofStack.func_77986_q();
				for (int i=0,total=elist.func_74745_c(); i<total; ++i) {
					EnchantmentData edata=getData(elist.func_150305_b(i),false);
					// Entries for which getData gives null are never counted.
					if (edata!=null) {
						boolean is=false;
						for (Enchantment e : skipEnchants) {
							// Matched by reference, not by equals.
							if (edata.field_76302_b==e) {
								is=true;
								break;
							}
						}
						if (!is) {
							// The count is per list entry, not per distinct enchantment. With
							// justOne set it stops at 1 on the first entry that is not skipped.
							if (++count==1 && justOne) break;
						}
					}
				}
			}
			return count;
		}
		
		/**
		 * Clear non-book enchantments from the interesting itemstack according to the parameters.
		 * @param withStack the stack to be examined and possibly altered
		 * @param ingoreList the enchants to keep when doing the "clearing"; if null or empty
		 * then all enchantments are removed
		 */
		public static final void removeEnchantments(ItemStack withStack,@Nullable Collection<Enchantment> ingoreList) {
			if (withStack==null || !withStack.func_77948_v()) return;
			if (ingoreList==null) ingoreList=java.util.Collections.emptyList();
			if (ingoreList.isEmpty()) {
				removeEnchantments(withStack);
			} else {
				NBTTagList curList=withStack.func_77986_q();
				NBTTagList newList=new NBTTagList();
				for (int i=0,total=curList.func_74745_c(); i<total; ++i) {
					EnchantmentData edata=getData(curList.func_150305_b(i),false);
					if (ingoreList.contains(edata.field_76302_b)) {
						newList.func_74742_a(curList.func_150305_b(i));
					}
				}
				// The stack is rewritten only when at least one entry was dropped. When every
				// entry was dropped, the full removal path runs instead of storing an empty list.
				if (newList.func_74745_c()!=curList.func_74745_c()) {
					if (newList.func_74745_c()==0) {
						removeEnchantments(withStack);
					} else {
						withStack.func_77983_a(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(),newList);
					}
				}
			}
		}
		
		/**
		 * Return a copy of the same-type enchantments as qualified by the raw enchantments
		 * list for both stacks; for each enchantment the entry with the lower level is copied.
		 * @param withStack first source for enchantments scan
		 * @param ofStack second source for enchantments scan
		 * @return null if either stack is not enchanted, the lists differ in size, are empty, hold
		 * unreadable entries or do not have the same enchantments; otherwise the copied taglist
		 */
		public static final NBTTagList sameItemEnchantments(@Nonnull ItemStack withStack,@Nonnull ItemStack ofStack) {
			NBTTagList outList=null;
			if (withStack.func_77948_v() && ofStack.func_77948_v()) {
				NBTTagList tagList1=withStack.func_77986_q();
				NBTTagList tagList2=ofStack.func_77986_q();
				int total;
				// Lists of unequal length, or both empty, give null without any scan.
				if ((total=tagList1.func_74745_c())==tagList2.func_74745_c() && (total>0)) {
					for (int i=0; i<total; ++i) {
						EnchantmentData edata1=getRawData(tagList1.func_150305_b(i));
						if (edata1==null) return null;
						boolean hit=false;
						// Each entry of the first list is matched against the second list in turn.
						// A single unreadable entry in either list aborts the whole result with
						// null.
						for (int j=0; j<total && !hit; ++j) {
							EnchantmentData edata2=getRawData(tagList2.func_150305_b(j));
							if (edata2==null) return null;
							if (edata2.field_76302_b==edata1.field_76302_b) {
								// Created lazily, so null is also returned when nothing matched.
								if (outList==null) outList=new NBTTagList();
								// Ties copy the entry from withStack. With withStack holding
								// levels 3 and 1 and ofStack holding the same two enchantments at
								// 5 and 2, the copies keep levels 3 and 1, in withStack's order.
								if (edata1.field_76303_c<=edata2.field_76303_c) {
									outList.func_74742_a(tagList1.func_150305_b(i).func_74737_b());
								} else {
									outList.func_74742_a(tagList2.func_150305_b(j).func_74737_b());
								}
								hit=true;
							}
						}
						if (!hit) return null;
					}
				}
			}
			return outList;
		}
		
		/**
		 * Append an enchantment entry (id, level and registry name) to an enchants taglist.
		 * @param enchantment the enchantment to add
		 * @param level the level to enchant to; zero or less uses the enchantment's base level
		 * @param enchStack the taglist to add to
		 * @return <code>enchStack</code> with the new entry appended
		 */
		public static final NBTTagList addEnchantmentToStack(Enchantment enchantment,int level,NBTTagList enchStack) {
			NBTTagCompound info;
			info=new NBTTagCompound();
			// Levels are stored as shorts, so values above 32767 wrap when cast.
			if (level<=0) level=enchantment.func_77319_d();
			info.func_74777_a("id",(short)Enchantment.func_185258_b(enchantment));
			info.func_74777_a("lvl",(short)level);
			// The "res" key is written only when the enchantment has a registry name; "id" and
			// "lvl" are always written.
			if (enchantment.getRegistryName()!=null) {
				info.func_74778_a("res",enchantment.getRegistryName().toString());
			}
			enchStack.func_74742_a(info);
			return enchStack;
		}
		
		/**
		 * Add an enchantment to a regular itemstack, with automatic nbt creation if needed.
		 * @param enchantment the enchantment to add
		 * @param level the level to enchant to; zero or less uses the enchantment's base level.
		 * See <code>addEnchantmentToStack</code> for details.
		 * @param basestack the stack to update
		 */
		public static void addEnchantmentToStack(Enchantment enchantment,int level,@Nonnull ItemStack basestack) {
			addEnchantmentToStack(enchantment,level,MinecraftGlue.ItemStacks_getTagCompoundNonNull(basestack));
		}
		
		/**
		 * Add an enchantment to the non-book enchantments list of a stack's nbt, creating the list if needed.
		 * @param enchantment the enchantment to add
		 * @param level the level to enchant to; zero or less uses the enchantment's base level.
		 * See <code>addEnchantmentToStack</code> for details.
		 * @param enchStack the stack's nbt compound to update
		 * @return <code>enchStack</code>
		 * @see #addEnchantmentToStack(Enchantment, int, NBTTagList) 
		 */
		public static final NBTTagCompound addEnchantmentToStack(Enchantment enchantment,int level,NBTTagCompound enchStack) {
			NBTTagList list;
			list=enchStack.func_150295_c(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(),10);
			addEnchantmentToStack(enchantment,level,list);
			// Storing the list back under the same name keeps the compound holding the appended
			// list, whichever list instance the lookup returned.
			enchStack.func_74782_a(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(),list);
			return enchStack;
		}
		
		/**
		 * Merge in an enchantment onto an existing collection of enchantments applied to a given itemstack. Will
		 * add the enchantment if it is missing. If <code>level</code> is zero or less
		 * then remove the enchant if present. If the enchant is already on the stack then set to the <code>higher</code> of
		 * the two values (to avoid downgrade).
		 * @param enchantment the enchantment to merge into the stack
		 * @param level the level to merge in (if zero or less it is removed instead)
		 * @param basestack the item stack to augment
		 * @return <code>basestack</code> for chainability
		 */
		public static ItemStack mergeEnchantmentToStack(@Nonnull Enchantment enchantment,int level,@Nonnull ItemStack basestack) {
			// Starts true only for a positive level, so a removal request (level zero or less) for
			// an enchantment the stack lacks does nothing.
			boolean still_missing=level>0;
			if (basestack.func_77948_v()) {
				NBTTagCompound element;
				NBTTagList list=basestack.func_77986_q();
				for (int i=0,bounds=list.func_74745_c(); i<bounds; ++i) {
					element=list.func_150305_b(i);
					if (enchantment==Enchantment.func_185262_c(element.func_74765_d("id"))) {
						still_missing=false;
						if (level<=0) {
							// The entry is removed inside the loop, but the break right after
							// keeps the shifted indices from being read. Only the first matching
							// entry is changed or removed.
							list.func_74744_a(i);
						} else {
							int current_level=element.func_74765_d("lvl");
							// Never lowers a level: with level 3 on the stack, merging 2 keeps 3
							// and merging 5 sets 5.
							if (level>current_level) {
								element.func_74777_a("lvl",(short)level);
							}
						}
						break;
					}
				}
			}
			if (still_missing) {
				basestack.func_77966_a(enchantment,level);
			}
			return basestack;
		}
		
		/**
		 * Convenience helper to remove an enchantment from a stack.
		 * @param enchantment the enchantment to drop from the stack
		 * @param basestack the item stack to trim
		 * @return <code>basestack</code> for chainability
		 * @see #mergeEnchantmentToStack(net.minecraft.enchantment.Enchantment, int, net.minecraft.item.ItemStack) 
		 */
		public static ItemStack clearEnchantmentFromStack(@Nonnull Enchantment enchantment,@Nonnull ItemStack basestack) {
			// Any level of zero or less takes the removal branch of mergeEnchantmentToStack; -1 is
			// just one such value.
			return mergeEnchantmentToStack(enchantment,-1,basestack);
		}
		
		/**
		 * Test each enchantment on the stack using <code>test</code> and return the outcome.
		 * @param onStack stack to check
		 * @param test the predicate to use for every enchant found; the map.entry methods <i>getKey</i> and
		 * <i>getValue</i> may be used for access to <i>Enchantment</i> and level respectively. returning <i>true</i> stops the
		 * check and this method also returns true.
		 * @return true if any enchantment on <code>onStack</code> matched the <code>test</code> criteria; false if the
		 * stack is empty or no matches
		 */
		public static final boolean isLikely(ItemStack onStack,@Nonnull com.google.common.base.Predicate<Map.Entry<Enchantment,Integer>> test) {
			boolean is=false;
			if (!ItemStacks_isEmpty(onStack)) {
				for (Map.Entry<Enchantment,Integer> e : getEnchantments(onStack).entrySet()) {
					// The first entry the predicate accepts ends the scan.
					if (test.apply(e)) {
						is=true;
						break;
					}
				}
			}
			return is;
		}
		
		/**
		 * Remove any curses (vanishing, binding or any other curse) from the list and return the modified list.
		 * @param elist the list to strip
		 * @return <code>elist</code> for chainability
		 */
		public static final @Nonnull List<EnchantmentData> strippedOfCurses(@Nonnull List<EnchantmentData> elist) {
			// Curses are removed in place through the iterator, so elist must be a list that
			// supports removal. The caller's list is changed, not copied.
			java.util.ListIterator<EnchantmentData> litr=elist.listIterator();
			while (litr.hasNext()) {
				EnchantmentData edata=litr.next();
				// The vanishing and binding curses are tested by reference, alongside the general
				// per-enchantment check.
				if (edata.field_76302_b==Enchantment_vanishingCurse 
					|| (edata.field_76302_b==Enchantment_bindingCurse) 
					|| (edata.field_76302_b.func_190936_d())) {
					
					litr.remove();
				}
			} 
			return elist;
		}

    }
	
	/**
	 * Matches by identity only. A different stack instance with equal contents does not match.
	 */
	public static final class IsSameStack implements com.google.common.base.Predicate<ItemStack> {
		private @Nonnull final ItemStack _match;
		public IsSameStack(@Nonnull ItemStack check) { _match=check; }
		@Override
		public boolean apply(ItemStack modeStack) {
			// A null candidate never matches.
			return modeStack!=null && modeStack==_match;
		}
	}
	
	public static final class BurnTimes {
		/**
		 * Marker value for no burn time.
		 */
		public static final int NONE=-1;
		
		/**
		 * The standard cooking time (in ticks, for a single item).
		 */
		public static final int STANDARD_COOK_TIME=200;
		
		/**
		 * The standard cook time multiplied by the pinned max stack size that
		 * PINNED_MAX_STACK_SIZE returns for these arguments.
		 */
		public static final int FULL_STACK_BURN_TIME=STANDARD_COOK_TIME*PINNED_MAX_STACK_SIZE(NONE,10.0F);
		
		/**
		 * Burn time for sticks (in ticks, for a single item).
		 */
		public static final int STICK_BURN_TIME=100;
		
		/**
		 * Burn time for wool items (in ticks, for a single item).
		 */
		public static final int WOOL_BURN_TIME=100;
		
		/**
		 * Burn time for wooden items (in ticks, for a single item).
		 */
		public static final int WOODEN_ITEM_BURN_TIME=300;
		
		/**
		 * Burn time for books (in ticks, for a single item).
		 */
		public static final int BOOK_BURN_TIME=200;
		
		/**
		 * Burn time for coal items (in ticks, for a single item).
		 */
		public static final int COAL_BURN_TIME=8*STANDARD_COOK_TIME;
		
		/**
		 * Burn time for dense coal items (in ticks, for a single item).
		 */
		public static final int DENSE_COAL_BURN_TIME=4*COAL_BURN_TIME;
		
		/**
		 * Burn time for a coal block (in ticks, for a single block).
		 */
		public static final int COALBLOCK_BURN_TIME=10*COAL_BURN_TIME;
		
		/**
		 * Burn time for a blaze rod (in ticks, for a single item).
		 */
		public static final int BLAZEROD_BURN_TIME=12*STANDARD_COOK_TIME;
		
		/**
		 * Burn time for magma items or blocks (in ticks, for a single item/block).
		 */
		public static final int MAGMA_BURN_TIME=2*BLAZEROD_BURN_TIME;
		
		/**
		 * Burn time for uncrafted logs (in ticks, for a single block).
		 */
		public static final int LOG_BURN_TIME=300;
		
		/**
		 * Burn time for dense log types (in ticks, for a single block).
		 */
		public static final int DENSE_LOG_BURN_TIME=400;
		
		/**
		 * Burn time for crafted planks (in ticks, for a single item).
		 */
		public static final int PLANKS_BURN_TIME=300;
		
		/**
		 * Burn time for a lava bucket (in ticks, for a single item).
		 */
		public static final int LAVA_BUCKET_BURN_TIME=20000;
		
		/**
		 * Burn time for a big lava bucket (in ticks, for a single item).
		 */
		public static final int BIG_LAVA_BUCKET_BURN_TIME=23040;
		
		public static final int MAX_BURN_TIME=640000;
	}

}
