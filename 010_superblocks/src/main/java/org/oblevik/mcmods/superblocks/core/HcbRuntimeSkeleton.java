/*
 * Supplies default behaviour that runtime managers extend: a shared "HCB" logger, start and stop
 * logging, a per-setting flag lookup, and config and creative-tab access through the single
 * HcbConfig held in _mainConfig. That field starts as whatever HcbConfig.getInstance() returns at
 * construction, and startUp replaces it with a config built from the pre-init event, so tab and
 * reload calls should follow startUp. Every render call is handed to getRenderingHelper(), whose
 * default throws UnsupportedOperationException, so subclasses that render must override it.
 */
package org.oblevik.mcmods.superblocks.core;

import java.util.Hashtable;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
 * Base implementation with common and default behaviour; runtime managers should extend this abstract class.
 */
public abstract class HcbRuntimeSkeleton implements HcbRuntime {

    protected HcbRuntimeSkeleton() { }

    protected abstract String getId();
    
    @Override
    public Logger getLog() {
        return _modLogInstance;
    }
    
    @Override
    public void startUp(final FMLPreInitializationEvent event) {
        getLog().info("Starting {}...",getId());
        // The value setInstance returns is what gets stored, and getConfig, getOwnedTab,
        // setOwnedTab and reloadConfig all act on it from here on.
        _mainConfig = new HcbConfig(event).setInstance();
    }
    
    @Override
    public Boolean isEnabled(String setting) {
        Boolean flag = null;
        // "ui" is answered by hasUI(), which is false unless overridden, and never looked up in
        // _flags; any other name missing from _flags yields null rather than false, so callers
        // must handle null.
        if ("ui".equals(setting))
            flag = hasUI();
        else
            flag = _flags.get(setting);
        return flag;
    }
    
    @Override
    public boolean hasUI() { return false; }
    
    @Override
    public final HcbConfig getConfig() {
        return _mainConfig;
    }
    
    @Override
    public RenderingHelper getRenderingHelper() { return RenderingHelper.noINSTANCE; }
    
    @Override
    public final CreativeTabs getOwnedTab() {
        return _mainConfig.getHcbTab();
    }

    @Override
    public final void setOwnedTab(final CreativeTabs tab) {
        _mainConfig.setHcbTab(tab);
    }

    @Override
    public void reloadConfig() {
        _mainConfig.changed();
    }

    @Override
    public void shutDown(final FMLServerStoppingEvent event) {
        getLog().info("Stopping {}...",getId());
    }
    
    @Override
    public final void doRenderSetupOrFail(final HcbProfile oid, final Item singleton) {
        getRenderingHelper().doRenderSetupOrFail(oid,singleton);
    }
    
    @Override
    public final void doRenderSetupOrFail(final HcbProfile oid, final Block singleton) {
        getRenderingHelper().doRenderSetupOrFail(oid,singleton);
    }
    
    @Override
    public final void doRenderSetupOrFail(final HcbProfile oid, final Item singleton, final String[] fmlids, final int[] metas) {
        getRenderingHelper().doRenderSetupOrFail(oid,singleton,fmlids,metas);
    }
    
    @Override
    public final void doRenderSetupOrFail(final HcbProfile oid, final Block singleton, final String[] fmlids, final int[] metas) {
        getRenderingHelper().doRenderSetupOrFail(oid,singleton,fmlids,metas);
    }

    @Override
    public void doRenderFluidOrFail(final String oid, final Block singleton, final Fluid fluid) {
        getRenderingHelper().doRenderFluidOrFail(oid,singleton,fluid);
    }
    
    protected static final Logger _modLogInstance;
    static { _modLogInstance = LogManager.getLogger("HCB"); }
    
    /**
     * Hashtable rejects null keys, so isEnabled(null) throws NullPointerException here rather than
     * returning null.
     */
    protected final Map<String,Boolean> _flags = new Hashtable<>();
    protected HcbConfig _mainConfig = HcbConfig.getInstance();
}
