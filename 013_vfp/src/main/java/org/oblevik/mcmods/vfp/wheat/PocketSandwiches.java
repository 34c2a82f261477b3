/*
 * Defines one item with meat (0), cheese (1) and egg (2) pockets, each fed as a flat bread pocket
 * plus its filling. get() builds the item lazily. autorecipe() pairs VfpObj.Flat_Bread_Pocket_obj
 * with one filling ore name per variant, so that object must be set before the recipes are added.
 */
package org.oblevik.mcmods.vfp.wheat;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.core.VfpBuilder;

/**
 * Flat bread pockets filled with meat, cheese or fried egg.
 */
public final class PocketSandwiches extends VfpPantryMultiItem {

    private static final int MEAT = 0, CHEESE = 1, EGG = 2;
    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstance(VfpOid.Bread_Pocket, PocketSandwiches.class, "type");
    static {
        // Each food value is a composite of the bread pocket profile and the filling's profile:
        // meat portion, cheese portion or egg.
        new VfpVariant(MEAT, "pocket_meat", new LikeFood(0, new LikeFood[] { LikeFood.bread_pocket, LikeFood.meat_portion }), (VfpCapacity) null, VARIANT_SET, true);
        new VfpVariant(CHEESE, "pocket_cheese", new LikeFood(0, new LikeFood[] { LikeFood.bread_pocket, LikeFood.cheese_portion }), (VfpCapacity) null, VARIANT_SET, false);
        new VfpVariant(EGG, "pocket_egg", new LikeFood(0, new LikeFood[] { LikeFood.bread_pocket, LikeFood.egg }), (VfpCapacity) null, VARIANT_SET, false);
    }

    private static PocketSandwiches INSTANCE;

    public PocketSandwiches(VfpOid oid, CreativeTabs tab) {
        super(oid, false, VARIANT_SET.variants(), tab);
    }

    /**
     * Built once, on the first call, under the class lock.
     */
    public static synchronized Item get() {
        if (INSTANCE == null)
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Bread_Pocket, PocketSandwiches.class, VfpBuilder.User.INTERNAL);
        return INSTANCE;
    }

    public static VfpVariantSet variants() { return VARIANT_SET; }

    public static void autorecipe(VfpConfig config) {
        // Each recipe gives one pocket from one flat bread pocket plus any one item under the
        // filling's ore name.
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), 1, MEAT), VfpObj.Flat_Bread_Pocket_obj, "portionMeat"));
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), 1, CHEESE), VfpObj.Flat_Bread_Pocket_obj, "foodCheese"));
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), 1, EGG), VfpObj.Flat_Bread_Pocket_obj, "foodEggFried"));
    }
}
