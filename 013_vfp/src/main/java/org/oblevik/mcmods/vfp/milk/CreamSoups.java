package org.oblevik.mcmods.vfp.milk;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.vfp.agents.FoodPowders;
import org.oblevik.mcmods.vfp.common.Ingredient;
import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpLiquidMultiItem;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpTransientVariant;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRewards;

/**
 * All cream soup variants. Cream soups are a bowl-based liquid food with one
 * variant per registered flavor {@linkplain Ingredient}.
 * <p>
 * The {@linkplain Ingredient#id()} of each flavor is used as the metadata of the
 * variant's {@linkplain ItemStack}.
 */
public final class CreamSoups extends VfpLiquidMultiItem {

    /**
     * Default tint, used when the base class has no color for a variant.
     */
    private static final int CREAM_SOUP_COLOR = 0xfff9d4;

    /**
     * Modifiable list of cream soup flavors (used in {@linkplain #VARIANT_SET} as
     * a JIT input set).
     *
     * @see #VARIANT_ARRAY
     * @see #register(FoodPowders.Type)
     * @see #register(Ingredient)
     */
    private static final List<Ingredient> VARIANT_FLAVORS = new ArrayList<>();

    /**
     * Final typed list of the various cream soup variants; built on the first
     * call to the static factory method.
     *
     * @see #VARIANT_FLAVORS
     * @see #VARIANT_SET
     * @see #get(VfpConfig)
     */
    static VfpVariant[] VARIANT_ARRAY;

    /**
     * Register a cream soup flavor from a food powder. The powder is converted
     * into an internal {@linkplain Ingredient}.
     *
     * @param flavor 	the food powder to register (non-null)
     * @return 			result of the flavor registration
     * @see #VARIANT_FLAVORS
     * @see #register(Ingredient)
     */
    public static final synchronized boolean register(final FoodPowders.Type flavor) {
        Validate.notNull(flavor,"A non-null food powder is required for cream soups");
        // The lower-cased powder name becomes the flavor's name.
        final String name = flavor.name().toLowerCase();
        return register(FoodPowders.toIngredient(flavor, FoodPowders.Usage.SOUP_FLAVOR, name), VARIANT_FLAVORS, "cream soups");
    }

    /**
     * Register an additional cream soup variant.
     *
     * @param flavor 	the flavor ingredient to register
     * @return 			result of the flavor registration
     * @see #VARIANT_FLAVORS
     * @see #register(FoodPowders.Type)
     */
    public static final synchronized boolean register(final Ingredient flavor) {
        return register(flavor, VARIANT_FLAVORS, "cream soups");
    }

    /**
     * The set of cream soup variants.
     *
     * @see #variants()
     * @see #VARIANT_ARRAY
     */
    private static final VfpVariantSet VARIANT_SET = new VariantSet(VfpOid.CreamSoup,CreamSoups.class) {
        // VARIANT_ARRAY is null until the first get() call; the assertion fires only when
        // assertions are enabled.
        @Override protected VfpVariant[] declaredVariants() {
            assert(CreamSoups.VARIANT_ARRAY!=null);
            return CreamSoups.VARIANT_ARRAY;
        }
    };

    /**
     * Both are built lazily under the class lock; a non-null TYPED_INSTANCES marks recipes as
     * already added.
     */
    private static CreamSoups INSTANCE;
    private static ItemStack[] TYPED_INSTANCES;

    public CreamSoups(final VfpOid oid, final CreativeTabs tab) {
        super(oid, VARIANT_SET, tab);
        MinecraftGlue.Potions.addMilkBasedRegenEffect(this);
        func_77627_a(true); //hasSubtypes
    }

    @Override protected final ItemStack getNewEmptyContainer() {
        return new ItemStack(MinecraftGlue.Items_bowl);
    }

    @Override protected VfpCapacity getItemMaxStackSize() {
        // The configured soup stack capacity decides the size, and the inherited size is passed in
        // to it.
        return VfpConfig.getInstance().maxSoupsStackCapacity(super.getItemMaxStackSize());
    }

