package org.oblevik.mcmods.lib.integration.survive.runtime;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Mod runtime for dedicated-server plus player-client environments, such
 * as single player and LAN-multiplayer. This extension adds the basic
 * client calls to the skeletal implementation.
 * 
 * @see IModRuntime
 * @see ModRuntimeDS
 * @see ModRuntimeSkeleton
 * @see CarrotsLibSurvivePlugin
 */
public class ModRuntimeSP extends ModRuntimeSkeleton {

    @Override public String getId() { return "SP"; }

    public boolean hasUI() { return true; }


    /**
     * Get the player controlling the client instance from which the call
     * is being made. This should always just return the single local
     * logged-in player, or null if not logged-in.
     * 
     * @return client's local player or null
     */
    public Player getClientPlayer() { return MINECRAFT.f_91074_; }

    /**
     * Get the currently loaded world for the local player.
     * 
     * @return client's local world or null
     */
    public Level getClientWorld() { return MINECRAFT.f_91073_; }


    public @Override Player getPlayer(final NetworkEvent.Context forMessage) {
        // Messages sent to the client resolve to the local player. Every other direction goes to
        // the skeleton.
        if (forMessage.getDirection()==NetworkDirection.PLAY_TO_CLIENT) return getClientPlayer();  //client gets local player
        return super.getPlayer(forMessage);
    }

    /**
     * Basic constructor necessary for dist executor to work properly.
     */
    public ModRuntimeSP() {
        // Registered in the constructor because runForDist creates this runtime during mod
        // construction, before client setup fires.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::sidedStartUp);
    }

    private void sidedStartUp(@SuppressWarnings("unused") FMLClientSetupEvent event) {
    }

    /**
     * Captured when the runtime is built. That only happens through the client branch of
     * runForDist.
     */
    private final Minecraft MINECRAFT = Minecraft.m_91087_();
}
