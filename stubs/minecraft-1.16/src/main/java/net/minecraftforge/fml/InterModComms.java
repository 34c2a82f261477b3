// Stand-in for Forge's InterModComms: messages one mod queues for another during IMC enqueue.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class InterModComms {
    public static final class IMCMessage {
        private final String senderModId;
        private final String modId;
        private final String method;
        private final Supplier<?> thing;

        IMCMessage(String senderModId, String modId, String method, Supplier<?> thing) {
            this.senderModId = senderModId;
            this.modId = modId;
            this.method = method;
            this.thing = thing;
        }

        public String getSenderModId() {
            return senderModId;
        }

        public String getModId() {
            return modId;
        }

        public String getMethod() {
            return method;
        }

        @SuppressWarnings("unchecked")
        public <T> Supplier<T> getMessageSupplier() {
            return (Supplier<T>) thing;
        }
    }

    private static final List<IMCMessage> QUEUE = new ArrayList<>();

    public static synchronized boolean sendTo(String modId, String method, Supplier<?> thing) {
        // With no mod list built yet, this stub queues the message without checking the target id;
        // Forge checks every target against its mod list.
        if (ModList.get() != null && !ModList.get().isLoaded(modId))
            return false;
        QUEUE.add(new IMCMessage(ModLoadingContext.get().getActiveNamespace(), modId, method, thing));
        return true;
    }

    public static synchronized Stream<IMCMessage> getMessages(String modId) {
        return getMessages(modId, m -> true);
    }

    public static synchronized Stream<IMCMessage> getMessages(String modId, Predicate<String> methodMatcher) {
        List<IMCMessage> taken = new ArrayList<>();
        QUEUE.removeIf(m -> m.getModId().equals(modId) && methodMatcher.test(m.getMethod()) && taken.add(m));
        return taken.stream();
    }
}
