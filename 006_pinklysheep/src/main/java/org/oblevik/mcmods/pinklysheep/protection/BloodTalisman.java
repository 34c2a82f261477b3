package org.oblevik.mcmods.pinklysheep.protection;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.Optional;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.BaublesHelper;
import org.oblevik.mcmods.pinklysheep.IWeaponry;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Talisman that stores and gives life essence.
 */
final public class BloodTalisman extends PinklyItem implements IWeaponry {

	public BloodTalisman(final String oid, final int maxLives, final boolean vessel, final @Nullable EnumRarity rarity) {
		super(oid);
		_rarity = rarity;
		_vessel = vessel;
		// Lives are capped at _MAX_USES (9). Zero or negative leaves no durability, making a
		// one-off talisman for which isSuperType is false.
		int durability = Math.min(maxLives, _MAX_USES);
		if (durability>0) {
			func_77656_e(durability);
			setNoRepair();
		}
		if (vessel) {
			// The "essence" property reports the fill level 0..6 from getStoredEssenceLevel, for
			// vessels only.
			func_185043_a(new ResourceLocation("essence"), new IItemPropertyGetter() {
				@SideOnly(Side.CLIENT)
				@Override
				public float func_185085_a(ItemStack stack, World world, EntityLivingBase entity) {
					return getStoredEssenceLevel(stack);
				}
			});
		}
		func_77625_d(1);
		func_77637_a(MinecraftGlue.CreativeTabs_combat);
		autoregister();
	}

	@Override
	final public int getItemStackLimit(final ItemStack stack) {
		return 1;
	}
	
	public static final boolean isa(final ItemStack stack) {
		return !MinecraftGlue.ItemStacks_isEmpty(stack) && (stack.func_77973_b() instanceof BloodTalisman);
	}
	
	/**
	 * Return if this is a 9-use supertype vs only a one-off. Obviously only legit
	 * to call if you know the stack is a Blood Talis instance.
	 */
	public static final boolean isSuperType(final ItemStack stack) {
		// Only meaningful for a BloodTalisman. Max damage above 0 comes from maxLives above 0.
		return (stack.func_77958_k()>0);
	}
	
	/**
	 * True if a vessel (life stealer) talis.
	 */
	static final boolean isaVessel(final ItemStack stack) {
		return isa(stack) && ((BloodTalisman)stack.func_77973_b())._vessel;
	}
	
	private static final boolean isAcceptableEnchantment(final Enchantment e) {
		return e==MinecraftGlue.Enchantment_respiration || e==MinecraftGlue.Enchantment_fireProtection
				|| e==MinecraftGlue.Enchantment_fortune
				|| e==PinklyEnchants.DAMAGE_DISPERSION || e==PinklyEnchants.WARDING_OFF;
	}
	
	@Override
	public boolean func_77616_k(final ItemStack stack) {
		return true;
	}

	@Override
	public boolean canApplyAtEnchantingTable(final ItemStack stack, final Enchantment e) {
		// DAMAGE_DISPERSION fits every talisman and PARASITIC_MENDING fits only vessels. The rest
		// of the accepted list needs a multi-use talisman.
		return (isSuperType(stack) && isAcceptableEnchantment(e)) || e==PinklyEnchants.DAMAGE_DISPERSION
				|| (e==PinklyEnchants.PARASITIC_MENDING && isaVessel(stack));
	}
	
	/**
	 * Just tells GUI you can stick compatible book on it.
	 */
	@Override
	public boolean isBookEnchantable(final ItemStack club, final ItemStack book) {
		return MinecraftGlue.Enchants.isBookEnchantable(club, book);
	}
	
	@Override
	public int func_77619_b() {
		return Item.ToolMaterial.WOOD.func_77995_e();
	}

