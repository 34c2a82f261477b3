package org.oblevik.mcmods.armorunder.xlining;

import java.text.NumberFormat;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITag;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.armorunder.events.ThatJustHappenedEvent;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.api.DayNightState;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.EquipmentCell;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.integration.AlmanacHelper;

/**
 * Convenience and utility routines shared across linings.
 * 
 * Remember that all methods must be client-safe!
 */
@ParametersAreNonnullByDefault
public class LiningSupport {

	/**
	 * Default game event tags used by {@link #isMuffleEvent(LiningContext)}.
	 * <p>
	 * The full-set tag applies when wearing a full body set; otherwise the
	 * per-slot tags are checked.
	 */
	static final EquipmentCell.Distribution<TagKey<GameEvent>> DEFAULT_MUFFLING_TAGS = new EquipmentCell.Distribution<>();

	static {
		// The full-set tag is used only when the wearer has a full body set. The four per-slot
		// tags below apply otherwise, so each one matters only for partial sets.
		DEFAULT_MUFFLING_TAGS.all = ModTags.IGNORED_BY_MUFFLING_FULLSET;
		DEFAULT_MUFFLING_TAGS.head = ModTags.IGNORED_BY_MUFFLING_HEADWEAR;
		DEFAULT_MUFFLING_TAGS.feet = ModTags.IGNORED_BY_MUFFLING_FOOTWEAR;
		DEFAULT_MUFFLING_TAGS.chest = ModTags.IGNORED_BY_MUFFLING_TORSO;
		DEFAULT_MUFFLING_TAGS.legs = ModTags.IGNORED_BY_MUFFLING_LEGS;
	}

	/**
	 * Handle cancel-able muffle events.
	 * 
	 * @param c           lining context
	 * @param mufftags    table of disable muffling tags.
	 * @return true if cancel-able event and we handled it; false otherwise
	 */
	public static final boolean isMuffleEvent(LiningContext c, EquipmentCell.Distribution<TagKey<GameEvent>> mufftags) {
		// This stays true for every ThatJustHappenedEvent, even when the wearer did not cause it
		// or nothing gets cancelled. Callers learn only that the event type was recognized.
		boolean relevant = false;
		if (c.event() instanceof ThatJustHappenedEvent) {
			final ThatJustHappenedEvent tjh = (ThatJustHappenedEvent) c.event();
			relevant = true;
			// This is a reference comparison. Only events caused by this very wearer are muffled,
			// and events from other entities pass through untouched.
			if (c.wearer() == tjh.underlying().getCause()) {
				final GameEvent e = tjh.gameEvent();
				final EquipmentCell.Distribution<LiningContext.Slot> wearing = c.distribution();
				int cancel = 0;
				// A full set with a full-set tag consults that tag alone, and the per-slot tags
				// are skipped even if one would match. A full set with no full-set tag falls
				// through to the per-slot checks.
				if (mufftags.all != null && wearing.isFullBody()) {
					if (e.m_204528_(mufftags.all)) { cancel++; }
				} else {
					// A slot counts only when a tag is configured for it and something is worn
					// there. A null tag disables that slot.
					if (mufftags.head!=null && wearing.head!=null &&
					    e.m_204528_(mufftags.head)) { cancel++; }
					if (mufftags.feet!=null && wearing.feet!=null &&
					    e.m_204528_(mufftags.feet)) { cancel++; }
					if (mufftags.chest!=null && wearing.chest!=null &&
					    e.m_204528_(mufftags.chest)) { cancel++; }
					if (mufftags.legs!=null && wearing.legs!=null &&
					    e.m_204528_(mufftags.legs)) { cancel++; }
				}
				// One match is enough. Several matching slots still cancel only once.
				if (cancel>0) {
					c.cancel();
				}
			}
		}
		return relevant;
	}

	/**
	 * Handle muffle events using default muffling tag set.
	 * 
	 * @param c        lining context
	 * @return true if cancel-able event and we handled it; false otherwise
	 */
	public static final boolean isMuffleEvent(LiningContext c) {
		// Every default caller shares this static table, so a change to DEFAULT_MUFFLING_TAGS
		// affects all of them.
		return isMuffleEvent(c, DEFAULT_MUFFLING_TAGS);
	}

	/**
	 * Returns true if this exact stack instance is in one of the target's armor slots.
	 */
	public static final boolean isWearingInArmorSlot(LivingEntity target, ItemStack stack) {
		// This is an identity check. An equal copy of the stack does not count as worn.
		for (ItemStack armorpiece : target.m_6168_()) { if (armorpiece==stack) return true; }
		return false;
	}

