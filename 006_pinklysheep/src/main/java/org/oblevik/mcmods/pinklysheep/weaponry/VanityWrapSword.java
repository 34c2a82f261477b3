/*
 * Implements a loot sword item whose behaviour depends on an integer skin read from each stack:
 * generic skins 0–39, special skins 100–115 and bigly skins 200–201. Nested Tier subclasses group
 * skin ids into overlapping sets. Each overridden hook (durability, damage, speed, attribute
 * modifiers, shield disabling, sweep level, hit effects) checks the stack's skin against these
 * sets to pick its values. Static factories draw random skins from the reforge pools, while
 * compareReforgeTier and checkReforgedModifiers let reforging code rank and finish the result.
 * Several sets are built from other sets in static initializers, so their declaration order
 * matters.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.SkinsHelper;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;
import org.oblevik.mcmods.pinklysheep.protection.BludgeoningEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

/**
 * A loot sword whose durability, damage, attack speed, modifiers and secondary
 * attack effects are all determined by its skin.
 */
public final class VanityWrapSword extends SkinnedLootSword {
	
	/**
	 * Extra reach for bigly skins; used both for the main-hand reach modifier and for the reach
	 * override applied after reforging, so the two stay in step.
	 */
	private static final float _BIGLY_REACH_ADDITION = 2.0f;

	/// Number of generic item types (aka skins)
	private static final int _GENERIC_NUM_SKINS = 40;

	/// Number of special type item types (aka skins)
	private static final int _SPECIAL_NUM_SKINS = 16;

	/// Number of bigly type item
	private static final int _BIGLY_NUM_SKINS = 2;

	/// Offset in skins table for special skins
	private static final int _SPECIAL_SKINS_OFFSET = 100;

	/// Offset in skins table for bigly skins
	private static final int _BIGLY_SKINS_OFFSET = 200;

	/**
	 * Skin ids below 40 are generic skins; the gaps are skins that no tier names explicitly and so
	 * fall into the default groups.
	 */
	private static final int _BONE_CLUBSWORD = 2;
	private static final int _KNAPPED_BONE = 3;
	private static final int _GOLD_POPSICLE = 5;
	private static final int _LIGHT_OBSIDIAN = 6;
	private static final int _MR_MOUSTACHE = 7;
	private static final int _IRON_RELIC = 8;
	private static final int _MAYAN_IRON = 9;
	private static final int _DRY_JUNGLE = 10;
	private static final int _IRISH_IRON = 11;
	private static final int _ELDORADO_IRON = 12;
	private static final int _STONE_RELIC = 13;
	private static final int _STOUT_SLASHER = 16;
	private static final int _JMAN_THIN_SLICER = 21;
	private static final int _MAGMA_STICK = 22;
	private static final int _THINK_PINK = 23;
	private static final int _THINK_GREEN = 25;
	private static final int _EMERALD_POPSICLE = 26;
	private static final int _RED_STONE = 27;
	private static final int _GOLD_RELIC = 28;
	private static final int _SMOKE_IRON = 29;
	private static final int _FRED_STONE = 30;
	private static final int _NEEDLE_BONE_PLAIN = 31;
	private static final int _NEEDLE_BONE_STRAY = 32;
    private static final int _NEEDLE_BONE_WITHER = 33;
	private static final int _NEEDLE_BONE_STAIN = 34;
	private static final int _RAIDER_IRON = 36;
	private static final int _RAIDER_DIAMOND = 37;
	private static final int _RAIDER_IRESTEEL = 38;

    /**
     * Ids from 100 up are special skins, reachable only through the search creative tab or reforge
     * tiers 3 and up.
     */
    private static final int _OLDIE_AND_GOODIE = 101;

