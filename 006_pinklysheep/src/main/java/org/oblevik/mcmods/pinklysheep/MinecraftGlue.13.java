package org.oblevik.mcmods.pinklysheep;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.PotionTypes;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Tuple;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Interface to MC gameplay items. 
 * 
 * <p>This is <a>INTERNAL</a> mod plumbing.</p>
 */
public class MinecraftGlue
{
	/**
	 * Potions we're currently using. 
	 */
	public static final Potion Potion_poison = MobEffects.field_76436_u;
	public static final Potion Potion_harm = MobEffects.field_76433_i;
	public static final Potion Potion_nausea = MobEffects.field_76431_k;
	public static final Potion Potion_blindness = MobEffects.field_76440_q;
	public static final Potion Potion_weakness = MobEffects.field_76437_t;
	public static final Potion Potion_hunger = MobEffects.field_76438_s;
	public static final Potion Potion_digSpeed = MobEffects.field_76422_e;
	public static final Potion Potion_digSlowdown = MobEffects.field_76419_f;
	public static final Potion Potion_moveSpeed = MobEffects.field_76424_c;
	public static final Potion Potion_moveSlowdown = MobEffects.field_76421_d;
	public static final Potion Potion_jump = MobEffects.field_76430_j;
	public static final Potion Potion_wither = MobEffects.field_82731_v;
	public static final Potion Potion_resistance = MobEffects.field_76429_m;
	public static final Potion Potion_healthBoost = MobEffects.field_180152_w;
	public static final Potion Potion_regeneration = MobEffects.field_76428_l;
	public static final Potion Potion_strength = MobEffects.field_76420_g;

	/**
	 * Items we're currently using.
	 */
	public static final Item Items_milk_bucket = Items.field_151117_aB;
	public static final Item Items_tipped_arrow = Items.field_185167_i;

	/**
	 * Curative items: items that can clear negative effects.
	 */
	public interface ICurative
	{
		/**
		 * Hook for curing an effect directly with the given item.
		 * 
		 * @return true if the cure was applied; default does nothing
		 */
		default boolean onCureDirectly(EntityPlayer player, ItemStack curative) {
			// By default the item does not cure anything directly and reports false.
			return false;
		}
	}
	
	/**
	 * Potion effect helpers.
	 */
	public static final class Potions
	{
		/**
		 * Apply every effect of the given potion type to the victim.
		 */
		public static final void addPotionEffects(@Nonnull EntityLivingBase victim, @Nonnull PotionType potion) {
			for(PotionEffect e : potion.func_185170_a()) applyEffect(e,victim);
		}
		
		/**
		 * Apply every (standard) potion effect of the given item to the victim.
		 */
		@SuppressWarnings("null")
		public static final void addPotionEffects(@Nonnull EntityLivingBase victim, @Nonnull ItemStack potion_source) { 
			// False leaves out custom elixir effects, so only standard potion effects are applied.
			List<PotionEffect> effects = getEffects(potion_source,false);
			for(PotionEffect e : effects) 
				applyEffect(e, victim);
		}
		
		/**
		 * Add a potion effect curable by the given items (each an Item or an ItemStack).
		 */
		public static final void addPotionEffect(EntityLivingBase victim, Potion potion, int duration_secs, int amplifier, Object... cures) {
			// Durations are given in seconds and converted to ticks with the shared multiplier.
			final PotionEffect potioneffect = newPotionEffect(potion, duration_secs*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER(), amplifier);
			// Each cure must be an ItemStack or an Item. Any other object fails the cast.
			if (cures != null)
				for(Object cure : cures) potioneffect.addCurativeItem( cure instanceof ItemStack ? (ItemStack) cure : new ItemStack((Item)cure) );
			victim.func_70690_d(potioneffect);
		}
		
