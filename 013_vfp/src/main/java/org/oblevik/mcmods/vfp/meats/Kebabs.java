/*
 * A skewer food with three variants, meat at 0, seafood at 1 and adventure at 2, all sharing the
 * KEBAB LikeFood made of two meat portions and a veg portion. The variants are registered into
 * VARIANT_SET when the class initialises, and get builds the single instance on first use.
 * autorecipe and both candidate lists go through get, so any of them builds the item if needed.
 * The two candidate lists split the variants: meat and seafood in one, adventure alone in the
 * other.
 */
package org.oblevik.mcmods.vfp.meats;

import java.util.Arrays;
import java.util.Collections;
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
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.core.VfpBuilder;

/**
 * Kebabs on wooden skewers: meat, seafood, and "adventure" (the unusual meats).
 */
public final class Kebabs extends VfpPantryMultiItem {

    private static final int MEAT = 0, SEAFOOD = 1, ADVENTURE = 2;
    /**
     * One LikeFood instance serves every variant of this class.
     */
    private static final LikeFood KEBAB = new LikeFood("kebab", 0, new LikeFood[] { LikeFood.meat_portion, LikeFood.meat_portion, LikeFood.veg_portion });
    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstance(VfpOid.Kebab, Kebabs.class, "type");
    static {
        new VfpVariant(MEAT, "kebab_meat", KEBAB, (VfpCapacity) null, VARIANT_SET, true);
        new VfpVariant(SEAFOOD, "kebab_seafood", KEBAB, (VfpCapacity) null, VARIANT_SET, false);
        new VfpVariant(ADVENTURE, "kebab_adventure", KEBAB, (VfpCapacity) null, VARIANT_SET, false);
    }

    private static Kebabs INSTANCE;

    public Kebabs(VfpOid oid, CreativeTabs tab) {
        super(oid, false, VARIANT_SET.variants(), tab);
    }

    /**
     * Synchronized, so concurrent first calls cannot build two items.
     */
    public static synchronized Item get() {
        if (INSTANCE == null)
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Kebab, Kebabs.class, VfpBuilder.User.INTERNAL);
        return INSTANCE;
    }

    public static VfpVariantSet variants() { return VARIANT_SET; }

    public static void autorecipe(VfpConfig config) {
        // Each recipe takes one wooden skewer and yields two kebabs; the meat one needs two meat
        // portions and MinecraftGlue.Items_carrot, the others two of their own ore-named
        // ingredient.
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), 2, MEAT), VfpObj.Skewers_Wood_obj, "portionMeat", "portionMeat", MinecraftGlue.Items_carrot));
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), 2, SEAFOOD), VfpObj.Skewers_Wood_obj, "ingredientKebabSeafood", "ingredientKebabSeafood"));
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), 2, ADVENTURE), VfpObj.Skewers_Wood_obj, "ingredientKebabAdventure", "ingredientKebabAdventure"));
    }

    public static List<ItemStack> achievementCandidates() {
        // Each call builds new stacks of one; Arrays.asList gives a fixed-size list, so elements
        // can be replaced but none added or removed.
        return Arrays.asList(new ItemStack(get(), 1, MEAT), new ItemStack(get(), 1, SEAFOOD));
    }

    public static List<ItemStack> adventureCandidates() {
        return Collections.singletonList(new ItemStack(get(), 1, ADVENTURE));
    }
}
