// Stand-in for Forge's InterModEnqueueEvent: a loading stage posted on each mod's bus.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

import net.minecraftforge.fml.ModContainer;

public class InterModEnqueueEvent extends ParallelDispatchEvent {
    public InterModEnqueueEvent(ModContainer container, List<Runnable> work) {
        super(container, work);
    }
}
