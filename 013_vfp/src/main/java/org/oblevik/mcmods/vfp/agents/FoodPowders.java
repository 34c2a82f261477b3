package org.oblevik.mcmods.vfp.agents;

import java.util.Locale;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.vfp.common.Ingredient;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.core.VfpBuilder;

/**
 * Dried food powders, the flavors of drinks, soups and breads: one metadata per powder type,
 * each dried from its source with a drying agent.
 */
public final class FoodPowders extends VfpPantryMultiItem {

    /** The powders; each one's metadata is its ordinal. */
    public enum Type {
        COCOA(new ItemStack(MinecraftGlue.Items_dye, 1, 3)),
        CREAM("ingredientCream"),
        PUMPKIN(MinecraftGlue.Blocks_pumpkin),
        CACTUS(MinecraftGlue.Blocks_cactus),
        APPLE(MinecraftGlue.Items_apple),
        MUSCLE("portionMeat"),
        BUSHTEA(MinecraftGlue.Blocks_leaves),
        DANDTEA(MinecraftGlue.Blocks_yellow_flower),
        VINEGAR(MinecraftGlue.Items_beetroot),
        SYRUP(MinecraftGlue.Items_reeds),
        GELATIN(null),
        MILK(MinecraftGlue.Items_milk_bucket),
        EGG(MinecraftGlue.Items_egg),
        POTATO(MinecraftGlue.Items_potato);

        private final Object _source;

        Type(Object source) { _source = source; }

        public int meta() { return ordinal(); }

        /** True for the powders that flavor cream soups. */
        public boolean isSoupFlavor() {
            return this == PUMPKIN || this == CACTUS || this == POTATO;
        }
    }

    /** What a flavor made from a powder is for. */
    public enum Usage {
        DRINK_FLAVOR, SOUP_FLAVOR, BREAD_FLAVOR;

        /** The first metadata free for flavors that are not plain powders: past every powder's. */
        public int idFirst() { return 16; }
    }

    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstance(VfpOid.Food_Powder, FoodPowders.class, "type");
    static {
        for (Type type : Type.values())
            new VfpVariant(type.meta(), VfpOid.Food_Powder.fmlid() + "_" + type.name().toLowerCase(Locale.ROOT), VARIANT_SET);
    }

    private static FoodPowders INSTANCE;

    public FoodPowders(VfpOid oid, CreativeTabs tab) {
        super(oid, false, VARIANT_SET.variants(), tab);
    }

    /** Builds the powders item once. */
    static synchronized FoodPowders create() {
        if (INSTANCE == null) {
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Food_Powder, FoodPowders.class, VfpBuilder.User.INTERNAL);
            VfpObj.Food_Powders_obj = INSTANCE;
        }
        return INSTANCE;
    }

    /** Each powder from its source and a drying agent, two at a time. */
    static void autorecipe() {
        for (Type type : Type.values())
            if (type._source != null)
                GameRegistry.addRecipe(new ShapelessOreRecipe(get(type, 2), type._source, "additiveDrying"));
    }

    static VfpVariantSet variants() { return VARIANT_SET; }

    public static ItemStack get(Type type, int amount) {
        Validate.validState(INSTANCE != null, "Food powders have not been built");
        return new ItemStack(INSTANCE, amount, type.meta());
    }

    /** The powder of that (case-blind) name; null when there is none. */
    public static Type findType(String name) {
        for (Type type : Type.values())
            if (type.name().equalsIgnoreCase(name))
                return type;
        return null;
    }

    /**
     * A flavor ingredient of one powder, with the powder's metadata as its id.
     *
     * @throws IllegalArgumentException for a soup flavor from a powder that flavors no soup
     */
    public static Ingredient toIngredient(Type type, Usage usage, String name) {
        Validate.isTrue(usage != Usage.SOUP_FLAVOR || type.isSoupFlavor(), "%s powder flavors no soup", type);
        return new Ingredient(name, type.meta(), get(type, 1));
    }
}
