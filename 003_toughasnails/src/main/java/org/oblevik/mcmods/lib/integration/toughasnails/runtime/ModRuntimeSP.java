/*
 * Client-side runtime variant built on the shared skeleton. Its constructor registers two
 * listeners on the mod event bus: a client-setup hook that does nothing, and a handler that
 * registers the hydration tooltip factory. It also extends handler installation so that tooltip
 * enrichment is added to the Forge bus. Both the factory and the enrichment are added only when
 * the plugin is active. For packets headed to the client, it resolves the packet's player to the
 * local client player.
 */
package org.oblevik.mcmods.lib.integration.toughasnails.runtime;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

public class ModRuntimeSP extends ModRuntimeSkeleton {

    public ModRuntimeSP() {
        // Listeners go on the mod bus, not the Forge bus, because the setup and tooltip-factory
        // events are mod lifecycle events.
        IEventBus modbus = FMLJavaModLoadingContext.get().getModEventBus();
        modbus.addListener(this::sidedStartUp);
        modbus.addListener(this::registerHydrationTooltipster);
    }

    @Override
    public String getId() {
        return "SP"; //SIGSVR
    }

    public boolean hasUI() {
        return true;
    }

    public Player getClientPlayer() {
        return MINECRAFT.f_91074_;
    }

    public Level getClientWorld() {
        return MINECRAFT.f_91073_;
    }

    @Override
    public Player getPlayer(NetworkEvent.Context context) {
        // Only for PLAY_TO_CLIENT traffic is the local player used, since the context has no
        // sending player there; every other direction defers to the skeleton.
        return context.getDirection()==NetworkDirection.PLAY_TO_CLIENT ? MINECRAFT.f_91074_ : super.getPlayer(context);
    }

    @Override
    protected void installModHandlers() {
        // The base IMC registrations must still be sent, so the super call comes first.
        super.installModHandlers();
        if (WellnessHelper.is(ModIntegration.CARROTS_LIB_TOUGHASNAILS_PLUGIN))
            MinecraftForge.EVENT_BUS.register(new TANTooltipEnricher());
    }

    private void registerHydrationTooltipster(RegisterClientTooltipComponentFactoriesEvent event) {
        if (WellnessHelper.is(ModIntegration.CARROTS_LIB_TOUGHASNAILS_PLUGIN))
            event.register(TANTooltipEnricher.HydrationComponent.class, hydrate_info -> new TANTooltipEnricher.HydrationClientTooltip(hydrate_info.amount, hydrate_info.smart));
    }

    private void sidedStartUp(FMLClientSetupEvent event) {
    }

    /**
     * Field initializers run before the constructor body, so this is set before any listener can
     * fire.
     */
    private final Minecraft MINECRAFT = Minecraft.m_91087_();
}
