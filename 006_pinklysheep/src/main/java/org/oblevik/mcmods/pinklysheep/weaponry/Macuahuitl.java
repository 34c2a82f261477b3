/*
 * A sword item that keeps a monster-kill record in the weapon's instruction NBT and uses it to
 * raise the weapon through warrior tiers. onDeathByPinklySmartWeapon counts each direct-attack
 * monster kill per entity type under KillList. It adds points from pointsForKill and may promote
 * the tier stored under WarriorTier. It then rebuilds a sorted tooltip list through
 * reSortKillsList. getTier reads the stored tier back, and the damage, bleeding, repair, rarity,
 * glint, lifespan and trophy overrides scale from it. The shared tool material only gets its
 * repair item once notifyRegistered has run.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * A Mesoamerican sword carved from flaked obsidian, with a range of
 * effects based on prowess in combat.
 */
public class Macuahuitl 
	extends HackSword
	implements MinecraftGlue.IRegistrationListener
{
	/**
	 * Built from vanilla materials: diamond's values in the first and third slots, twice gold's
	 * second value, 8.0f, and gold's last value; its repair item stays unset until
	 * notifyRegistered.
	 */
	public static final Item.ToolMaterial FLAKED_OBSIDIAN = EnumHelper
			.addToolMaterial("FLAKED_OBSIDIAN", Item.ToolMaterial.DIAMOND.func_77996_d(),
					2*Item.ToolMaterial.GOLD.func_77997_a(), Item.ToolMaterial.DIAMOND.func_77998_b(),
					8.0f, Item.ToolMaterial.GOLD.func_77995_e());

	/*package*/ enum WarriorTier {
		/**
		 * Columns are meta id, expertise value, variety needed, variety needed with modpack mob
		 * additions, and the advancement for reaching the tier; UNKNOWN is the fallback for
		 * missing or unmatched metadata.
		 */
		UNKNOWN(0, 0, 3, 3, null),
		NOVICE   (1, 0, 3, 6, InternalAdvancement.MACUAHUITL_WARRIOR_1),
	    OCELOT   (2, 1, 6, 11, InternalAdvancement.MACUAHUITL_WARRIOR_2),
	    JAGUAR   (3, 2, 9, 16, InternalAdvancement.MACUAHUITL_WARRIOR_3),
	    NOBEL    (4, 5, 14, 24, InternalAdvancement.MACUAHUITL_WARRIOR_4);
		
		private final int _id, _expertise, _variety, _variety_modded;
		@Nullable
		private final InternalAdvancement _adv;

		final static WarriorTier[] _VALUES = values();

		WarriorTier(int id, int expertise, int variety, int variety_modded,
				InternalAdvancement adv) {
			_id = id;
			_expertise = expertise;
			_variety = variety;
			_variety_modded = variety_modded;
			_adv = adv;
		}
		
		public final int meta() { return _id; }
		
		public final int value() { return _expertise; }
		
		/**
		 * Expertise 0–1 is COMMON, 2–3 RARE, 4 and up EPIC, so NOVICE and OCELOT are common,
		 * JAGUAR rare and NOBEL epic.
		 */
		final @Nonnull EnumRarity expertise() {
			return (_expertise < 2) ? EnumRarity.COMMON : (_expertise < 4) ? EnumRarity.RARE : EnumRarity.EPIC;
		}

		private int variety() {
			return PinklySwordWeapon.__MODPACK_MOB_VARIETY_ADDITIONS? _variety_modded : _variety;
		}

		/**
		 * Strictly greater: without modpack additions, JAGUAR (variety 9) needs at least 10
		 * distinct kill types.
		 */
		final boolean enoughVariety(int nTypes) {
			return nTypes > variety();
		}
		
		final @Nullable InternalAdvancement advancement() { return _adv; }
		
		@Override
		public String toString() {return name().toLowerCase(Locale.US); }
		
		public String idTranslation() { return "macuahuitl.tier."+_id; }
		
		/** Checks if new tier skips more than one tier. */
		static final boolean skips(WarriorTier curTier, WarriorTier newTier) {
			return ((newTier.ordinal() - curTier.ordinal()) > 1);
		}
		
		/**
		 * Zero, negative values and anything above 4 all yield UNKNOWN.
		 */
		static final @Nonnull WarriorTier from(int meta) {
			if (meta > 0) for (int i=0; i<_VALUES.length; i++) {
				if (_VALUES[i].meta()==meta)
					return _VALUES[i];
			}
			return UNKNOWN;
		}
	}
	
	public Macuahuitl() {
		super("macuahuitl", FLAKED_OBSIDIAN);
	}

	@Override
	public <V extends IForgeRegistryEntry<V>> void notifyRegistered(IForgeRegistry<V> r) {
		// Set when the registry notifies this item rather than in the static initializer, so the
		// repair stack is built from the registered flaked_obsidian.
		FLAKED_OBSIDIAN.setRepairItem(new ItemStack(PinklyItems.flaked_obsidian));
	}

	@Override
	public boolean func_82789_a(ItemStack stack, ItemStack material) {
		// Only a stack holding PinklyItems.flaked_obsidian repairs this sword; the material
		// stack's func_190926_b check is tested first.
		return !material.func_190926_b() && (material.func_77973_b()==PinklyItems.flaked_obsidian);
	}
	
	@Override
	protected void addEndemicEnchantments(ItemStack weapon, float luckLevel) {
		super.addEndemicEnchantments(weapon, luckLevel);
		// Whatever enchantments the parent adds are then hidden on this weapon.
		MinecraftGlue.Enchants.hideEnchantments(weapon);
	}
	
	@Override
	public boolean hasSensateProtectionAbsorption(ItemStack weapon) {
		// JAGUAR and NOBEL weapons always grant absorption; other tiers defer to the parent.
		return !MinecraftGlue.ItemStacks_isEmpty(weapon)
				&& (isSpecialWeapon(weapon) || 
					super.hasSensateProtectionAbsorption(weapon));
	}

	@Override
	public boolean canDisableShield(ItemStack weapon, ItemStack shield,
			EntityLivingBase shielduser, EntityLivingBase attacker) {
		// Shields are disabled only while the durability left exceeds 0.15.
		return (MinecraftGlue.ItemStacks_getDurabilityLeft(weapon) > 0.15f);
	}
	
	@Override
	protected boolean isBossDamageAmplified(ItemStack weapon, EntityLivingBase target, EntityLivingBase attacker) {
		// Boss damage amplification applies only to COMMON-expertise tiers, so JAGUAR and NOBEL
		// give it up.
		return !isSpecialWeapon(weapon);
	}
	
	@Override
	protected float getHeadwonRepairIncrement(EntityLivingBase victim, ItemStack weapon) {
		// Base 0.0625 plus 0.0625 per expertise point: UNKNOWN and NOVICE 0.0625, OCELOT 0.125,
		// JAGUAR 0.1875, NOBEL 0.375. Boss-like victims lift anything below 0.15 up to 0.15.
		float repairBy = (0.0625f+0.0625f*getTier(weapon).value());
		if (repairBy > 0.5f) repairBy = 0.5f;
		if (repairBy < 0.15f && MinecraftGlue.isBossLike(victim)) repairBy = 0.15f;
		return repairBy;
	}
	
	@Override
	protected void onEntitySlashed(ItemStack original, ItemStack damaged,
			EntityLivingBase target, EntityPlayer attacker) {
		super.onEntitySlashed(original, damaged, target, attacker);
		// Bleeding defaults to 15 seconds at amplifier 0. An owner at OCELOT or above gets 30
		// seconds, with amplifier equal to expertise clamped to 0..3: OCELOT 1, JAGUAR 2, NOBEL 3.
		WarriorTier tier = getTier(original); int amplifier = 0; int duration_secs = 15;
		if (tier.value() > WarriorTier.NOVICE.value() && MinecraftGlue.Instructions.isOwner(original, attacker, false)) {
			amplifier = MathHelper.func_76125_a(tier.value(), 0, 3);
			duration_secs = 30;
		}
		MinecraftGlue.Potions.addPotionEffect(target, PinklyPotions.BLEEDING, duration_secs, amplifier);
	}
	
	/**
	 * Point totals needed for tiers 1 to 4; _HIGHEST_TIER is their count, 4, matching NOBEL's
	 * meta.
	 */
	private static final int[] _KILL_POINT_THRESHOLDS = new int[]{64,150,320,660};
	private final static int _HIGHEST_TIER = _KILL_POINT_THRESHOLDS.length; 
	/**
	 * Stored points are clamped to this before each kill's award is added, so the stored total can
	 * exceed it by one award.
	 */
	private final static int _MAX_KILL_POINTS = 9990;
	private final static String _NBT_TOTAL_KILLCOUNT = "KillCount";
	private final static String _NBT_KILLS_LIST = "KillList";
	private final static String _NBT_TIER = "WarriorTier";
	private final static String _NBT_TOTAL_KILLPOINTS = "KillPoints";
	private final static String _NBT_LAST_KILL_TIME = "LastKillWorldTime";
	private final static String _NBT_COUNT = "Count";
	
	/**
	 * Orders entity keys by descending Count; equal counts compare as 0, and Collections.sort is
	 * stable, so ties keep their key-set order.
	 */
	static final class KillComparator implements Comparator<String> {
		private final NBTTagCompound _killsNbt;
		KillComparator(NBTTagCompound killsNbt) { _killsNbt = killsNbt; }
		@Override public int compare(String s1, String s2) {
			int num1 = _killsNbt.func_74775_l(s1).func_74762_e(_NBT_COUNT);
			int num2 = _killsNbt.func_74775_l(s2).func_74762_e(_NBT_COUNT);
			return (num1==num2)? 0 : (num1 < num2)? 1 : -1;
		}
	}
	
	/**
	 * Turns the kills compound into gold and dark-red formatted lines, most-killed first, stored
	 * under AdvancedUiTip so the tooltip only has to copy them out.
	 */
	private void reSortKillsList(NBTTagCompound instr) {
		final NBTTagCompound killsList = instr.func_74775_l(_NBT_KILLS_LIST);
		final ArrayList<String> sortedList = new ArrayList<>(31);
		for (String s : killsList.func_150296_c())
			sortedList.add(s);
		Collections.sort(sortedList, new KillComparator(killsList));
		final NBTTagList tagList = new NBTTagList();
		for (String s : sortedList) {
			NBTTagCompound edata = killsList.func_74775_l(s);
			String entityName = MinecraftGlue.NPE.getTranslatedName(
					new ResourceLocation(edata.func_74779_i("ID")));
			String infoString = TextFormatting.GOLD
					+ " > "
					+ entityName
					+ " "
					+ TextFormatting.DARK_RED
					+ edata.func_74762_e(_NBT_COUNT)
					+ TextFormatting.RESET;
			tagList.func_74742_a(new NBTTagString(infoString));
		}		
		instr.func_74782_a("AdvancedUiTip", tagList);
	}

	private int pointsForKill(EntityPlayer player, ItemStack weapon, EntityLivingBase victim) {
		World world = victim.func_130014_f_();
		long now = world.func_72820_D();
		NBTTagCompound instr = MinecraftGlue.Instructions.get(weapon);
		// The last-kill time is kept under a key suffixed with an id taken from the world's
		// field_73011_w, so each such world keeps its own timestamp.
		final String last_kill_time = _NBT_LAST_KILL_TIME+"_"+world.field_73011_w.func_186058_p().func_186068_a();
		long then = instr.func_74763_f(last_kill_time);
		instr.func_74772_a(last_kill_time, now);
		// A missing timestamp reads as 0, so the first kill counts the whole world time as the
		// gap. The timestamp is updated before the check, so a steady run of kills under 8 seconds
		// apart keeps earning nothing.
		long tween_secs = ((now - then) / MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER());
		if (tween_secs < 8) return 0;	// kills in quick succession earn nothing
		// Victims whose func_110138_aP value exceeds 20 earn 2 base points and others 1. A
		// too-easy single-point target earns 0. Bosses override this with 30 and boss-like victims
		// with 10.
		int basepoints = ((victim.func_110138_aP() > 20.0f)? 2 : 1);
		if (basepoints==1 && MinecraftGlue.NPE.isTooEasyTarget(victim, true, 4.0f))
			basepoints = 0;
		return MinecraftGlue.isBoss(victim)? 30 : MinecraftGlue.isBossLike(victim)? 10 : basepoints;
	}

	@Override
	public void onDeathByPinklySmartWeapon(EntityPlayer player, ItemStack weapon,
			LivingDeathEvent event) {
		if (!MinecraftGlue.isAnyMonster(event.getEntity()) || !MinecraftGlue.Armory.isDirectPlayerAttackDamage(event.getSource())) 
			return; // no mobs but monsters and none caused via indirect attacks
		int killCount = MinecraftGlue.Instructions.getInteger(weapon, _NBT_TOTAL_KILLCOUNT, 0);
		if (MinecraftGlue.Instructions.isOwnerOrUnowned(weapon, player)) {
			// A kill with an unowned weapon claims it for this player.
			MinecraftGlue.Instructions.setOwner(weapon, player, true);
			killCount++;				
			NBTTagCompound instr = MinecraftGlue.Instructions.get(weapon);
			NBTTagCompound kills;
			// Type 10 is the NBT compound tag id, so a missing or wrongly typed entry is replaced
			// by a fresh compound.
			if (!instr.func_150297_b(_NBT_KILLS_LIST, 10)) {
				kills = new NBTTagCompound();
				instr.func_74782_a(_NBT_KILLS_LIST, kills);
			} else
				kills = instr.func_74775_l(_NBT_KILLS_LIST);
			ResourceLocation eid = EntityList.func_191301_a(event.getEntity());
			if (eid!=null) {
				// The key is the entity id with ':' swapped for '_'; the unaltered id is kept in
				// ID for the name lookup in reSortKillsList.
				String key = eid.toString().replace(':','_');
				NBTTagCompound edata = null;
				if (!kills.func_150297_b(key, 10)) {
					edata = new NBTTagCompound();
					edata.func_74778_a("ID", eid.toString());
					kills.func_74782_a(key, edata);
				} else
					edata = kills.func_74775_l(key);
				int n = edata.func_74762_e(_NBT_COUNT) + 1;
				edata.func_74768_a(_NBT_COUNT, n);
				// The stored total is clamped to 0..9990 before adding. For example, 9990 plus a
				// 30-point boss stores 10020, and the next kill clamps back to 9990 first.
				int points = Math.min(_MAX_KILL_POINTS, Math.max(0,instr.func_74762_e(_NBT_TOTAL_KILLPOINTS)));
				points += pointsForKill(player, weapon, event.getEntityLiving());
				instr.func_74768_a(_NBT_TOTAL_KILLPOINTS, points);
				// The number of distinct entity types killed; at least 4 are needed before any
				// promotion.
				int nTypes = kills.func_186856_d();
				if (nTypes > 3) {	// wait until a bit of variety to advance
					// The stored tier is made non-negative and clamped to 0..4 before use.
					int currentTier = MathHelper.func_76125_a(
							MathHelper.func_76130_a(instr.func_74762_e(_NBT_TIER)), 0, WarriorTier.NOBEL.meta());
					if (currentTier < _HIGHEST_TIER) {
						// Counts the thresholds reached, capped at 4. For example, 200 points
						// passes 64 and 150 and stops at 320, giving 2.
						int newTier = 0; for (int thresh : _KILL_POINT_THRESHOLDS) {
							if (points < thresh || ++newTier==_HIGHEST_TIER) break;
						}
						// Promotion climbs one tier at a time, and each step needs enough variety
						// for that tier. The walk stops at the first failure, and each tier
						// reached triggers its own advancement. For example, from 0 with 330
						// points and 8 types, no modpack: tier 1 needs more than 3 and passes,
						// tier 2 needs more than 6 and passes, tier 3 needs more than 9 and fails,
						// so 2 is stored.
						if (newTier > currentTier) {
							int tiersJumped = (newTier - currentTier);
							int i = 1;
							newTier = currentTier;
							while (true) {
								WarriorTier tierInfo = WarriorTier.from(currentTier+i);
								if (tierInfo.enoughVariety(nTypes)) {
									if (tierInfo.advancement()!=null)
										tierInfo.advancement().trigger(player);
									newTier++;
									if (++i <= tiersJumped)
										continue;
								}
								if (newTier > currentTier) {
									currentTier = newTier;
									instr.func_74768_a(_NBT_TIER, newTier);
									// One message names only the final tier reached, however many
									// steps were taken.
									PinklySheep.runtime.sendPlayerMessage(player, true, "msg.weapon.expertise.achieved",
											MinecraftGlue.Strings.translate(WarriorTier.from(newTier).idTranslation()), "macuahuitl");
								}
								break;
							}
						}
					}
				}
				// The tooltip list is rebuilt after every recorded kill, whether or not the tier
				// changed.
				reSortKillsList(instr);
			}
		} 
		// Rewritten for every qualifying kill; when another player owns the weapon, the count is
		// written back unchanged.
		MinecraftGlue.Instructions.setInteger(weapon, _NBT_TOTAL_KILLCOUNT, killCount, 0);
	}
	
	private @Nonnull WarriorTier getTier(ItemStack weapon) {
		// A missing tag defaults to -1, which maps to UNKNOWN.
		return WarriorTier.from(MinecraftGlue.Instructions.getInteger(weapon, _NBT_TIER, -1));
	}
	
	private boolean isSpecialWeapon(ItemStack weapon) {
		WarriorTier tier = getTier(weapon);
		return (tier.expertise() != EnumRarity.COMMON);
	}
	
	@Override
	public float getSmartWeaponAttackDamage(EntityLiving mob, EntityPlayer player, float default_damage,
			ItemStack weapon) {
		// A maxed tainted weapon counts as at least level 1. Non-owners keep tier UNKNOWN, so only
		// this value can raise their level.
		int etier = (PinklyEnchants.isMaxedTainted(weapon) ? 1 : -1);
		WarriorTier tier = WarriorTier.UNKNOWN; boolean predictive = false;
		// Crit chance is 0.06 base, 0.08 for the owner and 0.10 for an owner at OCELOT or above,
		// plus any rage bonus.
		float crit_hit_chance = 0.06f;
		if (MinecraftGlue.Instructions.isOwner(weapon, player, false)) {
			crit_hit_chance = 0.08f;
			tier = getTier(weapon);
			if (tier.value() > WarriorTier.NOVICE.value()) crit_hit_chance += 0.02f;
			predictive = hasSensateProtectionAbsorption(weapon);
		}
		crit_hit_chance += PinklyPotions.getRageCriticalDamageIncrease(player);
		float computed = MobZapHelper
				.getDefaultSmartAttackMinDamage(mob, player, weapon, Math.max(etier, tier.value()), predictive, crit_hit_chance);
		// The result never falls below the default damage.
		return (computed > default_damage)? computed : default_damage;
	}
	
	@Override
	public void func_77622_d(ItemStack weapon, World world, EntityPlayer player) {
		// Pristine state is read before the parent call, so eligibility reflects the stack as it
		// was before the parent's handling.
		boolean eligible = isPristine(weapon, PinklyItems.macuahuitl);
		super.func_77622_d(weapon, world, player);
		// The creation advancement fires only when setOwner reports that ownership was set.
		if (eligible && MinecraftGlue.Instructions.setOwner(weapon, player, false)) {
			InternalAdvancement.CREATED_MACUAHUITL.trigger(player);
		}
	}

	@Override
	protected boolean allowFancyHeadTrophies(ItemStack weapon) {
		return isSpecialWeapon(weapon);
	}

	@Override
	public int getEntityLifespan(ItemStack weapon, World world) {
		// JAGUAR and NOBEL drops last 180 extra seconds before the config adjustment is applied.
		final int extrasecs = isSpecialWeapon(weapon)? 180 : 0;
		final int minimum = (extrasecs*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()) + super.getEntityLifespan(weapon, world);
		return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum, -1);
	}
	
	@Override
	@SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack weapon)
	{
        // Only JAGUAR and NOBEL weapons glint.
        return isSpecialWeapon(weapon);
	}
	
    @Override
    public EnumRarity func_77613_e(ItemStack weapon){
    	WarriorTier tier = getTier(weapon);
    	EnumRarity rarity = tier.expertise();
    	// COMMON tiers display as UNCOMMON, so the sword never shows as COMMON.
    	return (rarity==EnumRarity.COMMON)? EnumRarity.UNCOMMON : rarity;
    }

	@SuppressWarnings("unchecked")
	@SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack weapon, World world, List tooltip, ITooltipFlag flags) {
		super.func_77624_a(weapon, world, tooltip, flags);
		// When addOwnerTip returns false, no tier or kill lines are added.
		if (!PinklyItem.addOwnerTip(weapon, tooltip)) {
			return;
		}
		WarriorTier tier = getTier(weapon);
		if (tier!=WarriorTier.UNKNOWN) {
			tooltip.add(MinecraftGlue.Strings.translateFormatted("macuahuitl.expertise", MinecraftGlue.Strings.translate(tier.idTranslation())));
		}
		// Shows -1 when no points have been recorded yet.
		int killPoints = MinecraftGlue.Instructions.getInteger(weapon, _NBT_TOTAL_KILLPOINTS, -1);
		PinklyItem.addTipLine(tooltip, "tooltip.weapon.points.label", TextFormatting.GRAY, TextFormatting.AQUA, ""+killPoints);
		int killCount = MinecraftGlue.Instructions.getInteger(weapon, _NBT_TOTAL_KILLCOUNT, 0);
		if (PinklyItem.wantsMoreItemDetailsTip(flags.func_194127_a())) {
			final String moreTip = MinecraftGlue.Strings.translateFormatted("tooltip.weapon.kills.count.adv", killCount);
			tooltip.add(moreTip);
			// Type 8 is the string-list tag id; this reads the lines built by reSortKillsList.
			NBTTagList killsList = MinecraftGlue.Instructions.get(weapon).func_150295_c("AdvancedUiTip", 8);
			killsList.forEach(tip -> tooltip.add(((NBTTagString)tip).func_150285_a_()));
		} else {
			final String moreTip = MinecraftGlue.Strings.translateFormatted("tooltip.weapon.kills.count",
					killCount, 
					PinklyItem.getMoreItemDetailsKeyLabel());
			tooltip.add(moreTip);
		}
	}
}