		/**
		 * Add a stubborn potion effect.
		 */
		public static final void addStubbornPotionEffect(EntityLivingBase entity, Potion potion, int duration_secs, int amplifier, boolean ambient, boolean particles) {
			entity.func_70690_d(newStubbornPotionEffect(potion,duration_secs*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER(),
														amplifier,ambient,particles));
		}
		
		/**
		 * Add a stubborn potion effect curable by the given items (each an Item or an ItemStack).
		 */
		public static final void addStubbornPotionEffect(EntityLivingBase entity, Potion potion, int duration_secs, int amplifier, Object... cures) {
			final PotionEffect potioneffect = newStubbornPotionEffect(potion,duration_secs*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier,false,false);
			// Same cure rule as addPotionEffect. Here ambient and particles are both off.
			if (cures != null)
				for(Object cure : cures) potioneffect.addCurativeItem( cure instanceof ItemStack ? (ItemStack) cure : new ItemStack((Item)cure) );
			entity.func_70690_d(potioneffect);
		}
		
		/**
		 * Add a magnifying potion effect.
		 */
		public static final void addMagniferPotionEffect(EntityLivingBase entity, Potion potion, 
																int duration_secs, int amplifier, 
																boolean ambient, boolean particles) {
			final PotionEffect e = new MagnifyingPotionEffect(potion,duration_secs*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER(),amplifier,ambient,particles);
			entity.func_70690_d(e);
		}
		
		/**
		 * Is an item some kind of dairy milk?
		 * 
		 * @param modded When TRUE methods that are performing 'last/alternative effort' to identify milk BY CONVENTION will be used for modded items
		 */
		public static final boolean isMilk(ItemStack stack, boolean modded) {
			// An empty stack is treated as having no item, so it is never milk.
			final Item item = !MinecraftGlue.ItemStacks_isEmpty(stack) ? stack.func_77973_b() : null;
			if (item != null) { 
				if (item == MinecraftGlue.Items_milk_bucket) return true;
				final FluidStack fluidstack = FluidUtil.getFluidContained(stack); 
				if (fluidstack != null) {
					final String fluidName = fluidstack.getFluid().getName(); 
					if (Fluids.isMilk(fluidName)) {
						// A milk fluid counts directly when it is in a universal bucket. Otherwise
						// the stack must be drunk or eaten.
						if (ModIntegration.isUniversalBucket(stack)) return true;
						final EnumAction useaction = stack.func_77975_n(); 
						if (useaction == EnumAction.DRINK || useaction == EnumAction.EAT) return true;
					} else if (modded && ( fluidName.startsWith("milk_") || fluidName.endsWith("_milk") ) ) return true;
				} else if (modded) {
					// A modded stack with no fluid counts only if it is consumed and recognised as
					// a custom milk bottle.
					final EnumAction useaction = stack.func_77975_n(); 
					if (useaction == EnumAction.DRINK || useaction == EnumAction.EAT) 
						return ModIntegration.isCustomMilkBottle(stack);
				}
			}
			return false;
		}
		
		public static final boolean isCurative(@Nonnull EntityPlayer player, ItemStack item) {
			return isCurative(player,item,false);
		}
		
		public static final boolean isCurative(@Nonnull EntityPlayer player, ItemStack item, boolean general) {
			if (!MinecraftGlue.ItemStacks_isEmpty(item)) {
				// In general mode any ICurative item counts, even when no active effect lists it
				// as a cure.
				if (general && item.func_77973_b() instanceof ICurative) return true;
				// Otherwise the item must be a registered cure for at least one of the player's
				// active effects.
				for(PotionEffect potioneffect : player.func_70651_bq()) {
					if (potioneffect.isCurativeItem(item)) return true;
				}
			}
			return false;
		}
	
		/**
		 * Simulate regenerating from consuming something that is 'like milk'. 
		 * 
		 * <p>This is used by dairy milk and anything else 'like milk'.</p>
		 */
		public static final void addMilkBasedRegenEffect(ItemFood food, int duration, int amplifier) {
			addPotionEffect(food, MinecraftGlue.Potion_regeneration, duration, amplifier, 1.0F);
		}
		
