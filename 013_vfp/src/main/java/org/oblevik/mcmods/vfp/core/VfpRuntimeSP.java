package org.oblevik.mcmods.vfp.core;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.item.Item;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.vfp.ModInfo;
import org.oblevik.mcmods.vfp.common.IMultiColored;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;

/**
 * Client runtime: has a UI, so the builders make the VFP tab and link every item to its
 * inventory model, and the multi-coloured items get their tints.
 */
public final class VfpRuntimeSP extends VfpRuntimeDS {

    @Override
    protected String getId() { return "SP"; }

    @Override
    public boolean hasUI() { return true; }

    /** The items tinted by their variant get a colour handler that asks them for their tint. */
    @Override
    public void startUp(FMLInitializationEvent event) {
        super.startUp(event);
        final IItemColor tint = (stack, pass) -> ((IMultiColored) stack.func_77973_b()).getColorFrom(stack, pass);
        for (Item item : ForgeRegistries.ITEMS)
            if (item instanceof IMultiColored)
                Minecraft.func_71410_x().getItemColors().func_186730_a(tint, item);
    }

    @Override
    public void doRenderSetupOrFail(VfpOid oid, Item singleton) {
        model(oid, singleton, 0, oid.fmlid(), "inventory");
    }

    @Override
    public void doRenderSetupOrFail(VfpOid oid, Block singleton) {
        Validate.validState(singleton != null, "VFP block %s was never built", oid);
        model(oid, Item.func_150898_a(singleton), 0, oid.fmlid(), "inventory");
    }

    @Override
    public void doRenderSetupOrFail(VfpOid oid, Item singleton, String[] names, int[] metas) {
        Validate.validState(names != null && metas != null && names.length == metas.length, "VFP %s needs one model name per metadata", oid);
        for (int i = 0; i < metas.length; i++)
            model(oid, singleton, metas[i], names[i], "inventory");
    }

    /**
     * A set whose variants share one blockstate file ({@link VfpVariantSet.ByMapInstanceVType})
     * names each model by its property value; any other set has one model per variant name.
     */
    @Override
    public void doRenderSetupOrFail(VfpOid oid, Item singleton, VfpVariantSet variants) {
        Validate.validState(variants != null, "VFP %s has no variants", oid);
        final boolean shared = variants instanceof VfpVariantSet.ByMapInstanceVType;
        for (VfpVariant variant : variants.variants()) {
            if (shared)
                model(oid, singleton, variant.metadata(), variants.typeName(), variants.func_177701_a() + "=" + variant.fmlid());
            else
                model(oid, singleton, variant.metadata(), variant.fmlid(), "inventory");
        }
    }

    private static void model(VfpOid oid, Item item, int meta, String name, String variant) {
        Validate.validState(item != null, "VFP item %s was never built", oid);
        final String location = name.contains(":") ? name : ModInfo.MOD_RESOURCES_LOC_ROOT + name;
        ModelLoader.setCustomModelResourceLocation(item, meta, new ModelResourceLocation(location, variant));
    }
}
