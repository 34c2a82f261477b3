/*
 * Carries the Survive plugin's lifecycle work shared by the client and dedicated-server runtimes,
 * logging each stage under the subclass's getId tag. beforeStartUp caches the ModConfig instance,
 * so ModConfig.setInstance must already have run. midStartUp sends three InterModComms messages to
 * the Carrots Lib mod, and lateStartUp fills the static item-to-fluid table that the sent lookup
 * hook reads. setRuntimeServer stores the server, which stays null until it runs.
 */
package org.oblevik.mcmods.lib.integration.survive.runtime;

import com.stereowalker.survive.world.item.SItems;
import com.stereowalker.survive.world.item.alchemy.SPotions;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.random.RandomGenerator;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.LibFMLMessage;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.lib.impl.KVPair;
import org.oblevik.mcmods.lib.impl.ObjRef;
import org.oblevik.mcmods.lib.impl.fluid.SimpleItem2Fluid;
import org.oblevik.mcmods.lib.integration.survive.ModConfig;
import org.oblevik.mcmods.lib.integration.survive.ModInfo;
import org.oblevik.mcmods.lib.integration.survive.SurviveLinkImpl;

/**
 * Skeletal mod runtime implementation for the Survive compatibility plugin.
 * 
 * @see IModRuntime
 * @see CarrotsLibSurvivePlugin
 */
public abstract class ModRuntimeSkeleton implements IModRuntime {

    public Logger getLog() {
        return ModInfo.LOG;
    }

    public RandomGenerator getPRNG() { return ModInfo.RNG; }

    //
    //SERVER
    //
 
    protected ModRuntimeSkeleton() { }

    @Override public void setRuntimeServer(final MinecraftServer value) {
        getLog().info("SetRTServer {}...", getId());
        _serverServer = value;
    }

    @Nullable public MinecraftServer getRuntimeServer() { return _serverServer; }

    //
    //STARTUP + SHUTDOWN
    //

    @Override public void beforeStartUp() {
        getLog().info("Starting[B] {}...", getId());
        // Read once here; if it is still null, setStartedFully and reloadConfig later throw
        // NullPointerException.
        _mainConfig = ModConfig.getInstance();
    }

    @Override public void earlyStartUp(ParallelDispatchEvent event) {
        getLog().info("Starting[1] {}...", getId());
    }

    @Override public void midStartUp(ParallelDispatchEvent event) {
        getLog().info("Starting[2] {}...", getId());
        installModHandlers();
    }

    @Override public void lateStartUp(ParallelDispatchEvent event) {
        getLog().info("Starting[3] {}...", getId());
        finalizeItem2Fluid();
    }

    @Override public void setStartedFully() {
        getLog().info("Started[!] {}...", getId());
        _mainConfig.setFullyStarted();
    }

    @Override public void afterStartUp() {
        getLog().info("Starting[E] {}...", getId());
    }

    @Override public void shutDown() {
        getLog().info("Stopping {}...", getId());
    }

    //
    //CONFIG
    //

    @Override public final ModConfig getConfig() { return _mainConfig; }

    /**
     * Delegates to the cached config, so it needs beforeStartUp to have run first.
     */
    public void reloadConfig() { _mainConfig.changed(); }
    
    //
    //MISC
    //

    protected void installModHandlers() {
        final var carrotsMod = ModIntegration.CARROTS_LIB.modid();
        // The supplier sent below returns this one wrapper on every call, so every receiver shares
        // the same hook.
        final ObjRef<Function<ItemStack,IFluidHandlerItem>> findHook = ObjRef.of((Function<ItemStack,IFluidHandlerItem>) ModRuntimeSkeleton::findFluidHandlerItemHook);
        // Pairs Survive's purified water id with Carrots' potable water bucket id.
        final KVPair<String,String> drinkable = KVPair.of("survive:purified_water", "carrots:potable_water_bucket");
        // Sends a constructor reference, so the receiver creates SurviveLinkImpl instances itself.
        InterModComms.sendTo(carrotsMod, LibFMLMessage.LINK_WELLBEING_PLUGIN.api(), SurviveLinkImpl::new);
        InterModComms.sendTo(carrotsMod, LibFMLMessage.ADD_ITEM2FLUID_MAPPER.api(), ()-> findHook);
        InterModComms.sendTo(carrotsMod, LibFMLMessage.ADD_DRINKABLE_FLUID.api(), ()-> drinkable);
    }

    //
    //CORE
    //

    protected ModConfig _mainConfig;

    private MinecraftServer _serverServer;

    //
    //ITEM2FLUID MAPPER
    //

    private static final Map<Item,SimpleItem2Fluid> __ITEM2FLUID = new HashMap<>();

    /**
     * Returns null both when no mapper is stored under the stack's m_41720_() key and when that
     * mapper's test rejects the stack; otherwise it returns a new FHWrap on each call. Until
     * finalizeItem2Fluid runs, every lookup returns null.
     */
    @Nullable private static final IFluidHandlerItem findFluidHandlerItemHook(ItemStack source) {
        final var mapper = __ITEM2FLUID.get(source.m_41720_());
        return mapper==null || !mapper.test(source) ? null : new SimpleItem2Fluid.FHWrap(mapper);
    }

    private void finalizeItem2Fluid() {
        // Built with PotionUtils.m_43549_ and SPotions.PURIFIED_WATER as the first mapper's
        // pattern stack. The table is keyed only by item, so every stack of Items.f_42589_ reaches
        // that mapper, and the hook relies on its test to accept or reject it.
        ItemStack purified_water_bottle = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), SPotions.PURIFIED_WATER);
        // Both entries yield a bottle's worth of potable water; a repeat call to this method
        // overwrites them through put.
        __ITEM2FLUID.put(Items.f_42589_, new SimpleItem2Fluid(purified_water_bottle, Fluids.bottleOf(Fluids.potable_water()), Items.f_42590_));
        __ITEM2FLUID.put(SItems.PURIFIED_WATER_BOWL, new SimpleItem2Fluid(SItems.PURIFIED_WATER_BOWL, Fluids.bottleOf(Fluids.potable_water()), Items.f_42399_));
    }
}
