package org.oblevik.mcmods.pinklysheep.slingshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockDispenser;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyThrowableItem;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ISoakable;
import org.oblevik.mcmods.pinklysheep.throwables.BallObjectDispenseBehaviorSkeleton;

/**
 * Throwable item that can be soaked with potion effects, kept in the item's instructions tag.
 */
public abstract class PotionSoakableItem extends PinklyThrowableItem implements ISoakable {

	protected PotionSoakableItem(String oid, boolean hidden, boolean delay) {
		super(oid,hidden,delay);
	}
	
	/**
	 * An empty stack is tested as Items_air. Besides any ISoakable item, only vanilla eggs,
	 * snowballs and slime balls qualify.
	 */
	public static final boolean isSoakable(@Nonnull ItemStack item) {
		Item baseItem = (item.func_190926_b()) ? MinecraftGlue.Items_air : item.func_77973_b();
		return (baseItem == MinecraftGlue.Items_egg) || (baseItem == MinecraftGlue.Items_snowball) || (baseItem == MinecraftGlue.Items_slime_ball)
				|| (baseItem instanceof ISoakable); 
	}
	
	/**
	 * Current implementation just tests to see if *any* effects were added.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public boolean isSoaked(ItemStack soakable) {
		return isSoakedImpl(soakable);
	}

	/**
	 * Returns a copy of the item's effects.
	 * <p>
	 * {@inheritDoc}
	 */
	@Nonnull
	@Override
	public List<PotionEffect> getSoakingEffects(ItemStack soakable) {
		return copyOfEffects(soakable);
	}
	
	/**
	 * Shows added potion effects.
	 * <p>
	 * {@inheritDoc}
	 */
	@SideOnly(Side.CLIENT)
	@SuppressWarnings({"unchecked"})
	@Override
	public void func_77624_a(ItemStack soakable, World world, List tip, ITooltipFlag flags) {
		super.func_77624_a(soakable,world,tip,flags);
		if (isSoakedImpl(soakable)) {
			List<PotionEffect> effects = copyOfEffects(soakable);
			MinecraftGlue.Potions.addPotionInformation(effects,tip);
		}
	}

	@Override
	public String func_77653_i(ItemStack soakable) {
		String rv = super.func_77653_i(soakable);
		if (isSoakedImpl(soakable)) {
			rv = MinecraftGlue.Strings.translateFormatted("tooltip.itemsuffix.footnoted",rv,"*"); 
		}
		return rv;
	}
	
	/**
	 * Copy of the custom effects for the item. If soaked, the effects are read from the
	 * soaked-effects entry in the instructions tag; otherwise from the item's own tag.
	 * Empty list if none.
	 */
	@Nonnull
	static final List<PotionEffect> copyOfEffects(ItemStack soakable) {
		NBTTagCompound tag = soakable.func_77978_p();
		// Effects come from the instructions tag's entry when soaked. Otherwise they come from the
		// stack's own tag.
		if (isSoakedImpl(soakable)) {
			tag = MinecraftGlue.Instructions.get(soakable).func_74775_l(PotionSoakableItem._NBT_EFFECTS);
		}
		return PotionUtils.func_185192_b(tag);
	}
	
	/**
	 * Returns a copy of the current effects ONLY if they have any effects!
	 * 
	 * @param soakable item to check for effects
	 * @return copy of list of effects; NULL if has none
	 */
	@Nullable
	public static final List<PotionEffect> copyOfEffectsIfPresent(ItemStack soakable) {
		List<PotionEffect> effects = copyOfEffects(soakable);
		// An empty result becomes null, so callers can test for "no effects" with one check.
		return (effects.isEmpty()) ? null : effects;
	}
	
	/**
	 * Returns the potion's effects with their durations divided by the spread.
	 * 
	 * @param re_use original potion concoction (no change)
	 * @param splash_spread number of targets who "share" the effects (8 if {@literal <=} 0; if 1 the effects are returned as is)
	 * @return the weakened effects
	 */
	@Nullable
	static final List<PotionEffect> copyOfSpreadEffects(ItemStack re_use, int splash_spread) {
		// Worked example: a 200-tick effect spread over 8 targets becomes 25 ticks. A 5-tick
		// effect would give 0, so it is raised to 1. Amplifier is kept; ambient is false and
		// particles are shown.
		if (splash_spread <= 0) splash_spread = 8;
		List<PotionEffect> effects = MinecraftGlue.Potions.getEffects(re_use,true);
		// With no effects or a spread of 1, the list from getEffects is returned as is, not
		// rebuilt.
		if (effects.isEmpty() || splash_spread <= 1) return effects;
		List<PotionEffect> sp_effects = new ArrayList<PotionEffect>();
		for (PotionEffect e : effects) {
			int sp_duration = Math.max(1,e.func_76459_b()/splash_spread);
			PotionEffect sp_e = new PotionEffect(e.func_188419_a(),sp_duration,e.func_76458_c(),false,true);
			sp_effects.add(sp_e);
		}
		return sp_effects;
	}
	
