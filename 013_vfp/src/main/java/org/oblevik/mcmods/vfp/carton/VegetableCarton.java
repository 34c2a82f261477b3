/*
 * Builds, once and on demand, the single vegetable carton block from the bag-of vegetable
 * variants, leaving out the foods in EXCLUSIONS. The list starts with three foods, and exclude can
 * add more only until get has built the instance, because get hands the list to PackagedFood.init
 * at that point. autorecipe needs the instance to exist. All three entry points are synchronized
 * on the class, so exclusions and creation cannot interleave.
 */
package org.oblevik.mcmods.vfp.carton;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.PackagedFood;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryCarton;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiBlock;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;

/**
 * Carton of vegetables with various substitutable contents.
 * 
 */
public final class VegetableCarton extends VfpPantryCarton {

    //////////////////////////////////////////////////////////////////////
    //-
    //. INTERNAL
    //-
    //////////////////////////////////////////////////////////////////////
    
    private static final VfpVariantSet VARIANT_SET = new VfpPantryCarton.VariantSet(VfpOid.Vegetable_Carton,VegetableCarton.class);
    private static VegetableCarton INSTANCE = null; 
    
    public VegetableCarton() {
        super(VfpOid.Vegetable_Carton, MinecraftGlue.Blocks_sponge,VfpObj.Eek_obj,VARIANT_SET,null);
    }
    
    /**
     * Foods left out of the vegetable variants; this list itself, not a copy, is handed to
     * PackagedFood.init.
     */
    private static ArrayList<PackagedFood> EXCLUSIONS = new ArrayList<>();
    static {
        EXCLUSIONS.add(PackagedFood.MUSHROOM);
        EXCLUSIONS.add(PackagedFood.RED_MUSHROOM);
        EXCLUSIONS.add(PackagedFood.BEETROOT);
    }
    
    /**
     * Returns true only for a food that was not yet listed and only before get has run. For
     * example, excluding MUSHROOM returns false because it is already present, and any call after
     * get returns false and leaves the list unchanged.
     */
    static final synchronized boolean exclude(PackagedFood bagof) {
        boolean added = false;
        if (INSTANCE==null && !EXCLUSIONS.contains(bagof)) {
            added = EXCLUSIONS.add(bagof);
        }
        return added;
    }
    
    static final synchronized VegetableCarton get(VfpConfig config) {
        if (INSTANCE==null) {
            final PackagedFood.Type veggies = PackagedFood.Type.vegetable;
            VfpVariant[] variants = PackagedFood.init(veggies,VARIANT_SET,VfpObj.Bag_of_obj,
                                                      BagsOf.variantsFor(veggies.name()),
                                                      EXCLUSIONS,true);
            // A null or empty result throws before INSTANCE is assigned, so a later get retries
            // with the current exclusions.
            Validate.validState(variants!=null && variants.length>0,"Unable to create VFP vegetable carton variants");
            INSTANCE = VfpPantryMultiBlock.create(VARIANT_SET,VegetableCarton.class,true);
        }
        return INSTANCE;
    }
    
    static final synchronized ItemStack[] autorecipe() {
        // Throws an IllegalStateException if get has not created the carton yet.
        Validate.validState(INSTANCE!=null,"VegetableCarton must be initialized before being used");
        return VfpPantryCarton.autorecipe(INSTANCE);
    }
    
    static final VfpVariantSet variants() { return VARIANT_SET; }
    
}
