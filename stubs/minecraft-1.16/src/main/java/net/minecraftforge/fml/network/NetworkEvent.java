// Stand-in for Forge's NetworkEvent: the context a packet arrives in; the host sends no packets.
package net.minecraftforge.fml.network;

import javax.annotation.Nullable;

import net.minecraft.entity.player.ServerPlayerEntity;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        @Nullable
        private final ServerPlayerEntity sender;

        public Context(NetworkDirection direction, @Nullable ServerPlayerEntity sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The player who sent a packet to the server. */
        @Nullable
        public ServerPlayerEntity getSender() {
            return sender;
        }
    }
}
