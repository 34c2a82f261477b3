/*
 * Forge entry point that drives the mod's build through the lifecycle events in order. preInit
 * creates the VfpBuilder, then builds the event-bus handlers, primary and secondary objects and
 * render models. init builds the recipes and sends the inter-mod messages. postInit builds the
 * achievement list and finishes. The server stopping event shuts the runtime down. The builder is
 * created in preInit and reused by the later handlers, and the config is persisted both after
 * preInit and after postInit.
 */
package org.oblevik.mcmods.vfp;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

/**
 * Main driver of the VFP mod.
 */
@Mod(
        modid = ModInfo.MOD_ID, version = ModInfo.MOD_VERSION, name = ModInfo.MOD_NAME,
        acceptedMinecraftVersions = "[1.11]",
        guiFactory = "org.oblevik.mcmods.vfp.configui.VfpConfigGuiFactory",
        dependencies = "after:smarthoppers"
)
public final class VanillaFoodPantry {
    @Mod.Instance(ModInfo.MOD_ID)
    public static VanillaFoodPantry instance;
    
    /**
     * Forge injects an instance of the client or the dedicated-server runtime class named in
     * ModInfo, so every handler works through the side-specific runtime.
     */
    @SidedProxy(clientSide = ModInfo.MOD_SP_RUNTIME_CLASSID, serverSide = ModInfo.MOD_DS_RUNTIME_CLASSID)
    public static VfpRuntime runtime;

    /** Lets others know to enable their massive debug output in case where its needed for this mod. */
    public static final boolean DESPERATION_DEBUG = Boolean.getBoolean("VanillaFoodPantry.finedebug.enabled");
    
    /**
     * Assigned only in preInit; init and postInit dereference it, so they depend on preInit having
     * run first.
     */
    private VfpBuilder _vfpBuilder;
    
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        runtime.beforeStartUp(event);
        _vfpBuilder = new VfpBuilder(runtime);
        _vfpBuilder.doBuildEventBusHandlers(event,runtime);
        // The ore mappings are captured before each object stage, so debug logs show what was
        // mapped at that point; init captures them once more before recipes are built.
        captureOres("beforePrimary");
        _vfpBuilder.doBuildPrimaryObjects(event,runtime);
        captureOres("beforeSecondary");
        _vfpBuilder.doBuildSecondaryObjects(event,runtime);
        _vfpBuilder.doInitRenderModels(event,runtime);
        runtime.getConfig().persist();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        runtime.startUp(event);
        final VfpConfig cfg=runtime.getConfig();
        cfg.captureContextOres();
        _vfpBuilder.doBuildRecipes(runtime);
        updatesCheck();
        _vfpBuilder.doSendApiMessages(event,runtime);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        _vfpBuilder.doBuildAchievementList(event,runtime);
        _vfpBuilder.doFinish(event,runtime);
        runtime.getConfig().persist();
    }
    
    @Mod.EventHandler
    public void stop(FMLServerStoppingEvent event) {
        runtime.shutDown(event);
   }
    
    /**
     * Refreshes the config's snapshot of ore mappings and, only in debug mode, logs that snapshot
     * tagged with the stage name passed in.
     */
    private void captureOres(final String when) {
        final VfpConfig config = runtime.getConfig();
        config.captureContextOres();
        if (config.isDebugMode()) {
            runtime.getLog().info("Mappings captured at "+when+": {}",config.capturedContextOres());
        }
    }
    
    /** Early check for an update; registers our version url with the version checker mod if enabled. */
    private final void updatesCheck() {
        // Registers with the version checker only when the "vc" switch is enabled, sending the
        // check URL to that mod's id under its API message id.
        if (true == runtime.isEnabled("vc").booleanValue()) {
            FMLInterModComms.sendRuntimeMessage(ModInfo.MOD_ID,VC.MOD_ID,VC.API_ID,ModInfo.MOD_VERSION_CHECK_URL);
        }
    }
}
