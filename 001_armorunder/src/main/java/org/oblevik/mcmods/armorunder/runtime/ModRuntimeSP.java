/*
 * Client runtime that keeps the Minecraft instance, answers the local player and world from it,
 * and layers UI pieces on top of ModRuntimeSkeleton. The constructor subscribes sidedStartUp to
 * the mod event bus, and client setup then registers item property overrides and the three station
 * menu screens. installModHandlers adds the tooltip and cloaked-render listeners to the Forge
 * event bus after the base handlers.
 */
package org.oblevik.mcmods.armorunder.runtime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.contraption.LinedArmorSmithingStation;
import org.oblevik.mcmods.armorunder.contraption.LinerAlterationStation;
import org.oblevik.mcmods.armorunder.contraption.LinerRecyclingStation;
import org.oblevik.mcmods.lib.api.IItemPropertyExtender;

/**
 * @see ModRuntimeSkeleton for baseline non-client
 * 
 * <p>This runtime actually 'straddles' two different runtime flavors: client has
 * global PLAYER and WORLD references .. aka Minecraft getInstance(). Logical Server
 * is a player and an 'options' answerer with some network scaffold.
 */
public class ModRuntimeSP extends ModRuntimeSkeleton {
    
    private final Minecraft MINECRAFT;

    public ModRuntimeSP() {
        MINECRAFT = Minecraft.m_91087_();
        // sidedStartUp only runs if this listener is added before the mod bus delivers
        // FMLClientSetupEvent.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::sidedStartUp);
    }

    @Override
    public String getId() { return "SP"; }

    @Override
    public boolean hasUI() { return true; }

    @Override
    public Player getClientPlayer() { return this.MINECRAFT.f_91074_; }

    public Level getClientWorld() { return this.MINECRAFT.f_91073_; }

    @Override
    public Player getPlayer(NetworkEvent.Context context) {
        // Packets travelling to the client resolve to the local player. Packets going the other
        // way fall back to the skeleton's lookup from the context.
        return context.getDirection() == NetworkDirection.PLAY_TO_CLIENT ? MINECRAFT.f_91074_ : super.getPlayer(context);
    }

    @Override
    protected void installModHandlers() {
        // Base handlers are installed first, then the client-only UI listeners.
        super.installModHandlers();
        final IEventBus bus = MinecraftForge.EVENT_BUS;
        //--install client sided handlers (all matters ui related)
        bus.register(new AttachedLinersTooltip());
        bus.register(new FullCloakedRenderListener());
    }

    private void sidedStartUp(final FMLClientSetupEvent event) {
        //--register dynamic item models
        event.enqueueWork(() -> {
            // This work is deferred through enqueueWork so the overrides register on the main
            // thread rather than during parallel setup. Only item instances implementing
            // IItemPropertyExtender register overrides; others are skipped.
            ModItems.instances.stream()
            .filter(IItemPropertyExtender.class::isInstance)
            .forEach(ci -> ((IItemPropertyExtender)ci).registerPropertyOverrides());
        });
        //-- menus
        MenuScreens.m_96206_(LinedArmorSmithingStation.MENUTYPE, LinedArmorSmithingStation.Screen::new);
        MenuScreens.m_96206_(LinerAlterationStation.MENUTYPE, LinerAlterationStation.Screen::new);
        MenuScreens.m_96206_(LinerRecyclingStation.MENUTYPE, LinerRecyclingStation.Screen::new);
    }
}