		/**
		 * Simulate regenerating from consuming something that is 'like milk'. 
		 * 
		 * @see addMilkBasedRegenEffect
		 */
		public static final void addMilkBasedRegenEffect(ItemFood food) {
			addMilkBasedRegenEffect(food, 15, 2);
		}
		
		/**
		 * Remove any/all effects. 
		 * 
		 * <p>Library is safe with nulls.</p>
		 */
		public static final void removeAllEffects(@Nullable EntityLivingBase entity) {
			// Dead entities are skipped along with null ones.
			if (entity != null && entity.func_70089_S()) {
				// Copy the active effects first, because removing from the live collection while
				// iterating it would throw a ConcurrentModificationException.
				final List<PotionEffect> all = new ArrayList<PotionEffect>(entity.func_70651_bq()); 
				for(PotionEffect goodOrBad : all) {
					entity.func_184589_d(goodOrBad.func_188419_a());
				}
			}
		}
				
		/**
		 * Negative effect?
		 */
		public static final boolean isEffectivelyBad(PotionEffect effect) {
			final Potion potion = effect.func_188419_a();
			boolean is = potion.func_76398_f(); // normal VANILLA case
			if (!is) {
				// A negative amplifier marks an inverted effect. Only the helpful potions listed
				// below count as bad when inverted, and anything else stays as vanilla classifies
				// it.
				final boolean inversed = effect.func_76458_c() < 0;
				if (inversed) {
					// a negative amplifier turns these helpful effects into harmful ones
					if (potion == MinecraftGlue.Potion_healthBoost ||
						potion == MinecraftGlue.Potion_moveSpeed ||
						potion == MinecraftGlue.Potion_resistance ||
						potion == MinecraftGlue.Potion_jump ||
						potion == MinecraftGlue.Potion_digSpeed) {
							is = true;
					}
				}
			}
			return is;
		}

		/**
		 * Does the player have a negative effect?
		 */
		public static final boolean hasAtLeastOneNegativeEffect(@Nullable EntityPlayer player) {
			// A null player has no effects, so the result is false.
			if (player != null) {
				Collection<PotionEffect> effects = player.func_70651_bq();
				for(PotionEffect effect : effects) {
					if (isEffectivelyBad(effect)) return true;
				}
			}
			return false;
			
		}

		/**
		 * Cure all negative effects on the entity.
		 */
		public static final boolean cureAllBadEffects(@Nullable EntityLivingBase entity) {
			int affected = 0;
			if (entity != null) {
				Collection<PotionEffect> effects = entity.func_70651_bq();
				List<Potion> remove = null;
				// Collect first and remove afterwards, so the live effect collection is not
				// changed while it is being iterated. The list is only created once a bad effect
				// is found.
				for(PotionEffect effect : effects) {
					if (isEffectivelyBad(effect)) {
						if (remove == null) remove = new ArrayList<Potion>();
						remove.add(effect.func_188419_a());
					}
				}
				if (remove != null) {
					for(Potion badpotion : remove) {
						entity.func_184589_d(badpotion);
						affected++;
					}
				}
			}
			// True only if at least one bad effect was found and removed. An empty or null entity
			// gives false.
			return affected > 0;
		}

		/**
		 * Wipe all the helpful effects.
		 */
		public static final void removeAllHelpfulEffects(@Nullable EntityLivingBase entity) {
			if (entity != null) {
				Collection<PotionEffect> effects = entity.func_70651_bq();
				List<Potion> remove = null;
				// Same collect-then-remove order as cureAllBadEffects, for the same reason.
				for(PotionEffect effect : effects) {
					if (!isEffectivelyBad(effect)) {
						if (remove == null) remove = new ArrayList<Potion>();
						remove.add(effect.func_188419_a());
					}
				}
				if (remove != null) {
					for(Potion goodpotion : remove) { 
						entity.func_184589_d(goodpotion); 
					}
				}
			}
		}
		
