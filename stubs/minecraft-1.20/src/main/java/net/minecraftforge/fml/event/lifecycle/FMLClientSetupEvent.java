// Stand-in for Forge's FMLClientSetupEvent: the client's setup stage, posted on each mod's bus on a client.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

import net.minecraftforge.fml.ModContainer;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent(ModContainer container, List<Runnable> work) {
        super(container, work);
    }
}
