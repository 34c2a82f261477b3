/*
 * Contract for the mod's central runtime: startup in three FML phases, shutdown, config and
 * logging access, player permission checks, messaging and loot table setup. It extends
 * RenderingHelper, so a runtime also takes rendering calls directly.
 */
package org.oblevik.mcmods.smarthoppers.runtime;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.event.FMLStateEvent;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;

public interface SmartHoppersRuntime extends RenderingHelper {

    String UI = "ui";
    
    /**
     * The boxed Boolean return type allows a null result, so callers should not unbox it blindly.
     */
    Boolean isEnabled(String claz);
    
    void beginStartUp(FMLStateEvent event);
    void midStartUp(FMLStateEvent event);
    void finishStartUp(FMLStateEvent event);
    void shutDown(FMLServerStoppingEvent event);
    boolean hasUI();
    
    SmartHoppersConfig getConfig();
    Logger getLog();
    RenderingHelper getRenderingHelper();
    CreativeTabs getOwnedTab();
    void setOwnedTab(CreativeTabs value);
    void reloadConfig();
    
    boolean isOpPlayer(EntityPlayer player);
    boolean isLocksmithPlayer(EntityPlayer player);
    void sendPlayerMessage(EntityPlayer player, boolean xlator, String fmtOrKey, Object... fmtvars);
    void sendPlayerMessage(EntityPlayer player, String msg);
    void setupModdedLootTables(WorldServer world);
    
}
