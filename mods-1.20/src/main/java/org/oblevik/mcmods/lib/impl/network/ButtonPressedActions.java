package org.oblevik.mcmods.lib.impl.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * What the server does when a screen button is pressed: one action per button id.
 */
public class ButtonPressedActions {

    /** A button's action, run on the server for the player who pressed it. */
    @FunctionalInterface
    public interface Action {
        void run(BlockPos at, Player player, int[] args);
    }

    private static final Map<ResourceLocation, Action> ACTIONS = new ConcurrentHashMap<>();

    /** Sets the action of the button id (replacing any set before). */
    public static void set(ResourceLocation id, Action action) {
        ACTIONS.put(id, action);
    }

    @Nullable
    public static Action get(ResourceLocation id) {
        return ACTIONS.get(id);
    }

    /** Runs the button's action; false if the button has none. */
    public static boolean run(ResourceLocation id, BlockPos at, Player player, int[] args) {
        final Action action = ACTIONS.get(id);
        if (action == null) return false;
        action.run(at, player, args);
        return true;
    }

    protected ButtonPressedActions() { }
}
