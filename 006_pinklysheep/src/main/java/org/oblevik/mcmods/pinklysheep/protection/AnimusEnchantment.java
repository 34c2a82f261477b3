/*
 * Implements a treasure melee enchantment with two separate effects. The static
 * checkDamageModifier, fed from a hurt event, rolls a chance from the held item's animus level and
 * tool-material modifier. On success it draws a weighted DamageDef to scale the hit, and low
 * victim health raises both the chance and the scale. The instance hook onEntityDamagedImpl rolls
 * a separate, level-scaled chance to blind the target. DamageDef instances register themselves
 * into DAMAGE_DEFS as they are built, so that list must exist before the definition array and be
 * complete before the total weight is summed.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.WeightedRandom;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;

/**
 * Attack enchantment for melee weapons; adds a chance of extra, randomly
 * weighted damage and of blinding the target.
 * 
 * @see AttackAmplifyEnchantment
 */
@SuppressWarnings("deprecation")
public final class AnimusEnchantment extends OffenseEnchantmentImpl {

	/**
	 * A single static per-thread flag, shared by all instances through the accessor below.
	 */
	private static final ThreadLocal<Boolean> _applied_enchantment = new ThreadLocal<Boolean>(); 
	protected ThreadLocal<Boolean> _applied_enchantment() { return _applied_enchantment; }

	// properties
	private static final int _MAX_LEVEL=3;
	private static final int _BASE_ENCHANTABILITY = 25;
	private static final int _LEVEL_COST = 9;
	private static final int _ENCHANTABILITY_LEVEL_SPAN = 10;
	private static final float _DAMAGE_PCT_PER_LEVEL = 0.10f;
	private static final int _OVERMAX_LEVEL = 5;
	/**
	 * Victim health is handled as current divided by max. Below 0.31 both the proc chance and the
	 * damage scale get a bonus.
	 */
	private static final float _ANIMUS_BLOODLUST_LEVEL = 0.31f;	// health fraction below which bloodlust triggers

