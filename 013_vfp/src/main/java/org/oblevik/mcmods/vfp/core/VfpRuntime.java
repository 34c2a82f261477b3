package org.oblevik.mcmods.vfp.core;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;

/**
 * Abstraction behind the sided runtimes; the mod loader fills the mod's proxy field with the
 * client ({@link VfpRuntimeSP}) or dedicated-server ({@link VfpRuntimeDS}) one.
 */
public interface VfpRuntime {

    /** Flag key for the version check. */
    static final String VERSION_CHECK = "vc";

    /**
     * Must run first: loads the config that every later step reads.
     */
    void beforeStartUp(FMLPreInitializationEvent event);

    void startUp(FMLInitializationEvent event);

    void shutDown(FMLServerStoppingEvent event);

    VfpConfig getConfig();

    Logger getLog();

    /**
     * Null for a key that was never set.
     */
    Boolean isEnabled(String key);

    /**
     * The builders set up tabs and render models only when this is true.
     */
    boolean hasUI();

    void setVfpTab(CreativeTabs tab);

    void doRenderSetupOrFail(VfpOid oid, Item singleton);

    void doRenderSetupOrFail(VfpOid oid, Block singleton);

    /**
     * One model per metadata: {@code names[i]} is the model for {@code metas[i]}.
     */
    void doRenderSetupOrFail(VfpOid oid, Item singleton, String[] names, int[] metas);

    /**
     * One model per variant of the set.
     */
    void doRenderSetupOrFail(VfpOid oid, Item singleton, VfpVariantSet variants);
}
