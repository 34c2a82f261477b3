/*
 * Forge mod entry point that forwards each lifecycle event, pre-init, init, post-init and server
 * stopping, to the side-specific ModRuntime. The runtime does the startup work; this class only
 * fixes the order and writes the config after pre-init.
 */
package org.oblevik.mcmods.styledblocks;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

import org.oblevik.mcmods.styledblocks.runtime.ModRuntime;

/**
 * Mod activation facade; all we really need to do is
 * phase management. Everything else is processing.
 * 
 */
@Mod(modid = ModInfo.MOD_ID, name = ModInfo.MOD_NAME, version = ModInfo.MOD_VERSION,
	 acceptedMinecraftVersions = "[1.12,)",
	 guiFactory = "org.oblevik.mcmods.styledblocks.configui.ModGuiConfigFactory",
	 updateJSON = ModInfo.MOD_VERSION_CHECK_URL,
     dependencies = "after:" + HC.SmH_ID + ";")
public final class StyledBlocks {

    @Mod.Instance(ModInfo.MOD_ID)
    public static StyledBlocks instance;

    /**
     * Forge injects the class named for the running side, the client runtime on a client and the
     * dedicated-server runtime otherwise, before any handler runs.
     */
    @SidedProxy(clientSide = ModInfo.MOD_SP_RUNTIME_CLASSID, 
		serverSide = ModInfo.MOD_DS_RUNTIME_CLASSID)
    public static ModRuntime runtime;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
	    runtime.beforeStartUp(event);
		// persist defines every setting before saving, so after the first launch the file lists
		// all options with their defaults.
		runtime.getConfig().persist();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
    	runtime.startUp(event);
    }

    @Mod.EventHandler 
    public void postInit(FMLPostInitializationEvent event) {
    	runtime.afterStartUp(event);
    }

    @Mod.EventHandler
    public void stop(FMLServerStoppingEvent event) {
        runtime.shutDown(event);
    }
}
