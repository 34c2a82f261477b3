package org.oblevik.mcmods.lib.api.mod;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * A mod's runtime: it sets up, runs and tears down the mod through the loading and server
 * lifecycle. Older runtimes have one config ({@link #getConfig()}); newer ones one per type
 * ({@link #getConfig(ModConfig.Type)}). Each overrides one of the two; the other asks it, the
 * untyped form meaning the server config.
 */
public interface IModRuntime {

    String getId();

    void beforeStartUp();

    void earlyStartUp(ParallelDispatchEvent event);

    void midStartUp(ParallelDispatchEvent event);

    void lateStartUp(ParallelDispatchEvent event);

    void setRuntimeServer(MinecraftServer server);

    void afterStartUp();

    void setStartedFully();

    void shutDown();

    default IModConfig getConfig() {
        return getConfig(ModConfig.Type.SERVER);
    }

    default IModConfig getConfig(final ModConfig.Type type) {
        return getConfig();
    }

    default void reloadConfig(final IModConfig which, final String how) {
        which.onChanged(how);
    }

    /**
     * Does this runtime have a screen (a client)?
     */
    default boolean hasUI() {
        return false;
    }

    /**
     * The client's own player; none on a dedicated server.
     */
    @Nullable
    default Player getClientPlayer() {
        return null;
    }

    /**
     * The mod's own creative tab, once it is made.
     */
    default void setOwnedTab(final CreativeModeTab tab) {
    }

    /**
     * The library's mods add no commands unless their runtime does.
     */
    default void commandsStartUp(final RegisterCommandsEvent event) {
    }

    /**
     * The player a network message came from: the sender on the server.
     */
    @Nullable
    default Player getPlayer(final NetworkEvent.Context forMessage) {
        return forMessage.getSender();
    }
}
