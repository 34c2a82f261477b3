/*
 * Picks one side-specific runtime when the mod is constructed and hands every startup and server
 * lifecycle event on to it. The constructor fills the static `instance` and `runtime` fields,
 * requests the milk fluid, installs the config, builds the runtime and calls its `beforeStartUp`,
 * then registers the listeners. Three listeners go on the mod bus and run `earlyStartUp`,
 * `midStartUp` and `lateStartUp` in FML's setup order. Four go on the Forge bus and track the
 * server from start to stop. Each handler reads the static `runtime`, so it must be assigned
 * before any listener can fire.
 */
package org.oblevik.mcmods.superblocks;

import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.event.server.FMLServerAboutToStartEvent;
import net.minecraftforge.fml.event.server.FMLServerStartedEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.runtime.HcbRuntimeDS;
import org.oblevik.mcmods.superblocks.runtime.HcbRuntimeSP;

/**
 * Mod entry point.
 * <p>
 * Creates the side-specific runtime and forwards the mod and server
 * lifecycle events to it.
 */
@Mod(ModInfo.MOD_ID)
@Mod.EventBusSubscriber(modid = ModInfo.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SuperBlocks {

    public static SuperBlocks instance;

    /**
     * Holds the single runtime for this side; it is set once in the constructor before any
     * listener is registered.
     */
    public static IModRuntime runtime;

    public SuperBlocks() {
        instance=this;
        ModInfo.LOG.info("{} mod constructor called",ModInfo.MOD_NAME);
        // Forge has milk as a fluid only when a mod asks for it while it is constructed; the
        // buckets milk cows into it.
        ForgeMod.enableMilkFluid();
        // The config instance is installed before the runtime exists, so it is in place by the
        // time `beforeStartUp` runs.
        HcbConfig.setInstance();
        // DistExecutor runs the first supplier on the physical client and the second on a
        // dedicated server, so only one runtime class is ever constructed per side.
        runtime=DistExecutor.<IModRuntime>runForDist(()->()->new HcbRuntimeSP(),
                                                     ()->()->new HcbRuntimeDS());
        runtime.beforeStartUp();
        //
        final IEventBus ceb=FMLJavaModLoadingContext.get().getModEventBus();
        // FML fires these mod-bus events in the order common setup, enqueue, then process, so the
        // three startup phases reach the runtime in that order.
        ceb.addListener(this::init1);
        ceb.addListener(this::init2);  // InterModEnqueueEvent IMC
        ceb.addListener(this::init3);  // InterModProcessEvent IMC
        // Server events arrive on the Forge game bus, not the mod bus, and are handed to the same
        // runtime.
        MinecraftForge.EVENT_BUS.addListener(this::serverAboutToStart);
        MinecraftForge.EVENT_BUS.addListener(this::serverStartedEarly);
        MinecraftForge.EVENT_BUS.addListener(this::serverStartedFinal);
        MinecraftForge.EVENT_BUS.addListener(this::serverAboutToStopp);
    }


    //
    ///////
    ////////////
    ///////////////////   mod startup
    ////////////
    ///////
    //

    private void init1(final FMLCommonSetupEvent event) {
        runtime.earlyStartUp(event);
    }

    private void init2(final InterModEnqueueEvent event) {
        runtime.midStartUp(event);
    }

    private void init3(final InterModProcessEvent event) {
        runtime.lateStartUp(event);
        // startup-only lists no longer needed
        ModItems.itemcolorInstances.clear();
        // Runs only after `lateStartUp` has returned, because that is the last startup phase that
        // may still need the registries kept under this mod id.
        IniRegistries.clearAll(ModInfo.MOD_ID);
    }


    //
    ///////
    ////////////
    ///////////////////   server startup
    ////////////
    ///////
    //

    private void serverAboutToStart(final FMLServerAboutToStartEvent event) {
        runtime.setRuntimeServer(event.getServer());
    }

    private void serverStartedEarly(final FMLServerStartingEvent event) {
        runtime.afterStartUp();
    }

    private void serverStartedFinal(final FMLServerStartedEvent event) {
        // `nonsolidInstances` is kept until the server has fully started, which is later than the
        // point where `itemcolorInstances` is cleared in `init3`.
        runtime.setStartedFully();
        // startup-only lists no longer needed
        ModItems.nonsolidInstances.clear();
    }

    private void serverAboutToStopp(final FMLServerStoppingEvent event) {
        runtime.shutDown();
    }

}