		/**
		 * Cancel left over jump-fail effect.
		 * 
		 * <p>removes a jump effect with a negative (inverted) amplifier.</p>
		 */
		public static final boolean cureJumpFailImplEffect(@Nonnull EntityPlayer player) {
			boolean done = false;
			PotionEffect e = player.func_70660_b(MinecraftGlue.Potion_jump);
			// Only an inverted jump effect is removed. A normal jump boost is left alone.
			if (e != null && e.func_76458_c() < 0) {
				player.func_184589_d(MinecraftGlue.Potion_jump);
				done = true;
			}
			return done;
		}
		
		/**
		 * Cures the bad effects that milk can cure.
		 */
		public static final void cureBadPotionEffectsWithMilk(@Nullable EntityPlayer player, boolean combatant, boolean muscle_boosted) {
			if (player != null) {
				player.func_184589_d(MinecraftGlue.Potion_harm);
				player.func_184589_d(MinecraftGlue.Potion_blindness);
				player.func_184589_d(MinecraftGlue.Potion_nausea);
				player.func_184589_d(MinecraftGlue.Potion_poison);
				player.func_184589_d(MinecraftGlue.Potion_hunger);
				cureJumpFailImplEffect(player);
				if (combatant) {
					player.func_184589_d(MinecraftGlue.Potion_wither);
					PotionEffect e = player.func_70660_b(MinecraftGlue.Potion_resistance);
					// As with jump, only an inverted resistance is removed, so a real resistance
					// buff survives.
					if (e != null && e.func_76458_c() < 0) player.func_184589_d(MinecraftGlue.Potion_resistance);
				}
				// Muscle-boosted milk also clears weakness, slowness and mining fatigue.
				if (muscle_boosted) cureBadPotionEffectsWithMuscleBoost(player);
			}
		}
		
		/**
		 * Cures all bad effects and adds a short regeneration.
		 */
		public static final void cureBadPotionEffectsWithMilkBucket(@Nullable EntityPlayer player) {
			if (player != null) {
				cureAllBadEffects(player);
				addPotionEffect(player, MinecraftGlue.Potion_regeneration, 10, 2, false, false);
			}
		}
		
		/**
		 * Cures weakness, slowness, mining fatigue and jump-fail.
		 */
		public static final void cureBadPotionEffectsWithMuscleBoost(EntityPlayer player) {
			if (player != null) {
				player.func_184589_d(MinecraftGlue.Potion_weakness);
				player.func_184589_d(MinecraftGlue.Potion_moveSlowdown);
				player.func_184589_d(MinecraftGlue.Potion_digSlowdown);
				cureJumpFailImplEffect(player);
			}
		}
		
		/**
		 * Simulate muscle strengthening, short-term
		 */
		public static final void addMuscleBoostPotionEffect(EntityPlayer player, int duration_mins) {
			if (player != null) {
				// A zero or negative minute count falls back to 2 minutes.
				if (duration_mins <= 0) duration_mins = 2;
				// Converts minutes to the seconds that addPotionEffect expects. For example, 2
				// minutes gives 120 seconds.
				final int duration = 60 * duration_mins;
				addPotionEffect(player, MinecraftGlue.Potion_healthBoost, duration, 1, false, false);
				addPotionEffect(player, MinecraftGlue.Potion_strength, duration, 1, false, false);
				addPotionEffect(player, MinecraftGlue.Potion_resistance, duration, 1, false, false);
			}
		}
		
		/**
		 * Utility to cause the default aftermath for eating muscle-strengthening food.
		 */
		public static final void onMuscleFoodEaten(EntityPlayer player, int duration_mins) {
			cureBadPotionEffectsWithMuscleBoost(player);
			addMuscleBoostPotionEffect(player, duration_mins);
		}
		