    @Override
    protected final Integer getVariantColorFromMeta(final VfpVariant type, final Ingredient ingredient, final int renderPass) {
        Integer cv = super.getVariantColorFromMeta(type, ingredient, renderPass);
        return (cv==null ? CREAM_SOUP_COLOR : cv);
    }

    @Override
    protected void onFoodEaten(final ItemStack ignore, final ItemStack hint, final World world, final EntityPlayer player) {
        // Effects are cured only on the server side; the super call below runs on both sides.
        if (!world.field_72995_K) /*(isRemote)*/ {
            MinecraftGlue.Potions.cureBadPotionEffectsWithMilk(player, false);
        }
        super.onFoodEaten(ignore, hint, world, player);
    }

    /**
     * Returns the singleton cream soup item, building it and all its variants on
     * the first call. Enabled variants are registered in the ore dictionary as
     * "foodSoup" and "foodCurative".
     *
     * @param   config  ignored
     * @return          the singleton instance
     */
    public static final synchronized CreamSoups get(final VfpConfig config) {
        // Variants are captured once, so flavors registered after the first call never become
        // soups. Register every flavor first.
        if (INSTANCE==null) {
            final List<VfpVariant> variants = new ArrayList<>(16);
            final String typeName = VARIANT_SET.typeName();
            for (final Ingredient ingredient : VARIANT_FLAVORS)
                variants.add(new VfpTransientVariant(ingredient.id(), typeName, LikeFood.cream_soup, ingredient, null, VARIANT_SET));
            // A fixed snapshot that declaredVariants returns from now on; it is set before the
            // item is built.
            VARIANT_ARRAY = variants.toArray(VfpVariant.EMPTY_ARRAY);
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.CreamSoup, CreamSoups.class, VfpBuilder.User.INTERNAL);
            for (final Ingredient ingredient : VARIANT_FLAVORS) {
            	// Disabled flavors stay variants but get no ore dictionary names.
            	if (ingredient.isEnabled()) {
                    final ItemStack soupStack = new ItemStack(INSTANCE, 1, ingredient.id());
                    OreDictionary.registerOre("foodSoup", soupStack);
                    OreDictionary.registerOre("foodCurative", soupStack);
            	}
            }
        }
        return INSTANCE;
    }

    /**
     * Late build request for auto-registered crafting recipes.
     * <p>
     * <i>Recipes</i><br>
     * (1x) cream + (2x) flavor + (1x) bowl => (1x) cream soup.
     *
     * @see #get(VfpConfig)
     */
    static final synchronized void autorecipe() {
    	// get(null) makes sure the item and VARIANT_ARRAY exist, and get ignores its config. After
    	// the first run this whole block is skipped.
    	if ((TYPED_INSTANCES==null) && (get(null)!=null)) {
    		final List<ItemStack> instances = new ArrayList<>(16);
    		for (int i = 0; i<VARIANT_ARRAY.length; i++) {
    			// The ingredient attached to each variant when get built it.
    			final Ingredient ingredient = VARIANT_ARRAY[i].datadata(Ingredient.class);
    			// Every variant is listed, enabled or not, but only enabled ones get a recipe.
    			instances.add(new ItemStack(INSTANCE, 1, ingredient.id()));
    			if (ingredient.isEnabled()) {
                    final ItemStack creamSoupStack = new ItemStack(INSTANCE, 1, ingredient.id());
                    // Classifier ingredients go in by ore name so any matching item fits, and the
                    // rest go in as their concrete item.
                    final Object recipeitem = ingredient.isClassifier() ? ingredient.recipeitemName() : ingredient.recipeitem();
                    // Cream sits top-left, the flavor on the other diagonal, and the bowl
                    // bottom-right.
                    GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(new ShapedOreRecipe(creamSoupStack, new Object[] {
                                    "cx", "xb", 'c', "ingredientCream", 'x', recipeitem, 'b', MinecraftGlue.Items_bowl,
                                    }), LikeFood.cream_soup.craftExperience()));
    			}
    		}
    		TYPED_INSTANCES = instances.toArray(new ItemStack[0]);
    	}
    }
    
    public static final VfpVariantSet variants() {
        return VARIANT_SET;
    }
}
