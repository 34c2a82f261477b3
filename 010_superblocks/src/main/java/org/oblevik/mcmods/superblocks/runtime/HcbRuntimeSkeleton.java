package org.oblevik.mcmods.superblocks.runtime;

import java.security.SecureRandom;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.item.ItemGroup;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.event.lifecycle.ModLifecycleEvent;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 * Abstract methods and helpers needed by MC runtime to configure and start mod.
 *
 * The entry method bindings are consolidated into this class.
 *
 */
public abstract class HcbRuntimeSkeleton implements IModRuntime {

    /*
    ** Mod Static Resources
    */ 

    // shared mod logger; use the runtime accessor to get it
    protected final static Logger _modLogInstance = ModInfo.LOG;
    /**
     * Static, so every runtime instance shares one generator.
     */
    protected final static Random _modPRNG = new SecureRandom();

    /*
    ** Instance Resources
    */

    protected HcbConfig _mainConfig;
    private HcbBuilder _hcbBuilder;
    /**
     * Null until setRuntimeServer is called, so callers of getRuntimeServer must handle null.
     */
    private MinecraftServer _serverServer;  // do NOT init;  may come later


    /**
     * The config is fetched again in beforeStartUp.
     */
    protected HcbRuntimeSkeleton() {
        _mainConfig = HcbConfig.getInstance();
    }

    @Override
    public Logger getLog() { return _modLogInstance; }

    public Random getPRNG() { return _modPRNG; }

    @Override
    public final HcbConfig getConfig() { return _mainConfig; }

    public final ItemGroup getOwnedTab() { return _mainConfig.getTab(); }
    public final void setOwnedTab(ItemGroup group) { _mainConfig.setTab(group); }

    @Override
    public void reloadConfig() {
        _mainConfig.changed();
    }

    @Override
    public void setRuntimeServer(MinecraftServer ms) {
        getLog().info("SetRTServer {}...", getId());
        _serverServer = ms;
    }

    @Nullable
    public MinecraftServer getRuntimeServer() { return _serverServer; }


    /*
    ** Startup (phase 1 of 4): as early as possible.
    */

    @Override
    public void beforeStartUp() {
        getLog().info("Starting[B] {}...", getId());
        // Re-fetched because the HcbBuilder constructor requires getConfig() to be the current
        // HcbConfig instance and rejects a stale one.
        _mainConfig = HcbConfig.getInstance();
        // The builder exists only from here on. Calling any later phase before beforeStartUp
        // throws a NullPointerException.
        _hcbBuilder = new HcbBuilder(this);
        _hcbBuilder.beforeStartUp(this);
    }


    /*
    ** Startup (phase 2 of 4): early setup.
    */

    @Override
    public void earlyStartUp(ModLifecycleEvent e) {
        // Unlike the other phases, this one writes no log line.
        _hcbBuilder.earlyStartUp(this);         // install the helpers' deferred tasks
    }

    /*
    ** Startup (phase 3 of 4): mid setup.
    */

    @Override
    public void midStartUp(ModLifecycleEvent e) {
        getLog().info("Starting[2] {}...", getId());
        _hcbBuilder.midStartUp(this);
    }


    /*
    ** Startup (phase 4 of 4): finish setup.
    */
    @Override
    public void afterStartUp() {
        getLog().info("Starting[E] {}...", getId());
        _hcbBuilder.finishStartUp(this);
    }

    @Override
    public void setStartedFully() {
        getLog().info("Started[!] {}...", getId());  
        // Marks the config as fully started once loading completes.
        _mainConfig.setFullyStarted();
    }

    @Override
    public void shutDown() {
        getLog().info("Stopping {}...", getId());                   // nothing to shut down 
    }


}
