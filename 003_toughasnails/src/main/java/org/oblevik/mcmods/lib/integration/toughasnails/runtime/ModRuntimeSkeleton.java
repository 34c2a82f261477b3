/*
 * Shared runtime lifecycle for the integration, driven through the IModRuntime phases in order.
 * The before phase creates the server config, and the after and shutdown phases flip its
 * fully-started flag. The middle phase sends inter-mod messages that link the wellbeing plugin and
 * register an item-to-fluid hook and a thirst side-effect. The late phase fills the static
 * item-to-fluid table that the hook reads. Subclasses add sided behaviour by overriding
 * installModHandlers and getId.
 */
package org.oblevik.mcmods.lib.integration.toughasnails.runtime;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.random.RandomGenerator;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.LibFMLMessage;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.api.mod.IModConfig;
import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.lib.impl.MobSideeffect;
import org.oblevik.mcmods.lib.impl.ObjRef;
import org.oblevik.mcmods.lib.impl.fluid.SimpleItem2Fluid;
import org.oblevik.mcmods.lib.integration.toughasnails.ModConfig;
import org.oblevik.mcmods.lib.integration.toughasnails.ModInfo;
import org.oblevik.mcmods.lib.integration.toughasnails.TANLinkImpl;

import toughasnails.api.item.TANItems;
import toughasnails.api.potion.TANEffects;

public abstract class ModRuntimeSkeleton implements IModRuntime {

    protected ModRuntimeSkeleton() {
    }

    public Logger getLog() {
        return ModInfo.LOG;
    }

    public RandomGenerator getPRNG() {
        return ModInfo.RNG;
    }

    @Override
    public void setRuntimeServer(MinecraftServer server) {
        getLog().info("SetRTServer {}...",  getId());
        _serverServer = server;
    }

    @Nullable
    public MinecraftServer getRuntimeServer() {
        return _serverServer;
    }

    @Override
    public void beforeStartUp() {
        getLog().info("Starting[B] {}...", getId());
        // Every later phase, getConfig and reloadConfig dereference _mainConfig, so beforeStartUp
        // must run first or they throw NullPointerException.
        _mainConfig = ModConfig.getInstance(); //force config creation
    }

    @Override
    public void earlyStartUp(ParallelDispatchEvent event)  {
        getLog().info("Starting[1] {}...", getId());
    }

    @Override
    public void midStartUp(ParallelDispatchEvent event) {
        getLog().info("Starting[2] {}...", getId());
        installModHandlers();
    }

    @Override
    public void lateStartUp(ParallelDispatchEvent event) {
        getLog().info("Starting[3] {}...", getId());
        finalizeItem2Fluid();
    }

    @Override
    public void afterStartUp() {
        getLog().info("Starting[E] {}...", getId());
        // Cleared again in shutDown, so the flag is true only between full startup and stop.
        _mainConfig.setFullyStarted(true);
    }

    @Override
    public void setStartedFully() {
        getLog().info("Started[!] {}...",  getId());
    }

    @Override
    public void shutDown() {
        getLog().info("Stopping {}...",  getId());
        _mainConfig.setFullyStarted(false);;
    }

    @Override
    public final ModConfig getConfig(net.minecraftforge.fml.config.ModConfig.Type type) {
        // Only one config object exists, so asking for CLIENT or COMMON fails fast instead of
        // silently returning the server config.
        if (type!=net.minecraftforge.fml.config.ModConfig.Type.SERVER) throw new IllegalArgumentException("Only 'server' config used");
        return _mainConfig;
    }

    @Override
    public void reloadConfig(IModConfig which, String how) {
        // The which argument is ignored; every reload goes to the single server config.
        _mainConfig.onChanged(how);
    }

    protected void installModHandlers() {
        final String _CARROTS_MOD = ModIntegration.CARROTS_LIB.modid();

        // The hook is wrapped once so that the supplier below hands the same reference to the
        // receiver each time it is called.
        ObjRef<Function<ItemStack,IFluidHandlerItem>> i2f = ObjRef.of(ModRuntimeSkeleton::findFluidHandlerItemHook);
        // Messages are sent in midStartUp; the receiving mod processes them later, which is why
        // the fluid table can still be filled in lateStartUp before it is consulted.
        InterModComms.sendTo(_CARROTS_MOD, LibFMLMessage.LINK_WELLBEING_PLUGIN.api(), TANLinkImpl::new);
        InterModComms.sendTo(_CARROTS_MOD, LibFMLMessage.ADD_ITEM2FLUID_MAPPER.api(), ()-> i2f);

        MobSideeffect thirst = new MobSideeffect("thirst", TANEffects.THIRST);
        InterModComms.sendTo(_CARROTS_MOD, LibFMLMessage.ADD_SIDEEFFECT_MAPPER.api(), () -> thirst);
    }

    /**
     * Static and shared by every runtime instance; keyed by item, so a later put for the same item
     * replaces the earlier mapping.
     */
    private static final Map<Item,SimpleItem2Fluid> __ITEM2FLUID = new HashMap<>();

    @Nullable
    private static final IFluidHandlerItem findFluidHandlerItemHook(ItemStack source) {
        // The lookup uses only the stack's item, so stack count and tags do not matter; unmapped
        // items yield null and no fluid handler.
        SimpleItem2Fluid i2f = __ITEM2FLUID.get(source.m_41720_());
        return i2f==null ? null : new SimpleItem2Fluid.FHWrap(i2f);
    }

    private void finalizeItem2Fluid() {
        // Each entry records the full item, its contained fluid and the item left after draining,
        // such as the empty canteen for a purified canteen.
        __ITEM2FLUID.put(TANItems.PURIFIED_WATER_BOTTLE.get(), new SimpleItem2Fluid(TANItems.PURIFIED_WATER_BOTTLE.get(), Fluids.bottleOf(Fluids.potable_water()), Items.f_42590_));
        __ITEM2FLUID.put(TANItems.PURIFIED_WATER_CANTEEN.get(), new SimpleItem2Fluid(TANItems.PURIFIED_WATER_CANTEEN.get(), Fluids.bottleOf(Fluids.potable_water()), TANItems.EMPTY_CANTEEN.get()));
    }

    protected ModConfig _mainConfig;
    private MinecraftServer _serverServer;
}