    /**
     * _BLOODED_1 through _BLOODED_N form an inclusive range of five skins, 103 to 107, expanded
     * into DeadlinessTier.BLOODED below.
     */
    private static final int _BLOODED_1 = 103;
    private static final int _BLOODED_N = 107;
    private static final int _OLYMPUS_JR = 108;
    private static final int _COLOSSUS_JR_1 = 109;
    private static final int _COLOSSUS_JR_STONE = 110;
    private static final int _COLOSSUS_JR_FANCI = 111;
    private static final int _COLOSSUS_JR_ICE = 112;

    private static final int _HACKING_BLAZE = 113;
    private static final int _HACKING_ENDERMAN = 114;
    private static final int _HACKING_ILLUSIONER = 115;

	/**
	 * Duration of the secondary attack potion effects.
	 */
	private static final int _POTION_ATTACK_SECS = 15;
	
	/**
	 * Shorter duration of the secondary attack potion effects used
	 * against players on a lightweight difficulty world.
	 */
	private static final int _LIGHTWEIGHT_POTION_ATTACK_SECS = 5;

	/**
	 * Read once from the config in the constructor, so a later config change does not affect an
	 * existing instance.
	 */
	private final boolean _secondaryAttacks;

	/// Durability by skin; the ordinal doubles as the reforge tier
	static final class DurabilityTier extends Tier {
		
		/**
		 * Compared against caller tiers in compareReforgeTier, so ordinals must rise with tier
		 * quality.
		 */
		final int ordinal;
		final int value;
		
		private DurabilityTier(int tierOrdinal, int d_value, int... t_skins) { 
			super(t_skins);
			this.value = d_value;
			this.ordinal = tierOrdinal; 
		}

		private static final int _TIER0_DURABILITY = Item.ToolMaterial.IRON.func_77997_a()+100;
		/**
		 * Places tier 1 halfway, rounded down, between the tier 0 value and 1000: with iron value
		 * X, tier 0 is X+100 and tier 1 is X+((900−X)>>1).
		 */
		private static final int _TIER1_DURABILITY = Item.ToolMaterial.IRON.func_77997_a()+((1000 - _TIER0_DURABILITY)>>1);
		private static final int _TIER2_DURABILITY = 1000;
        private static final int _TIER3_DURABILITY = Item.ToolMaterial.DIAMOND.func_77997_a();

		static final DurabilityTier TIER0 = new DurabilityTier(0, _TIER0_DURABILITY, _BONE_CLUBSWORD, _IRON_RELIC, 
				_STONE_RELIC, _FRED_STONE, _GOLD_POPSICLE, _RED_STONE, _GOLD_RELIC, _DRY_JUNGLE);
		static final DurabilityTier TIER1 = new DurabilityTier(1, _TIER1_DURABILITY, _KNAPPED_BONE, _NEEDLE_BONE_PLAIN,
				_NEEDLE_BONE_STRAY, _MAYAN_IRON, _IRISH_IRON, _ELDORADO_IRON, _SMOKE_IRON, _RAIDER_IRON,
                _MR_MOUSTACHE, _MAGMA_STICK, _THINK_PINK, _THINK_GREEN, _EMERALD_POPSICLE, _JMAN_THIN_SLICER,
                _HACKING_BLAZE, _HACKING_ENDERMAN, _HACKING_ILLUSIONER );
		/**
		 * Assigned in the static block below, which reads TIER0 and TIER1, so those two must be
		 * declared before that block.
		 */
		static final DurabilityTier TIER2;	// all generic skins not in tier 0 or 1
        static final DurabilityTier TIER3 = new DurabilityTier(3, _TIER3_DURABILITY,
                _OLDIE_AND_GOODIE, _OLYMPUS_JR, _COLOSSUS_JR_1, _COLOSSUS_JR_STONE, _COLOSSUS_JR_FANCI, _COLOSSUS_JR_ICE);

