/*
 * Defines one bottled-drink item with plain milk, heavy cream and one sweet milk for each flavor
 * registered through register(). Flavors collect in VARIANT_FLAVORS until the first get(), which
 * turns them into VARIANT_ARRAY and then builds the item; VARIANT_SET reads that array through
 * declaredVariants(). plain(), heavy() and other() also call get(), so the first call to any of
 * them fixes the list, and a flavor registered afterwards gets no variant. autorecipe() adds the
 * bottling and cream recipes, and a flavoring recipe for each enabled flavor only.
 */
package org.oblevik.mcmods.vfp.milk;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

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

/**
 * Bottled milk drinks: plain milk, heavy cream, and one milk flavored by each registered
 * powder (at the powder's metadata).
 */
public final class MilkDrinks extends VfpLiquidMultiItem {

    /**
     * Plain milk takes the first id reserved for drink flavors and cream takes the next one; the
     * tests use metadata 17 for the cream.
     */
    private static final int PLAIN = FoodPowders.Usage.DRINK_FLAVOR.idFirst(), HEAVY = PLAIN + 1;
    private static final List<Ingredient> VARIANT_FLAVORS = new ArrayList<>();
    /**
     * Stays null until get() fills it.
     */
    static VfpVariant[] VARIANT_ARRAY;
    /**
     * Returns VARIANT_ARRAY as it stands when called, so it sees the drinks only after get() has
     * filled the array.
     */
    private static final VfpVariantSet VARIANT_SET = new VariantSet(VfpOid.MilkDrink, MilkDrinks.class) {
        @Override
        protected VfpVariant[] declaredVariants() {
            return MilkDrinks.VARIANT_ARRAY;
        }
    };
    private static MilkDrinks INSTANCE;

    public MilkDrinks(VfpOid oid, CreativeTabs tab) {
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

    public static synchronized boolean register(FoodPowders.Type flavor) {
        Validate.notNull(flavor, "A non-null flavor is required for a milk drink");
        // The ingredient is named after the enum constant in lower case, e.g. COCOA gives "cocoa".
        // The boolean comes straight from the inherited three-argument register helper.
        return register(FoodPowders.toIngredient(flavor, FoodPowders.Usage.DRINK_FLAVOR, flavor.name().toLowerCase()), VARIANT_FLAVORS, "milk drinks");
    }

    /** Builds the drinks once, from the flavors registered by then. */
    public static synchronized MilkDrinks get() {
        // The array is filled before newMultiItem because the constructor passes VARIANT_SET on,
        // and that set's variants come from this array.
        if (INSTANCE == null) {
            final String typeName = VARIANT_SET.typeName();
            final List<VfpVariant> variants = new ArrayList<>();
            variants.add(new VfpTransientVariant(PLAIN, typeName + "_plain", LikeFood.milk, null, null, VARIANT_SET));
            variants.add(new VfpTransientVariant(HEAVY, typeName + "_heavy", LikeFood.cream, null, null, VARIANT_SET));
            // Each flavor uses its ingredient's id() as metadata and is named from the type name
            // and the flavor name; the test reads the cocoa one as item.milkdrink_cocoa.
            for (Ingredient flavor : VARIANT_FLAVORS)
                variants.add(new VfpTransientVariant(flavor.id(), typeName + "_" + flavor.name(), LikeFood.sweet_milk, flavor, null, VARIANT_SET));
            VARIANT_ARRAY = variants.toArray(VfpVariant.EMPTY_ARRAY);
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.MilkDrink, MilkDrinks.class, VfpBuilder.User.INTERNAL);
        }
        return INSTANCE;
    }

    public static VfpVariantSet variants() { return VARIANT_SET; }

    public static ItemStack plain(int amount) { return new ItemStack(get(), amount, PLAIN); }

    public static ItemStack heavy(int amount) { return new ItemStack(get(), amount, HEAVY); }

    public static ItemStack other(FoodPowders.Type flavor, int amount) { return new ItemStack(get(), amount, flavor.meta()); }

    /**
     * A milk bucket fills four bottles; a cloth bag skims two milks into heavy cream; a powder
     * and a sweetener flavor a milk.
     */
    static void autorecipe() {
        // The shape puts a bucket between two bottles over two more bottles, so four bottles and
        // one bucket give four plain milks.
        final Object bottle = VfpObj.Our_Empty_Bottle_obj;
        GameRegistry.addRecipe(new ShapedOreRecipe(plain(4), "bMb", "b b", 'M', MinecraftGlue.Items_milk_bucket, 'b', bottle));
        // Any two items under portionMilk, plus a cheese cloth, give one cream.
        GameRegistry.addRecipe(new ShapelessOreRecipe(heavy(1), "portionMilk", "portionMilk", "itemCheeseCloth"));
        // A disabled flavor keeps its variant but gets no recipe. Each enabled flavor takes a milk
        // portion, its powder and any ingredientSweetener.
        for (Ingredient flavor : VARIANT_FLAVORS)
            if (flavor.isEnabled())
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), 1, flavor.id()), "portionMilk", flavor.recipeitem(), "ingredientSweetener"));
    }
}
