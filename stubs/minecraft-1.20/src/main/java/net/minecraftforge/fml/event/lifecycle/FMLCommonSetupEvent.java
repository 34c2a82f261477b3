// Stand-in for Forge's FMLCommonSetupEvent: a loading stage posted on each mod's bus.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

import net.minecraftforge.fml.ModContainer;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent(ModContainer container, List<Runnable> work) {
        super(container, work);
    }
}