	/**
	 * Only the four armor slots are checked. Both hand flags are passed as false, so held items
	 * never add coverage here.
	 */
	static final float getCoverage__(LivingEntity wearer, Armory.XLining lining, CoverageProfile calc) {
		boolean head = false;
		boolean chest = false;
		boolean legs = false;
		boolean feet = false;

		head = Armory.hasXLining(lining, wearer.m_6844_(EquipmentSlot.HEAD), false);
		chest = Armory.hasXLining(lining, wearer.m_6844_(EquipmentSlot.CHEST), false);
		legs = Armory.hasXLining(lining, wearer.m_6844_(EquipmentSlot.LEGS), false);
		feet = Armory.hasXLining(lining, wearer.m_6844_(EquipmentSlot.FEET), false);

		return calc.run_default_present(head,chest,legs,feet, false, false, false);
	}

	/**
	 * Computes coverage from the context's checked slots.
	 */
	static final float getCoverage__(LiningContext c, CoverageProfile calc) {
		boolean head = false;
		boolean chest = false;
		boolean legs = false;
		boolean feet = false;
		boolean hand1 = false;
		boolean hand2 = false;
		// Slots without an equipment location are skipped. A slot listed twice only sets its flag
		// once, so duplicates add no extra coverage.
		for (LiningContext.Slot slot : c.checked_slots()) {
			final EquipmentSlot eqslot = slot.location();
			if (eqslot==null) continue;
			switch(eqslot) {
				case HEAD: head = true; break;
				case CHEST: chest = true; break;
				case LEGS:legs = true; break;
				case FEET: feet = true; break;
				case MAINHAND: hand1 = true; break;
				case OFFHAND: hand2 = true; break;
				default: break;
			}
		}
		// Unlike the wearer-based variant, items in either hand count toward coverage here.
		return calc.run_default_present(head,chest,legs,feet, hand1, hand2, false);
	}

	public static final boolean hasUpperBodyCoverage(LivingEntity wearer, Armory.XLining lining) {
		// Both head and chest must carry the lining. The chest lookup is skipped when the head
		// check fails.
		if (!Armory.hasXLining(lining, wearer.m_6844_(EquipmentSlot.HEAD), false)) {
			return false;
		}
		if (!Armory.hasXLining(lining, wearer.m_6844_(EquipmentSlot.CHEST), false)) {
			return false;
		}
		return true;
	}

	/**
	 * Computes upper body (head and chest) coverage from the context's checked slots.
	 */
	static final boolean hasUpperBodyCoverage(LiningContext c) {
		boolean head = false;
		boolean chest = false;
		for (LiningContext.Slot slot : c.checked_slots()) {
			final EquipmentSlot eqslot = slot.location();
			if (eqslot!=null) {
				switch(eqslot) {
					case HEAD: head = true; break;
					case CHEST: chest = true; break;
					default: break;
				}
			}
			// Stopping early once both are found does not change the result.
			if (head && chest) break;
		}
		return head && chest;
	}

	/**
	 * Computes main body (chest and legs) coverage from the context's checked slots.
	 */
	static final boolean hasMainBodyCoverage(LiningContext c) {
		boolean legs = false;
		boolean chest = false;
		for (LiningContext.Slot slot : c.checked_slots()) {
			final EquipmentSlot eqslot = slot.location();
			if (eqslot!=null) {
				switch(eqslot) {
				case CHEST: chest = true; break;
				case LEGS:legs = true; break;
				default: break;
				}
			}
			if (legs && chest) break;
		}
		return legs && chest;
	}

	/**
	 * Computes if wearing a item on a slot
	 *
	 */
	static final boolean hasCoverageOn(LiningContext c, EquipmentSlot wanted) {
		// Returns on the first slot whose location equals wanted. A null wanted matches a slot
		// that has no location.
		for (LiningContext.Slot slot : c.checked_slots()) {
			if (slot.location()==wanted) { return true; }
		}
		return false;
	}

	/**
	 * Returns true if equipment slot is part of passed modifier table.
	 * 
	 * @param eqslot    one of {@linkplain EquipmentSlot#HEAD head}, {@linkplain EquipmentSlot#CHEST chest}, {@linkplain EquipmentSlot#LEGS legs}, or {@linkplain EquipmentSlot#FEET feet}
	 * @param MODS      one of the category modifier tables
	 * @see Armory#getEquipmentCategory(EquipmentSlot)
	 */
	public static final boolean isModifierRelated(EquipmentSlot eqslot, Map<TagKey<Item>, AttributeModifier> MODS) {
		// Slots with no equipment category are never related, whatever the table holds.
		final TagKey<Item> category = Armory.getEquipmentCategory(eqslot);
		return category!=null && MODS.keySet().contains(category);
	}

