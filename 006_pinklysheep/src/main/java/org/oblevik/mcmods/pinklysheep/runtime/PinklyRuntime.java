package org.oblevik.mcmods.pinklysheep.runtime;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.apis.IBlockClassifier;

/**
 * API representing runtime actions used by pinky objects to ask certain
 * questions or do certain things, so that client-side and dedicated-server
 * implementations can be swapped without touching the callers.
 */
public interface PinklyRuntime extends PinklyRenderingHelper {

    /**
     * Shared key string; kept constant so every caller uses the same spelling.
     */
    public static final String  UI = "ui";


    /**
     * <b>INITIALIZE</b> the standard runtime(s) of the <b>PinklySheep</b>
     * suite.
     * 
     * @param step {@code phase=FMLPreInitializationEvent}
     */
    void beginStartUp(FMLStateEvent step);

    /**
     * Advance through <i>init</i> phase of the base <b>PinklySheep</b>
     * suite.
     * 
     * @param step {@code phase=FMLInitializationEvent}
     */
    void midStartUp(FMLStateEvent step);

    /**
     * Finish up <i>post-init</i> phase of the base <b>PinklySheep</b>
     * suite.
     * 
     * @param step {@code phase=FMLPostInitializationEvent}
     */
    void finishStartUp(FMLStateEvent step);

    /**
     * Shutdown the pinky runtimes.
     * 
     * @param step {@code phase=FMLServerStoppingEvent}
     */
    void shutDown(FMLServerStoppingEvent step);

    /**
     * Reflect changes into the saved config.
     */
    void reloadConfig();

    /** 
     * Get PRNG used by the <b>PinklySheep</b> suite.
     */
    Random getPRNG();


    /** Is the named feature enabled or not? Returns null if N/A. */
    Boolean isEnabled(String oid);

    /**
     * Does the <b>PinklySheep</b> suite have UI integration?
     */
    boolean hasUI();

    /** Internal logging channel for the <b>PinklySheep</b> suite. */
    Logger getLog();

    /** Expose the config. */
    PinklyConfig getConfig();

    /** Expose the curated look-ups. */
    IBlockClassifier getBlockClassifier();

    /** 
     * Expose the 'owner' creative inventory tab.
     */
    CreativeTabs getOwnedTab();

    /**
     * Replaces the tab returned by getOwnedTab.
     */
    void setOwnedTab(CreativeTabs tab);

    /** 
     * Set up modded loot groups for server-side world.
     */
    void setupModdedLootTables(WorldServer world);

    /**
     * Is the player a <i>Master Locksmith</i> of the PnK sect? Requires a
     * real, non-spectating player and the {@code allowOpLocksmith} game rule.
     */
    default boolean isaMasterLocksmith(EntityPlayer player) {
        // Both conditions are required. A spectator or non-real player fails even when the game
        // rule is on, and no player qualifies while the rule is off.
        boolean is = false;
        if (MinecraftGlue.isRealNonSpectatingPlayer(player) && player.func_130014_f_().func_82736_K().func_82766_b("allowOpLocksmith"))
            is = true;
        return is;
    }

    /** Send a message to the player's local message channel. */
    void sendPlayerMessage(EntityPlayer player, boolean action, String message, Object... params);

    /**
     * Play particle effect in world around the named location.
     */
    void spawnPinklyParticles(World w, BlockPos blockPos, Boolean hidden);

    /**
     * Stores the server that getRuntimeServer hands out.
     */
    void setRuntimeServer(MinecraftServer server);

    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    MinecraftServer getRuntimeServer();

    /** 
     * Get thread listener 'close' to the current message context.
     *
     * @param context the message
     * @return the thread listener for scheduling tasks
     * @throws WrongSideException bad message for this side
     */
    IThreadListener getThreadListener(MessageContext context);

    /**
     * Get 'player' participating in referenced message context. Fails fast
     * if the context is for the wrong side.
     * 
     * @param context the message
     * @return client or server player
     * @throws WrongSideException wrong side
     */
    EntityPlayer getPlayer(MessageContext context);

    /**
     * Get the client-side singleton player.
     * 
     * @throws WrongSideException if called on a dedicated server.
     */
    @Nullable EntityPlayer getClientPlayer();

    /** 
     * Get client-side world.
     * 
     * @throws WrongSideException if called on a dedicated server.
     * @return the client-side world
     */
    @Nullable World getClientWorld();

    
    /**
     * Unchecked, so side mistakes surface without throws clauses on the runtime methods.
     */
    class WrongSideException extends RuntimeException {
        public WrongSideException(String message) {
            super(message);
        }
        public WrongSideException(String message,Throwable cause) {
            super(message,cause);
        }
    }

}
