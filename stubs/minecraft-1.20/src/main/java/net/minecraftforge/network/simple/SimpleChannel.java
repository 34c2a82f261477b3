// Stand-in for Forge's SimpleChannel: registered message kinds; a message sent is encoded, decoded and handled at the other end, in this process.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    /** Every channel made, by name. */
    public static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();
    private final ResourceLocation name;
    private final List<Registration<?>> messages = new ArrayList<>();

    private record Registration<M>(Class<M> type, int index, Optional<NetworkDirection> direction, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
        CHANNELS.put(name, this);
    }

    public ResourceLocation getName() {
        return name;
    }

    /** The registered message classes, in registration order. */
    public List<Class<?>> messageTypes() {
        return messages.stream().<Class<?>>map(Registration::type).toList();
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, Optional.of(direction));
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id, Optional.empty());
    }

    /** Sends from the client to the running server, which handles it with the client's player on the server as sender. */
    public <M> void sendToServer(M message) {
        // Unlike Forge, no network is used: the handler runs at once on the calling thread, before
        // this method returns, and this stub offers no way to send toward clients.
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        MinecraftServer server = MinecraftServer.current();
        if (local == null || server == null)
            throw new IllegalStateException("No client connected to a server");
        ServerPlayer sender = server.overworld().m_8791_(local.m_20148_()) instanceof ServerPlayer p ? p : null;
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Registration<M> r = (Registration<M>) messages.stream().filter(m -> m.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name));
        if (r.direction().isPresent() && r.direction().get() != context.getDirection())
            throw new IllegalStateException("Message " + r.type().getName() + " may not travel " + context.getDirection());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        r.encoder().accept(message, buf);
        M received = r.decoder().apply(buf);
        r.consumer().accept(received, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final Optional<NetworkDirection> direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, Optional<NetworkDirection> direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = handler;
            return this;
        }

        public void add() {
            if (channel.messages.stream().anyMatch(m -> m.index() == id))
                throw new IllegalStateException("Duplicate message index " + id + " on " + channel.name);
            channel.messages.add(new Registration<>(type, id, direction, encoder, decoder, consumer));
        }
    }
}
