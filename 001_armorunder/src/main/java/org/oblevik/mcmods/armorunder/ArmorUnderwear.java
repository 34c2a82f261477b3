/*
 * Bootstraps the mod by creating one runtime for the current physical side and forwarding each
 * Forge lifecycle event to it. The constructor stores the instance, sets up config, builds the
 * runtime and calls beforeStartUp before it registers any listener, so every listener finds the
 * static runtime already set. On the mod bus, common setup, inter-mod enqueue and inter-mod
 * process map to the runtime's early, mid and late start-up. On the game bus, the server
 * about-to-start, starting, started and stopping events map to the matching server-side runtime
 * calls. Two static helpers send translated messages to real players in server worlds.
 */
package org.oblevik.mcmods.armorunder;

import net.minecraft.world.entity.player.Player;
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

import org.oblevik.mcmods.armorunder.network.ModMessages;
import org.oblevik.mcmods.armorunder.runtime.ModRuntimeDS;
import org.oblevik.mcmods.armorunder.runtime.ModRuntimeSP;
import org.oblevik.mcmods.lib.CarrotsLib;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.api.mod.IModRuntime;

/**
 * Main entry-point of mod that sets up event
 * listeners and delegates to the mod runtime
 * picked for the physical side (client, server).
 */
@Mod(ModInfo.MOD_ID)
public final class ArmorUnderwear {

    public static ArmorUnderwear instance;

    /**
     * Shared by every listener below; it is assigned before any listener is registered.
     */
    public static IModRuntime runtime;

    public ArmorUnderwear() {
        instance=this;
        ModInfo.LOG.info(ModInfo.MOD_NAME+" mod constructor called");
        CarrotsLib.youFirst("AUw");
        ModConfig.setInstance();
        // DistExecutor runs only the supplier for the current physical side, so only one of the
        // two runtime classes is constructed; the nested lambdas stop the other side's class from
        // loading.
        runtime=DistExecutor.runForDist(            // pick the right mod runtime!
                ()->()->new ModRuntimeSP(),         // << client
                ()->()->new ModRuntimeDS());        // << dedicated server
        // Runs inside the constructor, ahead of every mod-bus lifecycle event.
        runtime.beforeStartUp();
        // MOD BUS events start here -vvv
        IEventBus initModBus=FMLJavaModLoadingContext.get().getModEventBus();
        // Forge fires these in lifecycle order: common setup, then enqueue, then process, so
        // init1, init2 and init3 run in that order.
        initModBus.addListener(this::init1);
        initModBus.addListener(this::init2);
        initModBus.addListener(this::init3);
        initModBus.addListener(this::onConfigLoad);
        // MINECRAFT BUS events START here -vvv
        IEventBus runModBus=MinecraftForge.EVENT_BUS;
        // Game-bus server events run later, once per server start and stop, after the mod-bus
        // setup has finished.
        runModBus.addListener(this::serverAboutToStart);
        runModBus.addListener(this::serverStartedEarly);
        runModBus.addListener(this::serverStartedFinal);
        runModBus.addListener(this::doRegisterCommands);
        runModBus.addListener(this::serverAboutToStopp);
    }

    /** 
     * Mod bus listener that registers network messages and
     * runs the runtime's early start-up.
     */
    private void init1(FMLCommonSetupEvent event) {
        // Network messages are registered before the runtime's early start-up, so that step can
        // already rely on them.
        ModMessages.register();
        runtime.earlyStartUp(event);
    }

    private void init2(InterModEnqueueEvent event) {
        runtime.midStartUp(event);
    }

    private void init3(InterModProcessEvent event) {
        runtime.lateStartUp(event);
        // Clears the library registries for this mod id after the last setup phase; the runtime
        // must be done with them by the end of lateStartUp.
        IniRegistries.clearAll(ModInfo.MOD_ID);
    }

    private void doRegisterCommands(RegisterCommandsEvent event) {
        runtime.commandsStartUp(event);
    }

    private void onConfigLoad(final ModConfigEvent event) {
        // Config events reach this listener for every mod, so events for other mod ids are dropped
        // here.
        if (!event.getConfig().getModId().equals(ModInfo.MOD_ID)) return;
        if (event instanceof ModConfigEvent.Loading || event instanceof ModConfigEvent.Reloading) {
            // Only the runtime's own spec triggers a reload, and unloading events fall through
            // without any action.
            if(event.getConfig().getSpec()==runtime.getConfig().getSPEC()) {
                runtime.reloadConfig(ModConfig.getInstance(), "_all_");
            }
        }
    }

    /** 
     * Game bus listener that hands the starting server
     * to the mod runtime.
     */
    private void serverAboutToStart(ServerAboutToStartEvent event) {
        // Hands over the server before ServerStartingEvent, so afterStartUp can already use it.
        runtime.setRuntimeServer(event.getServer());
    }

    private void serverStartedEarly(ServerStartingEvent event) {
        runtime.afterStartUp();
    }

    private void serverStartedFinal(ServerStartedEvent event) {
        runtime.setStartedFully();
    }

    private void serverAboutToStopp(ServerStoppingEvent event) {
	    runtime.shutDown();
	}

    /**
     * Does nothing on the client side or for players that are not real. With opt set, the same
     * key, for example msgid "x" giving "msg.auw.x", goes first through m_5661_ and then through
     * m_213846_.
     */
    public static final void sendPlayerMessage(Player p, boolean opt, String msgid, Object... params) {
        if(SharedGlue.isaServerWorld(p) && SharedGlue.isaRealPlayer(p)) {
            if(opt) p.m_5661_(Strings.translatable(ModInfo.msg(msgid), params), true);          // flagged messages also go to the action bar
            p.m_213846_(Strings.translatable(ModInfo.msg(msgid), params));
        }
    }
    
    /**
     * Same guards as sendPlayerMessage, but it uses only the m_5661_ call.
     */
    public static final void tellPlayer(Player p, String msgid, Object... params) {
        if(SharedGlue.isaServerWorld(p) && SharedGlue.isaRealPlayer(p))
            p.m_5661_(Strings.translatable(ModInfo.msg(msgid), params), true);
    }
}
