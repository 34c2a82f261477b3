/*
 * Defines one item with plain (0), pumpkin (1) and cocoa (2) muffins. All three share the muffin
 * food profile, so they feed alike and differ only in recipe and name. get() builds the item
 * lazily. autorecipe() adds one batch recipe per variant, and achievementCandidates() offers the
 * two flavored muffins.
 */
package org.oblevik.mcmods.vfp.wheat;

import java.util.Arrays;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.vfp.agents.FoodPowders;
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
 * Muffins, plain or flavored with pumpkin or cocoa, baked a tray at a time.
 */
public final class Muffins extends VfpPantryMultiItem {

    private static final int PLAIN = 0, PUMPKIN = 1, COCOA = 2;
    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstance(VfpOid.Muffins, Muffins.class, "type");
    static {
        new VfpVariant(PLAIN, "muffin_plain", LikeFood.muffin, (VfpCapacity) null, VARIANT_SET, true);
        new VfpVariant(PUMPKIN, "muffin_pumpkin", LikeFood.muffin, (VfpCapacity) null, VARIANT_SET, false);
        new VfpVariant(COCOA, "muffin_cocoa", LikeFood.muffin, (VfpCapacity) null, VARIANT_SET, false);
    }

    private static Muffins INSTANCE;

    public Muffins(VfpOid oid, CreativeTabs tab) {
        super(oid, false, VARIANT_SET.variants(), tab);
    }

    public static synchronized Item get() {
        if (INSTANCE == null)
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Muffins, Muffins.class, VfpBuilder.User.INTERNAL);
        return INSTANCE;
    }

    public static VfpVariantSet variants() { return VARIANT_SET; }

    /**
     * Goes through get(), so it builds the item first if needed.
     */
    public static ItemStack pumpkin(int amount) { return new ItemStack(get(), amount, PUMPKIN); }

    public static void autorecipe(VfpConfig config) {
        // Each recipe yields MUFFIN_BATCH.count() muffins; the wheat test expects 6.
        final int batch = VfpCapacity.MUFFIN_BATCH.count();
        // A shapeless recipe needs exactly its listed items, so the plain recipe's four do not
        // match a grid that also holds a powder. The two flavored recipes each add a one-count
        // stack of pumpkin or cocoa powder.
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), batch, PLAIN), "foodDough", MinecraftGlue.Items_egg, "ingredientSweetener", "portionHeatSmall"));
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), batch, PUMPKIN), "foodDough", MinecraftGlue.Items_egg, "ingredientSweetener",
                FoodPowders.get(FoodPowders.Type.PUMPKIN, 1), "portionHeatSmall"));
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), batch, COCOA), "foodDough", MinecraftGlue.Items_egg, "ingredientSweetener",
                FoodPowders.get(FoodPowders.Type.COCOA, 1), "portionHeatSmall"));
    }

    /**
     * Gives one muffin of each flavored variant and leaves plain out. Arrays.asList returns a list
     * whose size is fixed.
     */
    public static List<ItemStack> achievementCandidates() {
        return Arrays.asList(new ItemStack(get(), 1, PUMPKIN), new ItemStack(get(), 1, COCOA));
    }
}
