package org.oblevik.mcmods.lib.api.mod;

import javax.annotation.Nullable;

import org.apache.logging.log4j.Logger;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.event.lifecycle.ModLifecycleEvent;
import net.minecraftforge.fml.network.NetworkEvent;

import org.oblevik.mcmods.lib.impl.ModConfigBase;

/**
 * A mod's runtime for one physical side, taken through the loading and server lifecycle by the
 * mod's main class.
 */
public interface IModRuntime {
    /**
     * Short id of the side, for the log.
     */
    String getId();

    /**
     * True when the runtime has a user interface (a client).
     */
    default boolean hasUI() {
        return false;
    }

    ModConfigBase getConfig();

    /** The mod's log. */
    Logger getLog();

    /** Reads the mod's config again after its file changed. */
    void reloadConfig();

    /** The world the client shows; none on a server. */
    @Nullable
    default World getClientWorld() {
        return null;
    }

    /** The player a packet concerns: on the server, its sender. */
    @Nullable
    default PlayerEntity getPlayer(NetworkEvent.Context context) {
        return context.getSender();
    }

    /** At mod construction. */
    void beforeStartUp();

    /** At common setup. */
    default void earlyStartUp(ModLifecycleEvent e) {
    }

    /** At IMC enqueue. */
    void midStartUp(ModLifecycleEvent e);

    /** At IMC process. */
    default void lateStartUp(ModLifecycleEvent e) {
    }

    /** At server starting. */
    void afterStartUp();

    /** At server started. */
    void setStartedFully();

    /** At server stopping. */
    void shutDown();

    /** At server about to start. */
    void setRuntimeServer(MinecraftServer server);

    /**
     * Sends the player a translated message, over the hotbar when actionBar is true, else to chat.
     */
    default void sendPlayerMessage(PlayerEntity player, boolean actionBar, String key, Object... args) {
        player.func_146105_b(new TranslationTextComponent(key, args), actionBar);
    }
}
