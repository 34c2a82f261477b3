/*
 * Defines one item whose metadata selects potato fries (0) or carrot fries (1), each with a
 * composite food value built from raw vegetable profiles. Variants are declared once in a static
 * block, and get() builds the item lazily. autorecipe() calls get() itself, so it may run before
 * anything else has asked for the item.
 */
package org.oblevik.mcmods.vfp.wheat;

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
 * Fries of potato or carrot, cut and fried.
 */
public final class Fries extends VfpPantryMultiItem {

    private static final int POTATO = 0, CARROT = 1;
    /**
     * Created before the static block because static initializers run in textual order.
     */
    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstance(VfpOid.Fries, Fries.class, "type");
    static {
        // Potato fries combine raw potato with a vegetable portion, while carrot fries use only
        // raw carrot.
        new VfpVariant(POTATO, "fries_potato", new LikeFood("fries", 1, new LikeFood[] { LikeFood.uncooked_potato, LikeFood.veg_portion }), (VfpCapacity) null, VARIANT_SET, true);
        new VfpVariant(CARROT, "fries_carrot", new LikeFood("fries", 0, new LikeFood[] { LikeFood.uncooked_carrot }), (VfpCapacity) null, VARIANT_SET, false);
    }

    private static Fries INSTANCE;

    public Fries(VfpOid oid, CreativeTabs tab) {
        super(oid, false, VARIANT_SET.variants(), tab);
    }

    public static synchronized Item get() {
        if (INSTANCE == null)
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Fries, Fries.class, VfpBuilder.User.INTERNAL);
        return INSTANCE;
    }

    public static VfpVariantSet variants() { return VARIANT_SET; }

    public static void autorecipe(VfpConfig config) {
        // One recipe yields a whole small stack, however many VfpCapacity.SMALL_STACK counts.
        final int batch = VfpCapacity.SMALL_STACK.count();
        // The cutter is matched by its ore name, itemFoodCutter, which MiscBuildHelper registers
        // for VfpObj.Food_Cutter_obj.
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), batch, POTATO), MinecraftGlue.Items_potato, "itemFoodCutter", "portionHeatSmall"));
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), batch, CARROT), MinecraftGlue.Items_carrot, "itemFoodCutter", "portionHeatSmall"));
    }
}
