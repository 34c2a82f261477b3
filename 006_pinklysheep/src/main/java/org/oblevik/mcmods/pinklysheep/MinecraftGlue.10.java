package org.oblevik.mcmods.pinklysheep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.village.Village;
import net.minecraft.world.World;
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
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.items.IItemHandler;
import org.apache.commons.lang3.RandomStringUtils;

public class MinecraftGlue {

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

	}

}
