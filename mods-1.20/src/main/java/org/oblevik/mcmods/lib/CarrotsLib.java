/*
 * Forge entry point of the library mod. The constructor records the single instance and subscribes
 * its handlers: registration and IMC processing on the mod event bus, and server start, server
 * stop and food eaten on the Forge bus. Mods built on the library call youFirst from their own
 * constructors, and that call fails unless this constructor has already run. IMC messages are sent
 * by method name to WellnessHelper, LibConfig or Potions. A linked wellness plugin is configured
 * when the server starts and cleared when it stops.
 */
package org.oblevik.mcmods.lib;

import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.impl.KVPair;
import org.oblevik.mcmods.lib.impl.MobSideeffect;
import org.oblevik.mcmods.lib.impl.ObjRef;
import org.oblevik.mcmods.lib.impl.effects.LibEffects;
import org.oblevik.mcmods.lib.impl.item.CarrotsObjects;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

/**
 * The library as a mod ("carrots"). It must be built before the mods that use it: they call
 * {@link #youFirst} from their own constructors. It registers its fluid and food effects, and
 * takes the plugins' IMC messages ({@link LibFMLMessage}).
 */
@Mod(LibInfo.MOD_ID)
public final class CarrotsLib {

    /**
     * Only the constructor sets this. youFirst takes a non-null value as proof that the library
     * was built before the caller.
     */
    private static CarrotsLib instance;

    public CarrotsLib() {
        instance = this;
        LibInfo.LOG.info("{} mod constructor called", LibInfo.MOD_NAME);
        // Listeners on the mod bus get lifecycle and registry events; listeners on the Forge bus
        // below get game events.
        final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::register);
        modBus.addListener(this::receiveMessages);
        MinecraftForge.EVENT_BUS.addListener(this::serverStarted);
        MinecraftForge.EVENT_BUS.addListener(this::serverStopped);
        MinecraftForge.EVENT_BUS.addListener(Potions::onFoodEaten);
    }

    /**
     * A plugin of the library announces itself and what it manages.
     *
     * @throws IllegalStateException when the library is not loaded yet
     */
    public static void youFirst(final String who, final WellnessHelper.SPIFeatures features) {
        // When instance is null this throws IllegalStateException naming the caller and the
        // library, and nothing is offered to WellnessHelper.
        Validate.validState(instance != null, "%s is loaded before %s", who, LibInfo.MOD_NAME);
        WellnessHelper.offer(who, features);
    }

    /**
     * A mod built on the library announces itself; it manages no wellness features.
     *
     * @throws IllegalStateException when the library is not loaded yet
     */
    public static void youFirst(final String who) {
        // This is the same check as above; a plain mod is only logged, with no features
        // registered.
        Validate.validState(instance != null, "%s is loaded before %s", who, LibInfo.MOD_NAME);
        LibInfo.LOG.info("{} is built on {}", who, LibInfo.MOD_NAME);
    }

    private void register(final RegisterEvent event) {
        // RegisterEvent fires once per registry, and register with a key only acts for the
        // matching registry, so these calls do nothing during the others.
        event.register(ForgeRegistries.Keys.FLUIDS, LibInfo.r("potable_water"), Fluids::potable_water);
        event.register(ForgeRegistries.Keys.FLUIDS, LibInfo.r("experience"), Fluids::experience);
        event.register(ForgeRegistries.Keys.FLUIDS, LibInfo.r("potion"), Fluids::potion);
        // The helpers get the same event and pick out their own registries in the same way.
        WellnessHelper.registerEffects(event);
        LibEffects.register(event);
        AttributeSupport.register(event);
        CarrotsObjects.register(event);
    }

    @SuppressWarnings("unchecked")
    private void receiveMessages(final InterModProcessEvent event) {
        // Each message's supplier is called once. The value is then cast to the type its method
        // expects, and a payload of another type throws ClassCastException.
        event.getIMCStream().forEach(message -> {
            final Object thing = message.messageSupplier().get();
            // The method is compared with each LibFMLMessage's api() string, and the first match
            // wins. Anything else is logged as a warning and skipped, not treated as a failure.
            if (LibFMLMessage.LINK_WELLBEING_PLUGIN.api().equals(message.method()))
                WellnessHelper.link((WellnessHelper.SPILink) thing, event);
            else if (LibFMLMessage.ADD_ITEM2FLUID_MAPPER.api().equals(message.method()))
                LibConfig.addItem2FluidMapper(((ObjRef<Function<ItemStack, IFluidHandlerItem>>) thing).get());
            else if (LibFMLMessage.ADD_DRINKABLE_FLUID.api().equals(message.method()))
                LibConfig.addDrinkableFluid(((KVPair<String, String>) thing).key(), ((KVPair<String, String>) thing).value());
            else if (LibFMLMessage.ADD_SIDEEFFECT_MAPPER.api().equals(message.method()))
                Potions.CureProfiles.add((MobSideeffect) thing);
            else
                LibInfo.LOG.warn("Unknown message {} from {}", message.method(), message.senderModId());
        });
    }

    private void serverStarted(final ServerStartedEvent event) {
        // Nothing happens when no plugin is linked; otherwise the plugin is given the started
        // server.
        if (WellnessHelper.getLink() != null) WellnessHelper.getLink().onConfigured(event.getServer());
    }

    private void serverStopped(final ServerStoppedEvent event) {
        // This runs on every server stop, so the next start calls onConfigured again with the new
        // server.
        if (WellnessHelper.getLink() != null) WellnessHelper.getLink().clearConfigured();
    }
}
