/*
 * Defines an iron-tier bone club that counts the mob hits which drop bludgeoned experience in the
 * stack's NBT under MobHits. onEntityWhacked reads the count from the original stack, bumps it on
 * a successful drop, and writes it to the post-hit stack before calling the parent. Once the stack
 * passed as self is empty, it may drop stained bone shards and grant an advancement. The same
 * count drives the seasoned state used for glint and rarity.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.mining.ClubSkeleton;
import org.oblevik.mcmods.pinklysheep.protection.BludgeoningEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Less than lethal but still incapacitating melee swipe with a club; back by Club Skeleton xp rules
 * with bonus towards ringing the bell. Iron tier.
 * <p>
 * This is a slightly modified Club Skeleton.
 */
public final class MobLuvClub extends ClubSkeleton {

	private static final String _OID = "stained_bone_club";
	private static final Item.ToolMaterial _LUVCLUB_MATERIAL = Item.ToolMaterial.IRON;

	private static final float _LUVCLUB_DAMAGE = 19.0F;
    
	private static final float _LUVCLUB_ATTACK_SPEED = -2.60f;

	private static final String _NBT_HITS = "MobHits";

	/** Mob hits (a quarter of the material's durability) after which the club counts as seasoned. */
	private static final int _THRESHOLD_HITS = (_LUVCLUB_MATERIAL.func_77997_a()>>2);
	/**
	 * Half the material's durability; at or past this count a club without looting rolls shard
	 * drops as if it had looting 2. For a durability of 250, the seasoned threshold is 62 and this
	 * is 125.
	 */
	private static final int _LOTSA_LUV_HITS = (_LUVCLUB_MATERIAL.func_77997_a()>>1);

	public MobLuvClub() {
		super(_OID, 0.0F, 0.0F, _LUVCLUB_MATERIAL, MinecraftGlue.DIAMOND_TOOL_LEVEL(), MinecraftGlue.IRON_TOOL_LEVEL());
		// The parent constructor gets zero damage and speed, so these fields are overwritten
		// afterwards to set the real values.
		field_77865_bY = _LUVCLUB_DAMAGE;
		field_185065_c = _LUVCLUB_ATTACK_SPEED; //slower than swords, faster than axes
		setHarvestLevel(MinecraftGlue.AXE_TOOLNAME(), MinecraftGlue.BASE_TOOL_LEVEL());
	    setHarvestLevel(MinecraftGlue.SWORD_TOOLNAME(), MinecraftGlue.BASE_TOOL_LEVEL());
		setNoRepair();
		func_77637_a(MinecraftGlue.CreativeTabs_combat);
	}

	@Override
	public boolean func_82789_a(final ItemStack self, final ItemStack material) {
		// Anvil repair accepts only mending twine as the material.
		return (PinklyMaterials.isMendingTwine(material, false));
	}
	
	@Override
    public int getItemEnchantability(ItemStack self) {
    	// Enchantability is the maximum when the stack is enchantable and zero otherwise.
    	return (func_77616_k(self) ? MinecraftGlue.MAX_MATERIAL_ENCHANTIBILITY() : 0);
    }

	@Override
	public boolean canApplyAtEnchantingTable(final ItemStack self, final Enchantment add) {
		// Only these four enchantments are offered at the table; the combat enchantments come from
		// addEndemicEnchantments instead.
		return (add == MinecraftGlue.Enchantment_unbreaking || add == MinecraftGlue.Enchantment_looting
				|| add == MinecraftGlue.Enchantment_sweeping || add == MinecraftGlue.Enchantment_vanishingCurse);
	}

	private int incrementHits(ItemStack orig, ItemStack self, int count, EntityLivingBase tgt) {
		// The count is read from orig and stored on self only when self is not empty, so the
		// caller still gets the new value after the club breaks.
		int after = (MinecraftGlue.Instructions.getInteger(orig, _NBT_HITS, 0)+1);
		if (!self.func_190926_b()) MinecraftGlue.Instructions.setInteger(self, _NBT_HITS, after, -1);
		return (after);
	}

	private void addBludgeoningEffects(EntityLivingBase tgt) {
		MinecraftGlue.Potions.addPotionEffects(tgt, PinklyPotions.BLUDGEONED);
		// Endermen also get the XGRAVITY effect for 30 with amplifier 0, on top of the bludgeoned
		// effects.
		if (MinecraftGlue.NPE.isaEnderman(tgt, true)) {	
			MinecraftGlue.Potions.addPotionEffect(tgt, PinklyPotions.XGRAVITY, 30, 0);
		}
	}

	private boolean isSeasoned(ItemStack self) {
		final int hits = MinecraftGlue.Instructions.getInteger(self, _NBT_HITS, 0);
		return (hits > _THRESHOLD_HITS);
	}
	
