/*
 * Two variants, chicken at 0 and fish at 1, share the NUGGET LikeFood and are registered into
 * VARIANT_SET when the class initialises. get builds the single item on first call, and both
 * autorecipe and achievementCandidates obtain it through get, so either builds it if needed.
 */
package org.oblevik.mcmods.vfp.meats;

import java.util.Arrays;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.core.VfpBuilder;

/**
 * Fried nuggets of chicken or fish, battered in flour.
 */
public final class Nuggets extends VfpPantryMultiItem {

    private static final int CHICKEN = 0, FISH = 1;
    private static final LikeFood NUGGET = new LikeFood("nugget", 0, new LikeFood[] { LikeFood.meat_portion });
    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstance(VfpOid.Nuggets, Nuggets.class, "type");
    static {
        new VfpVariant(CHICKEN, "nuggets_chicken", NUGGET, (VfpCapacity) null, VARIANT_SET, true);
        new VfpVariant(FISH, "nuggets_fish", NUGGET, (VfpCapacity) null, VARIANT_SET, false);
    }

    private static Nuggets INSTANCE;

    public Nuggets(VfpOid oid, CreativeTabs tab) {
        super(oid, false, VARIANT_SET.variants(), tab);
    }

    /**
     * Synchronized, so two threads making the first call cannot both see INSTANCE as null and
     * build the item twice.
     */
    public static synchronized Item get() {
        if (INSTANCE == null)
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Nuggets, Nuggets.class, VfpBuilder.User.INTERNAL);
        return INSTANCE;
    }

    public static VfpVariantSet variants() { return VARIANT_SET; }

    public static void autorecipe(VfpConfig config) {
        // Both recipes yield SMALL_STACK.count() nuggets from one raw item, flour and a small heat
        // portion; chicken takes MinecraftGlue.Items_chicken, fish whatever sample the uncooked
        // fish LikeFood gives.
        final int batch = VfpCapacity.SMALL_STACK.count();
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), batch, CHICKEN), MinecraftGlue.Items_chicken, "foodFlour", "portionHeatSmall"));
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), batch, FISH), LikeFood.uncooked_fish.sample(), "foodFlour", "portionHeatSmall"));
    }

    public static List<ItemStack> achievementCandidates() {
        // New stacks of one on each call, one per variant in metadata order.
        return Arrays.asList(new ItemStack(get(), 1, CHICKEN), new ItemStack(get(), 1, FISH));
    }
}
