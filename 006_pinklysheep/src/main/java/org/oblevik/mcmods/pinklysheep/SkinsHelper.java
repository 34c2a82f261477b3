package org.oblevik.mcmods.pinklysheep;

import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;

/**
 * Bulk methods that support variant "skins" on items.
 */
final public class SkinsHelper {
	/**
	 * NBT key under which the integer skin ID is stored.
	 */
	public static final String _NBT_SKIN = "SKIN";
	public static final String _PROPERTY_SKIN = "skin";

	/**
	 * Static helpers only; never instantiated.
	 */
	private SkinsHelper() { }
	
	/**
	 * Gets the skin ID of the item <i>if</i> it has one defined.
   * 
	 * @param stack an item whose skin ID to return
	 * @param default_skin the default skin id to return for items without 
	 * 		skins.
	 * 
	 * @return either the default skin ID for skinless items, or the skin ID
	 * 		that's been defined for the item. This value could be invalid in 
	 * 		some broken scenarios.
	 */
	public static final int getSkinUnbounded(@Nonnull ItemStack stack, int default_skin) {
  	int skin = default_skin;
  	// Only an int-typed tag (NBT type 3) is read. Negative values fall back to the default, but
  	// large ones are returned unchecked.
  	if (stack.func_77942_o() && stack.func_77978_p().func_150297_b(_NBT_SKIN, 3)) {
  		int x = stack.func_77978_p().func_74762_e(_NBT_SKIN);
  		if (x >= 0) skin = x;
  	}
  	return skin;
	}
		
	/**
	 * Gets the skin ID of the item <i>if</i> it has one defined within the skin
	 * array range. Skin checks are designed around skin IDs 1 to N-1, where Zero is 
   * reserved for the default skin.
	 * 
	 * @param stack an item whose skin ID to return
	 * @param num_skins number of available skins for this particular itemstack.
	 * 		Should be at least 2!
	 * @param default_skin the default skin id to return for items without 
	 * 		skins.
	 * 
	 * @return either the default skin ID for skinless or invalidly skinned
	 * 		items, or (at a minimum) one of the defined skins for this item.
	 */
	public static final int getSkin(@Nonnull ItemStack stack, int num_skins, int default_skin) {
		int skin = default_skin;
  	if (stack.func_77942_o() && stack.func_77978_p().func_150297_b(_NBT_SKIN, 3)) {
			int x = stack.func_77978_p().func_74762_e(_NBT_SKIN);
			// Accepts only 1..num_skins-1; 0 and out-of-range values give the default. Example:
			// num_skins 4 accepts 1, 2 and 3; 0 and 4 give the default.
			if (x > 0 && x < num_skins) {
				skin = x;
			}
		}
		return skin;
	}

	/**
	 * Initializes the skin for an item <i>unconditionally</i>.
	 * 
	 * @param stack an itemstack to mutate with a skin selected from the
	 * 		given {@code skins} array. If the selected skin is not the 
	 * 		{@code default_skin}, that value is written to the items NBT 
	 * 		<i>directly</i>.
	 * @param rand a random number generator used to select the skin 
	 * @param skins the complete list of the unique skins available for this
	 * 		type of item. If empty, nothing is written.
	 * @param default_skin a valid item skin that may also be the default skin ID
	 * 		of the item.
	 */
	public static final void initSkinUnbounded(ItemStack stack, @Nonnull Random rand, int[] skins, int default_skin) {
		// Uniform pick from the array; an empty array yields the default and writes nothing.
		int f = (skins.length > 0) ? skins[rand.nextInt(skins.length)] : default_skin;
		// The default is never written, so an existing skin tag is left as is when the default is
		// picked.
		if (f != default_skin) {
			MinecraftGlue.ItemStacks_getTagCompoundNonNull(stack).func_74768_a(_NBT_SKIN, f);
		}
	}

	/**
	 * Initializes the skin for an item <i>unconditionally</i>.
	 * 
	 * @param stack an itemstack to mutate with a random skin. If the selected skin 
	 * 		differs from the {@code default_skin}, its ID is written to its NBT.
	 * @param rand a random number generator used to select the skin.
	 * @param num_skins total number of unique skins available for this type of item;
   * 		the skin is picked from {@code 0} to {@code num_skins - 1}.
	 * @param default_skin a valid item skin that may also be the default skin ID
	 * 		of the item.
	 */
	public static final void initSkin(ItemStack stack, @Nonnull Random rand, int num_skins, int default_skin) {
		// num_skins must be positive or nextInt throws. Any of 0..num_skins-1 can be picked, so 0
		// is written when the default differs.
		int f = rand.nextInt(num_skins);
		if (f != default_skin) {
			MinecraftGlue.ItemStacks_getTagCompoundNonNull(stack).func_74768_a(_NBT_SKIN, f);
		}
	}
	
	/** 
	 * Initializes an item's skin if and only if that item currently reports the
	 * default skin ID (no skin set, or a negative one), as read by
	 * {@link #getSkinUnbounded(ItemStack, int)}.
	 * 
	 * @param stack an itemstack to mutate with a skin selected from the
	 * 		given {@code skins} array. If the selected skin is not the 
	 * 		{@code default_skin}, that value is written to the items NBT 
	 * 		<i>directly</i>.
	 * @param rand a random number generator used to select the skin 
	 * @param skins the complete list of the unique skins available for this
	 * 		type of item. If empty, nothing is written.
	 * @param default_skin a valid item skin that may also be the default skin ID
	 * 		of the item.
	 * 
	 * @see #initSkinUnbounded(ItemStack, Random, int[], int)
	 */	
	public static final void initSkinConditionally(ItemStack stack, @Nonnull Random rand, int[] skins, int default_skin) {
		// A missing or negative skin tag counts as the default and triggers a fresh pick.
		int f = getSkinUnbounded(stack, default_skin);
		if (f == default_skin) {
			initSkinUnbounded(stack, rand, skins, default_skin);
		}
	}

  /**
   * Initializes the skin for an item only if that item currently reports the
   * default skin ID, as read by {@link #getSkin(ItemStack, int, int)}; that is,
   * it has no skin, or one outside the {@literal 1..num_skins-1} range.
   *
   * @param stack           an itemstack to mutate with a randomly selected skin.
   *                        If the selected skin is not the default skin, that value
   *                        is written to the items NBT <i>directly</i>.
   * @param rand            a random number generator used to select the skin
   * @param num_skins       total number of unique skins available for this type of item.
   * @param default_skin    a valid item skin that may also be the default skin ID
   *                        of the item.
   *
   * @see #initSkin(ItemStack, Random, int, int)
   */
  public static final void initSkinConditionally(ItemStack stack, @Nonnull Random rand, int num_skins, int default_skin) {
    // Here a skin of 0 or one outside the range also counts as default and is re-picked.
    int f = getSkin(stack, num_skins, default_skin);
    if (f == default_skin) {
      initSkin(stack, rand, num_skins, default_skin);
    }
  }

  /**
   * Directly sets the skin ID NBT field of a Pinkly item.
   * 
   * @param stack an itemstack whose NBT receives the skin ID.
   * @param skin_id a valid skin ID for the item.
	 */
	public static final void setSkin(ItemStack stack, int skin_id) {
		// Writes unconditionally, including the default ID, creating the tag if needed.
		MinecraftGlue.ItemStacks_getTagCompoundNonNull(stack).func_74768_a(_NBT_SKIN, skin_id);
	}
	
}
