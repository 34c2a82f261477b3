// Stand-in for Forge's NetworkRegistry: makes the named channels mods send messages on.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    /**
     * Ignores all version arguments, which Forge uses to check peers.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions,
            Predicate<String> serverAcceptedVersions) {
        if (SimpleChannel.CHANNELS.containsKey(name))
            throw new IllegalArgumentException("Network channel " + name + " already registered.");
        return new SimpleChannel(name);
    }
}
