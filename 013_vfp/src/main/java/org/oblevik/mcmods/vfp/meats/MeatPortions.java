/*
 * Variant metadata is the index into SOURCES: beef 0, pork 1, chicken 2, mutton 3, rabbit 4, and
 * only variant 0 gets true as its last argument. get() builds the item once and, on that first
 * call only, lists every variant under "portionMeat". get(PackagedFood) needs that build done and
 * maps a meat to its metadata. autorecipe, registerSourcesUnder and achievementCandidates all walk
 * SOURCES in that same order.
 */
package org.oblevik.mcmods.vfp.meats;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.PackagedFood;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.core.VfpBuilder;

/**
 * Raw portions cut from the good meats (one variant per meat), the "portionMeat" of recipes;
 * salted and dried they become jerky.
 */
public final class MeatPortions extends VfpPantryMultiItem {

    private static final PackagedFood[] SOURCES = { PackagedFood.BEEF, PackagedFood.PORK, PackagedFood.CHICKEN, PackagedFood.MUTTON, PackagedFood.RABBIT };
    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstance(VfpOid.Meat_Portion, MeatPortions.class, "type");
    static {
        for (int i = 0; i < SOURCES.length; i++)
            new VfpVariant(i, VfpOid.Meat_Portion.fmlid() + "_" + SOURCES[i].fmlid_suffix(), LikeFood.uncooked_meat_portion, (VfpCapacity) null, VARIANT_SET, i == 0);
    }

    private static MeatPortions INSTANCE;

    public MeatPortions(VfpOid oid, CreativeTabs tab) {
        super(oid, false, VARIANT_SET.variants(), tab);
    }

    public static synchronized Item get() {
        if (INSTANCE == null) {
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Meat_Portion, MeatPortions.class, VfpBuilder.User.INTERNAL);
            // The ore registration sits inside the null check, so the five stacks are listed once
            // rather than on every call.
            for (int i = 0; i < SOURCES.length; i++)
                OreDictionary.registerOre("portionMeat", new ItemStack(INSTANCE, 1, i));
        }
        return INSTANCE;
    }

    /** A portion of the given meat; the first meat's for a meat not cut into portions. */
    public static ItemStack get(PackagedFood meat) {
        // Unlike get(), this never builds the item; calling it before get() fails validation.
        Validate.validState(INSTANCE != null, "Meat portions have not been built");
        int meta = 0;
        // No early exit: a meat missing from SOURCES leaves meta at 0, so any other PackagedFood
        // gives the beef portion.
        for (int i = 0; i < SOURCES.length; i++)
            if (SOURCES[i] == meat)
                meta = i;
        return new ItemStack(INSTANCE, 1, meta);
    }

    public static VfpVariantSet variants() { return VARIANT_SET; }

    /** Names the raw meats portions are cut from. */
    public static void registerSourcesUnder(String oreName) {
        for (PackagedFood meat : SOURCES)
            OreDictionary.registerOre(oreName, meat.food().sample());
    }

    /** Cuts each meat into portions, and salts and dries portions into jerky. */
    public static void autorecipe(Item jerky) {
        for (PackagedFood meat : SOURCES) {
            final ItemStack portions = get(meat);
            // get returns a new stack of one, so setting its count changes only this recipe's
            // output: cutting one raw meat gives SMALL_STACK.count() portions.
            portions.func_190920_e(VfpCapacity.SMALL_STACK.count());
            GameRegistry.addRecipe(new ShapelessOreRecipe(portions, meat.food().sample(), "itemFoodCutter"));
        }
        // Two portions of any meat, a small salt portion and a drying additive make two jerky; the
        // loop above relies on get() having built the item already.
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(jerky, 2), "portionMeat", "portionMeat", "portionSaltSmall", "additiveDrying"));
    }

    public static List<ItemStack> achievementCandidates() {
        final List<ItemStack> list = new ArrayList<>();
        for (PackagedFood meat : SOURCES)
            list.add(get(meat));
        return list;
    }
}
