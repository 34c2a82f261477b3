/*
 * Entry point that picks a side-specific IModRuntime and forwards Forge lifecycle events to it in
 * order: beforeStartUp in the constructor, then earlyStartUp, midStartUp and lateStartUp on the
 * mod bus, then the server setup, start and stop hooks on the Forge bus. The static runtime field
 * is the shared handle that every listener here calls through. The ModItems registration lists are
 * cleared at two points, once the phase that needs them has passed.
 */
package org.oblevik.mcmods.styledblocks;

import net.minecraftforge.common.MinecraftForge;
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
import org.oblevik.mcmods.styledblocks.runtime.ModRuntimeDS;
import org.oblevik.mcmods.styledblocks.runtime.ModRuntimeSP;

@Mod(ModInfo.MOD_ID)
@Mod.EventBusSubscriber(modid = ModInfo.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class StyledBlocks {

    public StyledBlocks() {
        instance = this;
        StbConfig.setInstance();
        // runForDist calls the first supplier on the client and the second on a dedicated server,
        // so this constructor builds only one of the two runtime classes.
        runtime = DistExecutor.runForDist(() -> () -> new ModRuntimeSP(), () -> () -> new ModRuntimeDS());
        runtime.beforeStartUp();
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::init1);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::init2);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::init3);
        MinecraftForge.EVENT_BUS.addListener(this::serverAboutToStart);
        MinecraftForge.EVENT_BUS.addListener(this::serverStartedEarly);
        MinecraftForge.EVENT_BUS.addListener(this::serverStartedFinal);
        MinecraftForge.EVENT_BUS.addListener(this::serverAboutToStopp);
    }

    private void init1(final FMLCommonSetupEvent event) {
        runtime.earlyStartUp(event);
    }

    private void init2(final InterModEnqueueEvent event) {
        runtime.midStartUp(event);
    }

    private void init3(final InterModProcessEvent event) {
        runtime.lateStartUp(event);
        // These lists are cleared only after lateStartUp returns, so that phase can still read
        // them; anything that reads them later finds them empty.
        ModItems.blokInstances.clear();
        ModItems.itemInstances.clear();
        IniRegistries.clearAll(ModInfo.MOD_ID); //POST-FML lifecycle -- we don't need it any longer
    }

    private void serverAboutToStart(final FMLServerAboutToStartEvent event) {
        runtime.setRuntimeServer(event.getServer());
    }

    private void serverStartedEarly(final FMLServerStartingEvent event) {
        runtime.afterStartUp();
    }

    private void serverStartedFinal(final FMLServerStartedEvent event) {
        runtime.setStartedFully();
        // nonsolidInstances outlives the other two lists and is cleared only once the server
        // reports that it has fully started.
        ModItems.nonsolidInstances.clear();
    }

    private void serverAboutToStopp(final FMLServerStoppingEvent event) {
        runtime.shutDown();
    }

    //

    public static StyledBlocks instance;
    public static IModRuntime runtime;
}
