/*
 * Builds, once and on demand, the single jars carton block, whose two variants hold ink jars and
 * luminesce jars, and produces its recipes from it. get must run first: it builds both variants
 * against the shared VARIANT_SET and only then creates the block from that same set. autorecipe
 * refuses to run until that instance exists. Both are synchronized on the class, so concurrent
 * callers cannot build the variants twice.
 */
package org.oblevik.mcmods.vfp.carton;

import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.PackagedFood;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryCarton;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiBlock;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;

/**
 * Carton of jars with various substitutable contents.
 * 
 */
public final class JarsCarton extends VfpPantryCarton {

    //////////////////////////////////////////////////////////////////////
    //-
    //. INTERNAL
    //-
    //////////////////////////////////////////////////////////////////////
    
    private static final VfpVariantSet VARIANT_SET = new VfpPantryCarton.VariantSet(VfpOid.Jars_Carton,JarsCarton.class);
    private static JarsCarton INSTANCE = null; 
    
    public JarsCarton() {
        super(VfpOid.Jars_Carton,MinecraftGlue.Blocks_sponge,VfpObj.Eek_obj,VARIANT_SET,null);
    }
    
    static final synchronized JarsCarton get(VfpConfig config) {
        // Fails fast with an IllegalStateException when called before the ink jar item exists,
        // since the first variant wraps a stack of it.
        Validate.validState(VfpObj.Ink_Jar_obj!=null,"Ink jar has not been initialized");
        if (INSTANCE==null) {
            // The id is the set's type name, an underscore, then the food's suffix in lower case.
            String fmlid = VARIANT_SET.typeName()+"_"+PackagedFood.INK_SAC.fmlid_suffix().toLowerCase();
            // Variant index 0 wraps a tray-sized stack of ink jars; only this variant passes true
            // as the last argument, the luminesce one passes false.
            new VfpVariant(0,fmlid,new ItemStack(VfpObj.Ink_Jar_obj,VfpCapacity.TRAY.count()),VfpCapacity.LIQUID_STACK.count(),VARIANT_SET,true);
            fmlid = VARIANT_SET.typeName()+"_"+PackagedFood.LUMINESCE_SAC.fmlid_suffix().toLowerCase();
            new VfpVariant(1,fmlid,new ItemStack(VfpObj.Luminesce_Jar_obj,VfpCapacity.TRAY.count()),VfpCapacity.LIQUID_STACK.count(),VARIANT_SET,false);
            INSTANCE = VfpPantryMultiBlock.create(VARIANT_SET,JarsCarton.class,true);
        }
        return INSTANCE;
    }
    
    static final synchronized ItemStack[] autorecipe() {
        Validate.validState(INSTANCE!=null,"JarsCarton must be initialized before being used");
        // Unlike the other cartons, the empty jar carton is passed along to the shared recipe
        // builder.
        return VfpPantryCarton.autorecipe(INSTANCE,VfpObj.Empty_Jar_Carton_obj);
    }
    
    static final VfpVariantSet variants() { return VARIANT_SET; }
    
}
