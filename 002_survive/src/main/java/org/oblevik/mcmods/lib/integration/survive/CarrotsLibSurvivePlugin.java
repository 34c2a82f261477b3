package org.oblevik.mcmods.lib.integration.survive;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.oblevik.mcmods.lib.CarrotsLib;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.lib.integration.survive.runtime.ModRuntimeDS;
import org.oblevik.mcmods.lib.integration.survive.runtime.ModRuntimeSP;

/**
 * Mod runtime entry point.
 * <p>
 * The Survive compatibility plugin mod for <i>Carrots (Lib)</i> is an alternate
 * implementation of the {@linkplain IWellbeingState} adapter. It allows the
 * {@linkplain CarrotsLib} module to LINK to the Survive mod and use its
 * thirst, hydration, and temperature systems.
 * <p>
 * This main mod class, depending on <i>runtime physical context</i>, instantiates
 * a server-only or both server-and-client instance of {@linkplain IModRuntime}.
 * These instances are responsible for the dirty details of setting up,
 * initializing, and shutting down the plugin collection implementation.
 * <p>
 * This is the mod entrypoint that must be tagged in the <code>mods.toml</code>
 * properties file. 
 * 
 * @see ModInfo#ID
 * @see ModInfo#MOD_ID
 * @see CarrotsLib
 * @see SurviveLink
 */
@Mod(ModInfo.MOD_ID)
public class CarrotsLibSurvivePlugin {

    /**
     * Singleton mod instance.
     */
    public static CarrotsLibSurvivePlugin instance;

    /**
     * Singleton mod runtime instance.
     */
    public static IModRuntime runtime;

    /**
     * Base mod setup and initialization.
     */
    public CarrotsLibSurvivePlugin() {
        // The static is set before anything else, so code reached from this constructor can
        // already read the instance.
        instance = this;

        ModInfo.LOG.info("{} mod constructor called", ModInfo.MOD_NAME);

        CarrotsLib.youFirst("Survive Plugin", SurviveLinkFeatures.INFO);

        // minimum config setup
        ModConfig.setInstance();

        // create the mod runtime that setups, runs, and tears-down the lib module
        runtime = DistExecutor.runForDist(()-> ()-> new ModRuntimeSP(), ()-> ()-> new ModRuntimeDS());
        // beforeStartUp reads ModConfig.getInstance(), so ModConfig.setInstance() must run first.
        // Otherwise the runtime keeps a null config and setStartedFully fails later.
        runtime.beforeStartUp();

        // hook the various Forge modloading event busses to code that manages it
        final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The mod bus fires these in loading order: common setup, then IMC enqueue, then IMC
        // process. So init1, init2 and init3 always run in that sequence.
        modBus.addListener(this::init1);
        modBus.addListener(this::init2);
        modBus.addListener(this::init3);

        // Server lifecycle events come on the game bus. On a client they fire again for every
        // integrated server started, so these handlers can run more than once per game session.
        final IEventBus eventBus = MinecraftForge.EVENT_BUS;
        eventBus.addListener(this::serverAboutToStart);
        eventBus.addListener(this::serverStartedEarly);
        eventBus.addListener(this::serverStartedFinal);
        eventBus.addListener(this::registerCommands);
        eventBus.addListener(this::serverAboutToStopp);
    }

    /**
     * Do anything that must be done early/first in the modloading
     * pipeline, before actual mod configuration.
     */
    private void init1(final FMLCommonSetupEvent event) {
        runtime.earlyStartUp(event);
    }

    /**
     * Inter-mod-comm messaging and API registration and communication
     * hook-up. Config file vals should be applied to the core mod
     * classes before this is run.
     */
    private void init2(final InterModEnqueueEvent event) {
        runtime.midStartUp(event);
    }

    /**
     * Equivalent to a pre-world-init event. Do not create objects or
     * generate simulation-authoritative state at this point.
     */
    private void init3(final InterModProcessEvent event) {
        runtime.lateStartUp(event);
        // Runs after lateStartUp, so the runtime's late stage can still use whatever is registered
        // under this mod id before it is cleared.
        IniRegistries.clearAll(ModInfo.MOD_ID);
    }

    /**
     * Register game commands with the game.
     */
    private void registerCommands(final RegisterCommandsEvent event) {
        runtime.commandsStartUp(event);
    }

    /**
     * First indication of the server lifecycle.
     */
    private void serverAboutToStart(final ServerAboutToStartEvent event) {
        // Stores the server first, so later lifecycle hooks can reach it through getRuntimeServer.
        runtime.setRuntimeServer(event.getServer());
    }

    /**
     * Begin actual world initialization and server clock/loop. This is
     * the earliest point in the world lifecycle we can start most simulation
     * related tasks. Must be called AFTER {@linkplain init2}. 
     */
    private void serverStartedEarly(final ServerStartingEvent event) {
        runtime.afterStartUp();
    }

    /**
     * Final indication that the main control of world server start has been
     * completed.
     */
    private void serverStartedFinal(final ServerStartedEvent event) {
        // Marks the config as fully started; nothing shown resets it when the server stops.
        runtime.setStartedFully();
    }

    /**
     * Last indication of the server lifecycle.
     */
    private void serverAboutToStopp(final ServerStoppingEvent event) {
        runtime.shutDown();
    }
}