	public static final ItemStack addPotion(ItemStack to_this_item, ItemStack this_potion, int splash_spread) {
		List<PotionEffect> to_add = copyOfSpreadEffects(this_potion,splash_spread);
		// If the potion adds nothing, the item is returned untouched.
		if (!to_add.isEmpty()) {
			// A throwaway stick stack holds the merge of old and new effects. The target item is
			// not changed until the merged list is written back.
			ItemStack composite = new ItemStack(MinecraftGlue.Items_stick);
			List<PotionEffect> already_there = copyOfEffects(to_this_item);
			if (!already_there.isEmpty()) PotionUtils.func_185184_a(composite,already_there);
			PotionUtils.func_185184_a(composite,to_add); 
			List<PotionEffect> composite_effects = PotionUtils.func_185190_b(composite);  // should convert ok to non-immutable
			normalizeList(composite_effects);  // keep a single instance of each effect type, e.g. Potion
			final NBTTagCompound nbt_instr = getInstrNonNull(to_this_item,1);
			// Without this reset, earlier entries would sit beside the merged list and be counted
			// twice.
			nbt_instr.func_74782_a(PotionSoakableItem._NBT_EFFECTS,new NBTTagCompound());  // the below method only adds
			NBTTagCompound effects_nbt = nbt_instr.func_74775_l(PotionSoakableItem._NBT_EFFECTS);
			MinecraftGlue.Potions.addCustomEffects(effects_nbt,false,composite_effects);
			if (this_potion.func_77942_o()) {
				NBTTagCompound potion_nbt = this_potion.func_77978_p();
				if (potion_nbt.func_150297_b(MinecraftGlue.CUSTOM_POTION_COLOR_TAGNAME(),/* any numeric tag */99)) {  // copy custom color if present on potion
					// The colour goes on the item's own tag, not in the instructions tag with the
					// effects.
					to_this_item.func_77983_a(MinecraftGlue.CUSTOM_POTION_COLOR_TAGNAME(),potion_nbt.func_74781_a(MinecraftGlue.CUSTOM_POTION_COLOR_TAGNAME()).func_74737_b());
				}
			}
		}
		return to_this_item;
	}
	
	/**
	 * Soaked state is controlled in the instructions tag.
	 * @param soakable item to check
	 * @return true if the instructions tag holds soaked effects
	 */
	public static final boolean isSoakedImpl(ItemStack soakable) {
		boolean rv = false;
		// An empty stack is never soaked.
		if (!MinecraftGlue.ItemStacks_isEmpty(soakable)) {
			rv = (MinecraftGlue.Instructions.present(soakable)
				  && MinecraftGlue.Instructions.get(soakable).func_150297_b(PotionSoakableItem._NBT_EFFECTS,/* NBTTagComp id */10));
		}
		return rv;
	}
	
	/**
	 * The first effect for each Potion is kept; later ones are combined into it with func_76452_a,
	 * which changes that PotionEffect in place. When something collapses, the list is refilled in
	 * HashMap order, so the original order is lost.
	 */
	private static final void normalizeList(List<PotionEffect> effects) {
		HashMap<Potion,PotionEffect> normalized = new HashMap<Potion,PotionEffect>();
		for (PotionEffect e : effects) {
			PotionEffect curr = normalized.get(e.func_188419_a());
			if (curr != null) {
				curr.func_76452_a(e);
				continue;
			}
			normalized.put(e.func_188419_a(),e);
		}
		if (normalized.size() != effects.size()) {  // i.e. did we collapse one or more entries?
			effects.clear();
			effects.addAll(normalized.values());
		}
	}

	/**
	 * Activate the default dispenser behaviour for dispensable ammo items.
	 */
	public static final void registerDefaultDispenseBehavior(final Item instance) {
		Validate.notNull(instance, "A non-null ammo item is required");
		BlockDispenser.field_149943_a.func_82595_a(instance,new BallObjectDispenseBehaviorSkeleton() {
			@Override
			protected Entity createLaunchedEntity(World world, double posX, double posY, double posZ, double motionX, double motionY, double motionZ, ItemStack dispensed_item) {
				// Precondition: the registered item must implement ISlingableObject, or this cast
				// fails when the dispenser fires.
				final ISlingableObject sling_obj = (ISlingableObject)dispensed_item.func_77973_b();
				return sling_obj.createLaunchedEntity(world,posX,posY,posZ,motionX,motionY,motionZ,dispensed_item.func_77946_l());
			}
		});
	}
	
	public static final String _PROPERTY_SOAKED = "soaked";
	private static final String _NBT_EFFECTS = "pnk_SoakableEffects";
}
