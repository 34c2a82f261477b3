package org.oblevik.mcmods.styledblocks;

import java.util.ArrayList;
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
import net.minecraft.util.text.translation.I18n;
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
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraft.world.storage.loot.functions.SetCount;
import net.minecraft.world.storage.loot.functions.SetMetadata;
import net.minecraft.world.storage.loot.functions.SetNBT;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

public class MinecraftGlue {

	public static final class Strings {
		
		/**
		 * Grabs the localized string translation for the given key id, if it is defined
		 * else just the key id itself.
		 */
		public static final String translate(String key) {
			return I18n.func_74838_a(key);
		}

		/**
		 * Grabs the localized string translation for the given key id but if it is not defined
		 * returns the default value (instead of just returning the key id).
		 */
		public static final String translateDefault(String key, String defaultValue) {
			final String out = translate(key);
			// A blank translation falls back to the default as well, not just a missing one.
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
			return I18n.func_94522_b(key); 
		}
	}
	
	public static final class Loot {

		public static final String MINECRAFT_POOLNAME = "main";		
		public static final String DEFAULT_EXTENSION_POOLNAME = "hord_" + "xlootpool";
		
		// Per-mod loot entries, keyed by loot table then by pool id
		static final Map<String,ConcurrentMap<ResourceLocation,Map<String,List<LootEntry>>>> lootDefsINSTANCE = new ConcurrentHashMap<String,ConcurrentMap<ResourceLocation,Map<String,List<LootEntry>>>>();
		
		public static final boolean isEnabled(String modid) {
			// This is true once any entry has been registered for the mod, and false again after
			// clearAll.
			return (modid != null && lootDefsINSTANCE.containsKey(modid));
		}
		
		public static final void clearAll(String modid) {
			// A null mod id wipes the entries of every mod.
			if (modid != null)
				lootDefsINSTANCE.remove(modid);
			else
				lootDefsINSTANCE.clear();
		}

		/**
		 * The mod's map is created on first use, which is what makes isEnabled true for that mod.
		 */
		static final ConcurrentMap<ResourceLocation,Map<String,List<LootEntry>>> getModDefs(@Nonnull String modid) {
			ConcurrentMap<ResourceLocation,Map<String,List<LootEntry>>> modDefs = lootDefsINSTANCE.get(modid);
			if (modDefs == null) {
				modDefs = new ConcurrentHashMap<ResourceLocation,Map<String,List<LootEntry>>>();
				lootDefsINSTANCE.put(modid, modDefs);
			}
			return modDefs;
		}