	/**
	 * Finds the category-specific modifier designated for the worn item.
	 * 
	 * Used to lookup if a worn item matches a category in order to apply the
	 * appropriate modifier. Returns null if there is no modifier set for this item.
	 * <p>
	 * <b><u>Be VERY careful changing the precedence rules embedded in this
	 * method!</u></b>
	 * 
	 * @param worn the worn armor "itemstack"
	 * @param MODS one of the category modifier tables
	 * @return modifier entry if item matches category;
	 *         {@linkplain ItemStack#isEmpty() empty} returns null
	 */
	@Nullable
	public static final AttributeModifier modifierFor(ItemStack worn, Map<TagKey<Item>, AttributeModifier> MODS) {
		// An empty stack skips both passes and yields null.
		if (!worn.m_41619_()) {
			// 1. check if the item is tagged
			for (TagKey<Item> t : MODS.keySet()) { if (worn.m_204117_(t)) { return MODS.get(t); } }
			// 2. check if the item is special category
			for (TagKey<Item> t : MODS.keySet()) {
				// This pass runs only when no tag matched, so a tag match beats config-listed
				// items even if the config files the item under another category. Within each
				// pass, the first hit in the map's key order wins.
				for (Item i : ModConfig.getInstance().getAllowedArmorByConfig(t)) {
					if (worn.m_150930_(i)) {
						return MODS.get(t);
					}
				}
			}
			// 3. no match -> no modifier
		}
		return null;
	}

	/** @see #modifierFor(ItemStack, Map) */
	@Nullable
	public static final AttributeModifier modifierFor(LiningContext c, Map<TagKey<Item>, AttributeModifier> MODS) {
		final ItemStack wearable = c.item();
		return modifierFor(wearable, MODS);
	}

	/**
	 * Returns <code>true</code> if condition(s) met for underwater-only effects.
	 * 
	 * @param entity   target entity
	 * @param strictly if <code>true</code> then detection of loose water not done
	 */
	public static final boolean isSubmerged(LivingEntity entity, boolean strictly) {
		// Each condition is enough on its own. Setting strictly drops only the m_20070_ check, and
		// the other three still apply.
		return entity.m_5842_() || (!strictly && entity.m_20070_()) ||
				entity.m_204029_(Fluids.Tags.SWIMMABLE_IN) ||
				entity.isEyeInFluidType(ForgeMod.WATER_TYPE.get());
	}

	/**
	 * Obtains a tag of villagers/traders considered to be group members in specified "guild".
	 *
	 * @param gid guild (tag) id
	 * @return tag if found; null otherwise
	 * @see #isGuildMember(String, VillagerProfession)
	 */
	@Nullable
	public static final ITag<VillagerProfession> guildMembers(String gid) {
		// Returns null instead of failing when the registry exposes no tag manager.
		if (ForgeRegistries.VILLAGER_PROFESSIONS.tags()==null) {
			return null;
		}
		final TagKey<VillagerProfession> k = ForgeRegistries.VILLAGER_PROFESSIONS.tags().createTagKey(LibInfo.r(gid));
		// Unknown tag names yield null rather than an empty tag, so isGuildMember reports false
		// for them.
		final ITag<VillagerProfession> t = ForgeRegistries.VILLAGER_PROFESSIONS.tags().isKnownTagName(k) ?
				ForgeRegistries.VILLAGER_PROFESSIONS.tags().getTag(k) : null;
		return t;
	}

	/**
	 * Returns true if villager/trader's profession is in named (assigned) trade guild.
	 * 
	 * @return true if guild found and includes villager class; false otherwise
	 */
	public static final boolean isGuildMember(String gid, VillagerProfession vp) {
		final ITag<VillagerProfession> guild = guildMembers(gid);
		// A null profession is tolerated and gives false.
		return guild != null && vp != null && guild.contains(vp);
	}

	/** Checks if mob is glowing (either via the glowing effect or its current glow state).  */
	public static boolean isGlowing(LivingEntity target) {
		return Potions.has(target, MobEffects.f_19619_) || target.m_142038_();
	}

	/**
	 * Returns true if target is invisible with a strong enough invisibility effect
	 * lasting longer than the given duration, and its cloaking exceeds the given level.
	 * @param target the entity to check
	 * @param duration_left minimum remaining effect duration; negative means 10
	 * @param cloaking_level cloaking modifier that must be exceeded
	 * @return true if the target is invisible; false otherwise
	 */
	public static final boolean hasFullInvisibilityForAtLeast(LivingEntity target, int duration_left, float cloaking_level) {
		// Any negative value becomes 10. Zero is kept as it is.
		if (duration_left < 0) duration_left = 10;
		if (target.m_20145_()) {
			final MobEffectInstance effect = (target.m_21023_(MobEffects.f_19609_) ? target.m_21124_(MobEffects.f_19609_) : null);
			// m_19564_ must exceed 2 and m_19557_ must be strictly greater than duration_left.
			// With duration_left 10, a value of 11 passes and 10 fails.
			if (effect!=null && effect.m_19564_() > 2 && effect.m_19557_() > duration_left) {
				// Cloaking is measured against an empty stack and must be strictly greater than
				// cloaking_level.
				return AttributeSupport.getCloakingModifier(target, ItemStack.f_41583_) > cloaking_level;
			}
		}
		return false;
	}