	static final boolean canApplyAtAnvil(final ItemStack stack, final ItemStack material) {
		boolean can = false;
		if (PinklyEnchants.isEnchantedBook(material.func_77973_b())) {
			Map<Enchantment,Integer> enchantments = PinklyEnchants.getEnchantments(material);
			// Books with zero or several enchantments are refused outright.
			if (enchantments.size()==1) { // only one enchantment max
				can = stack.func_77973_b().canApplyAtEnchantingTable(stack, enchantments.keySet().iterator().next());
			}
		}
		return can;
	}
	
	/**
	 * Records how many uses of the talisman have been consumed.
	 * <p>
	 * Goes through the inherited damage setter since this item's
	 * own setDamage() ignores all updates.
	 */
	protected final void setUsed(final ItemStack talisman, final int count) {
		// normal used way to decrement durability..
		super.setDamage(talisman, count); 
	}
	
	/**
	 * Casts without checking, so the stack must hold a BloodTalisman.
	 */
	public static final void setTalismanUsed(final ItemStack talisman, final int count) {
		((BloodTalisman)talisman.func_77973_b()).setUsed(talisman, count);
	}

	/**
	 * Do not allow overriding of damage; explicitly manage durability via
	 * the above function.
	 */
	@Override
	final public void setDamage(final ItemStack talisman, final int damage) {
		// no-op
	}
	