	public AnimusEnchantment() {
		super(Rarity.VERY_RARE, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] {EntityEquipmentSlot.MAINHAND});
		func_77322_b("attack.animus");
	}

	@Override public String func_77320_a() {
		return "pnk_enchantment.attack.animus";
	}

	/**
	 * Animus is a treasure enchantment.
	 * 
	 * @see net.minecraft.enchantment.Enchantment#func_185261_e()
	 */
	@Override public boolean func_185261_e() { return true; }

	@Override public int func_77321_a(int size) {
		// Level 1 needs 25 and level 3 needs 25 + 2*9 = 43. The maximum adds 10, giving 35 and 53.
		return _BASE_ENCHANTABILITY + (size - 1) * _LEVEL_COST;
	}

	@Override public int func_77317_b(int size) {
		return this.func_77321_a(size) + _ENCHANTABILITY_LEVEL_SPAN;
	}

	@Override public int func_77325_b() {
		return _MAX_LEVEL;
	}

	/**
	 * Rejects itself and the listed damage-type enchantments, so none of them can share an item
	 * with animus.
	 */
	@Override protected boolean func_77326_a(Enchantment other) {
		return other!=this 
				&& (other != MinecraftGlue.Enchantment_baneOfArthropods)
				&& (other != MinecraftGlue.Enchantment_smite)
				&& (other != PinklyEnchants.CORRUPTING_TAINT)
				&& (other != PinklyEnchants.ATTACK_AMPLIFY)
				&& (other != PinklyEnchants.BANE_OF_WITCHES)
				&& (other != PinklyEnchants.FROST_ASPECT);
	}

	@Override public boolean canApplyAtEnchantingTable(ItemStack stack) {
		boolean can = false;
		// Excludes empty stacks and items whose tool material already gives an animus modifier.
		if (!stack.func_190926_b() && ToolMaterialHelper.getAnimusModifier(stack)<=0) {
			final Item item = stack.func_77973_b();
			if (item.func_77616_k(stack) && 
				(ToolMaterialHelper.isaSimpleMeleeWeapon(stack, true)
						|| (item==PinklyItems.spawner_harvester) || (item==PinklyItems.cursed_diamond_sword) 
						|| (item==PinklyItems.lootsword) || (item==PinklyItems.lootsword_venomous) || (item==PinklyItems.lootsword_lava_blade)
						|| (item==PinklyItems.enhanced_diamond_paxel)) ) {
				can = true;
			}
		}
		return(can);
	}

	// weighted damage multiplier; each instance registers itself in DAMAGE_DEFS
	public final static class DamageDef extends WeightedRandom.Item {
		
		final float multiplier;
		
		DamageDef(int weight, float multiplierValue) {
			super(weight);
			this.multiplier = multiplierValue;
			// Registering in the constructor means the static field order matters. DAMAGE_DEFS is
			// declared above the array, and Java runs static initializers top to bottom.
			DAMAGE_DEFS.add(this);
		}
		
		public float apply(float damage, EntityLivingBase victim, float health) {
			float multiplier = this.multiplier;
			// Example: with health 0.1 and base 0.29, the multiplier becomes 0.29 + (1 - 0.1 -
			// 0.31) = 0.88, so 10 damage becomes 18.8.
			if (health<_ANIMUS_BLOODLUST_LEVEL) {
				multiplier +=  1.0f - health - _ANIMUS_BLOODLUST_LEVEL;
			}
			// Returns damage times (1 + multiplier), so the weakest entry, 0.12, still adds 12%.
			return(damage + (damage * multiplier)); 
		}
	}

	static final List<DamageDef> DAMAGE_DEFS = new ArrayList<DamageDef>(13);
	
	@SuppressWarnings("unused")
	private static final DamageDef[] _animusAlterations = new DamageDef[] {
			new DamageDef(1, 3.0f),
			new DamageDef(4, 2.0f),
			new DamageDef(10, (float)_ANIMUS_BLOODLUST_LEVEL+0.84f),
			new DamageDef(15, _ANIMUS_BLOODLUST_LEVEL+0.26f),
			new DamageDef(20, _ANIMUS_BLOODLUST_LEVEL-0.02f),
			new DamageDef(25, _ANIMUS_BLOODLUST_LEVEL-0.15f),
			new DamageDef(25, _ANIMUS_BLOODLUST_LEVEL-0.19f),
		};
	
	private final static int TOTAL_DISTRIBUTION_WEIGHT;
	static {
		// Runs after the array above has filled the list, so the weights sum to 1+4+10+15+20+25+25
		// = 100. The 3.0 entry is drawn 1 time in 100 and 2.0 is drawn 4 times.
		TOTAL_DISTRIBUTION_WEIGHT = WeightedRandom.func_76272_a(DAMAGE_DEFS);
	}
	
	public static final DamageDef animusDamageMagnifier(@Nonnull Random rand) {
		return (DamageDef) WeightedRandom.func_76273_a(rand, DAMAGE_DEFS, TOTAL_DISTRIBUTION_WEIGHT);
	}
	
	/**
	 * Called for direct entity attack damage; if the attacker's held item
	 * has animus (from enchantment or tool material), there is a chance of
	 * magnifying the damage, higher when the victim's health is low.
	 * 
	 * @param event (hurt) event fired by Forge
	 */
	public static final void checkDamageModifier(LivingHurtEvent event) {

		final DamageSource damagefrom = event.getSource();
		if (MinecraftGlue.Armory.isDirectEntityAttackDamage(event.getSource())) {
			final EntityLivingBase victim = event.getEntityLiving();
			final EntityLivingBase attacker = (EntityLivingBase)damagefrom.func_76364_f();
			final ItemStack held = attacker.func_184614_ca();
			if (!MinecraftGlue.ItemStacks_isEmpty(held)) {
				int elevel = PinklyEnchants.getAnimusModifier(held);
				// Enchant levels are capped at 5, so the enchantment alone contributes at most 0.5
				// chance.
				elevel = MathHelper.func_76125_a(elevel, 0, _OVERMAX_LEVEL);
				float chance = _DAMAGE_PCT_PER_LEVEL * elevel;		// higher enchant level gives higher chance
				chance += ToolMaterialHelper.getAnimusModifier(held);
				final float health = victim.func_110143_aJ()/victim.func_110138_aP();	// percent of total health
				// The low-health bonus is added only if some chance already exists. For example,
				// level 3 against a victim at 20% health gives 0.3 + 0.1 = 0.4.
				if (chance>0.0f && health<_ANIMUS_BLOODLUST_LEVEL) {
					chance += _DAMAGE_PCT_PER_LEVEL;
				}
				// The same attacker random source drives both the proc roll and the weighted pick.
				if (attacker.func_70681_au().nextFloat() < chance) {
					final DamageDef damage = animusDamageMagnifier(attacker.func_70681_au());
					event.setAmount(damage.apply(event.getAmount(),victim,health));
				}
			}
		}
	}
	
	/**
	 * A chance, growing with level, to blind a living target.
	 */
	@Override protected void onEntityDamagedImpl(EntityLivingBase user, Entity target, int incomingLevel) {
		// Incoming levels are clamped to 1..3, so the blind chance is 0.1 to 0.3.
		final int level = MathHelper.func_76125_a(incomingLevel, 1, _MAX_LEVEL);
		
		if (MinecraftGlue.isaServerWorld(user.func_130014_f_()) && MinecraftGlue.isLivingBeing(target)) {
			if (user.func_70681_au().nextFloat() < _DAMAGE_PCT_PER_LEVEL*level) {
				final EntityLivingBase ltarget = (EntityLivingBase)target;
				if (ltarget.func_184603_cC()) {
					// Duration scales as 5 per level, passed at amplifier 1, and is applied only
					// when the target's func_184603_cC check is true.
					ltarget.func_70690_d(MinecraftGlue.Potions.newHiddenPotionTypeEffect(MinecraftGlue.Potion_blindness, 5*level, 1));
				}
			}
		}
	}


}
