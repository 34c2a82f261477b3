// Stand-in for Forge's InterModProcessEvent: the stage where each mod reads the IMC messages sent to it.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModContainer;

public class InterModProcessEvent extends ParallelDispatchEvent {
    public InterModProcessEvent(ModContainer container, List<Runnable> work) {
        super(container, work);
    }

    @Override
    public Stream<InterModComms.IMCMessage> getIMCStream() {
        return super.getIMCStream();
    }

    @Override
    public Stream<InterModComms.IMCMessage> getIMCStream(Predicate<String> methodFilter) {
        return super.getIMCStream(methodFilter);
    }
}
