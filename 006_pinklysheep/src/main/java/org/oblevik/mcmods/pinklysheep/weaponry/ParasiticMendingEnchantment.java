package org.oblevik.mcmods.pinklysheep.weaponry;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.entity.living.LivingHealEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;
import org.oblevik.mcmods.pinklysheep.protection.BloodTalisman;

/**
 * Alternative mending enchantment that repairs items affecting an entity in exchange for
 * part of the amount that entity is healed.
 * <p>
 * Repair only happens while the bearer is healthy enough (a higher threshold for players
 * than for non-players).
 * <p>
 * Parasitic mending activates a cool down period for a player's item when a large enough
 * repair is made.
 * <p>
 * <b>special</b>: Items can get an extra repair boost from their tool material modifier.
 * <p>
 * <b>special</b>: Parasitic mending stops working on an item once its durability left is
 * above 25%. Blood talismans are never mended.
 */
public final class ParasiticMendingEnchantment extends Enchantment {

	private static final int _MAX_LEVEL = 3;
	private static final int _BASE_ENCHANTABILITY = 20;
	private static final int _LEVEL_COST = 10;
	private static final int _ENCHANTABILITY_LEVEL_SPAN = 20;

	/** repair fraction of max durability per enchantment level */
	private static final float _REPAIR_PCT = 0.02f;
	
	/** repair fraction above which the item goes on cool down */
	private static final float _COOLDOWN_THRESHOLD_PCT = 0.03f;

	/** items with more durability left than this are not mended */
	private static final float _CUTOFF_DURABILITY = 0.25f;

	public ParasiticMendingEnchantment() {
		super(Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.BREAKABLE, EntityEquipmentSlot.values());
		func_77322_b("utility.parasitic_mending");
	}
	
	/** Translation key with the mod's prefix. */
	@Override
	public String func_77320_a() {
		return ("pnk_enchantment.utility.parasitic_mending");
	}

	@Override
	public boolean func_185261_e() {
		return true;
	}
	
	@Override
	public boolean func_190936_d() {
		return true;
	}
	
	@Override
	public int func_77321_a(final int level) {
	    // Level 1 needs 20, level 2 needs 30 and level 3 needs 40.
	    return (_BASE_ENCHANTABILITY+(level-1)*_LEVEL_COST);
	}

	@Override
	public int func_77317_b(final int level) {
		// Each level's range spans 20 points, for example 20 to 40 at level 1.
		return (func_77321_a(level)+_ENCHANTABILITY_LEVEL_SPAN);
	}

	@Override
	public int func_77325_b() {
		return _MAX_LEVEL;
	}

	private static final boolean isTooHurt(final EntityLivingBase bearer, final boolean non_player, final float max_health, final int aggressiveness) {
		//Note: Players need much more health left than non-players; the top level lowers the player threshold.
		final float threshold = (non_player ? 0.04f : (aggressiveness < 3 ? 0.6f : 0.3f));
		// Level 0 always counts as too hurt, so that source adds nothing. A player at 50% health
		// is too hurt below level 3 but not at level 3.
		return (aggressiveness == 0 ? true : (bearer.func_110143_aJ()/max_health < threshold));
	}

	private static final boolean isSkipped(final ItemStack mendable, final EntityPlayer player) {
		// NOTE: Only damaged items at or below the cutoff durability that are not cooling down and are not
		// blood talismans get mended.
		if (!mendable.func_77951_h() || MinecraftGlue.ItemStacks_getDurabilityLeft(mendable)>_CUTOFF_DURABILITY) return (true);
		if (player!=null && player.func_184811_cZ().func_185141_a(mendable.func_77973_b())) return (true);
		return (BloodTalisman.isa(mendable));
	}
	
	/**
	 * Event-style callback which maybe repairs (fixes durability damage) the items affecting the bearer
	 * in exchange for a portion of the amount healed.
	 * <p>
	 * Each repair contribution costs food levels worth of healing; once nothing is left to heal no further
	 * items are repaired. If any item was repaired and no healing remains, the heal event is cancelled.
	 */
	public static final void onEntityHeal(final EntityLivingBase bearer, final LivingHealEvent event) {
		final Enchantment PARASITIC_MENDING = PinklyEnchants.PARASITIC_MENDING;
		final float max_health = bearer.func_110138_aP();
		float final_healAmount = event.getAmount();
		final int ONE_FOOD_LEVEL = MinecraftGlue.PLAYER_ONE_FOOD_LEVEL();
		final int COOLDOWN_TICKS = (3 * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER());
		final boolean non_player = !MinecraftGlue.isRealPlayer(bearer);
		// Fake players count as non-players: they use the 4% health threshold and never trigger
		// cooldowns.
		final EntityPlayer player = (non_player ? null : (EntityPlayer)bearer);

		boolean foundMending = false;
		for (final ItemStack mendable : MinecraftGlue.getAffectingEntity(bearer, true, true)) {
			if (isSkipped(mendable, player)) continue;
			float repair_percentage = 0f; int aggressiveness = 0; float modifyContrib = 0.0f;
			// The enchant level is clamped to 0 through 3. Each level adds 2% repair and costs one
			// food level of healing.
			aggressiveness = MathHelper.func_76125_a(EnchantmentHelper.func_77506_a(PARASITIC_MENDING, mendable), 0, _MAX_LEVEL);
			if (!isTooHurt(bearer, non_player, max_health, aggressiveness)) {
				repair_percentage += _REPAIR_PCT * aggressiveness;
				final_healAmount -= (aggressiveness * ONE_FOOD_LEVEL);
			}
			modifyContrib = ToolMaterialHelper.getParasiticMendingModifier(mendable);
			// The material modifier becomes a pseudo-level: above 2% it is 2, otherwise 1, and 0
			// or less means it is skipped. Players therefore always need 60% health for this part.
			aggressiveness = (modifyContrib <= 0.0f ? 0 : (modifyContrib > _REPAIR_PCT ? 2 : 1));
			if (!isTooHurt(bearer, non_player, max_health, aggressiveness)) {
				repair_percentage += modifyContrib;
				final_healAmount -= (aggressiveness * ONE_FOOD_LEVEL);
			}
			if (repair_percentage>0.0f) {
				// Rounded up. For example, 6% of 250 max damage repairs 15.
				int repair_amount = MathHelper.func_76123_f(repair_percentage*mendable.func_77958_k());
				if (repair_amount>0) {
					final int current = mendable.func_77952_i();
					final int new_damage = Math.max(0, (current-repair_amount));
					mendable.func_77964_b(new_damage);
					foundMending = true;
					// Cooldown triggers only above 3%, so enchant level 2 or higher does it (4%),
					// but level 1 alone (2%) does not.
					if (player!=null && repair_percentage>_COOLDOWN_THRESHOLD_PCT) {
						player.func_184811_cZ().func_185145_a(mendable.func_77973_b(), COOLDOWN_TICKS);
						
					}
				}
			}
			// The heal amount may go negative inside the loop. The item that used it up is still
			// repaired, and later items get nothing.
			if (final_healAmount <= 0.0f) break;
		}
		if (foundMending) {
			if (final_healAmount<0.0f) final_healAmount=0.0f;
			// When no healing is left, the heal event is cancelled instead of applying zero.
			if (MinecraftGlue.isZeroishAbsolute(final_healAmount)) {
				event.setAmount(0.0f);
				event.setCanceled(true);
			} else
				event.setAmount(final_healAmount);
		}
	}
}