		static {
			// Leaves 18 of the 40 generic skins: TIER0 holds 8 and TIER1 holds 14 generic ids (its
			// three hacking ids are above 39 and never tested here).
			ArrayList<Integer> filtered = new ArrayList<Integer>(_GENERIC_NUM_SKINS);
			for(int skin=0; skin<_GENERIC_NUM_SKINS; skin++) {
				if (!in(skin, TIER0.skins) && !in(skin, TIER1.skins))
					filtered.add(skin);
			}
            int[] all_but_tier0_1 = iarraycopy(filtered);
			TIER2 = new DurabilityTier(2, _TIER2_DURABILITY, all_but_tier0_1);
		}

		/**
		 * TIER2 is the fallback, so any id not named in TIER0, TIER1 or TIER3 lands there; for
		 * example blooded skin 103 and bigly skin 200 both resolve to tier 2 durability and
		 * ordinal 2.
		 */
		@Nonnull static final DurabilityTier find(int skin_id) {
		    if (TIER0.contains(skin_id)) return TIER0;
		    if (TIER1.contains(skin_id)) return TIER1;
            if (TIER3.contains(skin_id)) return TIER3;
            return TIER2;
        }

	}

    /// The second dimension to the tiers.
    static final class DeadlinessTier extends Tier {

        private DeadlinessTier(int... t_skins) { super(t_skins); }

        /**
         * Referring to DurabilityTier.TIER3 forces that class to initialise first, so RUTHLESS
         * holds the six tier 3 skins plus nine listed ids.
         */
        static final DeadlinessTier RUTHLESS =
                new DeadlinessTier(skinsmerge(DurabilityTier.TIER3,
                        _LIGHT_OBSIDIAN, _JMAN_THIN_SLICER, _STOUT_SLASHER,
                        _NEEDLE_BONE_STRAY, _NEEDLE_BONE_WITHER, _RAIDER_IRESTEEL,
                        _HACKING_BLAZE, _HACKING_ENDERMAN, _HACKING_ILLUSIONER));
        /**
         * Holds exactly the tier 3 durability skins; the merge is given no extra ids.
         */
        static final DeadlinessTier STUNNERS =
                new DeadlinessTier(skinsmerge(DurabilityTier.TIER3));
        static final DeadlinessTier RAIDERS;
        static final DeadlinessTier BLOODED;
        static final DeadlinessTier BIGLYS;
        static final DeadlinessTier HACKERS;

        static {
            // Length is 107−103+1 = 5, giving ids 103, 104, 105, 106 and 107.
            int[] blooded_skins = new int[_BLOODED_N-_BLOODED_1+1];
            for(int i=0; i<blooded_skins.length; i++) blooded_skins[i] = _BLOODED_1+i;
            BLOODED = new DeadlinessTier(blooded_skins);
            int[] bigly_skins = new int[_BIGLY_NUM_SKINS];
            for(int i=0; i<bigly_skins.length; i++)  bigly_skins[i] = _BIGLY_SKINS_OFFSET+i;
            BIGLYS = new DeadlinessTier(bigly_skins);
            int[] raider_skins = new int[] { _RAIDER_IRON, _RAIDER_DIAMOND, _RAIDER_IRESTEEL };
            RAIDERS = new DeadlinessTier(raider_skins);
            int[] hacker_skins = new int[] { _HACKING_BLAZE, _HACKING_ENDERMAN, _HACKING_ILLUSIONER };
            HACKERS = new DeadlinessTier(hacker_skins);
        }

    }

	/**
	 * BLUNT skins drop bludgeoned XP on hit instead of health droplets; SCALPEL skins bleed
	 * targets and use the standard droplet frequency.
	 */
	static final class SharpnessTier extends Tier {
		private SharpnessTier(int... t_skins) { super(t_skins); }
		static final SharpnessTier BLUNT = new SharpnessTier(_BONE_CLUBSWORD, _IRON_RELIC, _STONE_RELIC,
				_GOLD_RELIC);
		/**
		 * Includes BLOODED, so this must come after DeadlinessTier is initialised; blooded skins
		 * are still matched first in applySecondaryPotion.
		 */
		static final SharpnessTier SCALPEL =
                new SharpnessTier(skinsmerge(DeadlinessTier.BLOODED, _LIGHT_OBSIDIAN, _RAIDER_IRON,
                        _RAIDER_IRESTEEL, _RAIDER_DIAMOND, _HACKING_BLAZE, _HACKING_ENDERMAN, _HACKING_ILLUSIONER ));
	}

