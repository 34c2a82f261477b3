/*
 * Describes what a sided runtime offers the builders: lifecycle hooks, feature keys, config, log,
 * rendering and the creative tab.
 */
package org.oblevik.mcmods.superblocks.core;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 * Abstraction behind sided runtimes and initialization.
 *
 */
public interface HcbRuntime extends RenderingHelper {

    /** Metadata key indicating has interactive UI. */
    static final String UI = "ui";

    /** Metadata key for version checking. */
    static final String VERSION_CHECK = "vc";

    void startUp(FMLPreInitializationEvent event);

    /**
     * UI and VERSION_CHECK are the key names for this lookup.
     */
    Boolean isEnabled(String key);

    boolean hasUI();

    HcbConfig getConfig();

    Logger getLog();

    RenderingHelper getRenderingHelper();

    CreativeTabs getOwnedTab();

    /**
     * HcbBuilder calls this with the tab it creates when the runtime has a UI and the config
     * requests its own tab.
     */
    void setOwnedTab(CreativeTabs tab);

    void reloadConfig();

    void shutDown(FMLServerStoppingEvent event);
}
