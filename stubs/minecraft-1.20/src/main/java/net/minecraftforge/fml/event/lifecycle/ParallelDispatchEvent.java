// Stand-in for Forge's ParallelDispatchEvent: a loading stage event; work it enqueues runs after every mod has seen it.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.event.IModBusEvent;

public class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final ModContainer container;
    private final List<Runnable> work;

    public ParallelDispatchEvent(ModContainer container, List<Runnable> work) {
        this.container = container;
        this.work = work;
    }

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        // If the runnable throws, this future never completes, whereas Forge's completes
        // exceptionally.
        work.add(() -> {
            runnable.run();
            done.complete(null);
        });
        return done;
    }

    protected Stream<InterModComms.IMCMessage> getIMCStream() {
        return InterModComms.getMessages(container.getModId());
    }

    protected Stream<InterModComms.IMCMessage> getIMCStream(Predicate<String> methodFilter) {
        return InterModComms.getMessages(container.getModId(), methodFilter);
    }
}
