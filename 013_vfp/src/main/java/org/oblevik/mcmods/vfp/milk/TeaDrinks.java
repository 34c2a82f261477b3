/*
 * Defines the tea-drink multi-item, whose variants are flavors registered statically before the
 * item exists. get() builds the variant array and the single item once, then registers ore names
 * for enabled flavors. autorecipe() adds recipes once and caches one stack per variant for
 * achievement lookup. A flavor whose name contains "milky" counts as curative: it is brewed from
 * heavy milk, and eating it cures bad effects with milk. Flavors registered after get() has built
 * the item are not included.
 */
package org.oblevik.mcmods.vfp.milk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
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
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpTransientVariant;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRewards;

/**
 * All variants of tea drinks.
 */
public final class TeaDrinks extends VfpLiquidMultiItem
{
	public TeaDrinks(VfpOid oid,CreativeTabs tab) {
		super(oid, VARIANT_SET, tab);
	}
	
	@Override
	protected ItemStack getNewEmptyContainer() {
		return new ItemStack(VfpObj.Our_Empty_Bottle_obj);
	}
	
	@Override
	protected VfpCapacity getItemMaxStackSize() {
		return VfpConfig.getInstance().maxDrinksStackCapacity(super.getItemMaxStackSize());
	}

    @Override
    protected Integer getVariantColorFromMeta(VfpVariant type, Ingredient ingredient, int renderPass) {
    	// An explicit color from registration wins. Without one, the superclass color is used, and
    	// if that is null too, GENERIC_TEADRINK_COLOR.
    	Integer value=VARIANT_COLORS.get(ingredient);
    	if (value==null) {
    		value=super.getVariantColorFromMeta(type,ingredient,renderPass);
    		if (value==null) value=GENERIC_TEADRINK_COLOR;
    	}
    	return value;
    }
	
    private static final String _MILKY_MARKER="milky";

    private static boolean isCurative(Ingredient ingredient) {
    	// A substring check, so any flavor named with "milky" anywhere, such as "milky_dandtea",
    	// is curative.
    	return ingredient.name().contains(_MILKY_MARKER);
    }
    
	private boolean isCurative(ItemStack itemstack) {
		// Falls back to the default variant when the stack's variant can't be resolved.
		Ingredient ingredient=VfpVariant.byItemStack(itemstack, _variant_default).datadata(Ingredient.class);
    	return isCurative(ingredient);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		ItemStack itemstack=player.func_184586_b(hand);
		EnumActionResult result;
		if (MinecraftGlue.ItemStacks_isEmpty(itemstack)) {
			result=EnumActionResult.PASS;
		}
		else if (player.func_71043_e(isCurative(itemstack))) {
			player.func_184598_c(hand);
			result=EnumActionResult.SUCCESS;
		}
		else {
			result=EnumActionResult.FAIL;
		}
		return ActionResult.newResult(result, itemstack);
	}

	@Override
	protected void onFoodEaten(ItemStack eaten,ItemStack sourceMaybeGone,World world,EntityPlayer player) {
		// Curing happens only when the world flag is false. super is always called, so the drink
		// still feeds the player either way.
		if (!world.field_72995_K && isCurative(eaten)) {
			MinecraftGlue.Potions.cureBadPotionEffectsWithMilk(player,false);
		}
        super.onFoodEaten(eaten,sourceMaybeGone,world,player); // fill-up the tummy...
	}
	
    // PUBLIC API
	
	public static final synchronized boolean register(Ingredient flavor,int colorValue) {
		// A color is stored only for a new registration with a positive value. The -1 passed by
		// the type-based overload means no color, so the fallback in getVariantColorFromMeta
		// applies.
		boolean registered=register(flavor, VARIANT_FLAVORS, "tea drinks");
		if (registered && colorValue>0) VARIANT_COLORS.put(flavor,colorValue);
		return registered;
	}
	
	public static final synchronized boolean register(FoodPowders.Type flavor) {
		Validate.notNull(flavor,"A non-null flavor is required for a tea drink");
		// The lowercase enum name becomes the ingredient name, for example BUSHTEA gives
		// "bushtea".
		String name=flavor.name().toLowerCase();
		return register(FoodPowders.toIngredient(flavor, FoodPowders.Usage.DRINK_FLAVOR, name), -1);
	}
	
