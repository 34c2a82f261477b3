/*
 * Builds, once and on demand, the single meat carton block, whose variants come from the bag-of
 * meat variants filtered through a fixed list of seven foods. Its variant set reads its declared
 * variants from the static VARIANT_ARRAY, so get must fill that array before creating the block
 * from the set. The recipes are built on the first autorecipe call and cached in TYPED_INSTANCES.
 * get and autorecipe are synchronized on the class.
 */
package org.oblevik.mcmods.vfp.carton;

import java.util.Arrays;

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
 * Carton of meats with various substitutable contents.
 * 
 */
public final class MeatsCarton extends VfpPantryCarton {

    //////////////////////////////////////////////////////////////////////
    //-
    //. INTERNAL
    //-
    //////////////////////////////////////////////////////////////////////
    
     static VfpVariant[] VARIANT_ARRAY = null;
    
    /**
     * This set answers declaredVariants from VARIANT_ARRAY rather than its own state, so it only
     * has variants after get has stored them.
     */
    private static final VfpVariantSet VARIANT_SET = new VfpPantryCarton.VariantSet(VfpOid.Meat_Carton,MeatsCarton.class) {
        @Override protected VfpVariant[] declaredVariants() {
            assert MeatsCarton.VARIANT_ARRAY != null;
            return MeatsCarton.VARIANT_ARRAY;
        }
    };
    private static MeatsCarton INSTANCE = null; 
    /**
     * Filled by the first autorecipe call; later calls return this same array.
     */
    private static ItemStack[] TYPED_INSTANCES = null;
    
    public MeatsCarton() {
        super(VfpOid.Meat_Carton, MinecraftGlue.Blocks_sponge,VfpObj.Eek_obj,VARIANT_SET,null);
    }
   
    static final synchronized MeatsCarton get(VfpConfig config) {
        // The variants are derived from the bag-of item's meat variants, so that item must exist
        // first, or an IllegalStateException is thrown.
        Validate.validState(VfpObj.Bag_of_obj!=null,"BagsOf multi-item has not been initialized");
        if (INSTANCE==null) {
            final PackagedFood.Type meat = PackagedFood.Type.meat;
            VfpVariant[] variants = PackagedFood.init(meat,VARIANT_SET,VfpObj.Bag_of_obj,BagsOf.variantsFor(meat.name()),
                                                      Arrays.asList(PackagedFood.CODFISH,PackagedFood.SALMON,PackagedFood.HORSE,
                                                                    PackagedFood.SQUID,PackagedFood.WOLF,PackagedFood.PIGTAILS,PackagedFood.LLAMA),
                                                      true);
            // A null or empty result throws before INSTANCE is set, so INSTANCE stays null and a
            // later get tries the whole setup again.
            Validate.validState(variants!=null && variants.length>0,"Unable to create VFP meat carton variants");
            // Must come before create, because the set's declaredVariants reads this array.
            VARIANT_ARRAY = variants;
            INSTANCE = VfpPantryMultiBlock.create(VARIANT_SET,MeatsCarton.class,true);
        }
        return INSTANCE;
    }
    
    static final synchronized ItemStack[] autorecipe() {
        // Only the first call builds the recipes; the result is reused afterwards.
        if (TYPED_INSTANCES==null) {
            TYPED_INSTANCES = VfpPantryCarton.autorecipe(INSTANCE);
        }
        return TYPED_INSTANCES;
    }
    
    static final VfpVariantSet variants() { return VARIANT_SET; }
    
}
