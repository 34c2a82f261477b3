/*
 * Serves as the Forge entry point for the mod. Forge fills the static `runtime` proxy and calls
 * the handlers in lifecycle order: preInit, init, postInit, then serverStarting and
 * serverStopping. Each handler passes its event on to that proxy. preInit also opens the network
 * channel, which it keeps in a static field, and sets up potions, enchants and items before the
 * runtime's own start-up. The static initializer runs before any of this, so the universal-bucket
 * switch is settled before the first event arrives.
 */
package org.oblevik.mcmods.pinklysheep;

import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import org.oblevik.mcmods.pinklysheep.runtime.PinklyRuntime;

/**
 * Provides our mod entry point and mostly just directs
 * core runtime functions.
 */
@Mod(modid = "pinklysheep", name = "Pinkly Sheep", version = "4.0.2", acceptedMinecraftVersions = "1.12.2",
      guiFactory = "org.oblevik.mcmods.pinklysheep.config.PinklyGuiConfigFactory",
      updateJSON = "http://updates.example/files/mcmods/versions/pinklysheep.json",
      dependencies = "required-after:forge@[14.23.3.2655,);after:smarthoppers;after:superblocks;after:vanillafoodpantry")
public final class PinklySheep {
   @Mod.Instance("pinklysheep")
   public static PinklySheep instance;

   /**
    * Forge loads the client class on the client and the server class on a dedicated server. All
    * lifecycle handlers depend on this field being filled before preInit.
    */
   @SidedProxy(clientSide="org.oblevik.mcmods.pinklysheep.runtime.PinklyRuntimeSP",
      serverSide="org.oblevik.mcmods.pinklysheep.runtime.PinklyRuntimeDS")
   public static PinklyRuntime runtime;
   
   /**
    * Stays null until preInit runs, so anything sending messages must run after that point.
    */
   public static SimpleNetworkWrapper network;

   static {  // universal buckets are only turned on when the UNIVERSAL_BUCKETS system property is true
      // Boolean.getBoolean is true only if the system property exists and equals "true", ignoring
      // case. A missing property leaves universal buckets off.
      if (Boolean.getBoolean("UNIVERSAL_BUCKETS")) {
         FluidRegistry.enableUniversalBucket();
      }
   }

   @Mod.EventHandler
   public void preInit(FMLPreInitializationEvent event) {
      network = NetworkRegistry.INSTANCE.newSimpleChannel("pinklysheep");
      // Potions, enchants and items are set up before beginStartUp, so the runtime can already
      // find them once start-up begins.
      PinklyPotions.init();
      PinklyEnchants.init();
      PinklyItem.init();
      runtime.beginStartUp(event);
      // The config is fetched and persisted only after beginStartUp has received the pre-init
      // event.
      runtime.getConfig().persist();
   }

   @Mod.EventHandler
   public void init(FMLInitializationEvent event) {
      runtime.midStartUp(event);
   }

   @Mod.EventHandler
   public void postInit(FMLPostInitializationEvent event) {
      runtime.finishStartUp(event);
   }

   @Mod.EventHandler
   public void serverStarting(FMLServerStartingEvent event) {
      // The server is handed to the runtime as it starts; shutDown at stopping is the matching end
      // of that span.
      runtime.setRuntimeServer(event.getServer());
   }

   @Mod.EventHandler
   public void serverStopping(FMLServerStoppingEvent event) {
      runtime.shutDown(event);
   }

}