	/// Skin pools used when reforging
	static final class ReforgeTier extends Tier {
		
		private ReforgeTier(int... t_skins) { super(t_skins); }
		/**
		 * Smoke iron appears in both TIER0 and TIER1, which keeps it in TIER2 because of how that
		 * filter is written.
		 */
		static final ReforgeTier TIER0 = new ReforgeTier(_BONE_CLUBSWORD, _IRON_RELIC, _STONE_RELIC, 
				_FRED_STONE, _SMOKE_IRON);
		static final ReforgeTier TIER1 = new ReforgeTier(_GOLD_RELIC, _RED_STONE, _MAGMA_STICK, _SMOKE_IRON,
				_KNAPPED_BONE, _NEEDLE_BONE_PLAIN, _NEEDLE_BONE_STRAY, _MAYAN_IRON, _IRISH_IRON, 
				_ELDORADO_IRON, _DRY_JUNGLE, _THINK_PINK, _THINK_GREEN);
		static final ReforgeTier TIER2;	// assigned below
		static final ReforgeTier TIER3;	// assigned below
		static final ReforgeTier TIER4;	// assigned below
		static final ReforgeTier TIER5;	// assigned below

		static {
			ArrayList<Integer> filtered = new ArrayList<Integer>(_GENERIC_NUM_SKINS);
			for(int skin=0; skin<_GENERIC_NUM_SKINS; skin++) {
				// Drops only skins that are in TIER0 and not in TIER1: ids 2, 8, 13 and 30 go,
				// smoke iron 29 stays, leaving 36 generic skins.
				if ( !in(skin, TIER1.skins) && in(skin, TIER0.skins) )
					continue;
				filtered.add(skin);
			}
			int[] all_but_tierX = iarraycopy(filtered);
			TIER2 = new ReforgeTier(all_but_tierX);
			//
			filtered = new ArrayList<Integer>(_SPECIAL_NUM_SKINS);
			// TIER4 is every special skin, ids 100 to 115.
			for(int skin=_SPECIAL_SKINS_OFFSET; skin<(_SPECIAL_SKINS_OFFSET+_SPECIAL_NUM_SKINS); skin++)
				filtered.add(skin);
			all_but_tierX = iarraycopy(filtered);
			TIER4 = new ReforgeTier(all_but_tierX);
			// TIER3 is the TIER2 generics plus all special skins.
			TIER3 = new ReforgeTier(skinsmerge(TIER2,TIER4.skins));
			//
			filtered = new ArrayList<Integer>(_BIGLY_NUM_SKINS + TIER4.skins.length);
			for(int i=0; i<TIER4.skins.length; i++)
				filtered.add(TIER4.skins[i]);
			for(int skin=_BIGLY_SKINS_OFFSET; skin<(_BIGLY_SKINS_OFFSET+_BIGLY_NUM_SKINS); skin++)
				filtered.add(skin);
			all_but_tierX = iarraycopy(filtered);
			TIER5 = new ReforgeTier(all_but_tierX);
		}

	}


	protected VanityWrapSword() {
		// Passes a total of 1 to the parent constructor; per-skin values come from the overrides
		// below.
		super("lootsword_generic",false,1);
		PinklyConfig cfg = PinklyConfig.getInstance();
		this._secondaryAttacks = cfg.allowFanciiSwordSecondaryAttacks();
	}
	
	@Override
	protected boolean hasUniqueNames() { return true; }
	
	@Override
	protected int getNumSkins() { return _GENERIC_NUM_SKINS; }
		