	/**
	 * Converts percentage of coverage given by a worn piece given a full body coverage checker.
	 * @param of   the item that matches the piece being converted (assumes it does!)
	 * @param cvp  profile used to compute full-coverage percent
	 * @return percent formatted by the default percent format (e.g. 0.7f -> 70%)
	 */
	public static final String getHCLFContribution(ItemStack of, CoverageProfile cvp) {
		// Stays 0 for items without an armor slot, which formats as 0%.
		float pct = 0;

		final EquipmentSlot eqslot = Armory.getEquipSlot(of, false);
		if (eqslot!=null) {
			final float contribution;
			switch (eqslot) {
			case HEAD:
				// Each case asks the profile for coverage with only this one slot present, so the
				// result is this piece's share alone.
				contribution = cvp.run_default_present(true, false, false,false, false, false, false);
				break;
			case CHEST:
				contribution = cvp.run_default_present(false, true, false,false, false, false, false);
				break;
			case LEGS:
				contribution = cvp.run_default_present(false, false, true,false, false, false, false);
				break;
			case FEET:
				contribution = cvp.run_default_present(false, false, false,true, false, false, false);
				break;
			// Any other slot contributes 0.
			default:
				contribution = 0;
				break;
			}
			pct = contribution;
		}
		// Formats with the default locale's percent format, which rounds to whole percents. For
		// example, 0.333f becomes "33%" in an English locale.
		return NumberFormat.getPercentInstance().format(pct);
	}
	
	public static final boolean isPaddingComplement(LiningContext c) {
		final Armory.XLining xid  = c.id;
		// This is a reference comparison of lining ids. Only these two linings complement padding.
		return xid==Armory.XLining.SHOCK_ABSORBER || xid==ModLinings.FLEXIBONE_MESH;
	}

	/**
	 * Returns true if after-dark by config settings.
	 * 
	 * @param zone accessible zone
	 * @see AlmanacHelper#isTimeOfDay(Level, BlockPos, DayNightState)
	 */
	public static final boolean isNightTime(Level zone, BlockPos at) {
		return AlmanacHelper.isTimeOfDay(zone, at, DayNightState.NIGHT);
	}

	/**
	 * Safe routine to returns state of rain weather as seen from specified location.
	 * 
	 * @param zone accessible zone
	 * @param at location to check
	 * @param general if true just returns "generic weather" value; if false return location aware value
	 * @see Level#isRainingAt(BlockPos)
	 * @see Level#isRaining()
	 * @return true if the weather is considered to be "raining"; false otherwise
	 */
	public static final boolean isRaining(Level zone, BlockPos at, boolean general) {
		// When general is true, this returns only the level-wide value. Otherwise the location
		// check must also pass, and the biome precipitation at that position must be RAIN, so any
		// other precipitation counts as not raining.
		return general ? zone.m_46471_() :
		        (zone.m_46758_(at) && zone.m_204166_(at).m_203334_().m_264600_(at)==Biome.Precipitation.RAIN);
	}

	/**
	 * Returns true if level/location is dangerous for zone-bound "friendly" entities.
	 *
	 * @param zone accessible zone level
	 * @param at zone location that is being tested
	 * @return true if it is night time or raining at the location
	 */
	public static final boolean isUnsafeForFriendlies(Level zone, BlockPos at) {
		// Uses the location-aware rain check, not the level-wide one.
		return isNightTime(zone, at) || isRaining(zone, at, false);
	}

	/**
	 * Returns true if friendly is in obviously worse condition for weather.
	 * @param friendly the entity to test
	 * @return true is entity looks susceptible to environment issues
	 */
	public static final boolean isUnsafeForFriendly(LivingEntity friendly) {
		// The hurt threshold is strict: 0.70 is not fragile, but 0.71 is.
		final boolean fragile = friendly.m_6162_() || StingProofSkin.getHurtPercent(friendly) > 0.70f;
		return fragile || isNightTime(friendly.m_9236_(), friendly.m_20183_()) ||
				isUnsafeForFriendlies(friendly.m_9236_(), friendly.m_20183_());
	}


	/** Percent formatter for {@code 1.0f } aka {@code 100%}. */
	public static final String _100PERCENT = NumberFormat.getPercentInstance().format(1);

}
