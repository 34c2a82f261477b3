/*
 * Holds the state every runtime shares: one logger named "VFP", the config loaded in
 * beforeStartUp, and a table of boolean flags read through isEnabled. Subclasses change behaviour
 * by overriding getId, hasUI and the render methods; each render overload here throws, so builders
 * must check hasUI before calling them. Apart from beforeStartUp, the lifecycle methods here only
 * log.
 */
package org.oblevik.mcmods.vfp.core;

import java.util.Hashtable;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.vfp.VC;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;

/**
 * Dedicated-server runtime: no UI, so no tab and no render models. The client runtime extends
 * it.
 */
public class VfpRuntimeDS implements VfpRuntime {

    protected String getId() { return "DS"; }

    @Override
    public void beforeStartUp(FMLPreInitializationEvent event) {
        _log.info("Starting {}...", getId());
        // Replaces the config taken from VfpConfig.getInstance at construction, so getConfig and
        // setVfpTab see the loaded config only after this runs.
        _config = new VfpConfig(event).setInstance();
        // The version check is only worth asking for when the version checker mod is there.
        _flags.put(VERSION_CHECK, Loader.isModLoaded(VC.MOD_ID));
    }

    @Override
    public void startUp(FMLInitializationEvent event) {
        _log.info("Started {}", getId());
    }

    @Override
    public void shutDown(FMLServerStoppingEvent event) {
        _log.info("Stopping {}...", getId());
    }

    @Override
    public final VfpConfig getConfig() { return _config; }

    @Override
    public final Logger getLog() { return _log; }

    @Override
    public final Boolean isEnabled(String key) {
        // The "ui" key is answered from hasUI, not the table; any other key reads the table and
        // gives null if never set, e.g. VERSION_CHECK is null before beforeStartUp runs.
        return "ui".equals(key) ? Boolean.valueOf(hasUI()) : _flags.get(key);
    }

    @Override
    public boolean hasUI() { return false; }

    @Override
    public final void setVfpTab(CreativeTabs tab) { _config.setVfpTab(tab); }

    @Override
    public void doRenderSetupOrFail(VfpOid oid, Item singleton) { throw new UnsupportedOperationException("render_1"); }

    @Override
    public void doRenderSetupOrFail(VfpOid oid, Block singleton) { throw new UnsupportedOperationException("render_2"); }

    @Override
    public void doRenderSetupOrFail(VfpOid oid, Item singleton, String[] names, int[] metas) { throw new UnsupportedOperationException("render_3"); }

    @Override
    public void doRenderSetupOrFail(VfpOid oid, Item singleton, VfpVariantSet variants) { throw new UnsupportedOperationException("render_4"); }

    private static final Logger _log = LogManager.getLogger("VFP");
    /**
     * Hashtable accepts no null key, so isEnabled(null) throws NullPointerException instead of
     * returning null.
     */
    private final Map<String,Boolean> _flags = new Hashtable<>();
    private VfpConfig _config = VfpConfig.getInstance();
}