		public final static LootEntryItem createEntryItem(String oid, Item item, int weight, int quality) {
			// A negative quality is clamped to 0, so callers pass -1 to mean no quality bonus.
			return new LootEntryItem(item, weight, (quality < 0 ? 0 : quality), _NOF, _NOC, oid);
		}
		public final static LootEntryItem createEntryItem(String oid, Item item, int count, int weight, int quality) {
			return new LootEntryItem(item, weight, (quality < 0 ? 0 : quality), new LootFunction[] {new SetCount(_NOC, new RandomValueRange(count))}, _NOC,oid);
		}
		public final static LootEntryItem createEntryItem(String oid, Item item, int min, int max, int weight, int quality) {
			return new LootEntryItem(item, weight, (quality < 0 ? 0 : quality), new LootFunction[] {new SetCount(_NOC, new RandomValueRange(min, max))}, _NOC,oid);
		}
		public final static LootEntryItem createEntryItem(String oid, ItemStack item, int weight, int quality, float chance) {
			final boolean nbt = (item.func_77942_o() && !item.func_77978_p().func_82582_d());
			final int count = item.func_190916_E();
			// Metadata is always set, count only when above one and NBT only when present, so the
			// array holds one to three functions. A stack of 3 with NBT gets metadata, count and
			// NBT; a single item with NBT gets two slots.
			int nFunc = ((count > 1 ? 2 : 1) + (nbt ? 1 : 0));
			LootFunction[] functions = new LootFunction[nFunc];
			functions[0] = new SetMetadata(_NOC, new RandomValueRange(item.func_77960_j()));
			if (count > 1)
				functions[1] = new SetCount(_NOC, new RandomValueRange(count));
			if (nbt) {
				final NBTTagCompound body = item.func_77978_p().func_74737_b();
				// NBT always goes in the last slot because the count slot may be absent, so index
				// 1 or 2 depends on the count.
				functions[nFunc - 1] = new SetNBT(_NOC, body);
			}
			LootCondition[] conditions = _NOC;
			// A chance of zero or less adds no condition, so the entry is always eligible when
			// rolled.
			if (chance > 0.0f) {
				conditions = new LootCondition[] { new RandomChance(chance) };
			}
			return new LootEntryItem(item.func_77973_b(), weight, (quality < 0 ? 0 : quality), functions, conditions, oid);
		}
		public final static LootEntryItem createEntryItem(String oid, ItemStack item, int weight) {
			return createEntryItem(oid, item, weight, -1, 0.0f);
		}
		public final static LootEntryItem createEntryItem(String oid, ItemStack item, int min, int max, int weight, int quality, float chance) {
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
		/**
		 * Unlike the overloads above, the quality given here is passed through without clamping.
		 */
		public final static LootEntryItem createEntryItem(String oid, Item item, int weight, int quality, LootFunction...functions) {
			return new LootEntryItem(item, weight, quality, functions, _NOC, oid);
		}
		public final static LootEntryItem createEntryItem(String oid, Item item, int weight, int quality, LootCondition[] conditions, LootFunction...functions) {
			return new LootEntryItem(item, weight, quality, functions, conditions, oid);
		}
		
		public final static LootCondition[] _NOC = new LootCondition[0];
		private final static LootFunction[] _NOF = new LootFunction[0];

		public final static void addLootEntry(String modid, ResourceLocation tableid, String poolid, LootEntry e) {
			final ConcurrentMap<ResourceLocation,Map<String,List<LootEntry>>> modDefs = getModDefs(modid);
			Map<String,List<LootEntry>> poolDefs = modDefs.get(tableid);
			if (poolDefs == null) {
				poolDefs = new HashMap<String,List<LootEntry>>();
				modDefs.put(tableid, poolDefs);
			}				
			// A null or empty pool id goes to the vanilla "main" pool.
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
			// The random six-character suffix gives each filler its own entry name.
			LootEntryEmpty e = new LootEntryEmpty(weight, 0, _NOC, "empty_"+RandomStringUtils.randomAlphanumeric(6));
			addLootEntry(modid, tableid, poolid, e);
		}
		public final static void addFiller(String modid, ResourceLocation tableid, String poolid, int weight, int n) {
			// The name comes from n, so repeated calls with the same n give equal names.
			LootEntryEmpty e = new LootEntryEmpty(weight, 0, _NOC, "empty_"+n);
			addLootEntry(modid, tableid, poolid, e);
		}
		
		public final static void addFishedUpJunk(String modid, String oid, Item item) {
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
			if (isEnabled(modid)) {
				final ConcurrentMap<ResourceLocation,Map<String,List<LootEntry>>> modDefs = getModDefs(modid);
				// Entries are looked up by the table's name, and a table with no registered pools
				// is left untouched.
				final Map<String,List<LootEntry>> poolDefs = modDefs.get(event.getName());
				if (poolDefs != null) for (String poolid : poolDefs.keySet()) {
					LootPool pool = event.getTable().getPool(poolid);
					if (pool != null) {
						for (LootEntry e : poolDefs.get(poolid)) {
							pool.addEntry(e);
						}
					}
					else if (isExtensionPool(poolid) && !isMainExtensionPool(poolid)) {
						// A created pool rolls exactly once with no bonus rolls. Only ids that
						// extend the prefix get one: "hord_xlootpool2" is created on demand, while
						// the bare "hord_xlootpool" never is.
						pool = new LootPool(new LootEntry[0], _NOC, new RandomValueRange(1.0f),new RandomValueRange(0.0f, 0.0f), poolid);
						event.getTable().addPool(pool);
						for (LootEntry e : poolDefs.get(poolid)) {
							pool.addEntry(e);
						}
					}
					// The pool is still null only when the table lacked the pool and no extension
					// pool could be made; those entries are dropped for this load.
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

		static final Map<ResourceLocation,LootTable> xlootTablesINSTANCE = new ConcurrentHashMap<ResourceLocation,LootTable>();

		// Vanilla tables come straight from the manager; other tables are loaded once,
		// passed through the Forge load event, frozen and cached.
		@Nonnull
		public static final LootTable getModdedLootTable(@Nonnull ResourceLocation tableLoc, @Nonnull World world) {
			// Tables in the "minecraft" namespace bypass the cache and the event and come straight
			// from the manager, falling back to field_186464_a when null.
			if ("minecraft".equals(tableLoc.func_110624_b())) {
				LootTable loottable_minecraft = world.func_184146_ak().func_186521_a(tableLoc);
				return (loottable_minecraft != null ? loottable_minecraft : LootTable.field_186464_a);
			}
			LootTable table;
			// The whole check, load, event and put runs under this lock, so each non-vanilla
			// location fires the Forge load event at most once while it stays cached.
			synchronized (xlootTablesINSTANCE) {
				LootTable loottable = xlootTablesINSTANCE.get(tableLoc);
				if (loottable == null) {
					loottable = world.func_184146_ak().func_186521_a(tableLoc);
					// A table that is already frozen is cached as-is, without passing through the
					// load event.
					if (!loottable.isFrozen()) {
						LootTable loottable_modded = ForgeEventFactory.loadLootTable(tableLoc, loottable, world.func_184146_ak());
						if (loottable_modded == null)
							loottable_modded = LootTable.field_186464_a;
						// The field_186464_a fallback is never frozen here; any other result is
						// frozen before it is cached.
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
		
		public static final int LEVEL_ONE_XP = 17;
		public static final int LEVEL_ONE_XP_MENDABILITY = 34;
		public static final float XP_TO_MILLIBUCKET_MULTIPLIER = 31.25f;
		public static final float MIN_XP_FOR_MILLIBUCKET = 0.032f;
		
		public static final int getExperienceForLevel(int level) {
			if(level == 0) {
				return 0;
			}
			// The curve is piecewise and continuous at the joins. Level 15 is 255, 16 is 272, 30
			// is 825 and 31 is 887.
			if(level > 0 && level < 16) {
				return level * LEVEL_ONE_XP;
			}
			else if(level > 15 && level < 31) {
				return (int) ((1.5 * Math.pow(level, 2)) - (29.5 * level) + 360);
			}
			else {
				return (int) (((3.5 * Math.pow(level, 2)) - (151.5 * level)) + 2220);
			}
		}
		
		public static final int getLevelForExperience(int experience) {
			int i = 0;
			// This is a linear scan from level 0 that returns the highest level whose total is
			// within the amount. 300 gives level 17 (292 <= 300 < 315). A negative amount gives
			// -1.
			while(getExperienceForLevel(i) <= experience){
				i++;
			}
			return i - 1;
		}

		/**
		 * Get xp needed to go from the given level to the next one.
		 */
		public static final int getXpToNextLevel(int level) {
			return getExperienceForLevel(level+1) - getExperienceForLevel(level);
		}
		
		public static final int getPlayerXP(@Nullable EntityPlayer player) {
			// The total is the xp of whole levels plus the progress fraction scaled by
			// func_71050_bK(), truncated to int.
			return (player==null ? 0 : (int)(getExperienceForLevel(player.field_71068_ca) + (player.field_71106_cc * player.func_71050_bK())));
		}
		
		public static final boolean addXpToPlayer(EntityPlayer player, int amount) {
			final int current_experience = getPlayerXP(player);
			// This returns false only when the player has no xp and nothing positive is added. A
			// total that would go negative is floored at 0, and level and progress are rebuilt
			// from that total.
			if (current_experience > 0 || amount > 0) {
			    int experience = current_experience + amount;
			    if (experience < 0) experience = 0;
			    player.field_71067_cb = experience;
			    player.field_71068_ca = getLevelForExperience(experience);
			    int expForLevel = getExperienceForLevel(player.field_71068_ca);
			    // Progress is the remainder above the level's total, divided by func_71050_bK()
			    // for the new level.
			    player.field_71106_cc = (float)(experience - expForLevel) / (float)player.func_71050_bK();
			    return true;
			} 
			return false;
		}
		
		public static final void spawnXP(@Nonnull World world, double x, double y, double z, int amount, @Nullable Random rand) {
			// With a Random, each axis moves by 0.1 to 0.9; without one, the orb spawns at the
			// exact coordinates.
			float dx = (rand != null ? ((rand.nextFloat() * 0.8f) + 0.1f) : 0.0f);
			float dy = (rand != null ? ((rand.nextFloat() * 0.8f) + 0.1f) : 0.0f);
			float dz = (rand != null ? ((rand.nextFloat() * 0.8f) + 0.1f) : 0.0f);

			final EntityXPOrb orb = new EntityXPOrb(world, x+dx, y+dy, z+dz, amount);
			world.func_72838_d(orb);
		}
		
		public static final void spawnXPBurst(@Nonnull World world, double x, double y, double z, int amount, @Nullable Random rand) {
			while (amount > 0) {
				// Each orb takes the size EntityXPOrb.func_70527_a picks from what remains, so one
				// amount becomes several orbs. An amount of zero or less spawns none.
				int subamount = EntityXPOrb.func_70527_a(amount);
				amount -= subamount;
				spawnXP(world, x,y,z, subamount, rand);
			}
		}
		
		public static final int durabilityToXp(int durability) {
			// Integer division rounds down, so 5 durability is worth 2 xp and round trips can lose
			// a point.
			return durability / 2;
		}
		
		public static final int xpToDurability(int xp) {
			return xp * 2;
		}
		
		public static final int xpToMillibuckets(float xp) {
			// The sign is dropped and the product is truncated, so 1 xp gives 31 mb, not 31.25.
			return (int)(Math.abs(xp) * XP_TO_MILLIBUCKET_MULTIPLIER);
		}
		
		public static final int clampRepairCost(int cost, int max) {
			// A max of zero or less means the HIGH_ANVIL_REPAIR_XP_LEVEL_COST() ceiling is used.
			// The result always lies in 0..max.
			if (max <= 0) max = HIGH_ANVIL_REPAIR_XP_LEVEL_COST();
			if (cost > max) cost = max;
			if (cost < 0) cost = 0;
			return cost;
		}

		public static final int clampRepairCost(int cost) {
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
			return (villager != null && FARMER_TYPE.equals( villager.getProfessionForge().getRegistryName()));
		}
		
		public static boolean isNitwit(@Nullable EntityVillager villager) {
			return (villager != null && NITWIT_TYPE.equals( villager.getProfessionForge().getRegistryName()));
		}

		public static final Village getVillagerVillage(@Nullable EntityVillager villager) {
			if (villager != null) {
		        try {
		        	// The field is read reflectively under either of two names. Any failure,
		        	// including a missing field, yields null.
		        	return ((Village)ReflectionHelper.getPrivateValue(EntityVillager.class, villager, "villageObj", "field_70954_d"));
		        }
		        catch (Throwable e) { }
			}
	        return null;
		}
				
		public static boolean isPlayerReputationTooLow(@Nullable EntityVillager villager, EntityPlayer player) {
		    // A player that is not real always counts as having too low a reputation. A villager
		    // with no village never blocks a real player.
		    if (!isRealPlayer(player)) {
		        return true;
		    } else {
		    	Village village = getVillagerVillage(villager);
		        return (village != null ? village.isPlayerReputationTooLow(player.func_110124_au()) : false);
		    }
		}

		public static int getVillagerCareer(@Nullable EntityVillager villager) {
			if (villager != null) {
		        try {
		        	// Any reflection failure is reported as -1, the same value as a null villager.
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
		public String uuid;
		public String name;
		
		OwnerDef() {}
		
		OwnerDef(@Nonnull EntityPlayer player) {
			uuid = player.func_189512_bd();
			name = player.func_70005_c_();			
		}		
	}
}
