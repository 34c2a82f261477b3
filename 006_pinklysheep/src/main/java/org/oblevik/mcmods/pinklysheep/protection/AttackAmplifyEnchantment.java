package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.inventory.EntityEquipmentSlot;

import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;

/**
 * Attack enchantment for melee weaponry that adds a configurable amount
 * of damage per level.
 */
@SuppressWarnings("deprecation")
public final class AttackAmplifyEnchantment extends Enchantment {

	private static final ThreadLocal<Boolean> _applied_enchantment = new ThreadLocal<Boolean>(); 
	protected ThreadLocal<Boolean> _applied_enchantment() { return _applied_enchantment; }

	// properties (amplify damage per level set in config)
	private static final int _MAX_LEVEL = 5;
	private static final int _BASE_ENCHANTABILITY = 20;
	private static final int _LEVEL_COST = 8;
	private static final int _ENCHANTABILITY_LEVEL_SPAN = 20;

	public AttackAmplifyEnchantment() {
		super(Enchantment.Rarity.VERY_RARE, PinklyEnchants.MELEE_WEAPONRY_ENCHANTMENT_TYPE, new EntityEquipmentSlot[] {EntityEquipmentSlot.MAINHAND});
		func_77322_b("attack.amplify");
	}

	@Override public String func_77320_a() {
		return("pnk_enchantment.attack.amplify");
	}

	/**
	 * Attack amplify is a treasure enchantment.
	 * 
	 * @see net.minecraft.enchantment.Enchantment#func_185261_e()
	 */
	@Override public boolean func_185261_e() { return true; }

	/**
	 * Fixed to the same rarity passed to the constructor, so it cannot differ from it.
	 */
	@Override public final Rarity func_77324_c() {
		return(Rarity.VERY_RARE);
	}

	@Override public int func_77321_a(int level) {
		// Level 1 spans 20..40 and level 5 spans 52..72. Adjacent level windows overlap heavily.
		return _BASE_ENCHANTABILITY + (level - 1) * _LEVEL_COST;
	}

	@Override public int func_77317_b(int level) {
		return this.func_77321_a(level) + _ENCHANTABILITY_LEVEL_SPAN;
	}

	@Override public int func_77325_b() {
		return _MAX_LEVEL;
	}

	/**
	 * @param strength  level of enchantment for weapon
	 * @param creatureType attack-target creature
	 * @see net.minecraft.enchantment.Enchantment#func_152376_a(int, net.minecraft.entity.EnumCreatureAttribute)
	 */
	@Override public float func_152376_a(int strength, EnumCreatureAttribute creatureType) {
		// The config is read on every call, not cached here. With 1.5 per level, level 5 adds 7.5
		// damage, and this applies to every creature type.
		float per_level = PinklyConfig.getInstance().getAttackAmplifyDamagePerLevel();
		return (strength * per_level);
	}
}