		/**
		 * Cures blindness, nausea, hunger and the muscle-boost curable effects.
		 */
		public static final void cureBadPotionEffectsWithSmellingSalts(@Nullable EntityPlayer player) {
			if (player != null) {
				player.func_184589_d(MinecraftGlue.Potion_blindness);
				player.func_184589_d(MinecraftGlue.Potion_nausea);
				player.func_184589_d(MinecraftGlue.Potion_hunger);
				cureJumpFailImplEffect(player);
				cureBadPotionEffectsWithMuscleBoost(player);
			}
		}
		
		/**
		 * New tipped arrow carrying the given potion type.
		 */
		public static final ItemStack newTippedArrow(PotionType effect) {
			final ItemStack arrow = new ItemStack(MinecraftGlue.Items_tipped_arrow);
			return PotionUtils.func_185188_a( arrow, effect);
		}
		
		public static final void cure(@Nonnull EntityPlayer player, @Nonnull ModIntegration mod, @Nonnull String potion_name) {
			Potion p = mod.potion(potion_name);
			// Potions the integration cannot supply are ignored, so a missing name does nothing.
			if (p != null) player.func_184596_c(p);
		}
		
		public static final void cureChokingEffects(EntityPlayer player) {
			cure(player,ModIntegration.GRAVESTONE_EXT,"gs_choke_potion");
		}
		
		public static final void cureFireBurningEffects(@Nonnull EntityPlayer player, boolean immediate) {
			// Each integration's burning potions are cleared only when that integration is loaded.
			if (ModIntegration.POTION_CORE.isLoaded()) {
				cure(player, ModIntegration.POTION_CORE,"fire");
			}
			if (ModIntegration.GRAVESTONE_EXT.isLoaded()) {
				cure(player, ModIntegration.GRAVESTONE_EXT,"gs_burning_potion");
				cure(player, ModIntegration.GRAVESTONE_EXT,"gs_inferno_potion");
			}
			if (ModIntegration.EXTRA_ALCHEMY.isLoaded()) {
				cure(player, ModIntegration.EXTRA_ALCHEMY,"effect.combustion");
			}
			// Immediate mode also puts out the fire and plays the extinguish effect, but only when
			// the player is actually burning.
			if (immediate && player.func_70027_ad()) {
				player.func_70066_B();
				Effects.playExtinguishedBurning(player.func_130014_f_(), player);
			}
		}
		
		/***** ITEMSTACK POTION EFFECT GLUE ****/
		
		/**
		 * Does the item have at LEAST ONE elixir custom effect?
		 */
		public static final boolean hasCustomElixirEffects(@Nonnull ItemStack stack) {
			// The elixir list is checked only when the stack has a tag, so a stack without a tag
			// gives false.
			return stack.func_77942_o() && stack.func_77978_p().func_150297_b("ElixirEffects", 9); 
		}

		/**
		 * Adds the elixir effects stored in the tag to the list (a new list if none given).
		 */
		static final List<PotionEffect> mergeCustomElixirEffects(@Nonnull NBTTagCompound from, @Nullable List<PotionEffect> effects) {
			if (effects == null) effects = new ArrayList<>(); 
			if (from.func_150297_b("ElixirEffects", 9)) {
				// 9 is the NBT list type and 10 the compound type, so this reads a list of
				// compound entries.
				NBTTagList tagList = from.func_150295_c("ElixirEffects", 10);
				for(int i = 0; i < tagList.func_74745_c(); ++i) {
					NBTTagCompound effectData = tagList.func_150305_b(i);
					ResourceLocation effectName = new ResourceLocation(effectData.func_74779_i("Effect"));
					// Effect names that resolve to no registered potion are skipped, not failed.
					Potion potion = (Potion)ForgeRegistries.POTIONS.getValue(effectName);
					if (potion != null) {
						int duration = effectData.func_74762_e("Duration");
						int amplifier = effectData.func_74762_e("Amplifier");
						// Negative durations are always dropped. A zero duration is kept only when
						// potion.func_76403_b() holds for that potion.
						if (duration > 0 || (duration == 0 && potion.func_76403_b()))
							effects.add(new PotionEffect(potion, duration, amplifier));
					}
				}
			}
			return effects;
		}
		
