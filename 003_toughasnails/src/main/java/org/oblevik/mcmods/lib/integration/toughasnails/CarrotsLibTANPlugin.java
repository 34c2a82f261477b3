/*
 * Forge entry point for the TAN plugin. The constructor registers with CarrotsLib, creates the
 * server config, picks a side-specific runtime into the static runtime field and wires Forge
 * events to it. Startup then flows through the runtime in Forge's fixed order: common setup,
 * inter-mod enqueue and inter-mod process on the mod bus, then server about-to-start, starting,
 * started and stopping on the game bus. Every handler only forwards its event to the runtime, so
 * any code reading runtime depends on this constructor having run first.
 */
package org.oblevik.mcmods.lib.integration.toughasnails;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.oblevik.mcmods.lib.CarrotsLib;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.lib.integration.toughasnails.runtime.ModRuntimeDS;
import org.oblevik.mcmods.lib.integration.toughasnails.runtime.ModRuntimeSP;

/**
 * Carrots MC library mod wellness integration plugin.
 */
@Mod("carrots_toughasnails_plugin")
public class CarrotsLibTANPlugin {

    public CarrotsLibTANPlugin() {
        instance = this;
        ModInfo.LOG.info("{} mod constructor called", ModInfo.MOD_NAME);
        CarrotsLib.youFirst("TAN Plugin", TANLinkFeatures.INFO);
        ModConfig.setInstance();
        // runForDist runs the first supplier on the client and the second on a dedicated server.
        // The double lambda means the runtime class for the other side is never loaded.
        runtime = DistExecutor.runForDist(()->()->new ModRuntimeSP(),()->()->new ModRuntimeDS());
        // Runs before any listener is added, so it completes before the first lifecycle event
        // reaches the runtime.
        runtime.beforeStartUp();

        // Lifecycle and config events arrive on this mod-specific bus. Server and command events
        // arrive on MinecraftForge.EVENT_BUS below, so each listener must go on the bus that fires
        // its event type.
        IEventBus initModBus = FMLJavaModLoadingContext.get().getModEventBus();
        initModBus.addListener(this::init1);
        initModBus.addListener(this::init2);
        initModBus.addListener(this::init3);
        initModBus.addListener(this::onConfigLoad);

        IEventBus runModBus = MinecraftForge.EVENT_BUS;
        runModBus.addListener(this::serverAboutToStart);
        runModBus.addListener(this::serverStartedEarly);
        runModBus.addListener(this::serverStartedFinal);
        runModBus.addListener(this::onRegisterCommands);
        runModBus.addListener(this::serverAboutToStopp);
    }

  //+FORGE MOD LIFFECYCLE EVENT HANDLERS+
  //
    private void init1(final FMLCommonSetupEvent event) {
        runtime.earlyStartUp(event);
    }

    private void init2(final InterModEnqueueEvent event) {
        runtime.midStartUp(event);
    }

    private void init3(final InterModProcessEvent event) {
        runtime.lateStartUp(event);
        // The clear runs only after lateStartUp returns, so the runtime's last startup step still
        // sees the mod's registry entries.
        IniRegistries.clearAll(ModInfo.MOD_ID);
    }

  //+FORGE RUNTIME EVENT HANDLERS+
  //
    private void onRegisterCommands(final RegisterCommandsEvent event) {
        runtime.commandsStartUp(event);
    }

    private void onConfigLoad(final net.minecraftforge.fml.event.config.ModConfigEvent.Loading event) {
        if (event.getConfig().getModId().equals(ModInfo.MOD_ID)) {
            // A reference comparison with the runtime's own spec skips other configs this mod may
            // load. The reload then runs only for the spec the runtime built, with "_all_" as the
            // key.
            if (event.getConfig().getSpec()==runtime.getConfig().getSPEC()) {
                runtime.reloadConfig(ModConfig.getInstance(),"_all_");
            }
        }
    }

    private void serverAboutToStart(final ServerAboutToStartEvent event) {
        runtime.setRuntimeServer(event.getServer());
    }

    private void serverStartedEarly(final ServerStartingEvent event) {
        runtime.afterStartUp();
    }

    private void serverStartedFinal(final ServerStartedEvent event) {
        runtime.setStartedFully();
    }

    private void serverAboutToStopp(final ServerStoppingEvent event) {
        runtime.shutDown();
    }

    /**
     * Both are set in the constructor and stay null until Forge builds the mod.
     */
    public static CarrotsLibTANPlugin instance;
    public static IModRuntime runtime;
}