    public static final synchronized TeaDrinks get() {
    	// Returns null while no flavor is registered. Once INSTANCE is set, later calls return it
    	// without rebuilding.
    	if (INSTANCE==null && VARIANT_FLAVORS.size()>0) {
			List<VfpVariant> variants=new ArrayList<VfpVariant>(18);
	        String typeName=VARIANT_SET.typeName();
	        for (Ingredient ingredient : VARIANT_FLAVORS) {
		        boolean milky=isCurative(ingredient);
		    	variants.add(new VfpTransientVariant(
		    		ingredient.id(), typeName, (milky?LikeFood.milky_bush_tea:LikeFood.bush_tea),
		    		ingredient, null, VARIANT_SET));
		    	// Records the id of the variant whose name maps back to the BUSHTEA powder, which
		    	// bush() relies on.
		    	if (FoodPowders.findType(ingredient.name())==FoodPowders.Type.BUSHTEA) _BUSH_TEA=ingredient.id();
	        }
	        // Must be set before the item is created, because VARIANT_SET's declaredVariants
	        // returns this array and asserts it is non-null.
	        VARIANT_ARRAY=variants.toArray(VfpVariant.EMPTY_ARRAY);
			INSTANCE=VfpBuilder.newMultiItem(VfpOid.TeaDrink, TeaDrinks.class, VfpBuilder.User.INTERNAL);

	        for (Ingredient ingredient : VARIANT_FLAVORS) {
	        	// Disabled flavors still get a variant but are left out of the ore dictionary.
	        	if (ingredient.isEnabled()) {
		             ItemStack a_tea_drink=new ItemStack(INSTANCE,1,ingredient.id());
		             OreDictionary.registerOre("foodDrink", a_tea_drink);
		             if (isCurative(ingredient)) OreDictionary.registerOre("foodCurative", a_tea_drink);
	        	}
	        }
    	}
    	return INSTANCE;
    }

	private static String ingredientString(Ingredient i) {
		int multiplier=i.multiplier();
		// A multiplier above 1 puts two recipe items in the top row. A milky flavor with
		// multiplier 2 gives "tt", and any other gives "t " with one item.
		if (multiplier>1) return "tt"; else return "t ";
	}
    
    public static final synchronized void autorecipe() {
    	// Runs once: TYPED_INSTANCES becomes non-null at the end. It does nothing if get() yields
    	// no item.
    	if (TYPED_INSTANCES==null && get()!=null) {
            List<ItemStack> instances=new ArrayList<ItemStack>(36);
            ItemStack cream_bottle=MilkDrinks.heavy(1);
            String water_bottle="itemWaterBottle";
            
	        for (int i=0; i<VARIANT_ARRAY.length; ++i) {
	        	Ingredient ingredient=VARIANT_ARRAY[i].datadata(Ingredient.class);
				// Added before the enabled check, so disabled flavors are still achievement
				// candidates even though they get no recipe.
				instances.add(new ItemStack(INSTANCE,1,ingredient.id()));
	        	if (ingredient.isEnabled()) {
	       	         boolean milky=isCurative(ingredient);
		             ItemStack a_tea_drink=new ItemStack(INSTANCE,1,ingredient.id());
		             // Classifier ingredients are matched by ore name; the others use their
		             // concrete recipe item.
		             Object recipeitem=(ingredient.isClassifier() ? ingredient.recipeitemName() : ingredient.recipeitem());
		             // The sweetened recipe grants bush-tea crafting experience. The unsweetened
		             // one added next yields the same drink without experience.
		             GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(
		                 new ShapedOreRecipe(a_tea_drink, 
		                		 ingredientString(ingredient),
	    		                 "sb",
	    		                 't', recipeitem,
	    		                 's', "ingredientSweetener",
	    		                 'b', (milky? cream_bottle : water_bottle)),
		                 LikeFood.bush_tea.craftExperience()
		             ));
		             GameRegistry.addRecipe(new ShapedOreRecipe(a_tea_drink,
		                     ingredientString(ingredient),
		                     "b ",
		                     't', recipeitem,
		                     'b', (milky? cream_bottle : water_bottle)));
	        	}
	        } // for looping
	        TYPED_INSTANCES=instances.toArray(new ItemStack[0]);
    	} // not yet done
    }

	public static final VfpVariantSet variants() {
		return VARIANT_SET;
	}
	
	public static final List<ItemStack> achievementCandidates() {
		// Before autorecipe has run this is an empty list. It is fixed-size in either case.
		return Arrays.asList(TYPED_INSTANCES!=null ? TYPED_INSTANCES : new ItemStack[0]);
	}
	
	public static final ItemStack bush(int amount) {
		// If no bush-tea flavor was registered, _BUSH_TEA stays -1 and an Eek_obj stack is
		// returned instead, ignoring the amount.
		return (_BUSH_TEA>=0? new ItemStack(INSTANCE, amount, _BUSH_TEA) : new ItemStack(VfpObj.Eek_obj));
	}
	
    // INTERNALS...
    
    private static final int GENERIC_TEADRINK_COLOR=0x647d32;
    private static int _BUSH_TEA=-1;

    // registered flavors and their optional colors
	private static final List<Ingredient> VARIANT_FLAVORS=new ArrayList<Ingredient>();
	/**
	 * Hashtable rejects null keys and values; a color is stored only for registered flavors and
	 * positive values.
	 */
	private static final Map<Ingredient,Integer> VARIANT_COLORS=new Hashtable<Ingredient,Integer>();
	private static TeaDrinks INSTANCE;
	static VfpVariant[] VARIANT_ARRAY;

	// keep track of master variant list and instance list
	private static final VfpVariantSet VARIANT_SET=new VariantSet(VfpOid.TeaDrink,TeaDrinks.class) {
		@Override
		protected VfpVariant[] declaredVariants() {
			assert TeaDrinks.VARIANT_ARRAY!=null;
			return TeaDrinks.VARIANT_ARRAY;
		}
	};

    // cache for recipe-able variants
    private static ItemStack[] TYPED_INSTANCES;
}