	@Override
	public int getSkin(ItemStack sword) {
		// Reads without an upper bound so special and bigly ids above getNumSkins still come back
		// intact.
		return SkinsHelper.getSkinUnbounded(sword,0);
	}

	@Override
	public void initSkin(ItemStack sword, @Nonnull Random rand) {
		// Passes the generic count of 40 as the bound, so special and bigly skins are set
		// explicitly rather than produced here.
		SkinsHelper.initSkinConditionally(sword, rand, getNumSkins(), 0);
	}
	
	@Override
	protected int getBaselineDurability(ItemStack sword) {
		int skin_id = getSkin(sword);
		return DurabilityTier.find(skin_id).value;
	}
	
	@Override
	protected float getBaselineAttackDamage(ItemStack sword) {
		float baseline = super.getBaselineAttackDamage(sword);
		int skin_id = getSkin(sword);
        // Ruthless skins add 1 and bigly skins add 3 to the parent's damage; the two sets share no
        // ids.
        return DeadlinessTier.RUTHLESS.contains(skin_id) ? 1+baseline
                : (DeadlinessTier.BIGLYS.contains(skin_id) ? 3+baseline : baseline);
	}
	
	@Override
	protected float getBaselineAttackSpeed(ItemStack sword) {
		int skin_id = getSkin(sword);
        // Replaces the parent speed outright instead of adjusting it: −2.0 for ruthless, −2.6 for
        // bigly.
        return (DeadlinessTier.RUTHLESS.contains(skin_id)) ? -2.0f
                : ((DeadlinessTier.BIGLYS.contains(skin_id)) ? -2.6f : super.getBaselineAttackSpeed(sword));
	}

