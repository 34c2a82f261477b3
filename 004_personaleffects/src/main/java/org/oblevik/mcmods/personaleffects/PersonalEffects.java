package org.oblevik.mcmods.personaleffects;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Main program entrance for the mod machinery. In general, this class does not hold
 * any real logic and should, as much as possible, defer work into other classes.
 */
@Mod("personaleffects")
@Mod.EventBusSubscriber(modid= "personaleffects", bus= Mod.EventBusSubscriber.Bus.MOD)
public final class PersonalEffects {

    /** Global singleton instance of the main program */
    public static PersonalEffects instance;

    private final PefConfig _mainConfig;

    public PersonalEffects() {
        // Set first so the static handle is usable as soon as the mod object exists.
        instance = this;

        _mainConfig = PefConfig.getInstance();

        // Registered as COMMON so client and server share these settings, and the explicit path
        // replaces the loader's default file name.
        ModLoadingContext.get()
            .registerConfig(ModConfig.Type.COMMON, PefConfig.SPEC, PefConfig.getFile().getPath());

        // Register mod (as opposed to forge) lifecyle events
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setupHandler);
    }

    /** Configure the handlers for a few common setup events that should occur once mod initialized */
    private void setupHandler(FMLCommonSetupEvent event) {

        // Built at common setup, after the config is registered, and put on the Forge bus because
        // death events are posted there, not on the mod bus.
        final DeathEventHandler deathwatch = new DeathEventHandler(_mainConfig, ModInfo.LOG);
        // Register the death event listener on the forge event bus
        MinecraftForge.EVENT_BUS.register(deathwatch);
    }
}
