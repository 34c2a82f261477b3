// Stand-in for Forge's FMLLoadCompleteEvent: a loading stage posted on each mod's bus.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

import net.minecraftforge.fml.ModContainer;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
    public FMLLoadCompleteEvent(ModContainer container, List<Runnable> work) {
        super(container, work);
    }
}
