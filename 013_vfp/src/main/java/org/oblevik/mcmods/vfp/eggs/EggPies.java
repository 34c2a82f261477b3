/*
 * A multi-item with two variants, plain at metadata 0 and meat at 1, declared in a static block
 * that registers each VfpVariant into VARIANT_SET during class initialisation, before the
 * constructor reads those variants. get builds the single instance on first call and returns the
 * same one afterwards. autorecipe goes through get, so calling it builds the item if that has not
 * happened yet.
 */
package org.oblevik.mcmods.vfp.eggs;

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
 * Egg pies: a plain one and one with meat, baked from dough and eggs.
 */
public final class EggPies extends VfpPantryMultiItem {

    private static final int PLAIN = 0, MEAT = 1;
    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstance(VfpOid.Egg_Pie, EggPies.class, "type");
    static {
        new VfpVariant(PLAIN, VfpOid.Egg_Pie.fmlid() + "_plain", LikeFood.mini_pie, (VfpCapacity) null, VARIANT_SET, true);
        new VfpVariant(MEAT, VfpOid.Egg_Pie.fmlid() + "_meat", LikeFood.meat_pie, (VfpCapacity) null, VARIANT_SET, false);
    }

    private static EggPies INSTANCE;

    public EggPies(VfpOid oid, CreativeTabs tab) {
        super(oid, false, VARIANT_SET.variants(), tab);
    }

    /**
     * Synchronized, so two threads making the first call cannot both see INSTANCE as null and
     * build the item twice.
     */
    public static synchronized Item get() {
        if (INSTANCE == null)
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Egg_Pie, EggPies.class, VfpBuilder.User.INTERNAL);
        return INSTANCE;
    }

    public static VfpVariantSet variants() { return VARIANT_SET; }

    public static void autorecipe(VfpConfig config) {
        // Each recipe gives two pies from dough and a small heat portion, with two eggs for plain,
        // or one egg and a meat portion for meat.
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), 2, PLAIN), "foodDough", MinecraftGlue.Items_egg, MinecraftGlue.Items_egg, "portionHeatSmall"));
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(get(), 2, MEAT), "foodDough", MinecraftGlue.Items_egg, "portionMeat", "portionHeatSmall"));
    }
}