	@Override
	public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack sword) {
		Multimap<String,AttributeModifier> attrs = super.getAttributeModifiers(slot,sword);
		int skin_id = getSkin(sword);
		// Modifiers are added only for the main hand; every other slot gets the parent's map
		// unchanged.
		if (MinecraftGlue.isMainHand(slot)) {
            if (DeadlinessTier.RAIDERS.contains(skin_id)) {
                // The raider ids are consecutive, so the bonus steps by 0.05: 36 gives 0.10, 37
                // gives 0.15, 38 gives 0.20, all as operation 1.
                double amount = 0.10+0.05*(skin_id-_RAIDER_IRON);
                attrs.put(ToolMaterialHelper.ANIMUS_ATTRIB.func_111108_a(),
                        new AttributeModifier(ToolMaterialHelper.ANIMUS_MODIFIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), amount, 1));
            }
            else if (DeadlinessTier.HACKERS.contains(skin_id)) {
                // Same stepping over hacking ids 113 to 115, giving 0.10, 0.15 and 0.20 piercing.
                double amount = 0.10+0.05*(skin_id-_HACKING_BLAZE);
                attrs.put(ToolMaterialHelper.PIERCING_ATTRIB.func_111108_a(),
                        new AttributeModifier(ToolMaterialHelper.PIERCING_MODIFIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), amount, 1));
            }
            else if (DeadlinessTier.BIGLYS.contains(skin_id)) {
                // Bigly reach is a flat 2.0 with operation 0, unlike the operation 1 percentages
                // above.
                attrs.put(EntityPlayer.REACH_DISTANCE.func_111108_a(),
                        new AttributeModifier(ToolMaterialHelper.REACH_MODIFIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), _BIGLY_REACH_ADDITION,0));
            }
		}
		return attrs;
	}

	@Override
	public boolean canDisableShield(ItemStack sword, ItemStack shield, EntityLivingBase shielduser, EntityLivingBase attacker) {
		int skin_id = getSkin(sword);
        // Ruthless or bigly skins always disable shields; other skins defer to the parent.
        return (DeadlinessTier.RUTHLESS.contains(skin_id)
                || DeadlinessTier.BIGLYS.contains(skin_id))
                || super.canDisableShield(sword,shield,shielduser,attacker);
	}

	/**
	 * Adds 1 or 2 to baseline when the attacker has any rage critical bonus or wins a random roll.
	 * The roll succeeds 30% of the time when the sword's sharpness value from EnchantmentHelper is
	 * above 3, otherwise 20%.
	 */
	private static int bleedingAmplifier(EntityPlayer attacker, int baseline, ItemStack sword) {
		Random rnd = attacker.func_70681_au();
		int am = baseline;
		boolean rage = PinklyPotions.getRageCriticalDamageIncrease(attacker) > 0;
		float chance = (EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_sharpness, sword) > 3) ? 0.30f : 0.20f;
		am += (rage || rnd.nextFloat() < chance) ? 1+rnd.nextInt(2) : 0;
		return am;
	}
	
	private boolean applySecondaryPotion(ItemStack sword, EntityLivingBase target, EntityPlayer attacker, float effectiveness) {
		boolean hit = false;
		// Creepers never receive secondary effects, and the method then reports no hit.
		if (!MinecraftGlue.NPE.isaCreeper(target, false)) {
			boolean isaplayer = MinecraftGlue.isRealPlayer(target);
			int skin = getSkin(sword);
			int am1=0, am2=0;
			Potion secondary_potion = null;
			Potion tertiary_potion = null;		// optional
			// Explicit cases win over set checks, so needle bone stray gets only slowness even
			// though it is also in RUTHLESS.
			switch (skin) {
			case _DRY_JUNGLE: secondary_potion = MinecraftGlue.Potion_poison; break;
			case _NEEDLE_BONE_STRAY: secondary_potion = MinecraftGlue.Potion_slowness; break;
			case _NEEDLE_BONE_WITHER: secondary_potion = MinecraftGlue.Potion_wither; if (!isaplayer) am1 = 1; break;
			case _NEEDLE_BONE_STAIN: secondary_potion = PinklyPotions.WOUND_INFECTION; break;
			default: 
                // The order of these checks matters because the sets overlap: blooded skins are
                // also scalpels, and hacking skins reach the scalpel branch.
                if (DeadlinessTier.BLOODED.contains(skin)) {
					secondary_potion = PinklyPotions.CORROSION;
					tertiary_potion = PinklyPotions.BLEEDING;
					am2 = bleedingAmplifier(attacker,0,sword);
				}
                else if (SharpnessTier.SCALPEL.contains(skin)) {
					secondary_potion = PinklyPotions.BLEEDING;
					am2 = bleedingAmplifier(attacker,1,sword);
				}
                else if (DeadlinessTier.STUNNERS.contains(skin)) {
					secondary_potion = MinecraftGlue.Potion_slowness; am1=1;
					tertiary_potion = MinecraftGlue.Potion_nausea;
				}
                else if (DeadlinessTier.BIGLYS.contains(skin)) {
					secondary_potion = MinecraftGlue.Potion_slowness; am1=1;
					tertiary_potion = MinecraftGlue.Potion_nausea;
				}
				break;
			}
			if (secondary_potion != null) {
				int duration = _POTION_ATTACK_SECS;
				if (isaplayer && MinecraftGlue.isLightweightDifficulty(target.func_130014_f_()))
					duration = _LIGHTWEIGHT_POTION_ATTACK_SECS;
				// Scales the 15 or 5 second base by effectiveness and rounds up, with a floor of
				// 1; for example a 0.3 sweep gives ceil(4.5) = 5, and 0.01 still gives 1.
				duration = Math.max(1, (int) Math.ceil(effectiveness * duration));
				// When the target's field_70172_ad counter is positive, it is halved but kept at
				// least 1 before the effects are applied.
				if (target.field_70172_ad > 0)
					target.field_70172_ad = Math.max(1, target.field_70172_ad / 2);
				MinecraftGlue.Potions.applyPotionEffect(target, secondary_potion, duration, am1);
				if (tertiary_potion != null)
					MinecraftGlue.Potions.applyPotionEffect(target, tertiary_potion, duration, am2);
				// Reported only when a secondary effect was applied, which gates the follow-up
				// sweep in onEntitySlashed.
				hit = true;
			}
		}
		return hit;
	}
	
	@Override
	protected void onEntitySlashed(ItemStack original, ItemStack damaged, EntityLivingBase target, EntityPlayer attacker) {
		int skin = getSkin(original);
		// Each direct hit gets exactly one drop: blunt skins drop bludgeoned XP at 0.5, others a
		// health droplet.
		if (SharpnessTier.BLUNT.contains(skin))
			MobZapHelper.dropBludgeonedXp(target, attacker, original, 0.50f);
		else
			BludgeoningEnchantment.dropHealthDroplet(attacker, target, original, 
													 (SharpnessTier.SCALPEL.contains(skin)) 
														? PinklyConfig.DropFrequency.STANDARD 
														: PinklyConfig.DropFrequency.OCCASIONAL);
		if (_secondaryAttacks) {
			// Direct hits use full effectiveness; the sweep runs only when the secondary effect
			// landed.
			boolean hit = applySecondaryPotion(original, target, attacker, 1.0f);	// full power attack
			if (hit) { 
				sweepSlash(original, damaged, target, attacker); 
			}
		}
        if (DeadlinessTier.BIGLYS.contains(skin)) {
			// damage the target's armor
			int max_damage = ItemArmor.ArmorMaterial.DIAMOND.func_78046_a(EntityEquipmentSlot.CHEST) >> 1;
			MobZapHelper.damageArmor(target, 0.01f, max_damage, null, attacker);
		}
	}

	@Override
	protected void onEntityIndirectSlashed(ItemStack original, ItemStack damaged, EntityLivingBase target, EntityPlayer attacker, float effectiveness) {
		// Indirect hits only apply the scaled secondary effect; they cause no drops, armour damage
		// or further sweep.
		applySecondaryPotion(original, target, attacker, effectiveness);
	}

	@Override
	protected int getSweepingLevel(EntityPlayer attacker, ItemStack sword) {
		int sweep_modifier = super.getSweepingLevel(attacker,sword);
		int skin = getSkin(sword);
        // Bigly skins raise the level to the sweeping enchantment's func_77325_b value but never
        // lower a higher level from the parent.
        if (DeadlinessTier.BIGLYS.contains(skin)) {
			int sweep = MinecraftGlue.Enchantment_sweeping.func_77325_b();
			if (sweep > sweep_modifier)
				sweep_modifier = sweep;
		}
		return sweep_modifier;
	}

	/**
	 * Builds a display stack through newCheatViewInstance and forces the given skin onto it.
	 */
	private final void addSpecialReforgeOnly(int skin, NonNullList<ItemStack> items) {
		ItemStack sword = newCheatViewInstance();
		SkinsHelper.setSkin(sword, skin);
		items.add(sword);
	}

	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
		super.func_150895_a(tab, items);
		// Special and bigly skins are listed only in the search tab, appended after the parent's
		// generic entries.
		if (tab == MinecraftGlue.CreativeTabs_search) {
			for(int skin=_SPECIAL_SKINS_OFFSET; skin<(_SPECIAL_SKINS_OFFSET+_SPECIAL_NUM_SKINS); skin++) {
				addSpecialReforgeOnly(skin, items);
			}
			for(int skin=_BIGLY_SKINS_OFFSET; skin<(_BIGLY_SKINS_OFFSET+_BIGLY_NUM_SKINS); skin++) {
				addSpecialReforgeOnly(skin, items);
			}
		}
	}
	
	@SideOnly(Side.CLIENT)
	@Override 
	public void func_77624_a(ItemStack sword, World world, List<String> tooltip, ITooltipFlag flags) {
		String summary = "tooltip_summ.item.pnk_lootsword_tier1or2";
		// Any special or bigly skin, id 100 and up, uses the higher-tier summary key.
		if (getSkin(sword) > 99)
			summary = "tooltip_summ.item.pnk_lootsword_tier3or4";
		PinklyItem.addDocTipSharedSummary(sword, tooltip, summary);
	}
	
	/**
	 * Picks uniformly from the tier's array through the shared lootsword item; a skin listed twice
	 * in a pool would be drawn twice as often.
	 */
	private static final ItemStack random(Tier tier) {
		ItemStack sword = ((VanityWrapSword) PinklyItems.lootsword).newCheatViewInstance();
		SkinsHelper.setSkin(sword, tier.skins[_RAND.nextInt(tier.skins.length)]);
		return sword;
	}
	
	public static final ItemStack newReforgeTier0() {
		// Tier 0 has 5 skins, so n ranges over 0–9 and a plain iron sword comes back one time in
		// ten.
		int n = _RAND.nextInt(2*ReforgeTier.TIER0.skins.length);
		ItemStack sword;
		if (n==0) {
			sword = new ItemStack(MinecraftGlue.Items_iron_sword);
		}
		else
			sword = random(ReforgeTier.TIER0);
		return sword;
	}

	public static final ItemStack newReforgeTier1() { return random(ReforgeTier.TIER1); }
	
	public static final ItemStack newReforgeTier2() { return random(ReforgeTier.TIER2); }

	public static final ItemStack newReforgeTier3() { 
		// Special skins appear alone 5% of the time; otherwise the pool mixes generic and special
		// skins.
		return random((_RAND.nextFloat()< 0.05f) ? ReforgeTier.TIER4 : ReforgeTier.TIER3);
	}
	
	/**
	 * Reforge tier 4 draws from the fifth pool, which includes the bigly skins.
	 */
	public static final ItemStack newReforgeTier4() { return random(ReforgeTier.TIER5); }
	
	/** 
	 * Reports on the relative ordering of a lootsword reforge relative to other tiers.
	 * <p>
	 * This relative check for reforged swords will find the specified reforged sword tier
	 * and return the ordering versus the specified check tier. Comparisons between tiers
	 * works as expected (<code>CMP(0,4)==-1, CMP(2,1)==1, and CMP(3,3)==0</code> etc).
	 * @param sword a lootsword with a defined skin
	 * @param tier_check reforge tier ordinal to compare reforged sword 
	 * @return -1 if less, 0 if equal, 1 if greater
	 */
	public static final int compareReforgeTier(ItemStack sword, int tier_check) {
		int skin_id = ((VanityWrapSword) PinklyItems.lootsword).getSkin(sword);
		// Ranking uses the durability tier ordinal, not the reforge pool; a blooded sword falls
		// back to durability tier 2, so comparing it with 3 gives −1.
		final DurabilityTier tier = DurabilityTier.find(skin_id);
		return Integer.compare(tier.ordinal, tier_check);
	}

	/**
	 * Checks for a newly reforged lootsword and sets up an attack reach override as needed.
	 * <p>
	 * This member can set up a required attack reach override for certain skins of
	 * a reforged sword without having to rerun the core logic of the reforging code.
	 * This keeps the reforge code decoupled from specific lootsword skins.
	 * <p>
	 * If the sword was not a lootsword or the skin isn't special nothing is done.
	 * @param reforged a newly reforged item
	 */
	public static final void checkReforgedModifiers(ItemStack reforged) {
		Item item = reforged.func_77973_b();
		// Compared by identity with the registered lootsword instance, which makes the cast below
		// hold.
		if (item == PinklyItems.lootsword) {
			int skin_id = ((VanityWrapSword) item).getSkin(reforged);
            if (DeadlinessTier.BIGLYS.contains(skin_id))
                ToolMaterialHelper.checkExtendedAttackReachOverride(reforged, _BIGLY_REACH_ADDITION);
		}
		//else silently ignore
	}

}
