package org.oblevik.mcmods.lib.impl.network;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.ModIntegration;

/**
 * The library's network channel, shared by the mods built on it; each mod takes message ids from
 * its own block of ids.
 */
public class LibNetworkMessages {

    public static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation(LibInfo.MOD_ID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    /** Ids per mod: the mod's ordinal picks a block of 64 ids. */
    private static final Map<ModIntegration, Integer> NEXT = new HashMap<>();

    /** The next free message id of the mod. */
    public static synchronized int nextID(ModIntegration mod) {
        final int next = NEXT.getOrDefault(mod, mod.ordinal() * 64);
        NEXT.put(mod, next + 1);
        return next;
    }

    /**
     * Sends a button press to the server, as the message class registered on the channel for
     * button presses (a subclass of {@link ButtonPressedSMessage} with a (ResourceLocation,
     * BlockPos, int...) constructor).
     */
    public static void sendButtonPressedToServer(BlockPos at, ResourceLocation button, int[] args) {
        CHANNEL.sendToServer(newButtonMessage(button, at, args));
    }

    private static Object newButtonMessage(ResourceLocation button, BlockPos at, int[] args) {
        for (Class<?> type : CHANNEL.messageTypes()) {
            if (ButtonPressedSMessage.class.isAssignableFrom(type)) {
                try {
                    final Constructor<?> make = type.getConstructor(ResourceLocation.class, BlockPos.class, int[].class);
                    return make.newInstance(button, at, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Button message " + type.getName() + " cannot be made", e);
                }
            }
        }
        throw new IllegalStateException("No button message registered on " + CHANNEL.getName());
    }
}
