package org.oblevik.mcmods.styledblocks.runtime;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.event.FMLStateEvent;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.styledblocks.ModConfig;

/**
 * Interface capturing the common features of mod runtimes.
 */
public interface ModRuntime extends ModRenderingHelper {

	/**
	 * Shared key string "ui".
	 */
	public static final String UI = "ui";
	
	//---
	//	HOOKS
	//---

	void beforeStartUp(final FMLStateEvent e);
	/**
	 * Lifecycle hooks called with the FML state event, in order: beforeStartUp, startUp,
	 * afterStartUp. shutDown runs when the server stops.
	 */
	void startUp(final FMLStateEvent e);
	void afterStartUp(final FMLStateEvent e);
	
	void shutDown(final FMLServerStoppingEvent e);
	
	//---
	// 	UTILS & FACES
	//---

	Boolean isEnabled(final String feature);	
	/**
	 * Extends ModRenderingHelper, so every runtime also provides model setup.
	 */
	boolean hasUI();	
	ModConfig getConfig();
	Logger getLog();
	CreativeTabs getOwnedTab();
	
	//---
	//	APIS (misc)
	//---
	
	/**
	 * Notify runtime that its owned creative tab should be set
	 * to the argument for purposes of rendering/picking items.
	 */
	void setOwnedTab(CreativeTabs tab);
	
	//---
	//	APIS (dynamic profile support)
	//---
	
	/** Force the config file to be reloaded if one is used. */
	void reloadConfig();	
}