	/**
	 * Applies to when it drops as an entity on ground.
	 */
	@Override
	public int getEntityLifespan(final ItemStack stack, final World world) {
		// 180 seconds on top of the base lifespan, then adjusted by config.
		final int minimum = 180 * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER() + super.getEntityLifespan(stack, world);
		return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum, -1);
	}
	
	/**
	 * After bringing into the world for the first time, add the owner and default
	 * enchanting imprint to it.
	 */
	@Override
	public void func_77622_d(final ItemStack talisman, final World world, final EntityPlayer player) {
		// A null world, a foreign item or a false result from setOwner all skip the keepsake mark
		// and the advancement.
		final boolean newborn = (world!=null && talisman.func_77973_b()==this && MinecraftGlue.Instructions.setOwner(talisman, player, false));
		if (newborn && !talisman.func_77948_v()) {
			// add charm-like keepsake mark (umm, kinda sorta)
			int level = 1;
			if (talisman.func_77984_f()) { // more soulbound-ness for multi-use talismans
				// Multi-use talismans get keepsake up to 3, e.g. 9 uses gives 3.
				level = Math.min(3, talisman.func_77958_k());
			}
			talisman.func_77966_a(PinklyEnchants.KEEPSAKE, level);
			// then hide it
			MinecraftGlue.Enchants.hideEnchantments(talisman);
			// also narrate new found artifact...
			InternalAdvancement.CREATED_TALISMAN.trigger(player);
		}
	}
	
	/**
	 * Vessel talismans can be worn as a trinket when Baubles is loaded.
	 */
	@Optional.Method(modid="baubles")
	@Override
	@Nullable
	public ICapabilityProvider initCapabilities(final ItemStack stack, final NBTTagCompound nbt) {
		final ICapabilityProvider cap;
		if (MinecraftGlue.ModIntegration.BAUBLES.isLoaded() && _vessel) {
			cap = new BaublesHelper.GenericTrinketImpl();
		} else {
			cap = null;
		}
		return cap;
	}
	
	@Override
	public EnumRarity func_77613_e(final ItemStack stack) {
		return _rarity!=null ? _rarity : EnumRarity.UNCOMMON;
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public boolean func_77636_d(final ItemStack stack) {
		// Common rarity never glows.
		return (func_77613_e(stack)==EnumRarity.COMMON) ? false : super.func_77636_d(stack);
	}
	
	@Override
	public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> items) {
		if (func_194125_a(tab)) {
			ItemStack talisman = new ItemStack(this);
			if (getMaxDamage(talisman)>0) {
				// Creative stacks show one use left, e.g. 8 of 9 used.
				setTalismanUsed(talisman, getMaxDamage(talisman)-1); // find uses vs. watch durability
			}
			items.add(talisman);
		}
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(final ItemStack talisman, final World world, final List<String> tooltip, final ITooltipFlag flags) {
		super.func_77624_a(talisman, world, tooltip, flags);
		
		addOwnerTip(talisman, tooltip);
		
		if (isaVessel(talisman)) {
			final int lifeunits = MinecraftGlue.Instructions.getInteger(talisman, _NBT_ACCUMULATED_HEALTH, -1);
			if (lifeunits>0) {
				// Rounded up, e.g. with _MAX_HEALTH_UNITS of 60, 31 units shows 52%.
				final int percent_full = MathHelper.func_76123_f(((float)lifeunits/_MAX_HEALTH_UNITS)*100);
				final String i18n_string = MinecraftGlue.Strings.translate("tooltip.health.accumulation");
				tooltip.add(String.format(i18n_string, percent_full));
			}
		}
	}
	// |
	// | PRIVATE GUTS
	// |
	protected static final int _MAX_USES=9; 
	
	/**
	 * Tick spacing of 6 seconds for the haunting check.
	 */
	private static final int _EXHAUSTD_CHECK_MODULO = 6 * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
	/**
	 * Tick spacing of 21 seconds for the fatigue check.
	 */
	private static final int _PARASITE_CHECK_MODULE = 21 * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
	
	private static boolean isWardingOffInEffect(final ItemStack talisman, final EntityPlayer player) {
		return (PinklyEnchants.isWardingOffInEffect(player) || PinklyEnchants.has(talisman, PinklyEnchants.WARDING_OFF));
	}
	
	/**
	 * Do that which tends to make people nervous around haunted things...
	 * <p>
	 * Overload takes either a darn haunted talisman or a standup pointer to
	 * the one in active use...
	 * 
	 * @return true if it was a 'serious' effect
	 */
	public static final boolean applyHauntingEffect(final @Nonnull ItemStack talisman, final World world, final @Nonnull EntityPlayer player) {
		boolean seriousEffect=false;
		// first we remove any poison
		MinecraftGlue.Potions.removePotionEffect(player, MinecraftGlue.Potion_poison);
		// player is slowly wasting on ME!
		float exhaustion = 2.0f + (float)talisman.func_77958_k()-talisman.func_77952_i();
		player.func_71020_j(exhaustion);
		// but player might be rewarded for being player
		final float severity = player.func_70681_au().nextFloat();
		// Without warding off, a roll below 0.02 (2%) gives wither. Otherwise hunger follows only
		// for rolls below 0.2.
		if (isWardingOffInEffect(talisman,player) || severity>=0.02f) {
			if (severity<0.2f) {
				// Gaussian spread scaled by 2*max - used, e.g. 18 for a fresh 9-use talisman.
				// Negative or zero results add no hunger.
				int duration = 6 + (int)(player.func_70681_au().nextGaussian() * ((2.0f*talisman.func_77958_k())-talisman.func_77952_i()));
				if (duration>0) {
					MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_hunger, duration, 2, false, false);
				}
			}
		} else {
			int duration = 5; // default ~ 5 sec
			// Non-owners get double, 10 instead of 5.
			if (!MinecraftGlue.Instructions.isOwner(talisman,player,false)) {
				duration *= 2;
			}
			// too old and weary to possess you so I'll just leave you
			// with haunting memories of my likeness and keepin up with me will leave you
			// wretched and decaying...
			MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_wither, duration, 0, false, false);
			seriousEffect=true;
		}
		return seriousEffect;
	}
	/** @see #applyHauntingEffect(ItemStack, World, EntityPlayer) */
	public static final boolean applyHauntingEffect(final World world, final @Nonnull EntityPlayer player, final boolean severe) {
		// Severe calls skip setting the owner, so only non-severe calls can pass the owner check
		// that keeps wither at the shorter duration.
		ItemStack talisman = new ItemStack(PinklyItems.haunted_talisman);
		if (!severe) {
			MinecraftGlue.Instructions.setOwner(talisman, player, false);
		}
		return applyHauntingEffect(talisman, world, player);
	}
	
	@Override
	public final void func_77663_a(final ItemStack talisman, final World world, final Entity e, final int slotindex, final boolean selected) {
		// Only the haunted talisman haunts, and only on the server.
		if (!MinecraftGlue.isaServerWorld(world) || this!=PinklyItems.haunted_talisman) return;
		if (!MinecraftGlue.isRealPlayer(e)) return;
		final EntityPlayer player = (EntityPlayer)e;
		if (selected || MinecraftGlue.isAffectingPlayer(talisman, player, slotindex)) {
			boolean checkWeaken=false;
			// every ~6 sec while it is actively haunting the player...
			if (player.field_70173_aa % _EXHAUSTD_CHECK_MODULO==0) {
				// checkWeaken is set only when the haunting was not serious. Both modulos must
				// match, so parasitic fatigue can land only every 42 seconds of player ticks (the
				// least common multiple of 6 and 21).
				checkWeaken = !applyHauntingEffect(talisman, world, player);
			}
			if (checkWeaken && player.field_70173_aa % _PARASITE_CHECK_MODULE==0) {
				MinecraftGlue.Potions.addPotionEffects(player, PinklyPotions.PARASITIC_FATIGUE);
			}
		}
	}
	// |
	// | DURABILITY SHENANIGANS
	// |
	
	/**
	 * Selector that finds working talisman that operator is able to use.
	 */
	private static Predicate<ItemStack> selectWorkingTalisman = new Predicate<ItemStack>() {
		@Override
		public boolean apply(final ItemStack stack) {
			if (stack.func_190926_b()) return false;
			Item item = stack.func_77973_b();
			// any non-barren talis that still has uses left
			return (item!=PinklyItems.barren_talisman) && (item instanceof BloodTalisman)
					&& (stack.func_77958_k()<=0 || stack.func_77952_i()<stack.func_77958_k());
		}
	};
	
	

	// The secondary magic... 
	
	private static final byte _TOTEM_EUPHORIA = 35;
	private static final int _5SECS=5;
	private static final int _1MIN=60;
	
	private final EnumRarity _rarity;
	private final boolean _vessel;

	
	/**
	 * @return first element of the returned tuple will be true IF can undie, and the second element
	 * will be a a copy of the talisman that can be passed to the applyUndyingSideEffects() method
	 */
	public static Tuple<Boolean,ItemStack> hasTotemDeathProtection(final EntityPlayer player, final DamageSource ds) {
		boolean has = false;
		ItemStack talisman_copy = ItemStack.field_190927_a;
		//
		ItemStack talisman = MinecraftGlue.isAffectingPlayer(selectWorkingTalisman, player, false, false);
		if (!talisman.func_190926_b()) {
			// The copy is taken before the use is charged, so the undying effects see the talisman
			// as it was, even if it is consumed below.
			talisman_copy = MinecraftGlue.ItemStacks_copyItemStackSingle(talisman);
			int damage = LivingProtectionEnchantment.getTalismanDamagePerUse(talisman, -1, player.func_70681_au());
			// One-off talismans (max damage 0) are consumed whenever the per-use damage is
			// positive. Multi-use ones are consumed only when used reaches max, e.g. 8 of 9 used
			// plus damage 1 gives 9, so the stack shrinks.
			boolean shrink = (damage>0);
			if (talisman.func_77958_k()>0) {
				BloodTalisman.setTalismanUsed(talisman,talisman.func_77952_i()+damage);
				shrink = talisman.func_77952_i()>=talisman.func_77958_k();
			}
			if (shrink) {
				MinecraftGlue.ItemStacks_decrBy(talisman, 1);
			}
			MinecraftGlue.refreshPlayerHUD(player);
			has = true;
		}
		return new Tuple<>(has,talisman_copy);
	}
	
	/**
	 * In addition to MCs proscribed job raising player from the dead, a talisman may
	 * provide additional powers and effects...
	 */
	public void applyUndyingSideEffects(final EntityPlayer player, final DamageSource ds, final ItemStack talisman_copy) {
		Item totemitem = talisman_copy.func_77973_b();
		// The totem talisman counts toward the vanilla totem stat and trigger.
		if (totemitem==PinklyItems.totem_talisman) {
			totemitem = MinecraftGlue.Items_totem;
		}
		//
		// mc undying
		player.func_71029_a(StatList.func_188057_b(totemitem));
		
		EntityPlayerMP mpplayer = MinecraftGlue.getPlayerMPOrNull(player);
		if (mpplayer!=null) {
			CriteriaTriggers.field_193130_A.func_193187_a(mpplayer, new ItemStack(totemitem));
		}
		
		// Owners (or anyone for an unowned talisman) get the custom revival. Others get
		// vanilla-like values: 1 health, effects cleared, regeneration 45 and absorption 5.
		if (MinecraftGlue.Instructions.isOwnerOrUnowned(talisman_copy, player)) {
			// our owned logic..
			player.func_70606_j(3.0f + bonusHealth(player,talisman_copy));
			MinecraftGlue.Potions.cureBadPotionEffectsWithMilkBucket(player);
			MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_absorption, _5SECS, 1, false, true); // the totem
			// potential customized effects...
			applyContextualEffects(player,ds,totemitem,talisman_copy);
		} else {
			// generic mc style..
			player.func_70606_j(1.0f);
			player.func_70674_bp();
			MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_regeneration, _5SECS*9, 1, false, true); // the totem
			MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_absorption, _5SECS, 1, false, true); // the totem
		}
		
		// clear stuck arrows after a projectile death...
		if (ds.func_76352_a()) {
			player.func_85034_r(0);
			player.field_70720_be=0;
		}
		
		// play the totem animation
		player.func_130014_f_().func_72960_a(player, _TOTEM_EUPHORIA);

		if (mpplayer!=null) {
			ITextComponent whoopsie = mpplayer.func_110142_aN().func_151521_b();
			mpplayer.func_145747_a(new TextComponentTranslation("death.nullify.pnk_talisman_msg", whoopsie));
		}
	}
	
	private static final float bonusHealth(final EntityPlayer player, final ItemStack talisman_copy) {
		float bonus = 0.0f;
		int n = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_fortune, talisman_copy);
		// a very lucky player counts as having high fortune
		if (n<MinecraftGlue.HIGH_FORTUNE && PinklyEnchants.getLuckEffectModifier(player,false)>=1.9f) {
			n=MinecraftGlue.HIGH_FORTUNE;
		}
		if (n>=MinecraftGlue.HIGH_FORTUNE) {
			// Random in [0, n), capped at 3.
			bonus = player.func_70681_au().nextFloat() * (float)n;
			if (bonus>3.0f) bonus=3.0f;
		}
		return bonus;
	}
	
	private static final boolean addFireProtection(final EntityPlayer player, final ItemStack talisman_copy, final boolean provided) {
		// Skipped when fire resistance is already active. Otherwise it needs either provided or
		// fire protection above 2.
		return (!player.func_70644_a(MinecraftGlue.Potion_fireResistance)) &&
				(provided || (EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_fireProtection, talisman_copy)>2));
	}
	
	private static final boolean addRespirationProtection(final EntityPlayer player, final ItemStack talisman_copy, final boolean provided) {
		return (!player.func_70644_a(MinecraftGlue.Potion_waterBreathing)) &&
				(provided || (EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_respiration, talisman_copy)>1));
	}
	
	private static final boolean isNetherHostile(final DamageSource ds) {
		Entity ent = ds.func_76346_g();
		// Fire or explosion damage whose source entity is immune to fire.
		return (ds.func_76347_k() || ds.func_94541_c()) && ent!=null && ent.func_70045_F();
	}
	
	private static final boolean isDrowning(final DamageSource ds, final EntityPlayer player) {
		return player.func_70055_a(MinecraftGlue.Material_water) && (ds==MinecraftGlue.DamageSource_drown || player.func_70086_ai()<=MinecraftGlue.PLAYER_ONE_AIR_LEVEL());
	}
	
	private void applyContextualEffects(final EntityPlayer player, final DamageSource ds, final Item talisman_item, final ItemStack talisman_copy) {
		// slam 'em all with some helpfrul effects ;>
		final boolean epic = (talisman_item==PinklyItems.phoenix_talisman);
		final boolean xtra = (epic || talisman_item==PinklyItems.haunted_talisman);
		// Only phoenix and haunted talismans go further. From here xtra is always true, so fire
		// resistance needs no enchantment. Water breathing needs phoenix or respiration above 1.
		if (!xtra) return;
		if ((ds.func_76347_k() || isNetherHostile(ds)) && addFireProtection(player, talisman_copy, xtra)) {
			MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_fireResistance, _1MIN, 0, false, false);
		}
		if (isDrowning(ds,player) && addRespirationProtection(player, talisman_copy, epic)) {
			MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_waterBreathing, _1MIN, 0, false, false);
		}
		// Air is topped up at one level or less, even without drowning.
		if (player.func_70086_ai()<=MinecraftGlue.PLAYER_ONE_AIR_LEVEL()) {
			player.func_70050_g(MinecraftGlue.PLAYER_MAX_AIR_LEVEL());
		}
		if (epic && (ds==MinecraftGlue.DamageSource_starve || player.func_71024_bL().func_75116_a()<=MinecraftGlue.PLAYER_ONE_FOOD_LEVEL())) {
			player.func_71024_bL().func_75122_a(2, 10.0f); // a tiny boost
		}
	}
	// |
	// | LIFE-STEALER STUFF
	// |
	private static final String _NBT_ACCUMULATED_HEALTH="HealthUnits";
	/**
	 * Ceiling of the default max health, so fractional health still yields a whole unit count.
	 */
	private static final int _ESSENCE_HEALTH_UNITS=MathHelper.func_76123_f(MinecraftGlue.DEFAULT_PLAYER_MAX_HEALTH_LEVEL()); // units per extracted essence
	static final int _MAX_HEALTH_UNITS=3*_ESSENCE_HEALTH_UNITS; // room for three extracted essences
	
	static final class SelectFillableTalisman implements Predicate<ItemStack> {
		
		private final EntityPlayer _owner;

		SelectFillableTalisman(final EntityPlayer player) {
			_owner = player;
		}
		
		@Override
		public boolean apply(final ItemStack stack) {
			boolean pick = false;
			if (!stack.func_190926_b() && stack.func_77973_b()==PinklyItems.barren_talisman && MinecraftGlue.Instructions.isOwnerOrUnowned(stack, _owner)) {
				NBTTagCompound data = MinecraftGlue.Instructions.get(stack);
				// Fillable means a barren talisman owned by this player or unowned, with no data
				// or fewer than _MAX_HEALTH_UNITS.
				pick = (data==null) || data.func_74762_e(_NBT_ACCUMULATED_HEALTH)<_MAX_HEALTH_UNITS;
			}
			return pick;
		}
	};
	
	public static final int getStoredEssenceLevel(final ItemStack talisman) {
		int fillLevel=0;
		final int amount = isaVessel(talisman) ? MinecraftGlue.Instructions.getIntegerRaw(talisman, _NBT_ACCUMULATED_HEALTH, -1) : 0;
		if (amount>0) {
			// Full gives 6, otherwise 20% bands: above 79 gives 5, above 59 gives 4, above 39
			// gives 3, above 19 gives 2, any positive amount gives 1.
			if (amount>=_MAX_HEALTH_UNITS) {
				fillLevel=6; 
			} else {
				int percent_full = MathHelper.func_76123_f(((float)amount/_MAX_HEALTH_UNITS)*100);
				if (percent_full>79) {
					fillLevel=5;
				} else if (percent_full>59) {
					fillLevel=4;
				} else if (percent_full>39) {
					fillLevel=3;
				} else if (percent_full>19) {
					fillLevel=2;
				} else {
					fillLevel=1;
				}
			}
		}
		return fillLevel;
	}
	
	static final boolean storeLifeEssence(final EntityPlayer player, final int lifeAmount) {
		boolean stored=false;
		ItemStack talisman = MinecraftGlue.isAffectingPlayer(new SelectFillableTalisman(player), player, false, true);
		if (!talisman.func_190926_b()) {
			// Nothing is stored unless setOwner returns true.
			if (MinecraftGlue.Instructions.setOwner(talisman, player, false)) {
				NBTTagCompound data = MinecraftGlue.Instructions.get(talisman);
				int units = data.func_74762_e(_NBT_ACCUMULATED_HEALTH); // unset ie 0
				units += lifeAmount;
				data.func_74768_a(_NBT_ACCUMULATED_HEALTH, units);
				if (units>=_MAX_HEALTH_UNITS) {
					// full? why we found a new secret and everything :)
					InternalAdvancement.LIFE_ESSENCE_COLLECTED.trigger(player);
				}
				stored=true;
			}
		}
		return stored;
	}
	
	@Nonnull
	public static final ItemStack extractStoredEssence(final @Nonnull ItemStack talisman) {
		ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
		if (getStoredEssenceLevel(talisman)>0) {
			int lifeunits = MinecraftGlue.Instructions.getInteger(talisman, _NBT_ACCUMULATED_HEALTH, -1);
			// Needs a whole essence's worth. A partial amount returns the empty stack and keeps
			// the units.
			if (lifeunits>=_ESSENCE_HEALTH_UNITS) {
				lifeunits -= _ESSENCE_HEALTH_UNITS;
				// The tag is removed at zero rather than stored as 0.
				if (lifeunits==0) {
					MinecraftGlue.Instructions.get(talisman).func_82580_o(_NBT_ACCUMULATED_HEALTH);
				} else {
					MinecraftGlue.Instructions.setInteger(talisman, _NBT_ACCUMULATED_HEALTH, lifeunits, lifeunits);
				}
				out = new ItemStack(PinklyItems.lifeforce_essence);
			}
		}
		return out;
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(final World world, final EntityPlayer player, final EnumHand hand) {
		EnumActionResult result = EnumActionResult.PASS;
		final ItemStack talisman = player.func_184586_b(hand);
		// Client side, or nothing stored, passes without change.
		if (!MinecraftGlue.isaServerWorld(world) || getStoredEssenceLevel(talisman)<=0) return ActionResult.newResult(result, talisman);
		
		int lifeunits_in = MinecraftGlue.Instructions.getInteger(talisman, _NBT_ACCUMULATED_HEALTH, -1);
		int lifeunits = lifeunits_in;
		final boolean fillUp = player.func_70093_af() && MinecraftGlue.Instructions.isOwnerOrUnowned(talisman, player);
		float health_before, health_after;
		// a unit is only used up when it actually healed the player
		do {
			health_before = player.func_110143_aJ();
			player.func_70691_i(MinecraftGlue.LIVING_ENTITY_ONE_HEALTH_LEVEL());
			health_after = player.func_110143_aJ();
		} while (health_after!=health_before && --lifeunits!=0 && fillUp);
		if (lifeunits!=lifeunits_in) {
			if (lifeunits==0) {
				MinecraftGlue.Instructions.get(talisman).func_82580_o(_NBT_ACCUMULATED_HEALTH);
			} else {
				MinecraftGlue.Instructions.setInteger(talisman, _NBT_ACCUMULATED_HEALTH, lifeunits, lifeunits);
			}
			// The food bonus needs sneaking, parasitic mending and at least one spent unit.
			if (fillUp && PinklyEnchants.has(talisman, PinklyEnchants.PARASITIC_MENDING)) {
				player.func_71024_bL().func_75122_a(MinecraftGlue.DEFAULT_MAX_PLAYER_FOOD_LEVEL(), 1.5f);
			}
			MinecraftGlue.Effects.playHostileSound(world, player, SoundEvents.field_191249_bs, 0.8f);
		}
		// Reports success even when no unit was spent.
		result = EnumActionResult.SUCCESS;

		return ActionResult.newResult(result, talisman);
	}
}
