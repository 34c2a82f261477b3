// Stand-in for Forge's InterModComms: messages one mod queues for another during IMC enqueue.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Queues messages in a static list; getMessages removes a mod's matches when it is called, not as
 * the stream is read, as Forge does.
 */
public class InterModComms {
    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {
        @SuppressWarnings("unchecked")
        public <T> Supplier<T> getMessageSupplier() {
            return (Supplier<T>) messageSupplier;
        }
    }

    private static final List<IMCMessage> QUEUE = new ArrayList<>();

    public static synchronized boolean sendTo(String modId, String method, Supplier<?> thing) {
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
        QUEUE.removeIf(m -> m.modId().equals(modId) && methodMatcher.test(m.method()) && taken.add(m));
        return taken.stream();
    }
}
