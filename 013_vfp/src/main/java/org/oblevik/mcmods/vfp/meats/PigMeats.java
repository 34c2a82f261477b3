/*
 * Defines one item whose metadata selects raw ham hocks (0), smoked hocks (1) or a pig tail (2),
 * each with its own food profile. The variants are declared once in a static block against
 * VARIANT_SET, and get() builds the item lazily. The stack helpers only read the instance that
 * get() leaves behind, so get() must run before any of them and before autorecipe(), which adds
 * the furnace step from metadata 0 to metadata 1.
 */
package org.oblevik.mcmods.vfp.meats;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.core.VfpBuilder;

/**
 * The other pork meats pigs drop: ham hocks (smoked in a furnace) and pig tails.
 */
public final class PigMeats extends VfpPantryMultiItem {

    private static final int HOCKS = 0, SMOKED_HOCKS = 1, PIGTAIL = 2;
    /**
     * Static initializers run in textual order, so this set exists before the static block below
     * hands it to each variant.
     */
    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstance(VfpOid.Pork_Meat_Product, PigMeats.class, "type");
    static {
        new VfpVariant(HOCKS, "pork_hocks", LikeFood.uncooked_pork_hocks, (VfpCapacity) null, VARIANT_SET, true);
        new VfpVariant(SMOKED_HOCKS, "smoked_pork_hocks", LikeFood.smoked_pork_hocks, (VfpCapacity) null, VARIANT_SET, false);
        new VfpVariant(PIGTAIL, "pigtail", LikeFood.uncooked_pigtail, (VfpCapacity) null, VARIANT_SET, false);
    }

    private static PigMeats INSTANCE;

    public PigMeats(VfpOid oid, CreativeTabs tab) {
        super(oid, false, VARIANT_SET.variants(), tab);
    }

    /**
     * Builds the item at most once. It is synchronized so that two first callers cannot both build
     * it.
     */
    public static synchronized Item get() {
        if (INSTANCE == null)
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Pork_Meat_Product, PigMeats.class, VfpBuilder.User.INTERNAL);
        return INSTANCE;
    }

    public static VfpVariantSet variants() { return VARIANT_SET; }

    public static ItemStack hocks(int amount) { return stack(amount, HOCKS); }

    public static ItemStack smoked_hocks(int amount) { return stack(amount, SMOKED_HOCKS); }

    public static ItemStack pigtail(int amount) { return stack(amount, PIGTAIL); }

    /**
     * Unlike get(), this never builds the item. Before get() has run, Validate.validState throws
     * IllegalStateException with the message below.
     */
    private static ItemStack stack(int amount, int meta) {
        Validate.validState(INSTANCE != null, "Pig meats have not been built");
        return new ItemStack(INSTANCE, amount, meta);
    }

    /**
     * One raw hock smelts into one smoked hock and pays the experience named by the raw hocks'
     * food profile; the test checks this furnace result for pork_meat_product metadata 0.
     */
    public static void autorecipe(VfpConfig config) {
        GameRegistry.addSmelting(hocks(1), smoked_hocks(1), LikeFood.uncooked_pork_hocks.smeltExperience());
    }
}
