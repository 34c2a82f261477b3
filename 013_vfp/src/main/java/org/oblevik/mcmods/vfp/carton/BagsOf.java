package org.oblevik.mcmods.vfp.carton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.PackagedFood;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.core.VfpBuilder;

/**
 * Paper bags of packaged food: one variant per packaged food, at its type's shared metadata
 * offset plus its own metadata. A bag is packed from a tray of its food around an empty paper
 * bag and unpacked back into it; bags are not eaten.
 */
public final class BagsOf extends VfpPantryMultiItem {

    static VfpVariant[] VARIANT_ARRAY;
    private static final Map<String,VfpVariant[]> BY_TYPE = new HashMap<>();
    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstance(VfpOid.Bag_Of, BagsOf.class, "type") {
        @Override
        protected VfpVariant[] declaredVariants() {
            return VARIANT_ARRAY;
        }
    };
    private static BagsOf INSTANCE;

    public BagsOf(VfpOid oid, CreativeTabs tab) {
        super(oid, false, VARIANT_ARRAY, tab);
    }

    /** Builds the bags, for every packaged food known so far, once. */
    static synchronized BagsOf get() {
        if (INSTANCE == null) {
            final List<VfpVariant> all = new ArrayList<>();
            for (PackagedFood.Type type : PackagedFood.Type.values()) {
                final VfpVariant[] variants = PackagedFood.init(type.name(), VARIANT_SET, false, type.shared_metaoffset(), null);
                if (variants != null) {
                    BY_TYPE.put(type.name(), variants);
                    all.addAll(Arrays.asList(variants));
                }
            }
            VARIANT_ARRAY = all.toArray(VfpVariant.EMPTY_ARRAY);
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Bag_Of, BagsOf.class, VfpBuilder.User.INTERNAL);
            VfpObj.Bag_of_obj = INSTANCE;
        }
        return INSTANCE;
    }

    /** The bags of one packaged food type; none before the bags are built or for an unknown type. */
    static VfpVariant[] variantsFor(String type) {
        final VfpVariant[] variants = BY_TYPE.get(type);
        return variants != null ? variants : VfpVariant.EMPTY_ARRAY;
    }

    static VfpVariantSet variants() { return VARIANT_SET; }

    /**
     * Packing and unpacking recipes for each bag whose food has a sample item: half a tray for a
     * food that packs by half trays, else a tray (a baker's tray of pies too).
     */
    static void autorecipe() {
        for (VfpVariant variant : VARIANT_ARRAY) {
            final ItemStack sample = variant.food() != null ? variant.food().sample() : MinecraftGlue.ItemStacks_NULLSTACK();
            if (MinecraftGlue.ItemStacks_isEmpty(sample))
                continue;
            final ItemStack one = new ItemStack(sample.func_77973_b(), 1, sample.func_77960_j());
            VfpBuilder.autorecipe("bags", variant.capacity() == VfpCapacity.HALF_TRAY ? VfpCapacity.HALF_TRAY : VfpCapacity.TRAY, one,
                    new ItemStack(INSTANCE, 1, variant.metadata()), VfpObj.Empty_Paper_Bag_obj, one);
        }
    }

    @Override
    protected boolean isEdible(ItemStack stack) {
        return false;
    }
}