	@Override
	protected void onEntityWhacked(ItemStack orig, ItemStack self, EntityLivingBase tgt, EntityPlayer attacker, int damage) {
		int hits = -1;
		boolean dropxp = false;
		// A hit raises the counter only when bludgeoned xp actually drops; otherwise the stored
		// count is read unchanged.
		if (MobZapHelper.dropBludgeonedXp(tgt, attacker, orig, 1.0f)) {
			BludgeoningEnchantment.dropHealthDroplet(attacker, tgt, orig, PinklyConfig.DropFrequency.FREQUENT);
			addBludgeoningEffects(tgt);
			hits = incrementHits(orig, self, 0, tgt);
			dropxp = true;
		} else {
			hits = MinecraftGlue.Instructions.getInteger(orig, _NBT_HITS, 0);
		}
		super.onEntityWhacked(orig, self, tgt, attacker, damage);
		// Shards drop only when self is empty, and then either the club was already seasoned or
		// this hit dropped xp and won a 15% roll.
		if (self.func_190926_b() && (hits > _THRESHOLD_HITS || (dropxp && attacker.func_70681_au().nextFloat() < 0.15F))) {
			int affectedByLooting = (dropxp ? EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_looting, orig) : 0); 
			if (affectedByLooting==0 && dropxp && hits>=_LOTSA_LUV_HITS) affectedByLooting = 2;							
			// With looting L above 1 the roll is 1 to L, and the next line lifts it to at least 2.
			// Looting 3 gives 2 or 3, and a forced level of 2 always gives 2.
			int amount = (1+ (affectedByLooting > 1 ? attacker.func_70681_au().nextInt(affectedByLooting) : 0));
			amount = Math.max(2, amount);
			ItemStack drop = new ItemStack(PinklyItems.stained_bone_shards, amount);
			PinklyItem.stampXEnchanted(drop);
			tgt.func_70099_a(drop, 0.0f);
		}
		// The advancement uses the same emptiness and threshold test, without the random roll.
		if (self.func_190926_b() && hits>_THRESHOLD_HITS) {
			InternalAdvancement.THE_BLUDGEONER.trigger(attacker);
		}
	}

	@Override
	public float func_150893_a(ItemStack stack, IBlockState state) {
		// Spawner-like blocks are broken at maximum efficiency; all other blocks use the parent's
		// speed.
		return (MobZapHelper.isSpawnerLikeBlock(state) ? MinecraftGlue.MAX_TOOL_EFFICIENCY() : super.func_150893_a(stack, state));
	}
	
	@Override
	protected void damageItemByHardness(ItemStack self, float hardness, final EntityLivingBase attacker) {
		// Wear grows with block hardness: under 2 costs 1, 2 to 3 costs 2, and above 3 costs 3.
		// For example, hardness 2.5 costs 2.
		self.func_77972_a((hardness < 2.0f ? 1 : hardness > 3.0f ? 3 : 2), attacker);
	}

	@Override
	public boolean canDisableShield(final ItemStack club, final ItemStack shield, final EntityLivingBase defender, final EntityLivingBase attacker) {
		// Shields are disabled only by players hitting a monster or an equivalent target, and only
		// while more than a quarter of the club's durability is left.
		return MinecraftGlue.isaPlayer(attacker) && MinecraftGlue.isAnyMonsterOrPiOoed(defender, attacker) && MinecraftGlue.ItemStacks_getDurabilityLeft(club)>0.25f;
	}
	
	@Override
	protected void addEndemicEnchantments(final ItemStack self) {
		self.func_77966_a(PinklyEnchants.BANE_OF_WITCHES, 5);
		self.func_77966_a(MinecraftGlue.Enchantment_smite, 6);
		self.func_77966_a(MinecraftGlue.Enchantment_baneOfArthropods, 6);
		// Knockback is applied at its own maximum level.
		self.func_77966_a(MinecraftGlue.Enchantment_knockback, MinecraftGlue.Enchantment_knockback.func_77325_b());
	}

	@Override
	public void func_77622_d(ItemStack self, World world, EntityPlayer player) {
		// Pristine is checked before super runs, so the test sees the stack as it was passed in.
		final boolean pristine = isPristine(self, PinklyItems.stained_bone_club); 
		super.func_77622_d(self, world, player);
		if (pristine && MinecraftGlue.isRealPlayer(player)) {
			InternalAdvancement.CREATED_MOBLUV_CLUB.trigger(player);
		}
	}

	@SideOnly(Side.CLIENT)
	@Override
	public boolean func_77636_d(ItemStack self) {
		// The glint shows only for this item once the stored hit count passes the seasoned
		// threshold.
		return (self.func_77973_b()==this && isSeasoned(self));
	}

	@Override
	public EnumRarity func_77613_e(final ItemStack self) {
		return (isSeasoned(self) ? EnumRarity.RARE : EnumRarity.UNCOMMON);
	}

}