		/**
		 * Get item effects.
		 * 
		 * @param any Also include custom elixir effects
		 */
		@SuppressWarnings("null")
		public static final List<PotionEffect> getEffects(@Nonnull ItemStack stack, boolean any) {
			final List<PotionEffect> effects = PotionUtils.func_185189_a(stack);
			if (any && hasCustomElixirEffects(stack))
				mergeCustomElixirEffects(stack.func_77978_p(), effects);
			return effects;
		}
		
		
		/**
		 * Do the effects match those of the ingredient?
		 * 
		 * @param any Also include custom elixir effects
		 */
		@SuppressWarnings("null")
		public static final boolean matches(@Nonnull ItemStack stack, PotionType ingredient, boolean any) {
			if (isReal(ingredient)) {
				List<PotionEffect> have = getEffects(stack,any);
				List<PotionEffect> want = ingredient.func_185170_a();
				// The counts must match first. With one effect it is a direct equality check.
				// Otherwise each wanted effect must appear somewhere in what the stack has, in any
				// order.
				if (have.size()==want.size()) {
					if (want.size()==1) return want.get(0).equals(have.get(0));
					for(PotionEffect e : want) if (!have.contains(e)) return false;
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Add effects to the tag
		 */
		public static final void addCustomEffects(@Nonnull NBTTagCompound to, boolean replace, @Nullable Collection<PotionEffect> effects) { 
			// With replace the old list is dropped first. Without it, new effects are appended to
			// any list already stored under the tag.
			if (replace) { to.func_82580_o(MinecraftGlue.CUSTOM_POTION_EFFECTS_TAGNAME()); }
			if (effects != null && !effects.isEmpty()) {
				final NBTTagList eList = to.func_150295_c(MinecraftGlue.CUSTOM_POTION_EFFECTS_TAGNAME(),10);
				for(PotionEffect effect : effects) {
					eList.func_74742_a( effect.func_82719_a( new NBTTagCompound() ) );
				}
				// The list is written back so that a newly created list, not only an existing one,
				// ends up stored in the tag.
				to.func_74782_a(MinecraftGlue.CUSTOM_POTION_EFFECTS_TAGNAME(), eList);
			}
		}
		
		/***** TOOLTIPPING ****/
		
		@SideOnly(Side.CLIENT)
		private static final void trackAttributeModifiers(PotionEffect effect, List<Tuple<String,AttributeModifier>> local_copies) {
			Potion potion = effect.func_188419_a();
			Map<IAttribute,AttributeModifier> map = potion.func_111186_k();
			if (!map.isEmpty()) {
				for(Map.Entry<IAttribute,AttributeModifier> iattrib : map.entrySet()) {
					final AttributeModifier modifier = iattrib.getValue();
					// The modifier is rebuilt with the amount scaled for this effect's amplifier,
					// so the potion's own registered modifier is left as it is.
					final AttributeModifier local_copy = new AttributeModifier(modifier.func_111166_b(), potion.func_111183_a(effect.func_76458_c(), modifier), modifier.func_111169_c());
					local_copies.add( new Tuple<>(iattrib.getKey().func_111108_a(), local_copy) );
				}
			}
		}
		
		@SideOnly(Side.CLIENT)
		private static final void addModifierInformation(List<Tuple<String,AttributeModifier>> attribs, List<String> tooltip) {
			tooltip.add("");
			tooltip.add(TextFormatting.DARK_PURPLE + Strings.translate("potion.whenDrank"));
			double value,amount;
			for(Tuple<String,AttributeModifier> tuple : attribs) {
				AttributeModifier modifier = tuple.func_76340_b();
				amount = modifier.func_111164_d();
				int op = modifier.func_111169_c();
				// Operations 1 and 2 are multiplicative, so they are shown as percentages. For
				// example, 0.25 displays as 25.
				if (op == 1 || op == 2) 
					value = modifier.func_111164_d() * 100.0D;
				else 
					value = modifier.func_111164_d();
					
				// A zero amount adds no line. A negative amount is flipped to positive and shown
				// with the "take" key in red.
				if (amount > 0.0D) {
					tooltip.add(TextFormatting.BLUE + Strings.translateFormatted("attribute.modifier.plus." + op, ItemStack.field_111284_a.format(value), 
									Strings.translate("attribute.name." + tuple.func_76341_a())));
				} else if (amount < 0.0D) {
					value *= -1D;
					tooltip.add(TextFormatting.RED + Strings.translateFormatted("attribute.modifier.take." + op, ItemStack.field_111284_a.format(value), 
									Strings.translate("attribute.name." + tuple.func_76341_a())));
				}
			}		
		}
		
		/**
		 * Describes the effects, optionally with their attribute modifiers.
		 */
		@SideOnly(Side.CLIENT)
		public static final void addPotionInformation(@Nonnull Collection<PotionEffect> effects, 
												@Nonnull List<String> tooltip, 
												int durationOverride, boolean full, boolean indent) {
			List<Tuple<String,AttributeModifier>> attribs = null;
			// With indent, every effect line is prefixed by one space.
			final String _PS = indent ? " " : "";
			if (full) {
				// In full mode an empty collection produces a single "none" line and nothing else.
				if (effects.isEmpty()) {
					String displayString = Strings.translate("effect.none").trim();
					tooltip.add(_PS + TextFormatting.GRAY + displayString);
					return;
				} else {
					attribs = new ArrayList<>();
				}
			}
			for(PotionEffect effect : effects) {
				if (full) { trackAttributeModifiers(effect,attribs); }
				final boolean bad = isEffectivelyBad(effect);
				String displayString = _PS + Strings.translate(effect.func_76453_d()).trim(); 
				if (effect.func_76458_c() != 0)
					displayString = displayString + " " + Strings.translate("potion.potency." + Math.abs(effect.func_76458_c())).trim();
				// Durations of one second or less, measured in ticks, get no duration text. A
				// positive durationOverride replaces only the shown duration. The name and potency
				// text are already built by then.
				if (effect.func_76459_b() > MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()) { 
					if (durationOverride > 0) {
						effect = new PotionEffect(effect.func_188419_a(), durationOverride);
					}
					displayString = displayString + " (" + Potion.func_188410_a(effect, 1.0F) + ")";
				}
				tooltip.add( (bad ? TextFormatting.RED : TextFormatting.BLUE) + displayString ); 				
			}	// for
			if (full && attribs != null && !attribs.isEmpty()) addModifierInformation(attribs, tooltip);	
		}
		
		/**
		 * Simple effects display.
		 */
		@SideOnly(Side.CLIENT)
		public static final void addPotionInformation(@Nonnull Collection<PotionEffect> effects, 
														@Nonnull List<String> tooltip) { 
			addPotionInformation(effects,tooltip,-1,false,false);
		}
	
		private static final boolean isdefined(ItemStack stack) { 
			if (!stack.func_77942_o()) return false; 
			PotionType type = PotionUtils.func_185187_c(stack.func_77978_p());	
			return (!( type == null || type == PotionTypes.field_185229_a ) ||
						stack.func_77978_p().func_150297_b(MinecraftGlue.CUSTOM_POTION_EFFECTS_TAGNAME(), 9) ||
							hasCustomElixirEffects(stack) ); 
		}
	}
}
